/*
 * Shows the signed-in user's doctor analysis for one branch. It reads a branch code from the
 * launching intent, sends it with the user's guid to the branch-stats service, and fills a
 * RecyclerView from the reply. A progress dialog appears before the request, and each handled
 * outcome dismisses it behind an isFinishing guard. An empty analysis list reveals the not-found
 * label. A null list or a network failure shows a toast instead.
 */
package com.telvotec.doktor.ui.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telvotec.doktor.R;
import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.adapter.DoctorBranchDetailAdapter;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.response.DoctorAnalysisResponse;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorBranchDetailActivity extends BaseActivity {


    @BindView(R.id.rv_doctor_branch_analysis)
    RecyclerView rvDoctorBranchAnalysis;
    @BindView(R.id.tv_doctor_not_found_analysis)
    TextView tvDoctorNotFound;
    /**
     * Holds the branch code taken from the intent and sent as "bransKod". It is null when the
     * extra is absent.
     */
    String branchCode;
    /**
     * Keeps the last non-empty reply. It is only assigned when the analysis list has entries.
     */
    DoctorAnalysisResponse doctorAnalysisResponse;
    DoctorBranchDetailAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProgressDialogHelper.showCircularProgressDialog(this);
        headerControl("Doktor Analiz", null, HeaderType.WITH_BACK_BTN);

        HashMap<String, Object> params = new HashMap<>();
        // Precondition: a current user must exist, because getGuId is called on Utilities.getMe()
        // with no null check here.
        params.put("guid", Utilities.getMe().getGuId());
        branchCode = getIntent().getStringExtra("branchCode");
        params.put("bransKod", branchCode);

        // The request runs asynchronously through Retrofit's enqueue, so onCreate returns while
        // the dialog is still showing and the callbacks below finish the work.
        TelvotecApp.getInstance().getServiceInterface().getDoctorBranchStats(params).enqueue(new Callback<DoctorAnalysisResponse>() {
            @Override
            public void onResponse(@NotNull Call<DoctorAnalysisResponse> call, @NotNull Response<DoctorAnalysisResponse> response) {

                // Only a successful reply with a body reaches the nested checks. The three
                // branches inside handle a filled list, an empty list and a null list; any other
                // reply is an error.
                if (response.body() != null && response.isSuccessful()) {

                    if (response.body().getDoctorAnalyses() != null) {

                        if (!response.body().getDoctorAnalyses().isEmpty()) {

                            doctorAnalysisResponse = response.body();
                            // The adapter gets the reply's list itself, so the rows reflect that
                            // list as received.
                            adapter = new DoctorBranchDetailAdapter(DoctorBranchDetailActivity.this, doctorAnalysisResponse.getDoctorAnalyses());
                            rvDoctorBranchAnalysis.setAdapter(adapter);
                            // Dismissing only while the activity is not finishing keeps the dialog
                            // helper from acting on an activity that is being torn down.
                            if (!isFinishing()){ProgressDialogHelper.dismiss();}
                        } else {
                            if (!isFinishing()){ProgressDialogHelper.dismiss();}
                            // An empty list is not treated as an error: no toast appears, only the
                            // not-found label.
                            tvDoctorNotFound.setVisibility(View.VISIBLE);
                        }

                    } else {
                        Toast.makeText(DoctorBranchDetailActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
                        if (!isFinishing()){ProgressDialogHelper.dismiss();}
                    }
                } else {
                    Toast.makeText(DoctorBranchDetailActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
                    if (!isFinishing()){ProgressDialogHelper.dismiss();}
                }
            }

            @Override
            public void onFailure(@NotNull Call<DoctorAnalysisResponse> call, @NotNull Throwable t) {
                // A transport failure shows a generic server-error toast, then dismisses the
                // dialog under the same isFinishing guard.
                Toast.makeText(DoctorBranchDetailActivity.this, "Sunucu Hatası", Toast.LENGTH_SHORT).show();
                if (!isFinishing()){ProgressDialogHelper.dismiss();}

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_doctor_branch_analysis;
    }
}
