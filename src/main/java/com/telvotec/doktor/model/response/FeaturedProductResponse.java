/*
 * Carries the FeaturedProducts list read from the JSON key "urunler", on top of the fields
 * inherited from GeneralResponse.
 */
package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.FeaturedProducts;

import java.util.ArrayList;

public class FeaturedProductResponse extends GeneralResponse {

    /**
     * A reply without "urunler" leaves this null, not an empty list, so check it before iterating.
     */
    @SerializedName("urunler")
    private ArrayList<FeaturedProducts> featuredProducts;

    public ArrayList<FeaturedProducts> getFeaturedProducts() {
        return featuredProducts;
    }

    public void setFeaturedProducts(ArrayList<FeaturedProducts> featuredProducts) {
        this.featuredProducts = featuredProducts;
    }
}
