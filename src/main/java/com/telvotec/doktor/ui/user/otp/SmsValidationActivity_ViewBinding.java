/*
 * Binds the views of SmsValidationActivity to its fields and sends three clicks to its methods.
 * The constructor finds each view in the source tree, casts it to the field's type and stores it
 * on the target. The three clickable views are also kept here, so unbind can null the target's
 * fields and then detach their listeners. unbind may run only once, because a second call finds
 * target null and throws.
 */
package com.telvotec.doktor.ui.user.otp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class SmsValidationActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private SmsValidationActivity target;

  /**
   * Kept only so unbind can remove the exit view's click listener after the target's field has
   * been nulled.
   */
  private View rlBtnLoginExitView;

  private View tvActivitySmsResendCodeView;

  private View rlBtnSmsValidationDoneView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs, or the required lookups fail.
   */
  @UiThread
  public SmsValidationActivity_ViewBinding(SmsValidationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsValidationActivity_ViewBinding(final SmsValidationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the tree; the description names both the
    // field and the click method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_btn_login_exit, "field 'rlBtnLoginExit' and method 'goToLogin'");
    target.rlBtnLoginExit = Utils.castView(view, R.id.rl_btn_login_exit, "field 'rlBtnLoginExit'", ImageView.class);
    rlBtnLoginExitView = view;
    // The debouncing listener ignores taps that arrive before it has reset, so a quick double tap
    // on exit calls goToLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToLogin();
      }
    });
    // These four views take no listener, so each is found and cast in one call and nothing about
    // them is kept for unbind.
    target.tvActivitySmsValidationTypeHeading = Utils.findRequiredViewAsType(source, R.id.tv_activity_sms_validation_type_heading, "field 'tvActivitySmsValidationTypeHeading'", TextView.class);
    target.tvActivitySmsValidationTypeDescription = Utils.findRequiredViewAsType(source, R.id.tv_activity_sms_validation_type_description, "field 'tvActivitySmsValidationTypeDescription'", TextView.class);
    target.tvActivitySmsValidationPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_activity_sms_validation_phone_number, "field 'tvActivitySmsValidationPhoneNumber'", TextView.class);
    target.etActivitySmsValidation = Utils.findRequiredViewAsType(source, R.id.et_activity_sms_validation, "field 'etActivitySmsValidation'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_sms_resend_code, "field 'tvActivitySmsResendCode' and method 'resendCode'");
    target.tvActivitySmsResendCode = Utils.castView(view, R.id.tv_activity_sms_resend_code, "field 'tvActivitySmsResendCode'", TextView.class);
    tvActivitySmsResendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_sms_validation_done, "field 'rlBtnSmsValidationDone' and method 'onViewClicked'");
    target.rlBtnSmsValidationDone = Utils.castView(view, R.id.rl_btn_sms_validation_done, "field 'rlBtnSmsValidationDone'", RelativeLayout.class);
    rlBtnSmsValidationDoneView = view;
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
    SmsValidationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBtnLoginExit = null;
    target.tvActivitySmsValidationTypeHeading = null;
    target.tvActivitySmsValidationTypeDescription = null;
    target.tvActivitySmsValidationPhoneNumber = null;
    target.etActivitySmsValidation = null;
    target.tvActivitySmsResendCode = null;
    target.rlBtnSmsValidationDone = null;

    // Listeners are removed through the saved references, since the target's fields were nulled
    // just above.
    rlBtnLoginExitView.setOnClickListener(null);
    rlBtnLoginExitView = null;
    tvActivitySmsResendCodeView.setOnClickListener(null);
    tvActivitySmsResendCodeView = null;
    rlBtnSmsValidationDoneView.setOnClickListener(null);
    rlBtnSmsValidationDoneView = null;
  }
}
