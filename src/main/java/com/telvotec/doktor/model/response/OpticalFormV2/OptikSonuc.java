/*
 * Holds the contents of the "optikSonuc" object: text and Integer fields, two lists, an image
 * string with its length, and error fields. Its JSON keys start with capitals, such as "IslemID",
 * while Testler and Sorular use keys such as "testID". Gson matches key names by exact case, so a
 * key sent as "islemID" would leave islemID null. Each field is public and also has a getter and
 * setter over the same value, and every field carries @Expose.
 */
package com.telvotec.doktor.model.response.OpticalFormV2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OptikSonuc {

    @SerializedName("IslemID")
    @Expose
    public String islemID;
    @SerializedName("OptikFormTipi")
    @Expose
    public String optikFormTipi;
    @SerializedName("OptikFormAd")
    @Expose
    public String optikFormAd;
    @SerializedName("OptikFormID")
    @Expose
    public Integer optikFormID;
    @SerializedName("Kitapcik")
    @Expose
    public String kitapcik;
    @SerializedName("YayinID")
    @Expose
    public Integer yayinID;
    /**
     * The Integer fields fail the whole Gson parse if the JSON value has a fraction or falls
     * outside int range, and they give null when the key is absent.
     */
    @SerializedName("OgrenciNo")
    @Expose
    public Integer ogrenciNo;
    @SerializedName("KurumKodu")
    @Expose
    public Integer kurumKodu;
    /**
     * Typed Object, so Gson keeps whatever arrives: a JSON number comes back as Double, a string
     * as String and null as null, so callers must check the type before casting.
     */
    @SerializedName("Sinif")
    @Expose
    public Object sinif;
    @SerializedName("Sube")
    @Expose
    public Object sube;
    /**
     * Elements are untyped too, so each entry is whatever Gson builds for its JSON value: a
     * String, Double, Boolean, map or list.
     */
    @SerializedName("Cevaplar")
    @Expose
    public List<Object> cevaplar = null;
    /**
     * One TestListesi per array entry, kept in the order the JSON array gives them.
     */
    @SerializedName("TestListesi")
    @Expose
    public List<TestListesi> testListesi = null;
    /**
     * Kept as the raw string from the reply; this class does no decoding, and nothing here checks
     * it against optikFormBitmapLength.
     */
    @SerializedName("OptikFormBitmap")
    @Expose
    public String optikFormBitmap;
    @SerializedName("OptikFormBitmapLength")
    @Expose
    public Integer optikFormBitmapLength;
    @SerializedName("Log")
    @Expose
    public String log;
    @SerializedName("ErrorString")
    @Expose
    public String errorString;
    /**
     * Boxed, so an absent key gives null; test it with Boolean.TRUE.equals rather than by
     * unboxing.
     */
    @SerializedName("HasError")
    @Expose
    public Boolean hasError;

    public String getIslemID() {
        return islemID;
    }

    public void setIslemID(String islemID) {
        this.islemID = islemID;
    }

    public String getOptikFormTipi() {
        return optikFormTipi;
    }

    public void setOptikFormTipi(String optikFormTipi) {
        this.optikFormTipi = optikFormTipi;
    }

    public String getOptikFormAd() {
        return optikFormAd;
    }

    public void setOptikFormAd(String optikFormAd) {
        this.optikFormAd = optikFormAd;
    }

    public Integer getOptikFormID() {
        return optikFormID;
    }

    public void setOptikFormID(Integer optikFormID) {
        this.optikFormID = optikFormID;
    }

    public String getKitapcik() {
        return kitapcik;
    }

    public void setKitapcik(String kitapcik) {
        this.kitapcik = kitapcik;
    }

    public Integer getYayinID() {
        return yayinID;
    }

    public void setYayinID(Integer yayinID) {
        this.yayinID = yayinID;
    }

    public Integer getOgrenciNo() {
        return ogrenciNo;
    }

    public void setOgrenciNo(Integer ogrenciNo) {
        this.ogrenciNo = ogrenciNo;
    }

    public Integer getKurumKodu() {
        return kurumKodu;
    }

    public void setKurumKodu(Integer kurumKodu) {
        this.kurumKodu = kurumKodu;
    }

    public Object getSinif() {
        return sinif;
    }

    public void setSinif(Object sinif) {
        this.sinif = sinif;
    }

    public Object getSube() {
        return sube;
    }

    public void setSube(Object sube) {
        this.sube = sube;
    }

    /**
     * Returns the list itself, so changes made by a caller alter this object.
     */
    public List<Object> getCevaplar() {
        return cevaplar;
    }

    public void setCevaplar(List<Object> cevaplar) {
        this.cevaplar = cevaplar;
    }

    public List<TestListesi> getTestListesi() {
        return testListesi;
    }

    public void setTestListesi(List<TestListesi> testListesi) {
        this.testListesi = testListesi;
    }

    public String getOptikFormBitmap() {
        return optikFormBitmap;
    }

    public void setOptikFormBitmap(String optikFormBitmap) {
        this.optikFormBitmap = optikFormBitmap;
    }

    public Integer getOptikFormBitmapLength() {
        return optikFormBitmapLength;
    }

    public void setOptikFormBitmapLength(Integer optikFormBitmapLength) {
        this.optikFormBitmapLength = optikFormBitmapLength;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    public Boolean getHasError() {
        return hasError;
    }

    public void setHasError(Boolean hasError) {
        this.hasError = hasError;
    }

}
