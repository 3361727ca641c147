/*
 * Holds one entry of the "TestListesi" array inside OptikSonuc: two Integer ids and two strings.
 * They are read from capitalized keys such as "TestID" and "OgrenciCevap", which Gson matches by
 * exact case, so lower-case variants would leave the fields null.
 */
package com.telvotec.doktor.model.response.OpticalFormV2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestListesi {

    @SerializedName("TestID")
    @Expose
    public Integer testID;
    @SerializedName("BransID")
    @Expose
    public Integer bransID;
    @SerializedName("BransAd")
    @Expose
    public String bransAd;
    /**
     * Kept as one String exactly as sent; this class does not split or check it.
     */
    @SerializedName("OgrenciCevap")
    @Expose
    public String ogrenciCevap;

    /**
     * Returns null when "TestID" is absent.
     */
    public Integer getTestID() {
        return testID;
    }

    public void setTestID(Integer testID) {
        this.testID = testID;
    }

    public Integer getBransID() {
        return bransID;
    }

    public void setBransID(Integer bransID) {
        this.bransID = bransID;
    }

    public String getBransAd() {
        return bransAd;
    }

    public void setBransAd(String bransAd) {
        this.bransAd = bransAd;
    }

    public String getOgrenciCevap() {
        return ogrenciCevap;
    }

    public void setOgrenciCevap(String ogrenciCevap) {
        this.ogrenciCevap = ogrenciCevap;
    }

}
