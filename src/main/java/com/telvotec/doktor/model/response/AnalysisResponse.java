/*
 * Holds one Analysis read from the JSON key "analiz"; a reply without that key leaves getAnalysis
 * returning null.
 */
package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.Analysis;

public class AnalysisResponse {

    @SerializedName("analiz")
    private Analysis analysis;

    public Analysis getAnalysis() {
        return analysis;
    }

    public void setAnalysis(Analysis analysis) {
        this.analysis = analysis;
    }

}
