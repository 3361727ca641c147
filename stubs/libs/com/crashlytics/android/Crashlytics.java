// Stand-in for Fabric Crashlytics' com.crashlytics.android.Crashlytics (not served here).
// Every call is written to Log.d and then forgotten; no report is kept or sent.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics(stand-in)";

    public Crashlytics() {
    }

    public static void setString(String key, String value) {
        Log.d(TAG, "setString " + key + "=" + value);
    }

    public static void log(String message) {
        Log.d(TAG, "log " + message);
    }

    public static void logException(Throwable throwable) {
        Log.d(TAG, "logException", throwable);
    }
}
