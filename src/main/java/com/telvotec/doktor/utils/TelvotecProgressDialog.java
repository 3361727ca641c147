/*
 * Builds the app's progress dialog. builder makes it indeterminate and non-cancelable, so the back
 * key cannot close it and callers must dismiss it. onCreate swaps in a custom layout on a
 * transparent window with no background dim.
 */
package com.telvotec.doktor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import com.telvotec.doktor.R;

public class TelvotecProgressDialog extends ProgressDialog {

    public static TelvotecProgressDialog builder(Context context) {
        TelvotecProgressDialog dialog = new TelvotecProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    public TelvotecProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
