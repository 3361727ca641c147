/*
 * Calls the service's SMS verification endpoint with the caller's parameters and reports the
 * outcome to the View given at construction. sendSms enqueues one Retrofit call and returns, and
 * the result arrives later in onResponse or onFailure. On success the whole SmsResponse is kept in
 * a field and handed to the view. Otherwise the server's error text is used when present, else a
 * fixed fallback.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.SmsResponse;
import com.telvotec.doktor.presenter.view.ISmsSend;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsSendPresenter implements ISmsSend {

    private View view;
    /**
     * Replaced on each success and left as it is on failure.
     */
    private SmsResponse smsResponse;

    public SmsSendPresenter(View view) {
        this.view = view;
    }

    @Override
    public void sendSms(HashMap<String, Object> params) {
        TelvotecApp.getInstance().getServiceInterface().sendSmsVerification(params).enqueue(new Callback<SmsResponse>() {
            @Override
            public void onResponse(Call<SmsResponse> call, Response<SmsResponse> response) {
                if(response.body() != null){
                    // Here the status is compared as a String with "true", so any other text,
                    // including "True", or an absent status field counts as failure.
                    if(response.isSuccessful() && "true".equals(response.body().getStatus())){
                        smsResponse = response.body();
                        view.onSmsSendSuccess(smsResponse);
                    }else{
                        if(response.body().getErrorMessage() != null){
                            view.onSmsSendFail(response.body().getErrorMessage());
                        }else{
                            view.onSmsSendFail("Lütfen girdiğiniz bilgileri kontrol ediniz.");
                        }
                    }
                }else{
                    // A null body, which Retrofit gives for any non-2xx reply, gets a different
                    // fixed text from a 2xx reply that the server rejected.
                    view.onSmsSendFail("Sunucu Hatası");
                }
            }

            @Override
            public void onFailure(Call<SmsResponse> call, Throwable t) {
                view.onSmsSendFail("İnternet Bağlantısı Yok ya da Sunucuya bağlanılamıyor.");
            }
        });
    }
}
