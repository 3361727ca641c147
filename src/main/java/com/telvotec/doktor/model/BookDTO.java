package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a book list; the book itself sits under "yayin" and is null when that key is
 * absent.
 */
public class BookDTO {

    @SerializedName("yayin")
    private Book book;

    public Book getBook() {
        return book;
    }

}
