/*
 * Carries the PromotionalVideo list read from the JSON key "videolar", on top of the fields
 * inherited from GeneralResponse.
 */
package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.PromotionalVideo;

import java.util.ArrayList;

public class PromotionalVideoResponse extends GeneralResponse {

    /**
     * A reply without "videolar" leaves this null, not an empty list, so check it before
     * iterating.
     */
    @SerializedName("videolar")
    private ArrayList<PromotionalVideo> promotionalVideos;

    public ArrayList<PromotionalVideo> getPromotionalVideos() {
        return promotionalVideos;
    }

    public void setPromotionalVideos(ArrayList<PromotionalVideo> promotionalVideos) {
        this.promotionalVideos = promotionalVideos;
    }
}
