/*
 * Asks MVideoListPresenter for the videos of one test, using the "quizId" intent extra as testID
 * together with the current user's guid. The resulting Question list is shown through
 * FavListAdapter, and a failure is shown as a toast.
 */
package com.telvotec.doktor.ui.library.book;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.FavListAdapter;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.Question;
import com.telvotec.doktor.presenter.MVideoListPresenter;
import com.telvotec.doktor.presenter.view.IVideoList;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionLectureActivity extends BaseActivity implements IVideoList.View {

    @BindView(R.id.rv_ac_question_lecture_list)
    RecyclerView rvAcQuestionLectureList;

    MVideoListPresenter presenter;
    /**
     * Sent once from onCreate: guid, testID and isSoruImage=false.
     */
    HashMap<String, Object> params;

    String quizId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the header title to "TATS" with a back button.
        headerControl("TATS", null, HeaderType.WITH_BACK_BTN);

        if(presenter==null){
            presenter= new MVideoListPresenter(this);
        }
        params = new HashMap<>();
        // May be null when the intent carries no "quizId" extra; the value is still put into
        // params unchecked.
        quizId = getIntent().getStringExtra("quizId");
        params.put("guid", Utilities.getMe().getGuId());
        params.put("testID", quizId);
        params.put("isSoruImage", false);
        presenter.getVideoList(params);

    }



    @Override
    protected int getLayout() {
        return R.layout.activity_question_lecture;
    }

    @Override
    public void onGetVideoListSuccess(ArrayList<Question> responseDataArrayList) {
        // Each success replaces the list's adapter with one built from the new data;
        // FavListAdapter gets null for its second and fourth arguments.
        rvAcQuestionLectureList.setAdapter(new FavListAdapter(this, null, responseDataArrayList, null));
    }

    @Override
    public void onGetVideoListFailure(String failMessage) {
        Toast.makeText(this, failMessage, Toast.LENGTH_SHORT).show();
    }
}
