/*
 * Keeps one shared progress dialog in a static field. showCircularProgressDialog creates and shows
 * a TelvotecProgressDialog unless one is already showing, and dismiss closes it and clears the
 * field.
 */
package com.telvotec.doktor.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ProgressDialogHelper {

    public static ProgressDialog progressDialog;

    public static Activity activity;

    public static void showCircularProgressDialog(Context context) {
        // A second show while one is visible is ignored, so the dialog opened by the first caller
        // stays up.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = TelvotecProgressDialog.builder(context);
        progressDialog.show();
    }

    public static void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (RuntimeException e) {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                Crashlytics.log("ProgressDialogExeption: " + errors.toString());
            }
        }
    }
}
