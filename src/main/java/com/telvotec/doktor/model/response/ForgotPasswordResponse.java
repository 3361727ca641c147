/*
 * Result of a password reset call: a status flag, an error text and a guid of any JSON shape, all
 * only read after they are set.
 */
package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("errorMessage")
    private String errorMessage;
    @SerializedName("guid")
    private Object guid;

    public Boolean getStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getGuid() {
        return guid;
    }

    /**
     * Sets all three fields in one call; with no setters, this is the only way code can fill the
     * object.
     */
    public ForgotPasswordResponse(Boolean status, String errorMessage, Object guid) {
        this.status = status;
        this.errorMessage = errorMessage;
        this.guid = guid;
    }
}
