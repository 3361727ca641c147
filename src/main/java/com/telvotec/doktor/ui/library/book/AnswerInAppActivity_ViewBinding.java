/*
 * Wires the quiz answer screen's views to an AnswerInAppActivity and routes their clicks to its
 * handlers. The constructor looks up each required view under the source root and stores the typed
 * views in the activity's fields. It then attaches debouncing click listeners that call
 * onViewClicked, previousQuestion, nextQuestion, finishQuiz, addFav or clearUserChoice. Each
 * clickable view is also kept in a private field so unbind can later detach its listener. unbind
 * must run exactly once after binding: a second call throws, and afterwards the activity's view
 * fields are null.
 */
package com.telvotec.doktor.ui.library.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.telvotec.doktor.R;

public class AnswerInAppActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AnswerInAppActivity target;

  /**
   * Clickable views are held here rather than read back from the activity. Two of them,
   * add-favourite and clear-choice, have no activity field, and unbind nulls the activity's fields
   * before it removes the listeners.
   */
  private View btnRowAnswerAView;

  private View btnRowAnswerBView;

  private View btnRowAnswerCView;

  private View btnRowAnswerDView;

  private View btnRowAnswerEView;

  private View rlBtnPreviousQuestionView;

  private View rlBtnNextQuestionView;

  private View rlBtnFinishQuizView;

  private View llBtnAddFavView;

  private View btnRowAnswerEmptyView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity layout;
   * the content view must already be set.
   */
  @UiThread
  public AnswerInAppActivity_ViewBinding(AnswerInAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerInAppActivity_ViewBinding(final AnswerInAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type, so a layout that drops one of these ids fails at bind
    // time rather than later.
    target.ivQuestionImage = Utils.findRequiredViewAsType(source, R.id.iv_question_image, "field 'ivQuestionImage'", PhotoView.class);
    target.etChooseQuestionNumber = Utils.findRequiredViewAsType(source, R.id.et_choose_question_number, "field 'etChooseQuestionNumber'", EditText.class);
    target.tvTotalQuestion = Utils.findRequiredViewAsType(source, R.id.tv_total_question, "field 'tvTotalQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_row_answer_a, "field 'btnRowAnswerA' and method 'onViewClicked'");
    target.btnRowAnswerA = Utils.castView(view, R.id.btn_row_answer_a, "field 'btnRowAnswerA'", RelativeLayout.class);
    btnRowAnswerAView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on an
    // answer row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five answer rows share one handler. The clicked view is cast to RelativeLayout and
        // passed on so onViewClicked can tell which row, A to E, was chosen; a view of any other
        // type makes castParam throw.
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_row_answer_b, "field 'btnRowAnswerB' and method 'onViewClicked'");
    target.btnRowAnswerB = Utils.castView(view, R.id.btn_row_answer_b, "field 'btnRowAnswerB'", RelativeLayout.class);
    btnRowAnswerBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_row_answer_c, "field 'btnRowAnswerC' and method 'onViewClicked'");
    target.btnRowAnswerC = Utils.castView(view, R.id.btn_row_answer_c, "field 'btnRowAnswerC'", RelativeLayout.class);
    btnRowAnswerCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_row_answer_d, "field 'btnRowAnswerD' and method 'onViewClicked'");
    target.btnRowAnswerD = Utils.castView(view, R.id.btn_row_answer_d, "field 'btnRowAnswerD'", RelativeLayout.class);
    btnRowAnswerDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_row_answer_e, "field 'btnRowAnswerE' and method 'onViewClicked'");
    target.btnRowAnswerE = Utils.castView(view, R.id.btn_row_answer_e, "field 'btnRowAnswerE'", RelativeLayout.class);
    btnRowAnswerEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_previous_question, "field 'rlBtnPreviousQuestion' and method 'previousQuestion'");
    target.rlBtnPreviousQuestion = Utils.castView(view, R.id.rl_btn_previous_question, "field 'rlBtnPreviousQuestion'", RelativeLayout.class);
    rlBtnPreviousQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.previousQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_next_question, "field 'rlBtnNextQuestion' and method 'nextQuestion'");
    target.rlBtnNextQuestion = Utils.castView(view, R.id.rl_btn_next_question, "field 'rlBtnNextQuestion'", RelativeLayout.class);
    rlBtnNextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_finish_quiz, "field 'rlBtnFinishQuiz' and method 'finishQuiz'");
    target.rlBtnFinishQuiz = Utils.castView(view, R.id.rl_btn_finish_quiz, "field 'rlBtnFinishQuiz'", RelativeLayout.class);
    rlBtnFinishQuizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishQuiz();
      }
    });
    // Add-favourite and clear-choice are looked up only to attach listeners; the activity has no
    // field for them, so unbind clears just the stored view.
    view = Utils.findRequiredView(source, R.id.ll_btn_add_fav, "method 'addFav'");
    llBtnAddFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addFav();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_row_answer_empty, "method 'clearUserChoice'");
    btnRowAnswerEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearUserChoice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerInAppActivity target = this.target;
    // Guards against a second unbind; target is cleared before anything else, so the check still
    // holds if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references lets the view hierarchy be released even if the
    // activity object lives on.
    target.ivQuestionImage = null;
    target.etChooseQuestionNumber = null;
    target.tvTotalQuestion = null;
    target.btnRowAnswerA = null;
    target.btnRowAnswerB = null;
    target.btnRowAnswerC = null;
    target.btnRowAnswerD = null;
    target.btnRowAnswerE = null;
    target.rlBtnPreviousQuestion = null;
    target.rlBtnNextQuestion = null;
    target.rlBtnFinishQuiz = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which would
    // otherwise stay reachable from the view.
    btnRowAnswerAView.setOnClickListener(null);
    btnRowAnswerAView = null;
    btnRowAnswerBView.setOnClickListener(null);
    btnRowAnswerBView = null;
    btnRowAnswerCView.setOnClickListener(null);
    btnRowAnswerCView = null;
    btnRowAnswerDView.setOnClickListener(null);
    btnRowAnswerDView = null;
    btnRowAnswerEView.setOnClickListener(null);
    btnRowAnswerEView = null;
    rlBtnPreviousQuestionView.setOnClickListener(null);
    rlBtnPreviousQuestionView = null;
    rlBtnNextQuestionView.setOnClickListener(null);
    rlBtnNextQuestionView = null;
    rlBtnFinishQuizView.setOnClickListener(null);
    rlBtnFinishQuizView = null;
    llBtnAddFavView.setOnClickListener(null);
    llBtnAddFavView = null;
    btnRowAnswerEmptyView.setOnClickListener(null);
    btnRowAnswerEmptyView = null;
  }
}
