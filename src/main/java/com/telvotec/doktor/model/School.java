package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

/**
 * School entry for the filter lists; the id stays null when its key is absent.
 */
public class School {

    @SerializedName("okulId")
    private Integer schoolId;
    @SerializedName("okulAd")
    private String schoolName;

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
