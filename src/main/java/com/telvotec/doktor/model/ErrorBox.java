/*
 * Holds one row of per-branch and per-subject answer statistics read by Gson from JSON. The counts
 * of wrong, correct, empty and total questions, along with a percent and a net value, are stored
 * exactly as received. The class computes none of them and does not check that the counts add up.
 * Every field is a wrapper type, so absent keys yield null.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

public class ErrorBox {

    @SerializedName("bransKod")
    private String branchCode;

    @SerializedName("bransAd")
    private String branchName;

    @SerializedName("yanlisSoru")
    private Integer wrongAnswer;

    @SerializedName("dogruSoru")
    private Integer correctAnswer;

    @SerializedName("bosSoru")
    private Integer emptyAnswer;

    @SerializedName("toplamSoru")
    private Integer totalQuestion;

    /**
     * The subject code is an Integer while the branch code is a String, so the two codes are not
     * interchangeable.
     */
    @SerializedName("konuKod")
    private Integer subjectCode;

    @SerializedName("konuAd")
    private String subjectName;

    /**
     * Stored as a Double rather than an Integer, so fractional values from the response are kept.
     */
    @SerializedName("yuzde")
    private Double percent;

    @SerializedName("net")
    private Double net;

    @SerializedName("bransUrl")
    private String branchIconUrl;

    /**
     * Public no-argument constructor through which Gson or other callers can create an empty
     * instance before its fields are filled.
     */
    public ErrorBox() {
    }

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

    public Integer getWrongAnswer() {
        return wrongAnswer;
    }

    public void setWrongAnswer(Integer wrongAnswer) {
        this.wrongAnswer = wrongAnswer;
    }

    public Integer getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(Integer correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public Integer getEmptyAnswer() {
        return emptyAnswer;
    }

    public void setEmptyAnswer(Integer emptyAnswer) {
        this.emptyAnswer = emptyAnswer;
    }

    public Integer getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(Integer totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public Integer getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(Integer subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public Double getNet() {
        return net;
    }

    public void setNet(Double net) {
        this.net = net;
    }

    public String getBranchIconUrl() {
        return branchIconUrl;
    }

    public void setBranchIconUrl(String branchIconUrl) {
        this.branchIconUrl = branchIconUrl;
    }
}
