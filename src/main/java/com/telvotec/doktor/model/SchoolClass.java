package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

/**
 * Class (grade) entry for the filter lists; the id stays null when its key is absent.
 */
public class SchoolClass {

    @SerializedName("sinifId")
    private Integer id;
    @SerializedName("sinifAd")
    private String className;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

}
