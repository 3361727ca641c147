package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

/**
 * District entry of one city for the filter lists; the id stays null when its key is absent.
 */
public class District {

    @SerializedName("ilceId")
    private Integer districtId;
    @SerializedName("ilceAd")
    private String districtName;

    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
