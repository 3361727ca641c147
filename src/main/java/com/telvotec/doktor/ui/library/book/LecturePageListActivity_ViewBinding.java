/*
 * Binds LecturePageListActivity's RecyclerView field by id, with no click handlers.
 * findRequiredViewAsType fails at bind time if the id is absent or the view is not a RecyclerView.
 */
package com.telvotec.doktor.ui.library.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class LecturePageListActivity_ViewBinding implements Unbinder {
  private LecturePageListActivity target;

  @UiThread
  public LecturePageListActivity_ViewBinding(LecturePageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LecturePageListActivity_ViewBinding(LecturePageListActivity target, View source) {
    this.target = target;

    target.rvAcLecturePdfList = Utils.findRequiredViewAsType(source, R.id.rv_ac_lecture_pdf_list, "field 'rvAcLecturePdfList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturePageListActivity target = this.target;
    // target doubles as the bound flag: nulling it makes a repeated unbind throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAcLecturePdfList = null;
  }
}
