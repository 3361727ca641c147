/*
 * Asks the server to start password recovery for the fields in the given map and reports the
 * result to an IForgotPassword.View.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.ForgotPasswordResponse;
import com.telvotec.doktor.presenter.view.IForgotPassword;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordPresenter implements IForgotPassword{

    private IForgotPassword.View view;

    public ForgotPasswordPresenter(IForgotPassword.View view) {
        this.view = view;
    }

    @Override
    public void forgotPassword(HashMap map) {
        TelvotecApp
                .getInstance()
                .getServiceInterface()
                .recoverPassword(map).enqueue(new Callback<ForgotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                if(response.body() != null)
                {
                    // Every failure that has a body, status false included, gets the same generic
                    // text. Unlike the other presenters, any server errorMessage is not shown.
                    if(response.isSuccessful() && response.body().getStatus())
                    {
                        view.onPasswordSendSuccess(response.body());
                    }
                    else
                    {
                        view.onPasswordSendFailure("Bir hata oluştu");
                    }
                }
                else
                {
                    view.onPasswordSendFailure("Bir hata oluştu");
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                // Network and parsing failures both show the connection hint.
                view.onPasswordSendFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }
}
