/*
 * Binds QuestionLectureActivity's rvAcQuestionLectureList to R.id.rv_ac_question_lecture_list when
 * constructed, and clears it in unbind(). unbind() may be called only once.
 */
package com.telvotec.doktor.ui.library.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class QuestionLectureActivity_ViewBinding implements Unbinder {
  private QuestionLectureActivity target;

  @UiThread
  public QuestionLectureActivity_ViewBinding(QuestionLectureActivity target) {
    // Takes the decor view as the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionLectureActivity_ViewBinding(QuestionLectureActivity target, View source) {
    this.target = target;

    // Throws when the layout has no such id or the view there is not a RecyclerView.
    target.rvAcQuestionLectureList = Utils.findRequiredViewAsType(source, R.id.rv_ac_question_lecture_list, "field 'rvAcQuestionLectureList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionLectureActivity target = this.target;
    // A repeated unbind() call hits this check, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAcQuestionLectureList = null;
  }
}
