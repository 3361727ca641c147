/*
 * Holds one question record that Gson fills from the JSON keys in the SerializedName annotations,
 * and lets it move between Android components as a Parcelable. writeToParcel flattens the fields
 * into a Parcel. The Parcel constructor, reached through CREATOR, reads them back in the same
 * order. Nullable Integer and Long fields are framed by a presence byte, and Boolean fields by a
 * three-state byte, so null survives the round trip. String fields rely on the Parcel's own null
 * handling. Every field is boxed, so each can hold null.
 */
package com.telvotec.doktor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Has no no-argument constructor; the only declared constructor reads from a Parcel.
 */
public class Question implements Parcelable{
    /**
     * Each SerializedName value is the JSON key Gson matches for the field below it. Renaming the
     * Java field keeps the mapping, but changing the annotation string stops that field from being
     * parsed.
     */
    @SerializedName("ID")
    private Integer questionId;
    @SerializedName("No")
    private Integer questionNo;
    @SerializedName("NewNo")
    private Integer newNo;
    @SerializedName("Key")
    private Integer questionKey;
    @SerializedName("KonuKod")
    private Integer subjectCode;
    @SerializedName("TestID")
    private Integer quizId;
    @SerializedName("KonuAdi")
    private String subjectName;
    @SerializedName("KazanimKod")
    private Integer questionEarningCode;
    @SerializedName("KazanimAdi")
    private String questionEarningName;
    @SerializedName("ACevap")
    private String realAnswer;
    @SerializedName("OCevap")
    private String studentAnswer;
    @SerializedName("imagesData")
    private String imageData;
    @SerializedName("imagesByte")
    private String imageByte;
    @SerializedName("Durum")
    private String questionStatus;
    @SerializedName("Brans")
    private String branch;
    @SerializedName("videoLink")
    private String videoLink;
    @SerializedName("videoLinkMp4")
    private String videoLinkMp4;
    @SerializedName("criptoLink")
    private String cryptoLink;
    @SerializedName("criptoLinkMp4")
    private String cryptoLinkMp4;
    @SerializedName("pdfLink")
    private String pdfLink;
    /**
     * Exposed through getQuestion and setQuestion. Gson binds the field by its annotation, not by
     * these accessor names, and the same holds for the other Boolean flags.
     */
    @SerializedName("isSoru")
    private Boolean isQuestion;
    @SerializedName("isCevapMetin")
    private Boolean isAnswerText;
    @SerializedName("soruAd")
    private String questionName;
    @SerializedName("bransSinif")
    private Integer branchType;
    @SerializedName("isAkademi")
    private Boolean isAcademy;
    @SerializedName("isKonuAnlatim")
    private Boolean isLecture;
    @SerializedName("yayinID")
    private Integer publishId;
    @SerializedName("sinif")
    private Integer studentClass;
    /**
     * The only Long field, so it is written with writeLong and read with readLong instead of the
     * int calls.
     */
    @SerializedName("sanalTestNo")
    private Long randomGeneratedQuizNumber;

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public Integer getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(Integer questionNo) {
        this.questionNo = questionNo;
    }

    public Integer getQuestionKey() {
        return questionKey;
    }

    public void setQuestionKey(Integer questionKey) {
        this.questionKey = questionKey;
    }

    public Integer getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(Integer subjectCode) {
        this.subjectCode = subjectCode;
    }

