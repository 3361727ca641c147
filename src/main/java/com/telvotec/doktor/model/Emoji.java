/*
 * Holds one emoji entry read by Gson from JSON: an id, an image URL, a percentage value and an
 * active flag. Nothing is computed here; each getter returns its field as received, and any absent
 * key leaves null.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

public class Emoji {

    @SerializedName("ID")
    private Integer emojiId;

    @SerializedName("Url")
    private String emojiImageUrl;

    @SerializedName("YuzdeDeger")
    private Double emojiPercent;

    @SerializedName("IsAktif")
    private Boolean isActive;

    public Integer getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(Integer emojiId) {
        this.emojiId = emojiId;
    }

    public String getEmojiImageUrl() {
        return emojiImageUrl;
    }

    public void setEmojiImageUrl(String emojiImageUrl) {
        this.emojiImageUrl = emojiImageUrl;
    }

    public Double getEmojiPercent() {
        return emojiPercent;
    }

    public void setEmojiPercent(Double emojiPercent) {
        this.emojiPercent = emojiPercent;
    }

    /**
     * Returns null when the key was absent, so check before unboxing.
     */
    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }
}
