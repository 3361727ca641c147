/*
 * Read-only holder for a version check reply: Gson fills the six fields from their JSON keys, and
 * the getters return them unchanged because there are no setters.
 */
package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;

public class AppVersionResponse {

    @SerializedName("versiyonNo")
    private String versiyonNo;
    /**
     * Boxed Boolean, so a reply without "isZorunlu" makes getZorunlu return null rather than
     * false, and unboxing it into a boolean then throws NullPointerException.
     */
    @SerializedName("isZorunlu")
    private Boolean isZorunlu;
    @SerializedName("url")
    private String url;
    @SerializedName("status")
    private Boolean status;
    @SerializedName("errorMessage")
    private String errorMessage;
    /**
     * Typed Object, so Gson keeps whatever JSON shape arrives, such as a String, a Double or a
     * map.
     */
    @SerializedName("guid")
    private Object guid;

    public String getVersiyonNo() {
        return versiyonNo;
    }

    public Boolean getZorunlu() {
        return isZorunlu;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getGuid() {
        return guid;
    }
}
