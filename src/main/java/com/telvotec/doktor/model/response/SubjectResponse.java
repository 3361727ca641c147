package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.Subject;

import java.util.ArrayList;

/**
 * Subjects arrive under "branslar" and the publish id under "yayinID"; both are null when their
 * key is absent.
 */
public class SubjectResponse extends GeneralResponse {

    @SerializedName("branslar")
    private ArrayList<Subject> subjects;
    @SerializedName("yayinID")
    private Integer publishId;

    public ArrayList<Subject> getSubjects() {
        return subjects;
    }

    public Integer getPublishId() {
        return publishId;
    }

    public void setPublishId(Integer publishId) {
        this.publishId = publishId;
    }
}
