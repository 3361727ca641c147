/*
 * Wires a DoctorFragment to its inflated layout. The constructor looks up each required view under
 * the given source root and stores it in the fragment's fields. It also attaches click listeners
 * that call the fragment's goLastBook, goLogin, playVideo, goShops and goFavList. The five clicked
 * views are kept in this object's own fields so unbind can later detach their listeners. unbind
 * may run only once; afterwards the fragment's view fields are null.
 */
package com.telvotec.doktor.ui.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class DoctorFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DoctorFragment target;

  /**
   * Holds the last-book button so unbind can remove its listener; the four view fields below do
   * the same for the login, play, shops and favourites buttons.
   */
  private View rlBtnFrDoctorLastBookView;

  private View rlBtnFrDoctorLoginView;

  private View ivFrDoctorPlayButtonView;

  private View goShopsView;

  private View goFavListView;

  /**
   * source must already contain the fragment's layout. Each lookup throws if its id is absent or
   * the view has another type, and the message names the field or method, so a layout missing one
   * of these ids fails here rather than later with a null field.
   */
  @UiThread
  public DoctorFragment_ViewBinding(final DoctorFragment target, View source) {
    this.target = target;

    View view;
    target.tvAcBookDetailTotalQuestion = Utils.findRequiredViewAsType(source, R.id.tv_ac_book_detail_total_question, "field 'tvAcBookDetailTotalQuestion'", TextView.class);
    target.tvAcBookDetailCorrect = Utils.findRequiredViewAsType(source, R.id.tv_ac_book_detail_correct, "field 'tvAcBookDetailCorrect'", TextView.class);
    target.tvAcBookDetailEmpty = Utils.findRequiredViewAsType(source, R.id.tv_ac_book_detail_empty, "field 'tvAcBookDetailEmpty'", TextView.class);
    target.tvAcBookDetailLectured = Utils.findRequiredViewAsType(source, R.id.tv_ac_book_detail_lectured, "field 'tvAcBookDetailLectured'", TextView.class);
    target.cardFrDoctorRegisteredStudent = Utils.findRequiredViewAsType(source, R.id.card_fr_doctor_registered_student, "field 'cardFrDoctorRegisteredStudent'", CardView.class);
    target.tvFrDoctorVideoHeading = Utils.findRequiredViewAsType(source, R.id.tv_fr_doctor_video_heading, "field 'tvFrDoctorVideoHeading'", TextView.class);
    // Views that also get a listener are looked up untyped and then cast into the field, so one
    // View object is both stored and given the click handler.
    view = Utils.findRequiredView(source, R.id.rl_btn_fr_doctor_last_book, "field 'rlBtnFrDoctorLastBook' and method 'goLastBook'");
    target.rlBtnFrDoctorLastBook = Utils.castView(view, R.id.rl_btn_fr_doctor_last_book, "field 'rlBtnFrDoctorLastBook'", RelativeLayout.class);
    rlBtnFrDoctorLastBookView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap calls goLastBook once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goLastBook();
      }
    });
    target.rlFrDoctorBranchHeading = Utils.findRequiredViewAsType(source, R.id.rl_fr_doctor_branch_heading, "field 'rlFrDoctorBranchHeading'", RelativeLayout.class);
    target.rvBranches = Utils.findRequiredViewAsType(source, R.id.rv_branches, "field 'rvBranches'", RecyclerView.class);
    target.vvFrDoctorUnregistered = Utils.findRequiredViewAsType(source, R.id.vv_fr_doctor_unregistered, "field 'vvFrDoctorUnregistered'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_fr_doctor_login, "field 'rlBtnFrDoctorLogin' and method 'goLogin'");
    target.rlBtnFrDoctorLogin = Utils.castView(view, R.id.rl_btn_fr_doctor_login, "field 'rlBtnFrDoctorLogin'", RelativeLayout.class);
    rlBtnFrDoctorLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goLogin();
      }
    });
    target.rlBtnFrDoctorStores = Utils.findRequiredViewAsType(source, R.id.rl_btn_fr_doctor_stores, "field 'rlBtnFrDoctorStores'", RelativeLayout.class);
    target.rlFrDoctorReccomendHeading = Utils.findRequiredViewAsType(source, R.id.rl_fr_doctor_reccomend_heading, "field 'rlFrDoctorReccomendHeading'", RelativeLayout.class);
    target.rvFeaturedBooks = Utils.findRequiredViewAsType(source, R.id.rv_featured_books, "field 'rvFeaturedBooks'", RecyclerView.class);
    target.rlFrDoctorInfoArea = Utils.findRequiredViewAsType(source, R.id.rl_fr_doctor_info_area, "field 'rlFrDoctorInfoArea'", RelativeLayout.class);
    target.rlBranchReccomendArea = Utils.findRequiredViewAsType(source, R.id.rl_branch_reccomend_area, "field 'rlBranchReccomendArea'", RelativeLayout.class);
    target.tvFrDoctorAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_fr_doctor_announcement, "field 'tvFrDoctorAnnouncement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fr_doctor_play_button, "field 'ivFrDoctorPlayButton' and method 'playVideo'");
    target.ivFrDoctorPlayButton = Utils.castView(view, R.id.iv_fr_doctor_play_button, "field 'ivFrDoctorPlayButton'", ImageView.class);
    ivFrDoctorPlayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.playVideo();
      }
    });
    target.rlFrDoctorVideoArea = Utils.findRequiredViewAsType(source, R.id.rl_fr_doctor_video_area, "field 'rlFrDoctorVideoArea'", RelativeLayout.class);
    target.ivFrDoctorLastBookImage = Utils.findRequiredViewAsType(source, R.id.iv_fr_doctor_last_book_image, "field 'ivFrDoctorLastBookImage'", ImageView.class);
    target.tvFrDoctorLastBookText = Utils.findRequiredViewAsType(source, R.id.tv_fr_doctor_last_book_text, "field 'tvFrDoctorLastBookText'", TextView.class);
    // The shops and favourites buttons bind only a method, so the fragment gets no reference to
    // them; only this binding keeps the view, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_btn_shops, "method 'goShops'");
    goShopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goShops();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_add_fav, "method 'goFavList'");
    goFavListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goFavList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the old view hierarchy; the fragment must
    // not use them again until a new binding is made.
    target.tvAcBookDetailTotalQuestion = null;
    target.tvAcBookDetailCorrect = null;
    target.tvAcBookDetailEmpty = null;
    target.tvAcBookDetailLectured = null;
    target.cardFrDoctorRegisteredStudent = null;
    target.tvFrDoctorVideoHeading = null;
    target.rlBtnFrDoctorLastBook = null;
    target.rlFrDoctorBranchHeading = null;
    target.rvBranches = null;
    target.vvFrDoctorUnregistered = null;
    target.rlBtnFrDoctorLogin = null;
    target.rlBtnFrDoctorStores = null;
    target.rlFrDoctorReccomendHeading = null;
    target.rvFeaturedBooks = null;
    target.rlFrDoctorInfoArea = null;
    target.rlBranchReccomendArea = null;
    target.tvFrDoctorAnnouncement = null;
    target.ivFrDoctorPlayButton = null;
    target.rlFrDoctorVideoArea = null;
    target.ivFrDoctorLastBookImage = null;
    target.tvFrDoctorLastBookText = null;

    // Each anonymous listener captured target, so removing it breaks the view's link back to the
    // fragment; the field is then nulled so the binding holds no views.
    rlBtnFrDoctorLastBookView.setOnClickListener(null);
    rlBtnFrDoctorLastBookView = null;
    rlBtnFrDoctorLoginView.setOnClickListener(null);
    rlBtnFrDoctorLoginView = null;
    ivFrDoctorPlayButtonView.setOnClickListener(null);
    ivFrDoctorPlayButtonView = null;
    goShopsView.setOnClickListener(null);
    goShopsView = null;
    goFavListView.setOnClickListener(null);
    goFavListView = null;
  }
}
