/*
 * Connects EmailValidationActivity's annotated fields and click methods to views from its layout,
 * and undoes that in unbind. The constructor looks up each view by id and casts it to the field's
 * type. It keeps the clickable views so their listeners can later be removed. Lookups are
 * required, so a layout missing any of these ids fails at bind time instead of leaving a null
 * field.
 */
package com.telvotec.doktor.ui.user.otp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class EmailValidationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already released.
   */
  private EmailValidationActivity target;

  /**
   * Kept only so unbind can detach the exit button's listener.
   */
  private View rlBtnLoginExitView;

  private View rlBtnActivityUserValidDoneView;

  private View forgotPasswordView;

  @UiThread
  public EmailValidationActivity_ViewBinding(EmailValidationActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailValidationActivity_ViewBinding(final EmailValidationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_btn_login_exit, "field 'rlBtnLoginExit' and method 'goToLogin'");
    target.rlBtnLoginExit = Utils.castView(view, R.id.rl_btn_login_exit, "field 'rlBtnLoginExit'", ImageView.class);
    rlBtnLoginExitView = view;
    // The debouncing listener drops a rapid repeat tap, so goToLogin does not start the login
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToLogin();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvActivityEmailValidTypeHeading = Utils.findRequiredViewAsType(source, R.id.tv_activity_email_valid_type_heading, "field 'tvActivityEmailValidTypeHeading'", TextView.class);
    target.tvActivityEmailValidTypeDescription = Utils.findRequiredViewAsType(source, R.id.tv_activity_email_valid_type_description, "field 'tvActivityEmailValidTypeDescription'", TextView.class);
    target.etActivityEmailStr = Utils.findRequiredViewAsType(source, R.id.et_activity_email_str, "field 'etActivityEmailStr'", EditText.class);
    target.etActivityPasswordStr = Utils.findRequiredViewAsType(source, R.id.et_activity_password_str, "field 'etActivityPasswordStr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_activity_user_valid_done, "field 'rlBtnActivityUserValidDone' and method 'onViewClicked'");
    target.rlBtnActivityUserValidDone = Utils.castView(view, R.id.rl_btn_activity_user_valid_done, "field 'rlBtnActivityUserValidDone'", RelativeLayout.class);
    rlBtnActivityUserValidDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The forgot-password link has a click but no field, so it is looked up without a cast. It
    // shares onViewClicked with the done button, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_activity_forgot_password, "method 'onViewClicked'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailValidationActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBtnLoginExit = null;
    target.ivLogo = null;
    target.tvActivityEmailValidTypeHeading = null;
    target.tvActivityEmailValidTypeDescription = null;
    target.etActivityEmailStr = null;
    target.etActivityPasswordStr = null;
    target.rlBtnActivityUserValidDone = null;

    // Removing the listeners drops the anonymous handlers' references to the activity.
    rlBtnLoginExitView.setOnClickListener(null);
    rlBtnLoginExitView = null;
    rlBtnActivityUserValidDoneView.setOnClickListener(null);
    rlBtnActivityUserValidDoneView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
