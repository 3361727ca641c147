/*
 * Extends GeneralResponse with one extra field, a sales URL that Gson reads from its JSON key.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.response.GeneralResponse;

public class Sale extends GeneralResponse {
    @SerializedName("satisUrl")
    private String salesUrl;

    public String getSalesUrl() {
        return salesUrl;
    }

    public void setSalesUrl(String salesUrl) {
        this.salesUrl = salesUrl;
    }
}
