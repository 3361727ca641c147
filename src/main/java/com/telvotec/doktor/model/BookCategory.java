/*
 * Gson-bound category record holding an id, a display name and a priority number, read from the
 * keys Id, Ad and OncelikNo; every field is nullable.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

public class BookCategory {

    @SerializedName("Id")
    private Integer bookCategoryId;

    @SerializedName("Ad")
    private String bookName;

    /**
     * Stored only; nothing in this class sorts or compares by it.
     */
    @SerializedName("OncelikNo")
    private Integer priority;


    public Integer getBookCategoryId() {
        return bookCategoryId;
    }

    public void setBookCategoryId(Integer bookCategoryId) {
        this.bookCategoryId = bookCategoryId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
