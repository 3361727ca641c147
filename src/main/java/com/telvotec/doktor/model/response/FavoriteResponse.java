/*
 * Carries the list of FavoriteQuestion entries read from the JSON key "favoriSorular", on top of
 * the fields inherited from GeneralResponse.
 */
package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.FavoriteQuestion;

import java.util.ArrayList;

public class FavoriteResponse extends GeneralResponse {

    /**
     * Package-private rather than private, so classes in this package can read or replace it
     * without the accessors.
     */
    @SerializedName("favoriSorular")
    ArrayList<FavoriteQuestion> favoriteQuestions;

    public ArrayList<FavoriteQuestion> getFavoriteQuestions() {
        return favoriteQuestions;
    }

    public void setFavoriteQuestions(ArrayList<FavoriteQuestion> favoriteQuestions) {
        this.favoriteQuestions = favoriteQuestions;
    }
}
