package com.telvotec.doktor.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Announcements arrive under "duyurular"; the list is null when the key is absent.
 */
public class AnnouncementResponse extends GeneralResponse {

    @SerializedName("duyurular")
    private ArrayList<Announcement> announcements;

    public ArrayList<Announcement> getAnnouncements() {
        return announcements;
    }

    /**
     * One announcement; only its text is used.
     */
    public static class Announcement {

        @SerializedName("metin")
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
