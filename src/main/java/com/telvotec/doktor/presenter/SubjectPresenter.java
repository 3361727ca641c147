/*
 * Fetches subjects for the caller's parameters and hands them to the View given at construction.
 * It enqueues one Retrofit call per request, so the method returns before the reply arrives. On
 * success both the subject list and the whole response are stored in fields and passed to the view
 * together, so the view gets the rest of the response alongside the list.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.Subject;
import com.telvotec.doktor.model.response.SubjectResponse;
import com.telvotec.doktor.presenter.view.ISubject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectPresenter implements ISubject {

    private View view;
    /**
     * This field has package access, unlike the list below. Both are replaced on each success
     * only.
     */
    SubjectResponse subjectResponse;
    private ArrayList<Subject> subject;

    public SubjectPresenter(View view){
        this.view = view;
    }
    @Override
    public void getSubjects(HashMap<String, Object> params) {
        TelvotecApp.getInstance().getServiceInterface().getSubjects(params).enqueue(new Callback<SubjectResponse>() {
            @Override
            public void onResponse(Call<SubjectResponse> call, Response<SubjectResponse> response) {
                if(response.body() != null){
                    if(response.isSuccessful() && response.body().getStatus()){
                        subject = response.body().getSubjects();
                        subjectResponse = response.body();
                        view.onGetSubjectsSuccess(subject,subjectResponse);
                    }else{
                        if(response.body().getErrorMessage() != null){
                            view.onGetSubjectsFail(response.body().getErrorMessage());
                        }else{
                            view.onGetSubjectsFail("Bir hata oluştu.");
                        }
                    }
                }else{
                    // Reached for any non-2xx reply, since Retrofit gives those a null body.
                    view.onGetSubjectsFail("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<SubjectResponse> call, Throwable t) {
                view.onGetSubjectsFail("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }
}
