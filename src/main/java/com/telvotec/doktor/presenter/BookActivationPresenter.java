/*
 * Submits a book activation request that the caller builds as a key-value map. The asynchronous
 * reply becomes either onActivationSuccess with the full GeneralResponse or onActivationFailure
 * with a message.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.GeneralResponse;
import com.telvotec.doktor.presenter.view.IBookActivation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookActivationPresenter implements IBookActivation {

    private IBookActivation.View view;

    private GeneralResponse response;

    public BookActivationPresenter(IBookActivation.View view) {
        this.view = view;
    }

    @Override
    public void bookActivation(HashMap<String, Object> map) {
        // The caller's map is sent unchanged as the request body, so its keys must match what the
        // activation endpoint expects.
        TelvotecApp.getInstance().getServiceInterface().activateBook(map).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.body() != null) {
                    // A body with a false status counts as a failure even with a 2xx code. In that
                    // case the server's error text is forwarded when present, and the generic
                    // message is used otherwise.
                    if (response.isSuccessful() && response.body().getStatus()){
                        view.onActivationSuccess(response.body());
                    }else if (response.body().getErrorMessage() != null){
                        view.onActivationFailure(response.body().getErrorMessage());
                    } else {
                        view.onActivationFailure("Bir hata oluştu.");
                    }
                } else {
                    // Retrofit leaves body() null for non-2xx replies, so HTTP error codes end up
                    // in this branch with the generic message.
                    view.onActivationFailure("Bir hata oluştu.");
                }

            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                view.onActivationFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }
}
