/*
 * Forwards quiz requests from a screen to the app-wide service interface and reports each outcome
 * through the View callback it was built with. Both methods enqueue a Retrofit call, so they
 * return at once and the result arrives later in onResponse or onFailure. Each branch there ends
 * in a single call on the view. A reply counts as success only when the body is present, the HTTP
 * code is 2xx and the body's status flag is true. Otherwise the server's error message is passed
 * on when it is present, else a fixed text.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.Quiz;
import com.telvotec.doktor.model.response.GeneralResponse;
import com.telvotec.doktor.model.response.QuizResponse;
import com.telvotec.doktor.presenter.view.IQuiz;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizPresenter implements IQuiz {

    private QuizPresenter.View view;
    /**
     * Replaced by the list from each successful getQuizzes reply. A failure does not clear it, so
     * it keeps the previous list.
     */
    private ArrayList<Quiz> quizzes;

    public QuizPresenter(View view){
        this.view = view;
    }
    @Override
    public void getQuizzes(HashMap<String, Object> request){
        TelvotecApp.getInstance().getServiceInterface().getQuizzes(request).enqueue(new Callback<QuizResponse>() {
            @Override
            public void onResponse(Call<QuizResponse> call, Response<QuizResponse> response) {
                // Retrofit leaves body() null for a non-2xx reply, so those replies go to the
                // outer else and never reach the status check.
                if (response.body() != null) {
                    if (response.isSuccessful() && response.body().getStatus()) {
                        quizzes = response.body().getQuizArrayList();
                        view.onGetQuizzesSuccess(quizzes);
                    } else {
                        if (response.body().getErrorMessage() != null) {
                            view.onGetQuizzesFail(response.body().getErrorMessage());
                        } else {
                            view.onGetQuizzesFail("Bir Hata Oluştu.");
                        }
                    }
                } else {
                    view.onGetQuizzesFail("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<QuizResponse> call, Throwable t) {
                view.onGetQuizzesFail("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void deleteQuizInfo(HashMap<String, Object> params) {
        TelvotecApp.getInstance().getServiceInterface().delQuizInfo(params).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.body() != null) {
                    // Deleting uses the same three-way outcome as fetching, but the success
                    // callback carries no data.
                    if (response.isSuccessful() && response.body().getStatus()) {
                        view.onDeleteQuizSuccess();
                    } else {
                        if (response.body().getErrorMessage() != null) {
                            view.onDeleteQuizFailure(response.body().getErrorMessage());
                        } else {
                            view.onDeleteQuizFailure("Bir Hata Oluştu.");
                        }
                    }
                } else {
                    view.onDeleteQuizFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                view.onDeleteQuizFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }
}
