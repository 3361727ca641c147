/*
 * Binds BookQuizActivity's views by id: the RecyclerView field, plus a click listener on the back
 * button that calls onViewClicked. unbind reverses both steps and drops the target, so a second
 * unbind throws IllegalStateException.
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

public class BookQuizActivity_ViewBinding implements Unbinder {
  private BookQuizActivity target;

  private View backButtonView;

  @UiThread
  public BookQuizActivity_ViewBinding(BookQuizActivity target) {
    // With only the activity given, views are looked up under its window's decor view, which holds
    // the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookQuizActivity_ViewBinding(final BookQuizActivity target, View source) {
    this.target = target;

    View view;
    target.rvAcQuizzes = Utils.findRequiredViewAsType(source, R.id.rv_ac_quizzes, "field 'rvAcQuizzes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, then forwards to the activity.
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
    BookQuizActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAcQuizzes = null;

    // The back button view is kept in a field only so its listener can be removed here.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
