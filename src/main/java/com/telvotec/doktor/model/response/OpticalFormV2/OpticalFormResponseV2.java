/*
 * Top-level reply for a scored optical form. It nests the form reading in OptikSonuc and one
 * Testler per test, then gives the totals across all tests along with status, error text and guid.
 * Fields are public and also have getters and setters, so both routes reach the same values. Every
 * field carries @Expose, so a Gson instance built to include only exposed fields still reads all
 * of them.
 */
package com.telvotec.doktor.model.response.OpticalFormV2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpticalFormResponseV2 {

    @SerializedName("optikSonuc")
    @Expose
    public OptikSonuc optikSonuc;

    @SerializedName("testler")
    @Expose
    public List<Testler> testler = null;

    @SerializedName("toplamDogru")
    @Expose
    public Integer toplamDogru;

    /**
     * The Integer totals give null when their key is absent, so unboxing them throws
     * NullPointerException.
     */
    @SerializedName("toplamYanlis")
    @Expose
    public Integer toplamYanlis;

    @SerializedName("toplamBos")
    @Expose
    public Integer toplamBos;

    /**
     * Primitive double, unlike the Integer totals, so fractional values are kept and a missing or
     * null key gives 0.0.
     */
    @SerializedName("toplamNet")
    @Expose
    public double toplamNet;

    @SerializedName("status")
    @Expose
    public Boolean status;

    @SerializedName("errorMessage")
    @Expose
    public String errorMessage;

    /**
     * Typed Object, so Gson stores whatever JSON shape arrives.
     */
    @SerializedName("guid")
    @Expose
    public Object guid;

    public OptikSonuc getOptikSonuc() {
        return optikSonuc;
    }

    public void setOptikSonuc(OptikSonuc optikSonuc) {
        this.optikSonuc = optikSonuc;
    }

    public List<Testler> getTestler() {
        return testler;
    }

    public void setTestler(List<Testler> testler) {
        this.testler = testler;
    }

    public Integer getToplamDogru() {
        return toplamDogru;
    }

    public void setToplamDogru(Integer toplamDogru) {
        this.toplamDogru = toplamDogru;
    }

    public Integer getToplamYanlis() {
        return toplamYanlis;
    }

    public void setToplamYanlis(Integer toplamYanlis) {
        this.toplamYanlis = toplamYanlis;
    }

    public Integer getToplamBos() {
        return toplamBos;
    }

    public void setToplamBos(Integer toplamBos) {
        this.toplamBos = toplamBos;
    }

    public double getToplamNet() {
        return toplamNet;
    }

    /**
     * Takes an Integer and widens it to double, so only whole numbers can be set here, and a null
     * argument throws NullPointerException when it is unboxed.
     */
    public void setToplamNet(Integer toplamNet) {
        this.toplamNet = toplamNet;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Object getGuid() {
        return guid;
    }

    public void setGuid(Object guid) {
        this.guid = guid;
    }

}
