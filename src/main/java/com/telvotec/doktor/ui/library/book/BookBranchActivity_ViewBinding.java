/*
 * Binds BookBranchActivity's back button, logo and subject RecyclerView by id, and routes
 * back-button clicks to onViewClicked through a debouncing listener. unbind reverses this once,
 * nulling the fields and detaching the listener.
 */
package com.telvotec.doktor.ui.library.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class BookBranchActivity_ViewBinding implements Unbinder {
  private BookBranchActivity target;

  /**
   * Kept so unbind can detach the back-button listener after the activity field has been cleared.
   */
  private View ivBtnBackView;

  @UiThread
  public BookBranchActivity_ViewBinding(BookBranchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookBranchActivity_ViewBinding(final BookBranchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException at bind time, naming the quoted
    // field and method.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "field 'ivBtnBack' and method 'onViewClicked'");
    target.ivBtnBack = Utils.castView(view, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.rvAcSubListSubjects = Utils.findRequiredViewAsType(source, R.id.rv_ac_sub_list_subjects, "field 'rvAcSubListSubjects'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookBranchActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.ivLogo = null;
    target.rvAcSubListSubjects = null;

    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
