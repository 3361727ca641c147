package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.UserInfo;

/**
 * Not a GeneralResponse: here "status" is the text "true" or "false", like in EmailResponse, and
 * "guid" is a String.
 */
public class SmsResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("errorMessage")
    private String errorMessage;
    /**
     * Filled only for a user who is already registered; null otherwise.
     */
    @SerializedName("user")
    private UserInfo userInfo;
    @SerializedName("guid")
    private String userId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserId() {
        return userId;
    }

}
