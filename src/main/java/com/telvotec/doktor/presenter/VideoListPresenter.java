/*
 * Fetches the video list for the caller's parameters and passes the questions from the
 * QuestionResponse to the View given at construction. One Retrofit call is enqueued per request,
 * and the view gets a success or failure callback once it completes.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.QuestionResponse;
import com.telvotec.doktor.presenter.view.IVideoList;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListPresenter implements IVideoList {

    /**
     * This field is package-private, unlike the view fields of the other presenters here, and only
     * the constructor sets it.
     */
    View view;

    public VideoListPresenter(View view) {
        this.view = view;
    }

    @Override
    public void getVideoList(HashMap<String, Object> params) {
        TelvotecApp.getInstance().getServiceInterface().getVideoList(params).enqueue(new Callback<QuestionResponse>() {
            @Override
            public void onResponse(Call<QuestionResponse> call, Response<QuestionResponse> response) {
                if (response.body() != null){
                    // A 2xx body with a true status yields the questions list. A non-2xx reply has
                    // a null body in Retrofit and takes the outer else.
                    if (response.isSuccessful() && response.body().getStatus()){
                        view.onGetVideoListSuccess(response.body().getQuestions());
                    }else {
                        if (response.body().getErrorMessage() != null){
                            view.onGetVideoListFailure(response.body().getErrorMessage());
                        }else {
                            view.onGetVideoListFailure("Bir hata oluştu.");
                        }
                    }
                }else {
                    view.onGetVideoListFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<QuestionResponse> call, Throwable t) {
                view.onGetVideoListFailure("Bağlantı hatası.");
            }
        });
    }
}
