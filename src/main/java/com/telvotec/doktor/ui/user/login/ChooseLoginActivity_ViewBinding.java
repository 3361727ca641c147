/*
 * Connects ChooseLoginActivity's three button fields to views in its layout and routes each one's
 * clicks to onViewClicked. The constructor looks up each required view under the root, casts it to
 * the declared field type, stores it in the activity and attaches a debouncing listener. The three
 * View fields keep those views so unbind can detach their listeners and clear every reference once
 * the screen is done.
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

public class ChooseLoginActivity_ViewBinding implements Unbinder {
  private ChooseLoginActivity target;

  private View rlBtnLoginExitView;

  private View rlBtnLoginView;

  private View rlBtnActivityLoginRegisterView;

  @UiThread
  public ChooseLoginActivity_ViewBinding(ChooseLoginActivity target) {
    // With no root given, the search uses the activity's window decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLoginActivity_ViewBinding(final ChooseLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and castView throws if the view is not an
    // ImageView. The quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_btn_login_exit, "field 'rlBtnLoginExit' and method 'onViewClicked'");
    target.rlBtnLoginExit = Utils.castView(view, R.id.rl_btn_login_exit, "field 'rlBtnLoginExit'", ImageView.class);
    rlBtnLoginExitView = view;
    // All three listeners forward the clicked view to the same onViewClicked, which tells the
    // buttons apart by getId. Debouncing drops rapid repeat clicks, so a double tap does not start
    // two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_login_email, "field 'rlBtnLogin' and method 'onViewClicked'");
    target.rlBtnLogin = Utils.castView(view, R.id.rl_btn_login_email, "field 'rlBtnLogin'", RelativeLayout.class);
    rlBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_login_GSM, "field 'rlBtnActivityLoginRegister' and method 'onViewClicked'");
    target.rlBtnActivityLoginRegister = Utils.castView(view, R.id.rl_btn_login_GSM, "field 'rlBtnActivityLoginRegister'", RelativeLayout.class);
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
    ChooseLoginActivity target = this.target;
    // Calling unbind a second time fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBtnLoginExit = null;
    target.rlBtnLogin = null;
    target.rlBtnActivityLoginRegister = null;

    // Detaching each listener removes the reference from the views back to the activity that the
    // anonymous listeners captured.
    rlBtnLoginExitView.setOnClickListener(null);
    rlBtnLoginExitView = null;
    rlBtnLoginView.setOnClickListener(null);
    rlBtnLoginView = null;
    rlBtnActivityLoginRegisterView.setOnClickListener(null);
    rlBtnActivityLoginRegisterView = null;
  }
}
