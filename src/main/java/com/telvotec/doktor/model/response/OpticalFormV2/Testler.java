/*
 * Holds one test's result inside OpticalFormResponseV2: its id, the "bransKod" and "bransAd"
 * strings, a "konuKod" number, its list of Sorular and its own totals. The totals are taken from
 * the reply as given, and nothing here recomputes them from the sorular list. Fields are public
 * and mirrored by getters and setters, and all carry @Expose.
 */
package com.telvotec.doktor.model.response.OpticalFormV2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Testler {

    /**
     * Matched to the key "testID", while Sorular reads "testId"; an absent key gives null, and a
     * value with a fraction fails the parse.
     */
    @SerializedName("testID")
    @Expose
    public Integer testID;
    /**
     * Read as a String, while the "konuKod" values here and in Sorular are Integer.
     */
    @SerializedName("bransKod")
    @Expose
    public String bransKod;
    @SerializedName("bransAd")
    @Expose
    public String bransAd;
    @SerializedName("konuKod")
    @Expose
    public Integer konuKod;
    /**
     * Starts as null and stays null when the key is absent, so check it before iterating.
     */
    @SerializedName("sorular")
    @Expose
    public List<Sorular> sorular = null;
    /**
     * Boxed totals give null when missing, so unboxing them for arithmetic throws
     * NullPointerException.
     */
    @SerializedName("toplamDogru")
    @Expose
    public Integer toplamDogru;
    @SerializedName("toplamYanlis")
    @Expose
    public Integer toplamYanlis;
    @SerializedName("toplamBos")
    @Expose
    public Integer toplamBos;
    /**
     * Primitive double with a setter that also takes double, so fractional values survive both
     * parsing and setting, and a missing key gives 0.0.
     */
    @SerializedName("toplamNet")
    @Expose
    public double toplamNet;

    public Integer getTestID() {
        return testID;
    }

    public void setTestID(Integer testID) {
        this.testID = testID;
    }

    public String getBransKod() {
        return bransKod;
    }

    public void setBransKod(String bransKod) {
        this.bransKod = bransKod;
    }

    public String getBransAd() {
        return bransAd;
    }

    public void setBransAd(String bransAd) {
        this.bransAd = bransAd;
    }

    public Integer getKonuKod() {
        return konuKod;
    }

    public void setKonuKod(Integer konuKod) {
        this.konuKod = konuKod;
    }

    /**
     * Returns the stored list itself, so caller edits change this test.
     */
    public List<Sorular> getSorular() {
        return sorular;
    }

    public void setSorular(List<Sorular> sorular) {
        this.sorular = sorular;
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

    public void setToplamNet(double toplamNet) {
        this.toplamNet = toplamNet;
    }

}
