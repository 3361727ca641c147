/*
 * Posts the given data to the question endpoint and hands the returned questions to a video list
 * view, or one failure message when the reply is rejected or the call fails.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.QuestionResponse;
import com.telvotec.doktor.presenter.view.IVideoList;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MVideoListPresenter implements IVideoList{

    IVideoList.View view;

    public MVideoListPresenter(View view) {
        this.view = view;
    }

    @Override
    public void getVideoList(HashMap<String, Object> postData) {
        TelvotecApp.getInstance().getServiceInterface().getQuestions(postData).enqueue(new Callback<QuestionResponse>() {
            @Override
            public void onResponse(Call<QuestionResponse> call, Response<QuestionResponse> response) {
                if (response.body() != null){
                    // When the body's status is false, the server's own errorMessage is shown if
                    // it sent one. For example, status false with errorMessage null falls through
                    // to the generic text. The result is passed straight on and not stored.
                    if (response.isSuccessful() && response.body().getStatus()){
                        view.onGetVideoListSuccess(response.body().getQuestions());
                    } else if (response.body().getErrorMessage() != null) {
                        view.onGetVideoListFailure(response.body().getErrorMessage());
                    }else {
                        view.onGetVideoListFailure("Bir hata oluştu.");
                    }
                }else {
                    view.onGetVideoListFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<QuestionResponse> call, Throwable t) {
                // Network errors and undecodable bodies both end here with a connection message.
                view.onGetVideoListFailure("Bağlantı hatası.");
            }
        });

    }
}
