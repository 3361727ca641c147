package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.Quiz;

import java.util.ArrayList;

/**
 * Quizzes arrive under "testler"; the list is null when the key is absent.
 */
public class QuizResponse extends GeneralResponse {

    @SerializedName("testler")
    private ArrayList<Quiz> quizArrayList;

    public ArrayList<Quiz> getQuizArrayList() {
        return quizArrayList;
    }

}
