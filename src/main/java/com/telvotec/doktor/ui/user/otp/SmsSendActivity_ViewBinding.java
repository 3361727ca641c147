/*
 * Ties SmsSendActivity's annotated views and its two click handlers to the layout, and releases
 * them in unbind. Each id is looked up as required, so a missing view fails during binding. The
 * exit and done views are kept in fields so unbind can clear their listeners.
 */
package com.telvotec.doktor.ui.user.otp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public class SmsSendActivity_ViewBinding implements Unbinder {
  private SmsSendActivity target;

  private View rlBtnLoginExitView;

  private View rlBtnActivitySmsSendDoneView;

  @UiThread
  public SmsSendActivity_ViewBinding(SmsSendActivity target) {
    // Searches from the decor view, so the ids must be in the activity's own content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsSendActivity_ViewBinding(final SmsSendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_btn_login_exit, "field 'rlBtnLoginExit' and method 'goExit'");
    target.rlBtnLoginExit = Utils.castView(view, R.id.rl_btn_login_exit, "field 'rlBtnLoginExit'", ImageView.class);
    rlBtnLoginExitView = view;
    // The debouncing listener drops a rapid repeat tap, so goExit runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goExit();
      }
    });
    target.tvActivitySmsSendTypeHeading = Utils.findRequiredViewAsType(source, R.id.tv_activity_sms_send_type_heading, "field 'tvActivitySmsSendTypeHeading'", TextView.class);
    target.tvActivitySmsSendTypeDescription = Utils.findRequiredViewAsType(source, R.id.tv_activity_sms_send_type_description, "field 'tvActivitySmsSendTypeDescription'", TextView.class);
    target.etActivitySmsSendPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_activity_sms_send_phone_num, "field 'etActivitySmsSendPhoneNum'", MaskedEditText.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_activity_sms_send_done, "field 'rlBtnActivitySmsSendDone' and method 'onViewClicked'");
    target.rlBtnActivitySmsSendDone = Utils.castView(view, R.id.rl_btn_activity_sms_send_done, "field 'rlBtnActivitySmsSendDone'", RelativeLayout.class);
    rlBtnActivitySmsSendDoneView = view;
    // The done handler calls the no-argument onViewClicked, and each accepted tap starts one send
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsSendActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBtnLoginExit = null;
    target.tvActivitySmsSendTypeHeading = null;
    target.tvActivitySmsSendTypeDescription = null;
    target.etActivitySmsSendPhoneNum = null;
    target.rlBtnActivitySmsSendDone = null;

    // Detaching the listeners drops the handlers' references to the activity.
    rlBtnLoginExitView.setOnClickListener(null);
    rlBtnLoginExitView = null;
    rlBtnActivitySmsSendDoneView.setOnClickListener(null);
    rlBtnActivitySmsSendDoneView = null;
  }
}
