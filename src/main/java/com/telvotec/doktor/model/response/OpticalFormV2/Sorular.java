/*
 * Describes one question inside a Testler entry. It holds three Integer ids read from "soruNo",
 * "soruKey" and "testId", two strings from "OCevap" and "ACevap", the "kazanimKod", "konuAd" and
 * "konuKod" values, a "durum" string and two link strings. Each value is reachable both as a
 * public field and through a getter and setter pair. Every field carries @Expose, so a Gson built
 * to include only exposed fields still fills it.
 */
package com.telvotec.doktor.model.response.OpticalFormV2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sorular {

    @SerializedName("soruNo")
    @Expose
    public Integer soruNo;
    @SerializedName("soruKey")
    @Expose
    public Integer soruKey;
    /**
     * Read from "testId" here, while Testler reads "testID"; Gson matches exact case, so each
     * class must keep its own spelling.
     */
    @SerializedName("testId")
    @Expose
    public Integer testId;
    /**
     * The JSON key starts with an uppercase O while the field does not; Gson follows the
     * annotation, so renaming the field does not change what is read.
     */
    @SerializedName("OCevap")
    @Expose
    public String oCevap;
    @SerializedName("ACevap")
    @Expose
    public String aCevap;
    /**
     * A value with a fraction or outside int range fails the parse, and an absent key gives null.
     */
    @SerializedName("kazanimKod")
    @Expose
    public Integer kazanimKod;
    @SerializedName("konuAd")
    @Expose
    public String konuAd;
    @SerializedName("konuKod")
    @Expose
    public Integer konuKod;
    /**
     * A free string; nothing in this class limits its values.
     */
    @SerializedName("durum")
    @Expose
    public String durum;
    /**
     * Stored separately from videoLink; nothing here derives one from the other.
     */
    @SerializedName("criptoVideoLink")
    @Expose
    public String criptoVideoLink;
    @SerializedName("videoLink")
    @Expose
    public String videoLink;

    /**
     * The getter keeps the lowercase letter after get, matching the field name rather than the
     * JSON key.
     */
    public String getoCevap() {
        return oCevap;
    }

    public void setoCevap(String oCevap) {
        this.oCevap = oCevap;
    }

    public String getaCevap() {
        return aCevap;
    }

    public void setaCevap(String aCevap) {
        this.aCevap = aCevap;
    }

    public Integer getSoruNo() {
        return soruNo;
    }

    public void setSoruNo(Integer soruNo) {
        this.soruNo = soruNo;
    }

    public Integer getSoruKey() {
        return soruKey;
    }

    public void setSoruKey(Integer soruKey) {
        this.soruKey = soruKey;
    }

    public Integer getTestId() {
        return testId;
    }

    public void setTestId(Integer testId) {
        this.testId = testId;
    }

    public Integer getKazanimKod() {
        return kazanimKod;
    }

    public void setKazanimKod(Integer kazanimKod) {
        this.kazanimKod = kazanimKod;
    }

    public String getKonuAd() {
        return konuAd;
    }

    public void setKonuAd(String konuAd) {
        this.konuAd = konuAd;
    }

    public Integer getKonuKod() {
        return konuKod;
    }

    public void setKonuKod(Integer konuKod) {
        this.konuKod = konuKod;
    }

    public String getDurum() {
        return durum;
    }

    public void setDurum(String durum) {
        this.durum = durum;
    }

    public String getCriptoVideoLink() {
        return criptoVideoLink;
    }

    public void setCriptoVideoLink(String criptoVideoLink) {
        this.criptoVideoLink = criptoVideoLink;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

}
