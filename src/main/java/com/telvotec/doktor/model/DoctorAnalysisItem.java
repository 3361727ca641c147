/*
 * Describes one analysis entry filled by Gson from JSON keys, and carries it across Android
 * components as a Parcelable. DoctorBranchAnalysisExpandable groups these items for an expandable
 * list. The Parcel layout is positional: strings are written directly because Parcel.writeString
 * records null itself, each nullable Integer is preceded by a presence byte, and the Boolean is
 * packed into one byte. The constructor must read in exactly the order writeToParcel writes, so a
 * field added to one must be added to the other at the same position.
 */
package com.telvotec.doktor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DoctorAnalysisItem implements Parcelable {

    @SerializedName("bransKodu")
    private String branchCode;

    @SerializedName("bransAd")
    private String branchName;

    @SerializedName("katalogNo")
    private Integer catalogNumber;

    @SerializedName("katalogAd")
    private String catalogName;

    @SerializedName("Vimeo")
    private String vimeoLink;

    @SerializedName("isYetki")
    private Integer userRole;

    @SerializedName("isIzleme")
    private Boolean isWatched;

    @SerializedName("link")
    private String link;

    /**
     * Reads the branch code and name, then the catalog number behind its flag byte, the catalog
     * name, the video link, the user role behind its flag byte, the watched state, and finally the
     * link.
     */
    protected DoctorAnalysisItem(Parcel in) {
        branchCode = in.readString();
        branchName = in.readString();
        if (in.readByte() == 0) {
            catalogNumber = null;
        } else {
            catalogNumber = in.readInt();
        }
        catalogName = in.readString();
        vimeoLink = in.readString();
        if (in.readByte() == 0) {
            userRole = null;
        } else {
            userRole = in.readInt();
        }
        // A byte of 0 gives null, 1 gives true, and any other value gives false; writeToParcel
        // emits 2 for false.
        byte tmpIsWatched = in.readByte();
        isWatched = tmpIsWatched == 0 ? null : tmpIsWatched == 1;
        link = in.readString();
    }

    public static final Creator<DoctorAnalysisItem> CREATOR = new Creator<DoctorAnalysisItem>() {
        @Override
        public DoctorAnalysisItem createFromParcel(Parcel in) {
            return new DoctorAnalysisItem(in);
        }

        @Override
        public DoctorAnalysisItem[] newArray(int size) {
            return new DoctorAnalysisItem[size];
        }
    };

    /**
     * Example: catalogNumber null and userRole 3 write a 0 flag with no int, then a 1 flag
     * followed by 3; isWatched true then writes 1 just before the link string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branchCode);
        dest.writeString(branchName);
        if (catalogNumber == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(catalogNumber);
        }
        dest.writeString(catalogName);
        dest.writeString(vimeoLink);
        if (userRole == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(userRole);
        }
        dest.writeByte((byte) (isWatched == null ? 0 : isWatched ? 1 : 2));
        dest.writeString(link);
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public Integer getCatalogNumber() {
        return catalogNumber;
    }

    public void setCatalogNumber(Integer catalogNumber) {
        this.catalogNumber = catalogNumber;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getVimeoLink() {
        return vimeoLink;
    }

    public void setVimeoLink(String vimeoLink) {
        this.vimeoLink = vimeoLink;
    }

    public Integer getUserRole() {
        return userRole;
    }

    public void setUserRole(Integer userRole) {
        this.userRole = userRole;
    }

    /**
     * Returns the isWatched field, which is null when the response carried no value, so unboxing
     * the result straight into a boolean throws.
     */
    public Boolean getWatched() {
        return isWatched;
    }

    public void setWatched(Boolean watched) {
        isWatched = watched;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
