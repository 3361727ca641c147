/*
 * Maps one promotional video entry, an id and a URL, from JSON keys through Gson. Both fields are
 * wrapper types and stay null when their key is missing.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

public class PromotionalVideo {
    @SerializedName("ID")
    private Integer promotionalVideoId;

    @SerializedName("Url")
    private String promotionalVideoUrl;

    public Integer getPromotionalVideoId() {
        return promotionalVideoId;
    }

    public void setPromotionalVideoId(Integer promotionalVideoId) {
        this.promotionalVideoId = promotionalVideoId;
    }

    public String getPromotionalVideoUrl() {
        return promotionalVideoUrl;
    }

    public void setPromotionalVideoUrl(String promotionalVideoUrl) {
        this.promotionalVideoUrl = promotionalVideoUrl;
    }
}
