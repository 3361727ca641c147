/*
 * Binds AnswerDirectlyActivity's views. It looks up the question RecyclerView and the back and
 * submit buttons in a source view, stores the list into the activity field and routes each
 * button's debounced clicks to onViewClicked and sendResult; unbind reverses this once.
 */
package com.telvotec.doktor.ui.library.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class AnswerDirectlyActivity_ViewBinding implements Unbinder {
  private AnswerDirectlyActivity target;

  /**
   * The back button, kept so its listener can be cleared in unbind.
   */
  private View backButtonView;

  private View sendResultView;

  @UiThread
  public AnswerDirectlyActivity_ViewBinding(AnswerDirectlyActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerDirectlyActivity_ViewBinding(final AnswerDirectlyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change fails here rather than later.
    target.rvAcDirectQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.rv_ac_direct_question_answer, "field 'rvAcDirectQuestionAnswer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly, which keeps a double
    // tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_ac_direct_answer, "method 'sendResult'");
    sendResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendResult();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDirectlyActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAcDirectQuestionAnswer = null;

    // Listeners are cleared so the buttons no longer hold handlers that reference the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    sendResultView.setOnClickListener(null);
    sendResultView = null;
  }
}
