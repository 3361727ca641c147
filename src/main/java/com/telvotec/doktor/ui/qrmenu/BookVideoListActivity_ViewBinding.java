/*
 * Binds BookVideoListActivity's RecyclerView from its layout and releases it again. The
 * one-argument constructor looks the view up under the activity window's decor view.
 */
package com.telvotec.doktor.ui.qrmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class BookVideoListActivity_ViewBinding implements Unbinder {
  private BookVideoListActivity target;

  @UiThread
  public BookVideoListActivity_ViewBinding(BookVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookVideoListActivity_ViewBinding(BookVideoListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so a
    // layout change fails here at bind time.
    target.rvAcBookVideoList = Utils.findRequiredViewAsType(source, R.id.rv_ac_book_video_list, "field 'rvAcBookVideoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookVideoListActivity target = this.target;
    // Clearing target first makes a second unbind call throw rather than act twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAcBookVideoList = null;
  }
}
