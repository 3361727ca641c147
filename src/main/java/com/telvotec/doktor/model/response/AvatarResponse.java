package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.Avatar;

import java.util.ArrayList;

/**
 * Avatar choices arrive under "avatarlar"; the list is null when the key is absent.
 */
public class AvatarResponse extends GeneralResponse {

    @SerializedName("avatarlar")
    private ArrayList<Avatar> avatars;

    public ArrayList<Avatar> getAvatars() {
        return avatars;
    }

}
