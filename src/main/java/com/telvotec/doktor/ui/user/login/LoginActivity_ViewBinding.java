/*
 * Connects LoginActivity's three button fields to views in its layout and sends every click to
 * onViewClicked. The constructor finds each required view under the root, casts it to the declared
 * type, stores it in the activity and attaches a debouncing listener. The three View fields keep
 * those views so that unbind can remove the listeners and clear the references; unbind can run
 * only once.
 */
package com.telvotec.doktor.ui.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View rlBtnLoginExitView;

  private View rlBtnLoginView;

  private View rlBtnActivityLoginRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the activity's window decor view is searched, so the layout must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type; the quoted text names the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.rl_btn_login_exit, "field 'rlBtnLoginExit' and method 'onViewClicked'");
    target.rlBtnLoginExit = Utils.castView(view, R.id.rl_btn_login_exit, "field 'rlBtnLoginExit'", ImageView.class);
    rlBtnLoginExitView = view;
    // Each listener passes the clicked view to the shared onViewClicked, whose switch on getId
    // picks the action. Debouncing drops rapid repeat taps, which keeps a double tap from starting
    // two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_login, "field 'rlBtnLogin' and method 'onViewClicked'");
    target.rlBtnLogin = Utils.castView(view, R.id.rl_btn_login, "field 'rlBtnLogin'", RelativeLayout.class);
    rlBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_activity_login_register, "field 'rlBtnActivityLoginRegister' and method 'onViewClicked'");
    target.rlBtnActivityLoginRegister = Utils.castView(view, R.id.rl_btn_activity_login_register, "field 'rlBtnActivityLoginRegister'", RelativeLayout.class);
    rlBtnActivityLoginRegisterView = view;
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
    LoginActivity target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBtnLoginExit = null;
    target.rlBtnLogin = null;
    target.rlBtnActivityLoginRegister = null;

    // Clearing the listeners releases the activity reference that the anonymous listeners
    // captured, and nulling the fields releases the views.
    rlBtnLoginExitView.setOnClickListener(null);
    rlBtnLoginExitView = null;
    rlBtnLoginView.setOnClickListener(null);
    rlBtnLoginView = null;
    rlBtnActivityLoginRegisterView.setOnClickListener(null);
    rlBtnActivityLoginRegisterView = null;
  }
}
