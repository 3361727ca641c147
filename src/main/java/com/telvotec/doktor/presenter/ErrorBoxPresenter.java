/*
 * Sends the given request map to the error-box statistics endpoint. It then passes the parsed
 * reply, or an error text, to the IErrorBox.View.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.ErrorBoxResponse;
import com.telvotec.doktor.presenter.view.IErrorBox;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ErrorBoxPresenter implements IErrorBox{

    private IErrorBox.View view;
    private ErrorBoxResponse response;

    public ErrorBoxPresenter(IErrorBox.View view) {
        this.view = view;
    }

    @Override
    public void getErrorBoxes(HashMap<String, Object> createRequest) {
        // createRequest is passed on as it is. The presenter neither reads nor checks its keys, so
        // the caller must build what the endpoint expects.
        TelvotecApp.getInstance().getServiceInterface().getErrorBoxStats(createRequest)
                .enqueue(new Callback<ErrorBoxResponse>() {
            @Override
            public void onResponse(Call<ErrorBoxResponse> call, Response<ErrorBoxResponse> response) {
                if(response.body() != null)
                {
                    // Success needs both HTTP success and a true status flag. A false status
                    // reports the server's errorMessage when there is one, and the generic text
                    // otherwise.
                    if(response.isSuccessful() && response.body().getStatus())
                    {
                        view.onGetErrorBoxesSuccess(response.body());
                    }
                    else if(response.body().getErrorMessage() != null)
                    {
                        view.onGetErrorBoxFailure(response.body().getErrorMessage());
                    }
                    else
                    {
                        view.onGetErrorBoxFailure("Bir hata oluştu.");
                    }
                }
                else
                {
                    // Retrofit gives a null body for non-2xx codes, so HTTP errors end here.
                    view.onGetErrorBoxFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<ErrorBoxResponse> call, Throwable t) {
                // Also reached when the reply cannot be parsed, not only when the connection is
                // lost.
                view.onGetErrorBoxFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }
}
