package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.Emoji;

import java.util.ArrayList;

/**
 * Emojis arrive under "emojiler"; the whole response is also kept in Hawk, so it stays a plain
 * Gson model.
 */
public class EmojiResponse extends GeneralResponse {

    @SerializedName("emojiler")
    private ArrayList<Emoji> emojis;

    public ArrayList<Emoji> getEmojis() {
        return emojis;
    }

}
