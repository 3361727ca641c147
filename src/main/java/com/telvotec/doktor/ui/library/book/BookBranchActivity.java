/*
 * Shows the branch (subject) list for a publication and loads its data in two steps. onCreate
 * shows a progress dialog and requests the emoji list. Only when that succeeds is the emoji
 * response cached with Hawk under "emojiList" and the subject request sent. A successful subject
 * response replaces the RecyclerView adapter, and either failure shows its message in a toast.
 */
package com.telvotec.doktor.ui.library.book;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.SubjectListAdapter;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.Subject;
import com.telvotec.doktor.model.response.EmojiResponse;
import com.telvotec.doktor.model.response.SubjectResponse;
import com.telvotec.doktor.presenter.EmojiPresenter;
import com.telvotec.doktor.presenter.SubjectPresenter;
import com.telvotec.doktor.presenter.view.IEmoji;
import com.telvotec.doktor.presenter.view.ISubject;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class BookBranchActivity extends BaseActivity implements ISubject.View,IEmoji.View {


    @BindView(R.id.rv_ac_sub_list_subjects)
    RecyclerView rvAcSubListSubjects;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;

    /**
     * Presenters receive this activity as their view and report back through the ISubject and
     * IEmoji callbacks below.
     */
    SubjectPresenter subjectPresenter;
    SubjectListAdapter subjectListAdapter;
    EmojiPresenter emojiPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (subjectPresenter == null)
            subjectPresenter = new SubjectPresenter(this);
        if (emojiPresenter == null)
            emojiPresenter = new EmojiPresenter(this);




        // Dismissed in either emoji callback; getServiceRequest then shows a second dialog for the
        // subject request.
        ProgressDialogHelper.showCircularProgressDialog(BookBranchActivity.this);
        emojiPresenter.getEmojis();


        headerControl("Branş Listesi", null, HeaderType.WITH_BACK_BTN);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_subject_list;
    }

    @Override
    public void onGetSubjectsSuccess(ArrayList<Subject> subjectArrayList, SubjectResponse subjectResponse) {
        // The isFinishing check avoids touching the dialog while the activity is closing.
        if (!isFinishing())
            ProgressDialogHelper.dismiss();

        // The adapter is built from the whole SubjectResponse in BRANCH_SUBJECT_LIST mode, not
        // from the list argument, and each success installs a fresh adapter.
        subjectListAdapter= new SubjectListAdapter(BookBranchActivity.this,subjectResponse,null, SubjectListAdapter.SubjectListAdapterTypeEnum.BRANCH_SUBJECT_LIST);
        rvAcSubListSubjects.setAdapter(subjectListAdapter);
    }

    @Override
    public void onGetSubjectsFail(String errorMessage) {
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    private void getServiceRequest() {
        // The "publishId" extra is sent as "yayinID" together with the logged-in user's guid; if
        // Utilities.getMe() returns null, no request is made and no dialog is shown.
        String publishId = getIntent().getStringExtra("publishId");

        HashMap<String, Object> subjectHashMap = new HashMap<>();
        if (Utilities.getMe() != null) {
            ProgressDialogHelper.showCircularProgressDialog(this);
            subjectHashMap.put("yayinID", publishId);
            subjectHashMap.put("guid", Utilities.getMe().getGuId());
            subjectPresenter.getSubjects(subjectHashMap);
        }
    }


    /**
     * The back arrow behaves like the system back button.
     */
    @OnClick(R.id.iv_btn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onEmojiListSuccess(EmojiResponse emojiResponse) {
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
        // Cache the emoji list, then load the subjects
        Hawk.put("emojiList", emojiResponse);
        getServiceRequest();
    }

    @Override
    public void onEmojiListFailure(String errorMessage) {
        if (!isFinishing())
            ProgressDialogHelper.dismiss();

        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
