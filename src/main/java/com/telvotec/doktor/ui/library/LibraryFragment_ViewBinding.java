/*
 * Connects LibraryFragment to its inflated view through ButterKnife's Unbinder. The constructor
 * looks up every required view under source and assigns it to the fragment. It attaches click
 * listeners that call onViewClicked for the two filter rows and onActiveBookList for the checkbox.
 * Each clicked view is kept in its own field so unbind can remove its listener. unbind nulls the
 * fragment's view fields, detaches those listeners and drops the target, and a second call throws.
 */
package com.telvotec.doktor.ui.library;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  /**
   * llAllClassesFilterView holds the class-filter row, llAllBooksFilterView the book-type row and
   * cbActiveBooksView the checkbox. Only these views get listeners, so only they are kept.
   */
  private View llAllClassesFilterView;

  private View llAllBooksFilterView;

  private View cbActiveBooksView;

  @UiThread
  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    this.target = target;

    View view;
    target.rvFrLibraryBookList = Utils.findRequiredViewAsType(source, R.id.rv_fr_library_book_list, "field 'rvFrLibraryBookList'", RecyclerView.class);
    target.tvFrLibraryFilterClass = Utils.findRequiredViewAsType(source, R.id.tv_fr_library_filter_class, "field 'tvFrLibraryFilterClass'", TextView.class);
    target.tvFrLibraryFilterBookType = Utils.findRequiredViewAsType(source, R.id.tv_fr_library_filter_book_type, "field 'tvFrLibraryFilterBookType'", TextView.class);
    // findRequiredView followed by castView lets one lookup both fill the typed field and receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_all_classes_filter, "field 'llAllClassesFilter' and method 'onViewClicked'");
    target.llAllClassesFilter = Utils.castView(view, R.id.ll_all_classes_filter, "field 'llAllClassesFilter'", LinearLayout.class);
    llAllClassesFilterView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not send two
    // filter requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_books_filter, "field 'llAllBooksFilter' and method 'onViewClicked'");
    target.llAllBooksFilter = Utils.castView(view, R.id.ll_all_books_filter, "field 'llAllBooksFilter'", LinearLayout.class);
    llAllBooksFilterView = view;
    // Both filter rows call the same onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_fr_library_active, "field 'cbActiveBooks' and method 'onActiveBookList'");
    target.cbActiveBooks = Utils.castView(view, R.id.cb_fr_library_active, "field 'cbActiveBooks'", CheckBox.class);
    cbActiveBooksView = view;
    // A CheckBox toggles itself before its click listener runs, so onActiveBookList reads the new
    // checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActiveBookList();
      }
    });
    target.tvNotFound = Utils.findRequiredViewAsType(source, R.id.tv_book_list_not_found, "field 'tvNotFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFrLibraryBookList = null;
    target.tvFrLibraryFilterClass = null;
    target.tvFrLibraryFilterBookType = null;
    target.llAllClassesFilter = null;
    target.llAllBooksFilter = null;
    target.cbActiveBooks = null;
    target.tvNotFound = null;

    // Removing the listeners stops the kept views from referring to the fragment after unbinding.
    llAllClassesFilterView.setOnClickListener(null);
    llAllClassesFilterView = null;
    llAllBooksFilterView.setOnClickListener(null);
    llAllBooksFilterView = null;
    cbActiveBooksView.setOnClickListener(null);
    cbActiveBooksView = null;
  }
}
