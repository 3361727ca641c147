/*
 * Gson model of one favorite question: the book, subject and question names shown to the user, a
 * video link and the question key. Every field stays null when its JSON key is absent; the names
 * and the key have setters, while the link has only a getter.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

/**
 * A question the user marked as favorite, as listed under "favoriSorular".
 */
public class FavoriteQuestion {

    @SerializedName("yayinAdi")
    private String publishName;
    @SerializedName("konuAdi")
    private String subjectName;
    @SerializedName("soruAd")
    private String questionName;
    @SerializedName("videoLink")
    private String fixVideoLink;
    /**
     * Capitalised key, like Question's; it is sent back as "soruKey" to remove the favorite.
     */
    @SerializedName("Key")
    private Integer questionKey;

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getFixVideoLink() {
        return fixVideoLink;
    }

    /**
     * Boxed, so a null key must be checked before it is unboxed or sent.
     */
    public Integer getQuestionKey() {
        return questionKey;
    }

    public void setQuestionKey(Integer questionKey) {
        this.questionKey = questionKey;
    }
}
