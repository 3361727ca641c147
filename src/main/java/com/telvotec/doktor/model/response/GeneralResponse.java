package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Common envelope of most responses: the Boolean status, an error message and the guid. Subclasses
 * add their own keys and must not declare "status", "errorMessage" or "guid" again. It is kept
 * free of Serializable, so Parcelable subclasses stay unambiguous as intent extras.
 */
public class GeneralResponse {

    /**
     * Boxed Boolean; null when the key is absent, so check for null before unboxing.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("errorMessage")
    private String errorMessage;
    @SerializedName("guid")
    private Object guid;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Object getGuid() {
        return guid;
    }

    public void setGuid(Object guid) {
        this.guid = guid;
    }
}
