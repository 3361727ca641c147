/*
 * Holds study statistics that Gson fills from JSON, with each field bound to the key in its
 * SerializedName annotation rather than its Java name. Most counts come twice: a numeric Integer
 * and a String read from a separate key with an m_ prefix. Renaming a Java field is harmless, but
 * changing an annotation breaks parsing. All numbers are boxed, so a key missing from the JSON
 * leaves null, and callers must check before unboxing.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

public class Analysis {

    /**
     * Numeric count whose display String comes from the m_-prefixed key just below; the two are
     * parsed independently, and nothing here keeps them consistent.
     */
    @SerializedName("toplamYanlisSoru")
    private Integer totalWrongQuestion;

    @SerializedName("m_toplamYanlisSoru")
    private String totalWrongAnswerText;

    @SerializedName("toplamDogruSoru")
    private Integer totalCorrectQuestion;

    @SerializedName("m_toplamDogruSoru")
    private String totalCorrectQuestionText;

    @SerializedName("toplamBosSoru")
    private Integer totalEmptyQuestion;

    @SerializedName("m_toplamBosSoru")
    private String  totalEmptyQuestionText;

    /**
     * Studied-page count; like the question counts, it has a String partner read from
     * m_toplamCalisilanSayfa.
     */
    @SerializedName("toplamCalisilanSayfa")
    private Integer totalStudiedPage;

    @SerializedName("m_toplamCalisilanSayfa")
    private String totalStudiedPageText;


    @SerializedName("toplamCozulenSoru")
    private Integer totalFixedQuestion;

    @SerializedName("m_toplamCozulenSoru")
    private String totalFixedQuestionText;

    /**
     * The two percentages have no String counterpart and are read as whole Integer values.
     */
    @SerializedName("soruCozumYuzdesi")
    private Integer questionFixPercent;

    @SerializedName("konuAnlatimYuzdesi")
    private Integer topicLecturePercent;

    /**
     * Accessors are plain pass-throughs with no validation or defaults; every setter accepts null.
     */
    public Integer getTotalFixedQuestion() {
        return totalFixedQuestion;
    }

    public void setTotalFixedQuestion(Integer totalFixedQuestion) {
        this.totalFixedQuestion = totalFixedQuestion;
    }

    public Integer getTotalCorrectQuestion() {
        return totalCorrectQuestion;
    }

    public void setTotalCorrectQuestion(Integer totalCorrectQuestion) {
        this.totalCorrectQuestion = totalCorrectQuestion;
    }

    public Integer getTotalWrongQuestion() {
        return totalWrongQuestion;
    }

    public void setTotalWrongQuestion(Integer totalWrongQuestion) {
        this.totalWrongQuestion = totalWrongQuestion;
    }

    public Integer getTotalEmptyQuestion() {
        return totalEmptyQuestion;
    }

    public void setTotalEmptyQuestion(Integer totalEmptyQuestion) {
        this.totalEmptyQuestion = totalEmptyQuestion;
    }

    public Integer getTotalStudiedPage() {
        return totalStudiedPage;
    }

    public void setTotalStudiedPage(Integer totalStudiedPage) {
        this.totalStudiedPage = totalStudiedPage;
    }

    public Integer getQuestionFixPercent() {
        return questionFixPercent;
    }

    public void setQuestionFixPercent(Integer questionFixPercent) {
        this.questionFixPercent = questionFixPercent;
    }

    public Integer getTopicLecturePercent() {
        return topicLecturePercent;
    }

    public void setTopicLecturePercent(Integer topicLecturePercent) {
        this.topicLecturePercent = topicLecturePercent;
    }

    /**
     * String counterparts return exactly what the server sent, with no formatting applied by this
     * class.
     */
    public String getTotalFixedQuestionText() {
        return totalFixedQuestionText;
    }

    public void setTotalFixedQuestionText(String totalFixedQuestionText) {
        this.totalFixedQuestionText = totalFixedQuestionText;
    }

    public String getTotalCorrectQuestionText() {
        return totalCorrectQuestionText;
    }

    public void setTotalCorrectQuestionText(String totalCorrectQuestionText) {
        this.totalCorrectQuestionText = totalCorrectQuestionText;
    }

    /**
     * Despite the Answer in its name, this reads the same m_toplamYanlisSoru value as the
     * wrong-question count's partner field.
     */
    public String getTotalWrongAnswerText() {
        return totalWrongAnswerText;
    }

    public void setTotalWrongAnswerText(String totalWrongAnswerText) {
        this.totalWrongAnswerText = totalWrongAnswerText;
    }

    public String getTotalEmptyQuestionText() {
        return totalEmptyQuestionText;
    }

    public void setTotalEmptyQuestionText(String totalEmptyQuestionText) {
        this.totalEmptyQuestionText = totalEmptyQuestionText;
    }

    public String getTotalStudiedPageText() {
        return totalStudiedPageText;
    }

    public void setTotalStudiedPageText(String totalStudiedPageText) {
        this.totalStudiedPageText = totalStudiedPageText;
    }
}
