package com.telvotec.doktor.model;

/**
 * Plain holder, not read from JSON: the title of one quiz section and the list position of its
 * header row.
 */
public class HeaderHolder {

    private String headerName;
    private int headerCount;

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    /**
     * Position of the header row in the combined answer list, not a number of questions.
     */
    public int getHeaderCount() {
        return headerCount;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }
}
