/*
 * Detail record for one book that Gson fills from JSON, nesting the Analysis statistics and lists
 * of Comment and BookLecture objects. The flags here are boxed Boolean, so getPay() and getNew()
 * return null when the key is absent, and unboxing them in a condition would throw.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookInfo {

    @SerializedName("ozellik")
    private String description;

    @SerializedName("tanitimVideo")
    private String videUrl;

    @SerializedName("isPay")
    private Boolean isPay;

    @SerializedName("isYeni")
    private Boolean isNew;

    /**
     * The explicit null matches the default: a missing key leaves null, not an empty list, so
     * callers must check before iterating.
     */
    @SerializedName("yorumlar")
    private ArrayList<Comment> comments = null;

    @SerializedName("konuAnlatim")
    private ArrayList<BookLecture> bookLectures = null;

    /**
     * Parsed using the key bindings declared in Analysis.
     */
    @SerializedName("analiz")
    private Analysis analysis;

    /**
     * Kept as a String exactly as sent; no numeric parsing happens here.
     */
    @SerializedName("fiyat")
    private String price;

    @SerializedName("magazaId")
    private Integer storeId;


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideUrl() {
        return videUrl;
    }

    public void setVideUrl(String videUrl) {
        this.videUrl = videUrl;
    }

    public Boolean getPay() {
        return isPay;
    }

    public void setPay(Boolean pay) {
        isPay = pay;
    }

    public Boolean getNew() {
        return isNew;
    }

    public void setNew(Boolean aNew) {
        isNew = aNew;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public ArrayList<BookLecture> getBookLectures() {
        return bookLectures;
    }

    public void setBookLectures(ArrayList<BookLecture> bookLectures) {
        this.bookLectures = bookLectures;
    }

    public Analysis getAnalysis() {
        return analysis;
    }

    public void setAnalysis(Analysis analysis) {
        this.analysis = analysis;
    }
}
