/*
 * Links the OpticalFormResultActivity fields marked @BindView to their views, and routes clicks on
 * R.id.iv_btn_back to onViewClicked. The views are looked up once in the constructor, and unbind()
 * releases all of them. unbind() may run only once per binding.
 */
package com.telvotec.doktor.ui.library.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class OpticalFormResultActivity_ViewBinding implements Unbinder {
  private OpticalFormResultActivity target;

  /**
   * Keeps the back button so that unbind() can remove its click listener.
   */
  private View backButtonView;

  @UiThread
  public OpticalFormResultActivity_ViewBinding(OpticalFormResultActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before this binding is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpticalFormResultActivity_ViewBinding(final OpticalFormResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.tvOpticalFormTrueNumber = Utils.findRequiredViewAsType(source, R.id.tv_optical_form_true_number, "field 'tvOpticalFormTrueNumber'", TextView.class);
    target.tvOpticalFormFalseNumber = Utils.findRequiredViewAsType(source, R.id.tv_optical_form_false_number, "field 'tvOpticalFormFalseNumber'", TextView.class);
    target.tvOpticalFormEmptyNumber = Utils.findRequiredViewAsType(source, R.id.tv_optical_form_empty_number, "field 'tvOpticalFormEmptyNumber'", TextView.class);
    target.tvOpticalFormNetNumber = Utils.findRequiredViewAsType(source, R.id.tv_optical_form_net_number, "field 'tvOpticalFormNetNumber'", TextView.class);
    target.rlOpticalFormTotalResult = Utils.findRequiredViewAsType(source, R.id.rl_optical_form_total_result, "field 'rlOpticalFormTotalResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backButtonView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a
    // double tap on back calls onViewClicked only once.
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
    OpticalFormResultActivity target = this.target;
    // target is set to null below, so a second unbind() call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpticalFormTrueNumber = null;
    target.tvOpticalFormFalseNumber = null;
    target.tvOpticalFormEmptyNumber = null;
    target.tvOpticalFormNetNumber = null;
    target.rlOpticalFormTotalResult = null;

    // Removing the listener frees the anonymous class that holds the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