    public Integer getQuizId() {
        return quizId;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Integer getQuestionEarningCode() {
        return questionEarningCode;
    }

    public void setQuestionEarningCode(Integer questionEarningCode) {
        this.questionEarningCode = questionEarningCode;
    }

    public Integer getNewNo() {
        return newNo;
    }

    public void setNewNo(Integer newNo) {
        this.newNo = newNo;
    }

    public String getQuestionEarningName() {
        return questionEarningName;
    }

    public void setQuestionEarningName(String questionEarningName) {
        this.questionEarningName = questionEarningName;
    }

    public String getRealAnswer() {
        return realAnswer;
    }

    public void setRealAnswer(String realAnswer) {
        this.realAnswer = realAnswer;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getImageByte() {
        return imageByte;
    }

    public void setImageByte(String imageByte) {
        this.imageByte = imageByte;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getVideoLinkMp4() {
        return videoLinkMp4;
    }

    public void setVideoLinkMp4(String videoLinkMp4) {
        this.videoLinkMp4 = videoLinkMp4;
    }

    public String getCryptoLink() {
        return cryptoLink;
    }

    public void setCryptoLink(String cryptoLink) {
        this.cryptoLink = cryptoLink;
    }

    public String getCryptoLinkMp4() {
        return cryptoLinkMp4;
    }

    public void setCryptoLinkMp4(String cryptoLinkMp4) {
        this.cryptoLinkMp4 = cryptoLinkMp4;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public Boolean getQuestion() {
        return isQuestion;
    }

    public void setQuestion(Boolean question) {
        isQuestion = question;
    }

    public Boolean getAnswerText() {
        return isAnswerText;
    }

    public void setAnswerText(Boolean answerText) {
        isAnswerText = answerText;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public Integer getBranchType() {
        return branchType;
    }

    public void setBranchType(Integer branchType) {
        this.branchType = branchType;
    }

    public Boolean getAcademy() {
        return isAcademy;
    }

    public void setAcademy(Boolean academy) {
        isAcademy = academy;
    }

    public Boolean getLecture() {
        return isLecture;
    }

    public void setLecture(Boolean lecture) {
        isLecture = lecture;
    }

    public Integer getPublishId() {
        return publishId;
    }

    public void setPublishId(Integer publishId) {
        this.publishId = publishId;
    }

    public Long getRandomGeneratedQuizNumber() {
        return randomGeneratedQuizNumber;
    }

    public void setRandomGeneratedQuizNumber(Long randomGeneratedQuizNumber) {
        this.randomGeneratedQuizNumber = randomGeneratedQuizNumber;
    }

    public Integer getStudentClass() {
        return studentClass;
    }

    public void setStudentClass(Integer studentClass) {
        this.studentClass = studentClass;
    }

    /**
     * Writes fields in a fixed order, and the Parcel constructor mirrors it field by field.
     * Adding, removing or reordering a write without the matching read shifts every later read
     * onto the wrong bytes. The order here is not the declaration order, so follow this method
     * when editing, not the field list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable Integer encoding: byte 0 with no payload for null, or byte 1 followed by the
        // int. For example, questionId 42 writes 1 then 42, while a null questionId writes only 0.
        if (questionId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(questionId);
        }
        if (studentClass == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(studentClass);
        }
        // Same presence framing as the Integer fields, but the payload is an 8-byte long.
        if (randomGeneratedQuizNumber == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(randomGeneratedQuizNumber);
        }
        if (questionNo == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(questionNo);
        }
        if (questionKey == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(questionKey);
        }
        if (subjectCode == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(subjectCode);
        }
        if (quizId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(quizId);
        }
        // writeString accepts null and readString restores it, so String fields need no presence
        // byte.
        dest.writeString(subjectName);
        if (questionEarningCode == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(questionEarningCode);
        }
        if (newNo == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(newNo);
        }
        dest.writeString(questionEarningName);
        dest.writeString(realAnswer);
        dest.writeString(studentAnswer);
        dest.writeString(imageData);
        dest.writeString(questionStatus);
        dest.writeString(branch);
        dest.writeString(videoLink);
        dest.writeString(videoLinkMp4);
        dest.writeString(cryptoLink);
        dest.writeString(cryptoLinkMp4);
        dest.writeString(pdfLink);
        // Three-state Boolean encoding: 0 for null, 1 for true, 2 for false. For example,
        // isQuestion false writes 2, and the constructor reads that back as false because it is
        // not 0 and not 1.
        dest.writeByte((byte) (isQuestion == null ? 0 : isQuestion ? 1 : 2));
        dest.writeByte((byte) (isAnswerText == null ? 0 : isAnswerText ? 1 : 2));
        dest.writeString(questionName);
        if (branchType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(branchType);
        }
        dest.writeByte((byte) (isAcademy == null ? 0 : isAcademy ? 1 : 2));
        dest.writeByte((byte) (isLecture == null ? 0 : isLecture ? 1 : 2));
        if (publishId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(publishId);
        }
    }

    /**
     * Returns 0 because the contents carry no file descriptors that would need special marshalling
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android unparcels a Question by looking up this static field, which must be named CREATOR.
     * createFromParcel delegates to the Parcel constructor. newArray returns a typed array of the
     * requested size whose elements are all null.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel wrote. Each presence or flag byte is consumed
     * before its payload, so a single mismatch desynchronizes every field after it.
     */
    public Question(Parcel in) {
        // A presence byte of 0 means the writer stored no int. Any other value means an int
        // follows and must be read here.
        if (in.readByte() == 0) {
            questionId = null;
        } else {
            questionId = in.readInt();
        }
        if (in.readByte() == 0) {
            studentClass = null;
        } else {
            studentClass = in.readInt();
        }
        if (in.readByte() == 0) {
            randomGeneratedQuizNumber = null;
        } else {
            randomGeneratedQuizNumber = in.readLong();
        }
        if (in.readByte() == 0) {
            questionNo = null;
        } else {
            questionNo = in.readInt();
        }
        if (in.readByte() == 0) {
            questionKey = null;
        } else {
            questionKey = in.readInt();
        }
        if (in.readByte() == 0) {
            subjectCode = null;
        } else {
            subjectCode = in.readInt();
        }
        if (in.readByte() == 0) {
            quizId = null;
        } else {
            quizId = in.readInt();
        }
        subjectName = in.readString();
        if (in.readByte() == 0) {
            questionEarningCode = null;
        } else {
            questionEarningCode = in.readInt();
        }
        if (in.readByte() == 0) {
            newNo = null;
        } else {
            newNo = in.readInt();
        }
        questionEarningName = in.readString();
        realAnswer = in.readString();
        studentAnswer = in.readString();
        imageData = in.readString();
        questionStatus = in.readString();
        branch = in.readString();
        videoLink = in.readString();
        videoLinkMp4 = in.readString();
        cryptoLink = in.readString();
        cryptoLinkMp4 = in.readString();
        pdfLink = in.readString();
        // 0 restores null, 1 restores true, and any other byte (normally 2) restores false.
        byte tmpIsQuestion = in.readByte();
        isQuestion = tmpIsQuestion == 0 ? null : tmpIsQuestion == 1;
        byte tmpIsAnswerText = in.readByte();
        isAnswerText = tmpIsAnswerText == 0 ? null : tmpIsAnswerText == 1;
        questionName = in.readString();
        if (in.readByte() == 0) {
            branchType = null;
        } else {
            branchType = in.readInt();
        }
        byte tmpIsAcademy = in.readByte();
        isAcademy = tmpIsAcademy == 0 ? null : tmpIsAcademy == 1;
        byte tmpIsLecture = in.readByte();
        isLecture = tmpIsLecture == 0 ? null : tmpIsLecture == 1;
        if (in.readByte() == 0) {
            publishId = null;
        } else {
            publishId = in.readInt();
        }
    }
}
