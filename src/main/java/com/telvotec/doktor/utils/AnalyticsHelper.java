/*
 * Sends named events to Firebase Analytics through one static instance that initAnalytics stores.
 * Every other method reads that field, so initAnalytics must run first or the call throws a
 * NullPointerException. The login, register and click events carry no parameters, while book
 * selection and screen views attach a Bundle of details.
 */
package com.telvotec.doktor.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvotec.doktor.model.Book;

public class AnalyticsHelper {

    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void initAnalytics(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void onLogin() {
        mFirebaseAnalytics.logEvent("Login", null);
    }

    public static void onRegister() {
        mFirebaseAnalytics.logEvent("Register", null);
    }

    public static void clickedFavList() {
        mFirebaseAnalytics.logEvent("ClickedFavList", null);
    }

    public static void clickedLastBook() {
        mFirebaseAnalytics.logEvent("ClickedLastBook", null);
    }

    public static void clickedFeaturedBook() {
        mFirebaseAnalytics.logEvent("ClickedFeaturedBook", null);
    }

    public static void clickedNearShops() {
        mFirebaseAnalytics.logEvent("ClickedNearShops", null);
    }

    public static void onBookClicked(Book item) {
        Bundle selectBundle = new Bundle();
        // Each key is added only when its value is non-null, so a book with neither id nor name
        // still logs SELECT_CONTENT, with an empty bundle. The id is unboxed into an int.
        if (item.getPublishId() != null) {
            selectBundle.putInt(FirebaseAnalytics.Param.ITEM_ID,
                    item.getPublishId());
        }
        if (item.getPublishName() != null) {
            selectBundle.putString(FirebaseAnalytics.Param.ITEM_NAME,
                    item.getPublishName());
        }

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                selectBundle);
    }

    public static void onSelectFragment(String fragmentName, boolean isNetworkAvailable) {
        Bundle fragmentViewBundle = new Bundle();
        // The screen name goes under the "index" key and the network flag under "checkout_step",
        // both on the VIEW_ITEM event.
        fragmentViewBundle.putString("index", fragmentName);
        fragmentViewBundle.putBoolean("checkout_step", isNetworkAvailable);
        AnalyticsHelper.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM,
                fragmentViewBundle);
    }
}
