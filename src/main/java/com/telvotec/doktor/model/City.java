package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

/**
 * City entry for the filter lists; the id stays null when its key is absent.
 */
public class City {

    @SerializedName("ilId")
    private Integer cityId;
    @SerializedName("ilAd")
    private String cityName;

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
