/*
 * Connects ShopActivity's fields to views in its layout. Clicks on the search button and the city
 * and district fields go to searchShops, getCityList and getDistrictList. The constructor finds
 * each view by id, and unbind clears the fields and removes the three click listeners, so unbind
 * may run only once per binding.
 */
package com.telvotec.doktor.ui.shops;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View etShopListCityView;

  private View etShopListDistrictView;

  private View rlBtnSearchShopView;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", ImageView.class);
    // findRequiredView and then castView are used because the view is needed untyped for the
    // listener and typed for the field. The description names both uses, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.rl_btn_search_shop, "field 'rlBtnSearchShop' and method 'searchShops'");
    target.rlBtnSearchShop = Utils.castView(view, R.id.rl_btn_search_shop, "field 'rlBtnSearchShop'", RelativeLayout.class);
    rlBtnSearchShopView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted reset,
    // so a fast double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchShops();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_ac_shop_list_city, "field 'etShopListCity' and method 'getCityList'");
    target.etShopListCity = Utils.castView(view, R.id.et_ac_shop_list_city, "field 'etShopListCity'", AppCompatEditText.class);
    etShopListCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getCityList();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_ac_shop_list_district, "field 'etShopListDistrict' and method 'getDistrictList'");
    target.etShopListDistrict = Utils.castView(view, R.id.et_ac_shop_list_district, "field 'etShopListDistrict'", AppCompatEditText.class);
    etShopListDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getDistrictList();
      }
    });
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_ac_shops_shop_list, "field 'rvShop'", RecyclerView.class);
    target.tvNotFound = Utils.findRequiredViewAsType(source, R.id.tv_ac_shop_not_found, "field 'tvNotFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind throw.
    this.target = null;

    target.ivBtnBack = null;
    target.rlBtnSearchShop = null;
    target.etShopListCity = null;
    target.etShopListDistrict = null;
    target.rvShop = null;
    target.tvNotFound = null;

    // Removing the listeners drops the anonymous classes that hold the activity through target.
    rlBtnSearchShopView.setOnClickListener(null);
    rlBtnSearchShopView = null;
    etShopListCityView.setOnClickListener(null);
    etShopListCityView = null;
    etShopListDistrictView.setOnClickListener(null);
    etShopListDistrictView = null;
  }
}
