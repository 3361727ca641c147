package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

/**
 * One address line of a shop; not android.location.Address.
 */
public class Address {

    @SerializedName("adres")
    private String address;

    public String getAddress() {
        return address;
    }

}
