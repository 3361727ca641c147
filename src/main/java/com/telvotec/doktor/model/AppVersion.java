/*
 * Holds one nullable Integer, uygulamaId, read and written through a plain getter and setter.
 */
package com.telvotec.doktor.model;

public class AppVersion {

    private Integer uygulamaId;

    public Integer getUygulamaId() {
        return uygulamaId;
    }

    public void setUygulamaId(Integer uygulamaId) {
        this.uygulamaId = uygulamaId;
    }
}
