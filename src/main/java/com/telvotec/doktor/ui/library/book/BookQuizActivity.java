/*
 * Shows the quizzes for one publication and branch, fetched through QuizPresenter, and lets the
 * user delete a quiz from that list. onCreate opens a progress dialog and requests the list. The
 * presenter answers through the IQuiz.View callbacks, which either bind a new adapter or show the
 * error, and close the dialog in both cases. A delete sends its own request and reopens the
 * dialog. On success the whole list is fetched again instead of the row being removed locally.
 */
package com.telvotec.doktor.ui.library.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.QuizListAdapter;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.Quiz;
import com.telvotec.doktor.presenter.QuizPresenter;
import com.telvotec.doktor.presenter.view.IQuiz;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class BookQuizActivity extends BaseActivity implements IQuiz.View {

    @BindView(R.id.rv_ac_quizzes)
    RecyclerView rvAcQuizzes;

    private QuizPresenter quizPresenter;
    /** The trash view of the delete in flight, made clickable again if the delete fails. */
    private View deleteView;

    @Override
    protected int getLayout() {
        return R.layout.activity_book_quizzes;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before getQuizList runs, because that method calls into it.
        if(quizPresenter==null){
            quizPresenter = new QuizPresenter(this);
        }
        // This dialog is closed by onGetQuizzesSuccess or onGetQuizzesFail, whichever answers the
        // request below.
        ProgressDialogHelper.showCircularProgressDialog(this);
        getQuizList();
        headerControl("Test Listesi", null, HeaderType.WITH_BACK_BTN);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from staying on screen after the activity is destroyed
        // while a request is still pending.
        ProgressDialogHelper.dismiss();
        super.onDestroy();
    }

    @OnClick(R.id.iv_btn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onGetQuizzesSuccess(final ArrayList<Quiz> quizzes) {
        // Lecture lists are shown with a video title instead of the quiz title
        if (!quizzes.isEmpty() && quizzes.get(0).getLecture()){
            headerControl("Video Listesi", null, HeaderType.WITH_BACK_BTN);
        }
        // A new adapter is built on every successful load, so a reload after a delete replaces the
        // list wholesale. The listener captures this same quizzes list, so position indexes the
        // rows the adapter shows.
        QuizListAdapter quizAdapter = new QuizListAdapter(this, quizzes, new QuizListAdapter.QuizListClickListener() {
            @Override
            public void deleteQuiz(View v, int position) {
                // The tapped view is made unclickable so further taps on it send no second delete
                // request; a failed delete makes it clickable again.
                v.setClickable(false);
                deleteView = v;
                HashMap<String,Object> params = new HashMap<>();
                // The delete is keyed by the user's guid plus the quiz id. The dialog shown after
                // the request is closed by onDeleteQuizSuccess or onDeleteQuizFailure.
                params.put("guid", Utilities.getMe().getGuId());
                params.put("testID", quizzes.get(position).getQuizId());
                quizPresenter.deleteQuizInfo(params);
                ProgressDialogHelper.showCircularProgressDialog(BookQuizActivity.this);
            }
        });
        rvAcQuizzes.setAdapter(quizAdapter);
        // isFinishing guards the dialog call once the activity is closing.
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
    }

    @Override
    public void onGetQuizzesFail(String error) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteQuizSuccess() {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        // Re-requesting the list rebuilds the adapter, which is how the deleted quiz disappears.
        // No dialog is opened for this reload.
        getQuizList();
    }

    @Override
    public void onDeleteQuizFailure(String error) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        deleteView.setClickable(true);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the publishId and branchCode intent extras as yayinID and bransKod. Either value is
     * null if its extra is absent. guid is added only when a current user exists.
     */
    private void getQuizList(){
        Intent intent = getIntent();
        String yayinID = intent.getStringExtra("publishId");
        String brans = intent.getStringExtra("branchCode");
        HashMap<String, Object> params = new HashMap<>();
        params.put("yayinID", yayinID);
        params.put("bransKod", brans);

        if(Utilities.getMe() != null){
            params.put("guid", Utilities.getMe().getGuId());
        }
        quizPresenter.getQuizzes(params);
    }
}
