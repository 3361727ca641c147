/*
 * Requests a generated test from the server using the caller's parameters. Only the question list
 * of a successful reply is passed to the IGenerateTest.View.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.QuestionResponse;
import com.telvotec.doktor.presenter.view.IGenerateTest;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenerateTestPresenter implements IGenerateTest{

    private IGenerateTest.View view;

    public GenerateTestPresenter(IGenerateTest.View view) {
        this.view = view;
    }

    @Override
    public void generateRandomTest(HashMap<String, Object> params) {
        // params are forwarded untouched, so which questions come back depends entirely on the
        // server.
        TelvotecApp.getInstance().getServiceInterface().generateTest(params)
                .enqueue(new Callback<QuestionResponse>() {
            @Override
            public void onResponse(Call<QuestionResponse> call, Response<QuestionResponse> response) {
                if(response.body() != null)
                {
                    // Success needs a 2xx reply and a true status flag. Status false reports the
                    // server's errorMessage when one is present.
                    if(response.isSuccessful() && response.body().getStatus())
                    {
                        // Only getQuestions() reaches the view. The rest of QuestionResponse is
                        // dropped, so the view cannot read any other field of the reply.
                        view.onGenerateRandomTestSuccess(response.body().getQuestions());
                    }
                    else if(response.body().getErrorMessage() != null)
                    {
                        view.onGenerateRandomTestFailure(response.body().getErrorMessage());
                    }
                    else
                    {
                        view.onGenerateRandomTestFailure("Bir hata oluştu.");
                    }
                }
                else
                {
                    // A null body means an HTTP error status or an empty reply, reported with the
                    // generic text.
                    view.onGenerateRandomTestFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<QuestionResponse> call, Throwable t) {
                // Retrofit also calls this when the reply cannot be converted, so it is not only a
                // connectivity failure.
                view.onGenerateRandomTestFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }
}
