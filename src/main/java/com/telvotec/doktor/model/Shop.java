package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A shop (dealer) that sells the books. Distance and coordinates are boxed and stay null when
 * their key is absent.
 */
public class Shop {

    @SerializedName("bayiAd")
    private String shopName;
    @SerializedName("telefon")
    private String shopGsm;
    /**
     * Distance from the user in km.
     */
    @SerializedName("mesafe")
    private Double distance;
    @SerializedName("adresler")
    private ArrayList<Address> addresses;
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lon")
    private Double lon;

    public String getShopName() {
        return shopName;
    }

    public String getShopGsm() {
        return shopGsm;
    }

    public Double getDistance() {
        return distance;
    }

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

}
