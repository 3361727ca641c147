/*
 * Connects BookDetailActivity's annotated fields and click handlers to the views of its layout,
 * and undoes that on unbind. The constructor looks up each id under the given root view and stores
 * it, type-checked, in the activity's field. For the five clickable views it installs a
 * DebouncingOnClickListener that forwards to startStudy, goOpticalForm, goLectures, onViewClicked
 * or doBack. Those views are also kept here so unbind can detach their listeners after clearing
 * the activity's fields; binding must follow setting the layout, and unbind may run only once.
 */
package com.telvotec.doktor.ui.library.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone, and a second unbind throws.
   */
  private BookDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity holds its own typed reference
   * separately.
   */
  private View mainButtonView;
  private View goOpticalFormView;
  private View lectureButtonView;
  private View playButtonView;
  /**
   * The back button has no field in the activity, only the doBack handler, so this is the only
   * reference to it.
   */
  private View backButtonView;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // With no root given, it searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.acBookDetailVideo = Utils.findRequiredViewAsType(source, R.id.ac_book_detail_video, "field 'acBookDetailVideo'", VideoView.class);
    target.tvAcBookDetailMain = Utils.findRequiredViewAsType(source, R.id.tv_ac_book_detail_main, "field 'tvAcBookDetailMain'", TextView.class);
    // Clickable views are first found untyped, so the same view can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.rl_btn_ac_book_detail_main, "field 'rlBtnAcBookDetailMain' and method 'startStudy'");
    target.rlBtnAcBookDetailMain = Utils.castView(view, R.id.rl_btn_ac_book_detail_main, "field 'rlBtnAcBookDetailMain'", RelativeLayout.class);
    mainButtonView = view;
    // The debounced listener ignores a click that follows another before the next main-thread
    // frame, and every debounced listener shares this, so a double tap does not run startStudy
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startStudy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_ac_book_detail_study, "field 'rlBtnAcBookDetailStudy' and method 'goOpticalForm'");
    target.rlBtnAcBookDetailStudy = Utils.castView(view, R.id.rl_btn_ac_book_detail_study, "field 'rlBtnAcBookDetailStudy'", RelativeLayout.class);
    goOpticalFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goOpticalForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_ac_book_detail_lecture, "field 'rlBtnAcBookDetailLecture' and method 'goLectures'");
    target.rlBtnAcBookDetailLecture = Utils.castView(view, R.id.rl_btn_ac_book_detail_lecture, "field 'rlBtnAcBookDetailLecture'", RelativeLayout.class);
    lectureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goLectures();
      }
    });
    target.tvBookDescription = Utils.findRequiredViewAsType(source, R.id.tv_book_description, "field 'tvBookDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_ac_book_detail_play, "field 'ivBtnAcBookDetailPlay' and method 'onViewClicked'");
    target.ivBtnAcBookDetailPlay = Utils.castView(view, R.id.iv_btn_ac_book_detail_play, "field 'ivBtnAcBookDetailPlay'", ImageView.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvHeaderBookName = Utils.findRequiredViewAsType(source, R.id.tv_header_book_name, "field 'tvHeaderBookName'", TextView.class);
    target.videoArea = Utils.findRequiredViewAsType(source, R.id.rl_video_area, "field 'videoArea'", RelativeLayout.class);
    target.progressAcBookDetailLecture = Utils.findRequiredViewAsType(source, R.id.progress_ac_book_detail_lecture, "field 'progressAcBookDetailLecture'", ProgressBar.class);
    target.progressAcBookDetailAnswer = Utils.findRequiredViewAsType(source, R.id.progress_ac_book_detail_answer, "field 'progressAcBookDetailAnswer'", ProgressBar.class);
    target.tvAcBookDetailTotalQuestion = Utils.findRequiredViewAsType(source, R.id.tv_ac_book_detail_total_question, "field 'tvAcBookDetailTotalQuestion'", TextView.class);
    target.tvAcBookDetailCorrect = Utils.findRequiredViewAsType(source, R.id.tv_ac_book_detail_correct, "field 'tvAcBookDetailCorrect'", TextView.class);
    target.tvAcBookDetailWrong = Utils.findRequiredViewAsType(source, R.id.tv_ac_book_detail_wrong, "field 'tvAcBookDetailWrong'", TextView.class);
    target.tvAcBookDetailEmpty = Utils.findRequiredViewAsType(source, R.id.tv_ac_book_detail_empty, "field 'tvAcBookDetailEmpty'", TextView.class);
    target.tvAcBookDetailLectured = Utils.findRequiredViewAsType(source, R.id.tv_ac_book_detail_lectured, "field 'tvAcBookDetailLectured'", TextView.class);
    target.cardAcBookDetailStats = Utils.findRequiredViewAsType(source, R.id.card_ac_book_detail_stats, "field 'cardAcBookDetailStats'", CardView.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_ac_book_detail_comments, "field 'rvComments'", RecyclerView.class);
    target.llMainBookArea = Utils.findRequiredViewAsType(source, R.id.ll_main_book_detail_area, "field 'llMainBookArea'", LinearLayout.class);
    target.llLectureProgressArea = Utils.findRequiredViewAsType(source, R.id.ll_lecture_progress_area, "field 'llLectureProgressArea'", LinearLayout.class);
    // The back button is looked up only for its click handler, so the error text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'doBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doBack();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. It nulls every bound field on the activity,
   * then removes each click listener and drops the stored views, so the activity's view fields are
   * null and its buttons stop calling back.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acBookDetailVideo = null;
    target.tvAcBookDetailMain = null;
    target.rlBtnAcBookDetailMain = null;
    target.rlBtnAcBookDetailStudy = null;
    target.rlBtnAcBookDetailLecture = null;
    target.tvBookDescription = null;
    target.ivBtnAcBookDetailPlay = null;
    target.tvHeaderBookName = null;
    target.videoArea = null;
    target.progressAcBookDetailLecture = null;
    target.progressAcBookDetailAnswer = null;
    target.tvAcBookDetailTotalQuestion = null;
    target.tvAcBookDetailCorrect = null;
    target.tvAcBookDetailWrong = null;
    target.tvAcBookDetailEmpty = null;
    target.tvAcBookDetailLectured = null;
    target.cardAcBookDetailStats = null;
    target.rvComments = null;
    target.llMainBookArea = null;
    target.llLectureProgressArea = null;

    mainButtonView.setOnClickListener(null);
    mainButtonView = null;
    goOpticalFormView.setOnClickListener(null);
    goOpticalFormView = null;
    lectureButtonView.setOnClickListener(null);
    lectureButtonView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
