/*
 * Connects MainActivity's annotated fields and click handler to the inflated views. The
 * constructor looks up each required view by id, casts it and stores it on the activity. For the
 * five tab images it also keeps a reference and installs a click listener that forwards to
 * onViewClicked. unbind reverses all of this: it clears the activity's fields and removes those
 * listeners, and it may be called only once per binding.
 */
package com.telvotec.doktor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null target marks the binding as already released.
   */
  private MainActivity target;

  /**
   * The five tab views are kept here so unbind can still detach their listeners after the
   * activity's fields have been cleared.
   */
  private View doctorTabView;
  private View libraryTabView;
  private View errorTabView;
  private View profileTabView;
  private View qrTabView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.menu_tab_doctor, "field 'menuTabDoctor' and method 'onViewClicked'");
    target.menuTabDoctor = Utils.castView(view, R.id.menu_tab_doctor, "field 'menuTabDoctor'", ImageView.class);
    doctorTabView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tab_library, "field 'menuTabLibrary' and method 'onViewClicked'");
    target.menuTabLibrary = Utils.castView(view, R.id.menu_tab_library, "field 'menuTabLibrary'", ImageView.class);
    libraryTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tab_error, "field 'menuTabError' and method 'onViewClicked'");
    target.menuTabError = Utils.castView(view, R.id.menu_tab_error, "field 'menuTabError'", ImageView.class);
    errorTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tab_profile, "field 'menuTabProfile' and method 'onViewClicked'");
    target.menuTabProfile = Utils.castView(view, R.id.menu_tab_profile, "field 'menuTabProfile'", ImageView.class);
    profileTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tab_qr, "field 'menuTabQr' and method 'onViewClicked'");
    target.menuTabQr = Utils.castView(view, R.id.menu_tab_qr, "field 'menuTabQr'", ImageView.class);
    qrTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling need only a typed lookup. findRequiredViewAsType throws if the
    // id is missing or the view has a different type.
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNav'", LinearLayout.class);
    target.ivTabLineDoctor = Utils.findRequiredViewAsType(source, R.id.iv_tab_line_doctor, "field 'ivTabLineDoctor'", ImageView.class);
    target.ivTabLineLibrary = Utils.findRequiredViewAsType(source, R.id.iv_tab_line_library, "field 'ivTabLineLibrary'", ImageView.class);
    target.ivTabLineQr = Utils.findRequiredViewAsType(source, R.id.iv_tab_line_qr, "field 'ivTabLineQr'", ImageView.class);
    target.ivTabLineErrorBox = Utils.findRequiredViewAsType(source, R.id.iv_tab_line_error_box, "field 'ivTabLineErrorBox'", ImageView.class);
    target.ivTabLineProfile = Utils.findRequiredViewAsType(source, R.id.iv_tab_line_profile, "field 'ivTabLineProfile'", ImageView.class);
    target.tvErrorBoxCount = Utils.findRequiredViewAsType(source, R.id.tv_error_box_count, "field 'tvErrorBoxCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails at once instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuTabDoctor = null;
    target.menuTabLibrary = null;
    target.menuTabError = null;
    target.menuTabProfile = null;
    target.menuTabQr = null;
    target.bottomNav = null;
    target.ivTabLineDoctor = null;
    target.ivTabLineLibrary = null;
    target.ivTabLineQr = null;
    target.ivTabLineErrorBox = null;
    target.ivTabLineProfile = null;
    target.tvErrorBoxCount = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity.
    doctorTabView.setOnClickListener(null);
    doctorTabView = null;
    libraryTabView.setOnClickListener(null);
    libraryTabView = null;
    errorTabView.setOnClickListener(null);
    errorTabView = null;
    profileTabView.setOnClickListener(null);
    profileTabView = null;
    qrTabView.setOnClickListener(null);
    qrTabView = null;
  }
}
