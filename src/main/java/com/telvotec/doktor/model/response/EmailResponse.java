/*
 * Read-only account record that Gson fills field by field from the JSON key named in each
 * annotation, with every getter returning its field exactly as parsed. Text fields come back null
 * when their key is absent, while the int fields fall back to 0. No setters exist, so code outside
 * this class cannot change a parsed record through its public methods.
 */
package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;

public class EmailResponse {

    @SerializedName("id")
    private String id;
    @SerializedName("ad")
    private String ad;
    @SerializedName("soyad")
    private String soyad;
    @SerializedName("okulAd")
    private String okulAd;
    /**
     * The ids and counters in this class are primitive int, so a missing or null key leaves 0,
     * which cannot be told apart from a real 0; a value with a fraction or outside int range makes
     * Gson fail the whole parse.
     */
    @SerializedName("okulId")
    private int okulId;
    @SerializedName("ilAd")
    private String ilAd;
    @SerializedName("ilId")
    private int ilId;
    @SerializedName("ilceAd")
    private String ilceAd;
    @SerializedName("ilceId")
    private int ilceId;
    @SerializedName("okulTipId")
    private int okulTipId;
    @SerializedName("okulTipAd")
    private String okulTipAd;
    @SerializedName("sinif")
    private int sinif;
    @SerializedName("sube")
    private String sube;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("avatarId")
    private int avatarId;
    @SerializedName("cinsiyet")
    private String cinsiyet;
    /**
     * Read as a String here, so a non-string JSON value under "guid" is coerced or rejected by
     * Gson rather than kept as an arbitrary shape.
     */
    @SerializedName("guid")
    private String guid;
    @SerializedName("cepTelefon")
    private String cepTelefon;
    @SerializedName("kullaniciTip")
    private int kullaniciTip;
    @SerializedName("email")
    private String email;
    @SerializedName("parola")
    private String parola;
    /**
     * Kept as a String, so whatever the server sends under "status" is compared as text, not as
     * true or false.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("errorMessage")
    private String errorMessage;
    @SerializedName("profilImage")
    private String profilImage;


    public String getId() {
        return id;
    }

    public String getAd() {
        return ad;
    }

    public String getSoyad() {
        return soyad;
    }

    public String getOkulAd() {
        return okulAd;
    }

    public int getOkulId() {
        return okulId;
    }

    public String getIlAd() {
        return ilAd;
    }

    public int getIlId() {
        return ilId;
    }

    public String getIlceAd() {
        return ilceAd;
    }

    public int getIlceId() {
        return ilceId;
    }

    public int getOkulTipId() {
        return okulTipId;
    }

    public String getOkulTipAd() {
        return okulTipAd;
    }

    public int getSinif() {
        return sinif;
    }

    public String getSube() {
        return sube;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getAvatarId() {
        return avatarId;
    }

    public String getCinsiyet() {
        return cinsiyet;
    }

    public String getGuid() {
        return guid;
    }

    public String getCepTelefon() {
        return cepTelefon;
    }

    /**
     * Returns 0 both for a real 0 and for a reply that left out "kullaniciTip".
     */
    public int getKullaniciTip() {
        return kullaniciTip;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilImage() {
        return profilImage;
    }

    public String getParola() {
        return parola;
    }

    /**
     * Returns the raw "status" text despite the is prefix; it is not a boolean test, and it
     * returns null when the key is absent.
     */
    public String isStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
