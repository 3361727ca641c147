package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

/**
 * Avatar choice decoded from JSON, with the same ID/Url keys as Emoji.
 */
public class Avatar {

    @SerializedName("ID")
    private Integer avatarId;
    @SerializedName("Url")
    private String avatarUrl;

    public Integer getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(Integer avatarId) {
        this.avatarId = avatarId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

}
