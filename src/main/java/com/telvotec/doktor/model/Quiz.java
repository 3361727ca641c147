/*
 * Holds one quiz entry that Gson maps from the JSON keys in its SerializedName annotations. It
 * carries the quiz's identifying fields, the counts of correct, wrong and empty answers, a net
 * score and two answer-key lists. It is a plain holder with accessors only and no computation, and
 * unlike Question it is not Parcelable.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Quiz {

    @SerializedName("testID")
    private Integer quizId;
    @SerializedName("testBrans")
    private String quizBranch;
    @SerializedName("testKonu")
    private Integer quizSubject;
    @SerializedName("testNo")
    private Integer quizNo;
    @SerializedName("testAdi")
    private String quizName;
    @SerializedName("testSoruSayisi")
    private Integer quizQuestionCount;
    /**
     * Bound to its JSON key by the annotation and read through getFixed and setFixed. The accessor
     * names play no part in parsing.
     */
    @SerializedName("testCozum")
    private Boolean isFixed;
    @SerializedName("isAkademi")
    private Boolean isAcademy;
    @SerializedName("isKonuAnlatim")
    private Boolean isLecture;
    @SerializedName("toplamDogru")
    private Integer totalCorrectAnswer;
    @SerializedName("toplamYanlis")
    private Integer totalWrongAnswer;
    @SerializedName("toplamBos")
    private Integer totalEmptyAnswer;
    /**
     * Stored as received. Nothing here derives net from the three totals, so changing a total
     * through its setter does not update it.
     */
    @SerializedName("net")
    private Double net;
    /**
     * keyA and keyB are separate AnswerKey lists. Either one is null when its key is absent from
     * the JSON, so check it before iterating.
     */
    @SerializedName("AnahtarA")
    private ArrayList<AnswerKey> keyA;
    @SerializedName("AnahtarB")
    private ArrayList<AnswerKey> keyB;

    public Integer getQuizId() {
        return quizId;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }

    public String getQuizBranch() {
        return quizBranch;
    }

    public void setQuizBranch(String quizBranch) {
        this.quizBranch = quizBranch;
    }

    public Integer getQuizSubject() {
        return quizSubject;
    }

    public void setQuizSubject(Integer quizSubject) {
        this.quizSubject = quizSubject;
    }

    public Integer getQuizNo() {
        return quizNo;
    }

    public void setQuizNo(Integer quizNo) {
        this.quizNo = quizNo;
    }

    public String getQuizName() {
        return quizName;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public Integer getQuizQuestionCount() {
        return quizQuestionCount;
    }

    public void setQuizQuestionCount(Integer quizQuestionCount) {
        this.quizQuestionCount = quizQuestionCount;
    }

    public Boolean getAcademy() {
        return isAcademy;
    }

    public void setAcademy(Boolean academy) {
        isAcademy = academy;
    }

    public Boolean getFixed() {
        return isFixed;
    }

    public void setFixed(Boolean fixed) {
        isFixed = fixed;
    }

    public Boolean getLecture() {
        return isLecture;
    }

    public void setLecture(Boolean lecture) {
        isLecture = lecture;
    }

    public Integer getTotalCorrectAnswer() {
        return totalCorrectAnswer;
    }

    public void setTotalCorrectAnswer(Integer totalCorrectAnswer) {
        this.totalCorrectAnswer = totalCorrectAnswer;
    }

    public Integer getTotalWrongAnswer() {
        return totalWrongAnswer;
    }

    public void setTotalWrongAnswer(Integer totalWrongAnswer) {
        this.totalWrongAnswer = totalWrongAnswer;
    }

    public Integer getTotalEmptyAnswer() {
        return totalEmptyAnswer;
    }

    public void setTotalEmptyAnswer(Integer totalEmptyAnswer) {
        this.totalEmptyAnswer = totalEmptyAnswer;
    }

    public Double getNet() {
        return net;
    }

    public void setNet(Double net) {
        this.net = net;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list also change this
     * Quiz.
     */
    public ArrayList<AnswerKey> getKeyA() {
        return keyA;
    }

    public void setKeyA(ArrayList<AnswerKey> keyA) {
        this.keyA = keyA;
    }

    public ArrayList<AnswerKey> getKeyB() {
        return keyB;
    }

    public void setKeyB(ArrayList<AnswerKey> keyB) {
        this.keyB = keyB;
    }
}
