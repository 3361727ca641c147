/*
 * Binds BoxFragment's list and container views from its layout and routes clicks on the
 * subject-analysis button to onViewClicked; unbind clears those fields and the listener, and may
 * run only once.
 */
package com.telvotec.doktor.ui.errorbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class BoxFragment_ViewBinding implements Unbinder {
  private BoxFragment target;

  private View subjectAnalysisButtonView;

  @UiThread
  public BoxFragment_ViewBinding(final BoxFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has a different type.
    target.rvFrBoxErrorBoxes = Utils.findRequiredViewAsType(source, R.id.rv_fr_box_error_boxes, "field 'rvFrBoxErrorBoxes'", RecyclerView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mainContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_fr_box_subject_analysis, "method 'onViewClicked'");
    // Kept so unbind can detach the listener, which holds the fragment.
    subjectAnalysisButtonView = view;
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
    BoxFragment target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFrBoxErrorBoxes = null;
    target.mainContainer = null;

    subjectAnalysisButtonView.setOnClickListener(null);
    subjectAnalysisButtonView = null;
  }
}
