/*
 * Sends the caller's parameters to the SMS validation endpoint and tells the View whether the
 * reply was accepted and whether it carries an existing user. validateSms enqueues one Retrofit
 * call and returns, and the reply is handled later in onResponse or onFailure. An accepted reply
 * triggers two view callbacks in order: first onSmsValidationSuccess with the full response, then
 * onAlreadyRegisteredUser.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.SmsResponse;
import com.telvotec.doktor.presenter.view.ISmsValidation;
import com.telvotec.doktor.utils.Utilities;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsValidationPresenter implements ISmsValidation {

    private View view;
    private SmsResponse smsResponse;

    public SmsValidationPresenter(View view) {
        this.view = view;
    }

    @Override
    public void validateSms(HashMap<String, Object> params) {
        TelvotecApp.getInstance().getServiceInterface().smsValidation(params).enqueue(new Callback<SmsResponse>() {
            @Override
            public void onResponse(Call<SmsResponse> call, Response<SmsResponse> response) {
                if(response.body() != null){
                    // Like sending, a valid reply needs a 2xx code and a status string exactly
                    // equal to "true"; a missing status counts as failure.
                    if(response.isSuccessful() && "true".equals(response.body().getStatus())){
                        smsResponse = response.body();
                        view.onSmsValidationSuccess(smsResponse);
                        // A user object in the reply marks an already registered user. The view is
                        // told true with a null id, and the user is stored through
                        // Utilities.setUser only after that callback returns. Without a user
                        // object, the view gets false plus the user id from the reply.
                        if(smsResponse.getUserInfo() != null){
                            view.onAlreadyRegisteredUser(true, null);
                            Utilities.setUser(smsResponse.getUserInfo());
                        }else{
                            view.onAlreadyRegisteredUser(false,smsResponse.getUserId());
                        }
                    }else{
                        if(response.body().getErrorMessage() != null){
                            view.onSmsValidationFail(response.body().getErrorMessage());
                        }else{
                            view.onSmsValidationFail("Lütfen girdiğiniz bilgileri kontrol ediniz.");
                        }
                    }
                }else{
                    view.onSmsValidationFail("Sunucu Hatası");
                }
            }

            @Override
            public void onFailure(Call<SmsResponse> call, Throwable t) {
                view.onSmsValidationFail("İnternet Bağlantısı Yok ya da Sunucuya bağlanılamıyor.");
            }
        });
    }

}
