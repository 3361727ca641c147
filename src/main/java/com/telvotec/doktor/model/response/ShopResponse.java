package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.Shop;

import java.util.ArrayList;

/**
 * Shops arrive under "bayiler"; the list is null when the key is absent.
 */
public class ShopResponse extends GeneralResponse {

    @SerializedName("bayiler")
    private ArrayList<Shop> shops;

    public ArrayList<Shop> getShops() {
        return shops;
    }

}
