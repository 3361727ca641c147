/*
 * Groups the analysis items of one subject as Gson reads them from JSON: a subject code and name,
 * a count, and the list of DoctorAnalysisItem entries. Unlike its items, it is not Parcelable.
 * Every field is a wrapper type, so any key missing from the response leaves null rather than
 * zero.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DoctorAnalysis {

    @SerializedName("konuKodu")
    private Integer subjectCode;

    @SerializedName("konuAd")
    private String subjectName;

    @SerializedName("hataKutuSayisi")
    private Integer errorBoxCount;

    @SerializedName("icerik")
    private ArrayList<DoctorAnalysisItem> analysisItems;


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

    public Integer getErrorBoxCount() {
        return errorBoxCount;
    }

    public void setErrorBoxCount(Integer errorBoxCount) {
        this.errorBoxCount = errorBoxCount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<DoctorAnalysisItem> getAnalysisItems() {
        return analysisItems;
    }

    public void setAnalysisItems(ArrayList<DoctorAnalysisItem> analysisItems) {
        this.analysisItems = analysisItems;
    }
}
