/*
 * Carries a student's account and registration data and a nested UserInfo, all mapped by Gson from
 * the JSON keys in the SerializedName annotations. The data covers school type, city and district
 * ids, phone number, SMS key, name, surname, email, password, user id and class. The class has
 * only getters and setters, with no validation or defaults, so any field may be null when its key
 * is absent.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

public class User
{
    /**
     * These fields have no access modifier, so any class in the same package can read and write
     * them directly without going through the setters.
     */
    @SerializedName("tipId")
    Integer studentSchoolTypeId;
    @SerializedName("ilId")
    Integer studentCityId;
    @SerializedName("ilceId")
    Integer studentDistrictId;
    @SerializedName("cepTelefon")
    String studentGsmNumber;
    @SerializedName("smsKey")
    String studentSmsKey;
    @SerializedName("ad")
    String studentName;
    @SerializedName("soyad")
    String studentSurname;
    @SerializedName("email")
    String studentEmail;
    @SerializedName("parola")
    String studentPassword;
    /**
     * Holds the value under the guid key as a plain String. Nothing here checks its format.
     */
    @SerializedName("guid")
    String studentUserId;
    @SerializedName("sinif")
    Integer studentClass;
    /**
     * Gson parses the object under the user key into a UserInfo. The field is null when that key
     * is absent.
     */
    @SerializedName("user")
    UserInfo userInfo;

    public Integer getStudentCityId() {
        return studentCityId;
    }

    public void setStudentCityId(Integer studentCityId) {
        this.studentCityId = studentCityId;
    }

    public Integer getStudentDistrictId() {
        return studentDistrictId;
    }

    public void setStudentDistrictId(Integer studentDistrictId) {
        this.studentDistrictId = studentDistrictId;
    }

    public Integer getStudentSchoolTypeId() {
        return studentSchoolTypeId;
    }

    public void setStudentSchoolTypeId(Integer studentSchoolTypeId) {
        this.studentSchoolTypeId = studentSchoolTypeId;
    }

    public String getStudentGsmNumber() {
        return studentGsmNumber;
    }

    public void setStudentGsmNumber(String studentGsmNumber) {
        this.studentGsmNumber = studentGsmNumber;
    }

    public String getStudentSmsKey() {
        return studentSmsKey;
    }

    public void setStudentSmsKey(String studentSmsKey) {
        this.studentSmsKey = studentSmsKey;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentSurname() {
        return studentSurname;
    }

    public void setStudentSurname(String studentSurname) {
        this.studentSurname = studentSurname;
    }

    public String getStudentEmail() {
        return studentEmail;
    }

    public void setStudentEmail(String studentEmail) {
        this.studentEmail = studentEmail;
    }

    public String getStudentPassword() {
        return studentPassword;
    }

    public void setStudentPassword(String studentPassword) {
        this.studentPassword = studentPassword;
    }

    public String getStudentUserId() {
        return studentUserId;
    }

    public void setStudentUserId(String studentUserId) {
        this.studentUserId = studentUserId;
    }

    public Integer getStudentClass() {
        return studentClass;
    }

    public void setStudentClass(Integer studentClass) {
        this.studentClass = studentClass;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
