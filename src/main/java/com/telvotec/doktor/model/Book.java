/*
 * Book record that Gson fills from the JSON keys named in each SerializedName annotation, exposed
 * through plain getters and setters. Integer and String fields stay null when their key is absent.
 * The four flags are primitive booleans that default to false, so a missing key reads as false
 * rather than unknown. The annotation strings, not the Java names, must match the server's keys
 * exactly.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

public class Book {

    /**
     * Gson matches keys case-sensitively, so yayinID must keep this exact capitalisation.
     */
    @SerializedName("yayinID")
    private Integer publishId;
    @SerializedName("yayinAdi")
    private String publishName;
    @SerializedName("yayinSezon")
    private Integer publishSeason;
    @SerializedName("sinif")
    private Integer publishClass;
    /**
     * Primitive, so an absent key leaves false.
     */
    @SerializedName("isSinav")
    private boolean isExam;
    @SerializedName("yayinTipId")
    private Integer publishTypeId;
    @SerializedName("kategoriId")
    private Integer categoryId;
    @SerializedName("kategoriAd")
    private String categoryName;
    /**
     * Capitalised key, unlike the lower-case keys around it; it must stay as written.
     */
    @SerializedName("UrunID")
    private Integer productId;
    /**
     * Two independent cover strings; this class never derives one from the other.
     */
    @SerializedName("kapakAdres")
    private String coverAddress;
    @SerializedName("kapakBase64String")
    private String coverBase64;
    @SerializedName("isPay")
    private boolean isPay;
    @SerializedName("videoLink")
    private String videoLink;
    /**
     * The key contains a non-ASCII letter and must be matched character for character.
     */
    @SerializedName("GrupAdı")
    private String groupName;
    @SerializedName("GrupId")
    private Integer groupId;
    @SerializedName("doktorVeHataKutusu")
    private Integer doctorAndErrorBox;
    @SerializedName("isYeni")
    private boolean isNew;
    @SerializedName("sinavTip")
    private String examType;
    /**
     * Integer read from konuAnlatimSayfa; null when that key is missing.
     */
    @SerializedName("konuAnlatimSayfa")
    private Integer subjectWorksheetCount;

    public Integer getPublishId() {
        return publishId;
    }

    public void setPublishId(Integer publishId) {
        this.publishId = publishId;
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public Integer getPublishSeason() {
        return publishSeason;
    }

    public void setPublishSeason(Integer publishSeason) {
        this.publishSeason = publishSeason;
    }

    public Integer getPublishClass() {
        return publishClass;
    }

    public void setPublishClass(Integer publishClass) {
        this.publishClass = publishClass;
    }

    /**
     * Boolean accessors follow is/set naming, so the flag isExam is read by isExam() and written
     * by setExam().
     */
    public boolean isExam() {
        return isExam;
    }

    public void setExam(boolean exam) {
        isExam = exam;
    }

    public Integer getPublishTypeId() {
        return publishTypeId;
    }

    public void setPublishTypeId(Integer publishTypeId) {
        this.publishTypeId = publishTypeId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCoverAddress() {
        return coverAddress;
    }

    public void setCoverAddress(String coverAddress) {
        this.coverAddress = coverAddress;
    }

    public String getCoverBase64() {
        return coverBase64;
    }

    public void setCoverBase64(String coverBase64) {
        this.coverBase64 = coverBase64;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getDoctorAndErrorBox() {
        return doctorAndErrorBox;
    }

    public void setDoctorAndErrorBox(Integer doctorAndErrorBox) {
        this.doctorAndErrorBox = doctorAndErrorBox;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * isPay and isNew wrap primitive fields here, while BookInfo binds the same keys to boxed
     * Boolean.
     */
    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getSubjectWorksheetCount() {
        return subjectWorksheetCount;
    }

    public void setSubjectWorksheetCount(Integer subjectWorksheetCount) {
        this.subjectWorksheetCount = subjectWorksheetCount;
    }
}
