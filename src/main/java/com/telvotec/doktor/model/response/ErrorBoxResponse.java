/*
 * Adds three question counts and a list of ErrorBox entries to the fields inherited from
 * GeneralResponse. Each value is read from its JSON key and exposed through a plain getter and
 * setter pair with no checks or derived values.
 */
package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.ErrorBox;

import java.util.ArrayList;

public class ErrorBoxResponse extends GeneralResponse {

    /**
     * The counts are boxed Integer, so absent keys give null, and unboxing them for int arithmetic
     * throws NullPointerException.
     */
    @SerializedName("yanlisSoru")
    private Integer wrongAnswer;
    @SerializedName("bosSoru")
    private Integer emptyQuestion;
    @SerializedName("toplamSoru")
    private Integer totalQuestion;
    @SerializedName("hataKutusuDetay")
    private ArrayList<ErrorBox> errorBoxes;

    public Integer getWrongAnswer() {
        return wrongAnswer;
    }

    public void setWrongAnswer(Integer wrongAnswer) {
        this.wrongAnswer = wrongAnswer;
    }

    public Integer getEmptyQuestion() {
        return emptyQuestion;
    }

    public void setEmptyQuestion(Integer emptyQuestion) {
        this.emptyQuestion = emptyQuestion;
    }

    public Integer getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(Integer totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    /**
     * Returns the stored list itself; changes made by a caller show in this response.
     */
    public ArrayList<ErrorBox> getErrorBoxes() {
        return errorBoxes;
    }

    public void setErrorBoxes(ArrayList<ErrorBox> errorBoxes) {
        this.errorBoxes = errorBoxes;
    }
}
