/*
 * Fetches two kinds of subject analysis list, one from the general endpoint and one from the
 * branch endpoint, and hands them to the View given at construction. Both methods enqueue a
 * Retrofit call on the shared service interface and return at once. Each reports through its own
 * pair of view callbacks, so a screen can issue both requests and still tell the replies apart.
 * Both replies are ErrorBoxResponse bodies, and on success only their error-box list reaches the
 * view.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.ErrorBoxResponse;
import com.telvotec.doktor.presenter.view.ISubjectAnalysis;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectAnalysisPresenter implements ISubjectAnalysis {

    /**
     * The presenter keeps no reply data; the view is its only state.
     */
    private View view;

    public SubjectAnalysisPresenter(View view) {
        this.view = view;
    }

    @Override
    public void getSubjectAnalysisList(HashMap<String, Object> params) {
        TelvotecApp.getInstance().getServiceInterface().getSubjectAnalysisList(params).enqueue(new Callback<ErrorBoxResponse>() {
            @Override
            public void onResponse(Call<ErrorBoxResponse> call, Response<ErrorBoxResponse> response) {
                if(response.body() != null){
                    // Success needs a present body, a 2xx code and a true status. Retrofit leaves
                    // the body null for a non-2xx reply, so that case lands in the outer else.
                    if(response.isSuccessful() && response.body().getStatus()){
                        view.onGetSubjectListSuccess(response.body().getErrorBoxes());
                    }else{
                        if(response.body().getErrorMessage() != null){
                            view.onGetSubjectListFailure(response.body().getErrorMessage());
                        }else{
                            view.onGetSubjectListFailure("Bir hata oluştu.");
                        }
                    }
                }else{
                    view.onGetSubjectListFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<ErrorBoxResponse> call, Throwable t) {
                view.onGetSubjectListFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void getSubjectAnalysisWithBranches(HashMap<String, Object> params) {
        TelvotecApp.getInstance().getServiceInterface().getSubjectAnalysisForBranch(params).enqueue(new Callback<ErrorBoxResponse>() {
            @Override
            public void onResponse(Call<ErrorBoxResponse> call, Response<ErrorBoxResponse> response) {
              // Same outcome rules as the list request, but every result goes to the
              // branch-analysis callbacks.
              if(response.body() != null){
                  if(response.isSuccessful() && response.body().getStatus()){
                      view.onGetSubjectBranchAnalysisSuccess(response.body().getErrorBoxes());
                  }else{
                      if(response.body().getErrorMessage() != null){
                          view.onGetSubjectBranchAnalysisFailure(response.body().getErrorMessage());
                      }else{
                          view.onGetSubjectBranchAnalysisFailure("Bir hata oluştu.");
                      }
                  }
              }else{
                  view.onGetSubjectBranchAnalysisFailure("Bir hata oluştu.");
              }
            }

            @Override
            public void onFailure(Call<ErrorBoxResponse> call, Throwable t) {
                view.onGetSubjectBranchAnalysisFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }
}
