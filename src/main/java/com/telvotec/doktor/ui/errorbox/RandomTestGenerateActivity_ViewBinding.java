/*
 * Binds RandomTestGenerateActivity's count input and two labels, and wires the generate button to
 * onViewClicked; unbind clears them once and throws on a second call.
 */
package com.telvotec.doktor.ui.errorbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class RandomTestGenerateActivity_ViewBinding implements Unbinder {
  private RandomTestGenerateActivity target;

  private View generateButtonView;

  /**
   * The one-argument form searches from the activity window's decor view, so it must run after the
   * content view is set or the required lookups throw.
   */
  @UiThread
  public RandomTestGenerateActivity_ViewBinding(RandomTestGenerateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RandomTestGenerateActivity_ViewBinding(final RandomTestGenerateActivity target,
      View source) {
    this.target = target;

    View view;
    target.etAcRandomQuizCount = Utils.findRequiredViewAsType(source, R.id.et_ac_random_quiz_count, "field 'etAcRandomQuizCount'", EditText.class);
    target.tvAcRandomQuizBranchName = Utils.findRequiredViewAsType(source, R.id.tv_ac_random_quiz_branch_name, "field 'tvAcRandomQuizBranchName'", TextView.class);
    target.tvAcRandomQuizTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_ac_random_quiz_total_count, "field 'tvAcRandomQuizTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_ac_random_quiz_generate, "method 'onViewClicked'");
    generateButtonView = view;
    // The debouncing listener ignores a click that comes right after one it just handled, so a
    // double tap sends one generate request, not two.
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
    RandomTestGenerateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAcRandomQuizCount = null;
    target.tvAcRandomQuizBranchName = null;
    target.tvAcRandomQuizTotalCount = null;

    // Detaching the listener drops its captured reference to the activity.
    generateButtonView.setOnClickListener(null);
    generateButtonView = null;
  }
}
