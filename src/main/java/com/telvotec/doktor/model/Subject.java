/*
 * Holds one branch entry mapped by Gson: a code and a name, a publish id, a cover image string and
 * a nested Analysis object. It exposes these through plain getters and setters and does no
 * processing of its own.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

public class Subject {

    @SerializedName("BransKod")
    private String branchCode;
    @SerializedName("BransAd")
    private String branchName;
    @SerializedName("yayinID")
    private Integer publishId;
    @SerializedName("bransKapak")
    private String coverImage;
    /**
     * Gson builds this Analysis from the object under its JSON key. When the key is absent or
     * null, the field stays null.
     */
    @SerializedName("analiz")
    private Analysis analysis;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public Integer getPublishId() {
        return publishId;
    }

    public void setPublishId(Integer publishId) {
        this.publishId = publishId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Analysis getAnalysis() {
        return analysis;
    }

    public void setAnalysis(Analysis analysis) {
        this.analysis = analysis;
    }
}
