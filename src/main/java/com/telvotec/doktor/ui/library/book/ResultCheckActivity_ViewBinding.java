/*
 * Connects ResultCheckActivity's annotated view fields and its continue-click method to views
 * found by id under a root view, and undoes both in unbind. The constructor must run after the
 * activity's layout is set, because the lookups need the views to exist.
 */
package com.telvotec.doktor.ui.library.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class ResultCheckActivity_ViewBinding implements Unbinder {
  private ResultCheckActivity target;

  /**
   * Holds the continue view so that unbind can detach the listener it attached.
   */
  private View rlBtnAcResultCheckContinueView;

  @UiThread
  public ResultCheckActivity_ViewBinding(ResultCheckActivity target) {
    // Uses the window's decor view as the root, so any id inside the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultCheckActivity_ViewBinding(final ResultCheckActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes these lookups throw, and the message names
    // the field.
    target.tvHeaderBookName = Utils.findRequiredViewAsType(source, R.id.tv_header_book_name, "field 'tvHeaderBookName'", TextView.class);
    target.rvAcResultCheck = Utils.findRequiredViewAsType(source, R.id.rv_ac_result_check, "field 'rvAcResultCheck'", RecyclerView.class);
    target.tvResultCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_result_correct_answer, "field 'tvResultCorrectAnswer'", TextView.class);
    target.tvResultWrongAnswer = Utils.findRequiredViewAsType(source, R.id.tv_result_wrong_answer, "field 'tvResultWrongAnswer'", TextView.class);
    target.tvResultEmptyAnswer = Utils.findRequiredViewAsType(source, R.id.tv_result_empty_answer, "field 'tvResultEmptyAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_ac_result_check_continue, "field 'rlBtnAcResultCheckContinue' and method 'continueToQuizzes'");
    target.rlBtnAcResultCheckContinue = Utils.castView(view, R.id.rl_btn_ac_result_check_continue, "field 'rlBtnAcResultCheckContinue'", RelativeLayout.class);
    rlBtnAcResultCheckContinueView = view;
    // The debouncing listener drops repeated rapid clicks, so continueToQuizzes is not run twice
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.continueToQuizzes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultCheckActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderBookName = null;
    target.rvAcResultCheck = null;
    target.tvResultCorrectAnswer = null;
    target.tvResultWrongAnswer = null;
    target.tvResultEmptyAnswer = null;
    target.rlBtnAcResultCheckContinue = null;

    rlBtnAcResultCheckContinueView.setOnClickListener(null);
    rlBtnAcResultCheckContinueView = null;
  }
}
