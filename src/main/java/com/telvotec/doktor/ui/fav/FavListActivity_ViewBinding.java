/*
 * Connects FavListActivity to its layout through ButterKnife's Unbinder. The constructor finds the
 * required RecyclerView and the "not found" TextView and assigns them to the activity. unbind
 * clears both fields and the stored target.
 */
package com.telvotec.doktor.ui.fav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class FavListActivity_ViewBinding implements Unbinder {
  private FavListActivity target;

  @UiThread
  public FavListActivity_ViewBinding(FavListActivity target) {
    // Without an explicit root, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavListActivity_ViewBinding(FavListActivity target, View source) {
    this.target = target;

    target.rvAcFavList = Utils.findRequiredViewAsType(source, R.id.rv_ac_fav_list, "field 'rvAcFavList'", RecyclerView.class);
    // A required lookup fails at once if the id is missing from the layout, instead of leaving a
    // null field.
    target.tvAcFavNotFound = Utils.findRequiredViewAsType(source, R.id.tv_ac_fav_not_found, "field 'tvAcFavNotFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavListActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAcFavList = null;
    target.tvAcFavNotFound = null;
  }
}
