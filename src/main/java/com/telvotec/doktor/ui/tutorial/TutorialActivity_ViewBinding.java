/*
 * Connects TutorialActivity's annotated fields and click methods to views in its layout. The
 * constructor finds each required view under the given root, stores it in the activity's field and
 * attaches a debouncing click listener that calls the matching method. unbind undoes both steps.
 * The two View fields keep the clickable views so that unbind can remove their listeners
 * afterwards.
 */
package com.telvotec.doktor.ui.tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  private View ivBtnTutorialCloseView;

  private View rlMainTutorialAreaView;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // With no root given, the activity's window decor view is searched, so the layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view is not an ImageView; the quoted text
    // names the field in that error.
    target.ivTutorialBg = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_bg, "field 'ivTutorialBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_tutorial_close, "field 'ivBtnTutorialClose' and method 'closeTutorial'");
    target.ivBtnTutorialClose = Utils.castView(view, R.id.iv_btn_tutorial_close, "field 'ivBtnTutorialClose'", ImageView.class);
    ivBtnTutorialCloseView = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap does not call closeTutorial
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeTutorial();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_tutorial_area, "field 'rlMainTutorialArea' and method 'onViewClicked'");
    target.rlMainTutorialArea = Utils.castView(view, R.id.rl_main_tutorial_area, "field 'rlMainTutorialArea'", RelativeLayout.class);
    rlMainTutorialAreaView = view;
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
    TutorialActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTutorialBg = null;
    target.ivBtnTutorialClose = null;
    target.rlMainTutorialArea = null;

    // Removing the listeners drops the reference to the activity that the anonymous listeners
    // captured.
    ivBtnTutorialCloseView.setOnClickListener(null);
    ivBtnTutorialCloseView = null;
    rlMainTutorialAreaView.setOnClickListener(null);
    rlMainTutorialAreaView = null;
  }
}
