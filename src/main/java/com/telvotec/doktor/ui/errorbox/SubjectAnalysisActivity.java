/*
 * Shows the signed-in user's subject analysis list. onCreate shows a progress dialog and asks
 * SubjectAnalysisPresenter for the list keyed by the user's guid. The presenter answers through
 * onGetSubjectListSuccess, which fills the RecyclerView, or onGetSubjectListFailure, which shows a
 * toast. The branch-analysis callbacks of the same view interface do nothing here.
 */
package com.telvotec.doktor.ui.errorbox;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.SubjectListAdapter;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.ErrorBox;
import com.telvotec.doktor.presenter.SubjectAnalysisPresenter;
import com.telvotec.doktor.presenter.view.ISubjectAnalysis;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class SubjectAnalysisActivity extends BaseActivity implements ISubjectAnalysis.View {

    @BindView(R.id.rv_ac_sub_analysis_list)
    RecyclerView rvAcSubAnalysisList;
    SubjectAnalysisPresenter subjectAnalysisPresenter;
    SubjectListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_subject_analysis_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (subjectAnalysisPresenter == null)
            subjectAnalysisPresenter = new SubjectAnalysisPresenter(this);
        ProgressDialogHelper.showCircularProgressDialog(this);
        HashMap<String, Object> map = new HashMap<>();
        map.put("guid", Utilities.getMe().getGuId());
        subjectAnalysisPresenter.getSubjectAnalysisList(map);
        headerControl("Konu Analizi", null, HeaderType.WITH_BACK_BTN);
    }

    @Override
    public void onGetSubjectListSuccess(ArrayList<ErrorBox> subjectList) {
        // The dialog is left alone once the activity is finishing.
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
        // The adapter is built in SUBJECT_ANALYSIS_LIST mode with null as its second argument;
        // each success replaces the previous adapter.
        adapter = new SubjectListAdapter(this, null, subjectList,
                SubjectListAdapter.SubjectListAdapterTypeEnum.SUBJECT_ANALYSIS_LIST);
        rvAcSubAnalysisList.setAdapter(adapter);
    }

    @Override
    public void onGetSubjectListFailure(String errorMessage) {
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Nothing in this activity requests a branch analysis, so these callbacks are left empty.
     */
    @Override
    public void onGetSubjectBranchAnalysisSuccess(ArrayList<ErrorBox> errorBoxes) {

    }

    @Override
    public void onGetSubjectBranchAnalysisFailure(String errorMessage) {

    }
}
