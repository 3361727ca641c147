/*
 * Binds BookActivationActivity's key field, two buttons and scanner view from a root view, and
 * routes the buttons to bookActivationWithKey and readQr; unbind clears all of these, once. The
 * one-argument constructor searches the activity's window decor view, so it must run after the
 * content view is set.
 */
package com.telvotec.doktor.ui.qrmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BookActivationActivity_ViewBinding implements Unbinder {
    private BookActivationActivity target;

    private View bookActivationButtonView;
    private View readQrButtonView;

    @UiThread
    public BookActivationActivity_ViewBinding(BookActivationActivity target) {
        // Uses the whole window as the search root, which covers the activity's full layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookActivationActivity_ViewBinding(final BookActivationActivity target, View source) {
        this.target = target;

        target.etBookActivationKey = Utils.findRequiredViewAsType(source, R.id.et_book_activation_key, "field 'etBookActivationKey'", AppCompatEditText.class);
        // button is reused for the second clickable view, so the first is saved in
        // bookActivationButtonView before the variable is overwritten.
        View button = Utils.findRequiredView(source, R.id.rl_btn_book_activation, "field 'rlBtnBookActivation' and method 'bookActivationWithKey'");
        target.rlBtnBookActivation = Utils.castView(button, R.id.rl_btn_book_activation, "field 'rlBtnBookActivation'", RelativeLayout.class);
        bookActivationButtonView = button;
        // Debouncing drops repeat taps until the main thread re-enables clicks, which limits
        // accidental double submissions.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.bookActivationWithKey();
            }
        });
        button = Utils.findRequiredView(source, R.id.rl_btn_read_qr, "field 'rlBtnReadQr' and method 'readQr'");
        target.rlBtnReadQr = Utils.castView(button, R.id.rl_btn_read_qr, "field 'rlBtnReadQr'", RelativeLayout.class);
        readQrButtonView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.readQr();
            }
        });
        // Bound last and without a listener; the scanner reports decodes through the result
        // handler that the activity sets.
        target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.qr_reader_camera, "field 'cameraPreview'", ZXingScannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookActivationActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etBookActivationKey = null;
        target.rlBtnBookActivation = null;
        target.rlBtnReadQr = null;
        target.cameraPreview = null;

        // Detaching the listeners stops the retained views from calling back into the activity
        // after it is gone.
        bookActivationButtonView.setOnClickListener(null);
        bookActivationButtonView = null;
        readQrButtonView.setOnClickListener(null);
        readQrButtonView = null;
    }
}
