/*
 * Connects AvatarActivity's annotated fields and its click handler to views in a layout, and later
 * removes that wiring. The constructor looks up each required view and sends clicks on the choose
 * button to chooseAvatar. unbind nulls the same fields and detaches the listener, and it can run
 * only once for each binding.
 */
package com.telvotec.doktor.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class AvatarActivity_ViewBinding implements Unbinder {
  private AvatarActivity target;

  /**
   * Kept only so that unbind can remove the click listener it installed.
   */
  private View chooseAvatarView;

  @UiThread
  public AvatarActivity_ViewBinding(AvatarActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvatarActivity_ViewBinding(final AvatarActivity target, View source) {
    this.target = target;

    View view;
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.rvAvatarList = Utils.findRequiredViewAsType(source, R.id.rv_avatar_list, "field 'rvAvatarList'", RecyclerView.class);
    target.ivAcAvatarChoosed = Utils.findRequiredViewAsType(source, R.id.iv_ac_avatar_choosed, "field 'ivAcAvatarChoosed'", ImageView.class);
    // A required lookup throws if the id is missing from the layout, instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.rl_btn_avatar_choose, "method 'chooseAvatar'");
    chooseAvatarView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // chooseAvatar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseAvatar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.ivLogo = null;
    target.rvAvatarList = null;
    target.ivAcAvatarChoosed = null;

    chooseAvatarView.setOnClickListener(null);
    chooseAvatarView = null;
  }
}
