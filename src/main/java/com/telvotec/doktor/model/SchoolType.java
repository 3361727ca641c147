package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

/**
 * School type entry for the filter lists; the id stays null when its key is absent.
 */
public class SchoolType {

    @SerializedName("okulTipId")
    private Integer schoolTypeId;
    @SerializedName("okulTipAd")
    private String schoolTypeName;

    public Integer getSchoolTypeId() {
        return schoolTypeId;
    }

    public void setSchoolTypeId(Integer schoolTypeId) {
        this.schoolTypeId = schoolTypeId;
    }

    public String getSchoolTypeName() {
        return schoolTypeName;
    }

    public void setSchoolTypeName(String schoolTypeName) {
        this.schoolTypeName = schoolTypeName;
    }
}
