/*
 * Binds BookVideoActivationActivity's QR button and scanner view from a root view and sends button
 * taps to onViewClicked; unbind reverses this, once. The one-argument form searches the window's
 * decor view, so the content view must already be set.
 */
package com.telvotec.doktor.ui.qrmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BookVideoActivationActivity_ViewBinding implements Unbinder {
    private BookVideoActivationActivity target;

    private View readQrButtonView;

    @UiThread
    public BookVideoActivationActivity_ViewBinding(BookVideoActivationActivity target) {
        // Delegates with the decor view as the root, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookVideoActivationActivity_ViewBinding(final BookVideoActivationActivity target, View source) {
        this.target = target;

        // A missing id, or a view that is not a RelativeLayout, throws at bind time with the field
        // and method named in the message.
        View view = Utils.findRequiredView(source, R.id.rl_btn_read_qr, "field 'rlBtnReadQr' and method 'onViewClicked'");
        target.rlBtnReadQr = Utils.castView(view, R.id.rl_btn_read_qr, "field 'rlBtnReadQr'", RelativeLayout.class);
        readQrButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // The scanner gets no click listener; decodes reach the activity through its result
        // handler.
        target.qrScanner = Utils.findRequiredViewAsType(source, R.id.qr_scanner, "field 'qrScanner'", ZXingScannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookVideoActivationActivity target = this.target;
        // Nulling target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBtnReadQr = null;
        target.qrScanner = null;

        // Removing the listener stops the button from reaching the activity after unbind.
        readQrButtonView.setOnClickListener(null);
        readQrButtonView = null;
    }
}
