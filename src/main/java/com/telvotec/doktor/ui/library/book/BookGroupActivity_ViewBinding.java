/*
 * Binds the group list's RecyclerView into BookGroupActivity and clears it on unbind, which throws
 * if called twice.
 */
package com.telvotec.doktor.ui.library.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class BookGroupActivity_ViewBinding implements Unbinder {
  private BookGroupActivity target;

  @UiThread
  public BookGroupActivity_ViewBinding(BookGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookGroupActivity_ViewBinding(BookGroupActivity target, View source) {
    this.target = target;

    // Throws if rv_group_book is missing from the layout or is not a RecyclerView.
    target.rvGroupBook = Utils.findRequiredViewAsType(source, R.id.rv_group_book, "field 'rvGroupBook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroupBook = null;
  }
}
