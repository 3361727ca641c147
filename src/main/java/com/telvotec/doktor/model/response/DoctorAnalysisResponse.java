/*
 * Adds a list of DoctorAnalysis entries, read from the JSON key "analiz", to the fields inherited
 * from GeneralResponse.
 */
package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.DoctorAnalysis;

import java.util.ArrayList;

public class DoctorAnalysisResponse extends GeneralResponse {

    @SerializedName("analiz")
    private ArrayList<DoctorAnalysis> doctorAnalyses;

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this response.
     */
    public ArrayList<DoctorAnalysis> getDoctorAnalyses() {
        return doctorAnalyses;
    }

    public void setDoctorAnalyses(ArrayList<DoctorAnalysis> doctorAnalyses) {
        this.doctorAnalyses = doctorAnalyses;
    }
}
