/*
 * Describes one featured product from a JSON response through Gson key mappings: a product id, a
 * publish id and two cover fields.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

public class FeaturedProducts {
    @SerializedName("urunId")
    private Integer productId;

    @SerializedName("yayinID")
    private Integer publishId;

    @SerializedName("kapakAdres")
    private String coverUrl;

    /**
     * Kept as the raw string from the response; nothing in this class decodes or converts it. It
     * is independent of coverUrl, and either one may be null.
     */
    @SerializedName("kapakBase64String")
    private String coverEncrypted;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getPublishId() {
        return publishId;
    }

    public void setPublishId(Integer publishId) {
        this.publishId = publishId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverEncrypted() {
        return coverEncrypted;
    }

    public void setCoverEncrypted(String coverEncrypted) {
        this.coverEncrypted = coverEncrypted;
    }
}
