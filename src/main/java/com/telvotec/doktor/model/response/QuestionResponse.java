package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.Question;

import java.util.ArrayList;

/**
 * Questions arrive under "sorular" and the publish id under "yayinID"; both are null when their
 * key is absent.
 */
public class QuestionResponse extends GeneralResponse {

    @SerializedName("sorular")
    private ArrayList<Question> questions;
    @SerializedName("yayinID")
    private Integer publishId;

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    public Integer getPublishId() {
        return publishId;
    }

}
