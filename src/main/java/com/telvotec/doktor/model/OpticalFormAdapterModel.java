/*
 * Holds one row of optical-form data as public fields that callers assign directly. There are no
 * setters and no JSON mappings, and each getter returns its field unchanged.
 */
package com.telvotec.doktor.model;

public class OpticalFormAdapterModel {

    /**
     * All these fields start as null, so a getter returns null for any field never set.
     */
    public String bransAd;
    public String oCevap;
    public String aCevap;
    public Integer soruNo;
    public Integer soruKey;
    public Integer testId;
    public Integer kazanimKod;
    public String konuAd;
    public Integer konuKod;
    public String durum;
    public String criptoVideoLink;
    public String videoLink;

    /**
     * The Integer totals default to null until assigned, while toplamNet, a primitive double,
     * starts at 0.0.
     */
    public Integer toplamDogru;
    public Integer toplamYanlis;
    public Integer toplamBos;
    public double toplamNet;

    /**
     * Defaults to false and has no getter, so it is read and written through the field itself.
     */
    public boolean isResult;

    public String getBransAd() {
        return bransAd;
    }

    public String getoCevap() {
        return oCevap;
    }

    public String getaCevap() {
        return aCevap;
    }

    public Integer getSoruNo() {
        return soruNo;
    }

    public Integer getSoruKey() {
        return soruKey;
    }

    public Integer getTestId() {
        return testId;
    }

    public Integer getKazanimKod() {
        return kazanimKod;
    }

    public String getKonuAd() {
        return konuAd;
    }

    public Integer getKonuKod() {
        return konuKod;
    }

    public String getDurum() {
        return durum;
    }

    public String getCriptoVideoLink() {
        return criptoVideoLink;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public Integer getToplamDogru() {
        return toplamDogru;
    }

    public Integer getToplamYanlis() {
        return toplamYanlis;
    }

    public Integer getToplamBos() {
        return toplamBos;
    }

    public double getToplamNet() {
        return toplamNet;
    }
}
