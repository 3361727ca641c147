package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.BookInfo;

/**
 * The book details arrive under "yayinBilgi"; null when the key is absent.
 */
public class BookInfoResponse extends GeneralResponse {

    @SerializedName("yayinBilgi")
    private BookInfo bookInformation;

    public BookInfo getBookInformation() {
        return bookInformation;
    }

}
