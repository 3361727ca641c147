/*
 * Holds the signed-in user's profile as flat Gson-mapped fields: the names, school, city, district
 * and school type each as a name and id pair, grade and section, avatar, gender, the guid key,
 * phone, user type, email and profile image. Every field has a getter and a setter except phone
 * and user type, which have setters only, so they can be filled in for an outgoing body but not
 * read back through this class. No field has a default value, so anything the JSON omits reads as
 * null.
 */
package com.telvotec.doktor.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, filled from the same keys as EmailResponse. It is sent as a request body,
 * received from the user endpoints and stored in Hawk, so it stays a plain Gson model. The ids are
 * boxed and stay null when their key is absent.
 */
public class UserInfo {

    @SerializedName("id")
    private Integer id;
    @SerializedName("ad")
    private String name;
    @SerializedName("soyad")
    private String surname;
    /**
     * Same okulAd/okulId keys as School; each setter changes only its own field, so switching
     * school needs both the name and the id set.
     */
    @SerializedName("okulAd")
    private String schoolName;
    @SerializedName("okulId")
    private Integer schoolId;
    /**
     * Same ilAd/ilId keys as City, so a chosen City's name and id go into this pair; as with the
     * school, each setter touches one field only.
     */
    @SerializedName("ilAd")
    private String cityName;
    @SerializedName("ilId")
    private Integer cityId;
    /**
     * District pair, keyed like District; a new city does not clear it, since setCityId changes
     * only the city id.
     */
    @SerializedName("ilceAd")
    private String districtName;
    @SerializedName("ilceId")
    private Integer districtId;
    /**
     * School type id and name, keyed like SchoolType.
     */
    @SerializedName("okulTipId")
    private Integer schoolTypeId;
    @SerializedName("okulTipAd")
    private String schoolTypeName;
    /**
     * Grade number; 13 stands for the university entrance (YGS-LYS) class.
     */
    @SerializedName("sinif")
    private Integer studentClass;
    @SerializedName("sube")
    private String studentClassSub;
    @SerializedName("avatarUrl")
    private String studentAvatar;
    /**
     * AvatarEvent carries both the url and the id, so calling setStudentAvatar and setAvatarId
     * together keeps this pair matching.
     */
    @SerializedName("avatarId")
    private Integer avatarId;
    @SerializedName("cinsiyet")
    private String gender;
    /**
     * User key sent as "guid" with almost every request.
     */
    @SerializedName("guid")
    private String guId;
    /**
     * Gson reads and writes fields directly, so phone and user type still go into a serialized
     * body when set, though no getter exists; with Gson's defaults a null field is left out.
     */
    @SerializedName("cepTelefon")
    private String userGsm;
    @SerializedName("kullaniciTip")
    private String userType;
    @SerializedName("email")
    private String email;
    @SerializedName("profilImage")
    private String profileImage;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public Integer getSchoolTypeId() {
        return schoolTypeId;
    }

    public void setSchoolTypeId(Integer schoolTypeId) {
        this.schoolTypeId = schoolTypeId;
    }

    public String getSchoolTypeName() {
        return schoolTypeName;
    }

    public void setSchoolTypeName(String schoolTypeName) {
        this.schoolTypeName = schoolTypeName;
    }

    /**
     * Boxed; a missing grade returns null, so check it before unboxing or comparing with an int.
     */
    public Integer getStudentClass() {
        return studentClass;
    }

    public void setStudentClass(Integer studentClass) {
        this.studentClass = studentClass;
    }

    public String getStudentClassSub() {
        return studentClassSub;
    }

    public void setStudentClassSub(String studentClassSub) {
        this.studentClassSub = studentClassSub;
    }

    public String getStudentAvatar() {
        return studentAvatar;
    }

    public void setStudentAvatar(String studentAvatar) {
        this.studentAvatar = studentAvatar;
    }

    public Integer getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(Integer avatarId) {
        this.avatarId = avatarId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGuId() {
        return guId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

    public void setUserGsm(String userGsm) {
        this.userGsm = userGsm;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
