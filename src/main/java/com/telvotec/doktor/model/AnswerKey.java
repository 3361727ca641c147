package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a quiz's answer key: the correct choice of one question, as a one-letter String.
 */
public class AnswerKey {

    @SerializedName("cevap")
    private String answer;

    public String getAnswer() {
        return answer;
    }

}
