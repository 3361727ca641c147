/*
 * Shows a list of subject analyses for one branch: onCreate reads the "branchCode" extra, sends it
 * with the user's guid to SubjectAnalysisPresenter, and shows a progress dialog. The presenter
 * answers through the ISubjectAnalysis.View callbacks. A success builds a
 * BranchSubjectAnalysisAdapter over the returned ErrorBox list, and a failure shows a toast; both
 * dismiss the dialog first.
 */
package com.telvotec.doktor.ui.errorbox;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.BranchSubjectAnalysisAdapter;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.ErrorBox;
import com.telvotec.doktor.presenter.SubjectAnalysisPresenter;
import com.telvotec.doktor.presenter.view.ISubjectAnalysis;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class SubjectAnalysisWithBranchActivity extends BaseActivity implements ISubjectAnalysis.View {

    @BindView(R.id.rv_subject_analysis_with_branch)
    RecyclerView rvSubjectAnalysisWithBranch;

    SubjectAnalysisPresenter presenter;
    BranchSubjectAnalysisAdapter adapter;
    String branchCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_branch_subject_analysis;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created once per activity instance and is given this activity as the
        // view that receives its callbacks.
        if (presenter == null) {
            presenter = new SubjectAnalysisPresenter(this);
        }

        // branchCode is null when the starting intent has no "branchCode" extra, and it is sent as
        // such.
        branchCode = getIntent().getStringExtra("branchCode");

        HashMap<String, Object> params = new HashMap<>();
        params.put("guid", Utilities.getMe().getGuId());
        params.put("bransKod", branchCode);

        // The request starts before the progress dialog is shown, so both result callbacks dismiss
        // a dialog that onCreate opened.
        presenter.getSubjectAnalysisWithBranches(params);

        ProgressDialogHelper.showCircularProgressDialog(this);

        headerControl("Konu Analizi",null,HeaderType.WITH_BACK_BTN);
    }

    /**
     * The subject-list callbacks are required by ISubjectAnalysis.View but have no effect on this
     * screen, which only requests the branch analysis.
     */
    @Override
    public void onGetSubjectListSuccess(ArrayList<ErrorBox> errorBoxes) {

    }

    @Override
    public void onGetSubjectListFailure(String error) {

    }

    @Override
    public void onGetSubjectBranchAnalysisSuccess(ArrayList<ErrorBox> error) {
        // Dismissing is skipped while the activity is finishing.
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        // Each success replaces the adapter with a new one over the returned list; no earlier data
        // is kept.
        adapter = new BranchSubjectAnalysisAdapter(this,error);
        rvSubjectAnalysisWithBranch.setAdapter(adapter);
    }

    @Override
    public void onGetSubjectBranchAnalysisFailure(String error) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
