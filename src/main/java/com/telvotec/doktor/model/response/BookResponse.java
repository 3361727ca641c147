package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.BookDTO;

import java.util.ArrayList;

/**
 * Books arrive under "yayinlar", each wrapped in a BookDTO; the list is null when the key is
 * absent.
 */
public class BookResponse extends GeneralResponse {

    @SerializedName("yayinlar")
    private ArrayList<BookDTO> bookDTOArrayList;

    /**
     * Returns the inherited status; no second "status" field is declared here, since Gson rejects
     * two fields with the same key.
     */
    public Boolean isStatus() {
        return getStatus();
    }

    public ArrayList<BookDTO> getBookDTOArrayList() {
        return bookDTOArrayList;
    }

}
