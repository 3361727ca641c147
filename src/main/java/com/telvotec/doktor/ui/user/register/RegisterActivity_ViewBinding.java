/*
 * Binds RegisterActivity's nine fields to views in its layout and wires three clickable views to
 * it. References to those three are kept so unbind can remove their listeners. Exit and done both
 * pass the clicked view to onViewClicked, which tells them apart by id, while the class area calls
 * chooseSchoolClasses. unbind clears fields and listeners, and it throws if called a second time.
 */
package com.telvotec.doktor.ui.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a null value marks the bindings as already cleared.
   */
  private RegisterActivity target;

  /**
   * These three references exist only so unbind can detach the listeners after the target's fields
   * are nulled.
   */
  private View rlBtnLoginExitView;

  private View rlBtnActivityRegisterDoneView;

  private View llRegisterStudentClassAreaView;

  /**
   * Searches the window's decor view, so the layout must be set before this constructor runs.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the text names the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_btn_login_exit, "field 'rlBtnLoginExit' and method 'onViewClicked'");
    target.rlBtnLoginExit = Utils.castView(view, R.id.rl_btn_login_exit, "field 'rlBtnLoginExit'", ImageView.class);
    rlBtnLoginExitView = view;
    // Passes the clicked view on because onViewClicked serves two buttons and switches on
    // view.getId(). The debouncing listener ignores repeat taps until it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without listeners are found and cast in one call and not kept here, since unbind only
    // has to null them on the target.
    target.etActivityRegisterName = Utils.findRequiredViewAsType(source, R.id.et_activity_register_name, "field 'etActivityRegisterName'", AppCompatEditText.class);
    target.etActivityRegisterSurname = Utils.findRequiredViewAsType(source, R.id.et_activity_register_surname, "field 'etActivityRegisterSurname'", AppCompatEditText.class);
    target.etActivityRegisterEmail = Utils.findRequiredViewAsType(source, R.id.et_activity_register_email, "field 'etActivityRegisterEmail'", AppCompatEditText.class);
    target.etActivityRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_register_password, "field 'etActivityRegisterPassword'", AppCompatEditText.class);
    target.etActivityRegisterRepass = Utils.findRequiredViewAsType(source, R.id.et_activity_register_repass, "field 'etActivityRegisterRepass'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_activity_register_done, "field 'rlBtnActivityRegisterDone' and method 'onViewClicked'");
    target.rlBtnActivityRegisterDone = Utils.castView(view, R.id.rl_btn_activity_register_done, "field 'rlBtnActivityRegisterDone'", RelativeLayout.class);
    rlBtnActivityRegisterDoneView = view;
    // The same handler as exit, so taps that arrive before the debounce resets do not send a
    // second register request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAcRegisterStudentClass = Utils.findRequiredViewAsType(source, R.id.tv_ac_register_student_class, "field 'tvAcRegisterStudentClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_register_student_class_area, "field 'llRegisterStudentClassArea' and method 'chooseSchoolClasses'");
    target.llRegisterStudentClassArea = Utils.castView(view, R.id.ll_register_student_class_area, "field 'llRegisterStudentClassArea'", LinearLayout.class);
    llRegisterStudentClassAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // chooseSchoolClasses is package-private, which this class can call because it shares the
        // activity's package.
        target.chooseSchoolClasses();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBtnLoginExit = null;
    target.etActivityRegisterName = null;
    target.etActivityRegisterSurname = null;
    target.etActivityRegisterEmail = null;
    target.etActivityRegisterPassword = null;
    target.etActivityRegisterRepass = null;
    target.rlBtnActivityRegisterDone = null;
    target.tvAcRegisterStudentClass = null;
    target.llRegisterStudentClassArea = null;

    // Listeners are removed through the saved references, since the target's fields were nulled
    // above.
    rlBtnLoginExitView.setOnClickListener(null);
    rlBtnLoginExitView = null;
    rlBtnActivityRegisterDoneView.setOnClickListener(null);
    rlBtnActivityRegisterDoneView = null;
    llRegisterStudentClassAreaView.setOnClickListener(null);
    llRegisterStudentClassAreaView = null;
  }
}
