/*
 * Carries one page entry from a JSON response, with Gson mapping each key onto a field, and lets
 * Android pass it between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order (page number, publish id, url, favorite) because a
 * Parcel is read back by position, with no field names.
 */
package com.telvotec.doktor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookLecture implements Parcelable {

    @SerializedName("sayfaNo")
    private Integer pageNumber;

    @SerializedName("yayinID")
    private Integer publishId;

    @SerializedName("url")
    private String url;

    @SerializedName("favori")
    private Boolean favorite;

    /**
     * Rebuilds the object from a Parcel written by writeToParcel. A zero flag byte means the
     * Integer was null, and any other flag means an int follows.
     */
    protected BookLecture(Parcel in) {
        if (in.readByte() == 0) {
            pageNumber = null;
        } else {
            pageNumber = in.readInt();
        }
        if (in.readByte() == 0) {
            publishId = null;
        } else {
            publishId = in.readInt();
        }
        url = in.readString();
        byte tmpFavorite = in.readByte();
        // Favorite is packed into one tri-state byte: 0 gives null, 1 gives true, and any other
        // value gives false, which matches the 2 written for false.
        favorite = tmpFavorite == 0 ? null : tmpFavorite == 1;
    }

    public static final Creator<BookLecture> CREATOR = new Creator<BookLecture>() {
        @Override
        public BookLecture createFromParcel(Parcel in) {
            return new BookLecture(in);
        }

        @Override
        public BookLecture[] newArray(int size) {
            return new BookLecture[size];
        }
    };

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Integer getPublishId() {
        return publishId;
    }

    public void setPublishId(Integer publishId) {
        this.publishId = publishId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (pageNumber == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(pageNumber);
        }
        if (publishId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(publishId);
        }
        dest.writeString(url);
        // Example: pageNumber 5, publishId null, url "a" and favorite false write 1, 5, 0, "a", 2.
        dest.writeByte((byte) (favorite == null ? 0 : favorite ? 1 : 2));
    }
}
