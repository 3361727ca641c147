/*
 * Plain holder for one book's name, publish id, group id, guid, cover URL and optical flag, with
 * accessors only. It has no Gson annotations, so any JSON mapping of it would use the Java field
 * names as keys.
 */
package com.telvotec.doktor.model;

public class UserLastBook {

    private String bookName;
    /**
     * Stored as a String here, while Question and Subject hold publishId as an Integer, so moving
     * a value between them needs a conversion.
     */
    private String publishId;
    private Integer groupId;
    private String guid;
    private String coverUrl;
    /**
     * A boxed Boolean, so getIncludeOptical can return null. Unboxing that into a boolean without
     * a null check throws NullPointerException.
     */
    private Boolean isIncludeOptical;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPublishId() {
        return publishId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public Boolean getIncludeOptical() {
        return isIncludeOptical;
    }

    public void setIncludeOptical(Boolean includeOptical) {
        isIncludeOptical = includeOptical;
    }
}
