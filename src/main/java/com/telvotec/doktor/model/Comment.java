package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

/**
 * A reader's comment on a book, as listed under "yorumlar" in BookInfo.
 */
public class Comment {

    @SerializedName("adSoyad")
    private String nameSurname;
    /**
     * Raw date text in the yyyy-MM-dd'T'HH:mm:ss.SSS form that Utilities.formattedDate parses.
     */
    @SerializedName("tarih")
    private String commentDate;
    @SerializedName("yorum")
    private String comment;
    /**
     * Boxed Double; null when the key is absent, so unboxing it then throws.
     */
    @SerializedName("puan")
    private Double commentPoint;

    public String getNameSurname() {
        return nameSurname;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getComment() {
        return comment;
    }

    public Double getCommentPoint() {
        return commentPoint;
    }

}
