/*
 * Sends optical form fields to the read endpoint and turns the reply into one success or failure
 * callback on the view. A reply counts as success only when it decodes, its status is true and its
 * result block does not flag an error.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.OpticalFormV2.OpticalFormResponseV2;
import com.telvotec.doktor.presenter.view.IOpticalForm;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpticalFormPresenter implements IOpticalForm {

    private IOpticalForm.View view;

    public OpticalFormPresenter(View view) {
        this.view = view;
    }

    @Override
    public void OpticalForm(HashMap<String, String> hashMap) {
        TelvotecApp.getInstance().getServiceInterface().readOpticalForm(hashMap).enqueue(new Callback<OpticalFormResponseV2>() {
            @Override
            public void onResponse(Call<OpticalFormResponseV2> call, Response<OpticalFormResponseV2> response) {
                // Three failure sources get distinct texts: no decodable 2xx body, a false or
                // missing status, and a result-level error that carries the server's errorString.
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().getStatus() != null && response.body().getStatus()) {
                        // Each Boolean is null-checked before it is unboxed, so a missing field
                        // cannot throw. For example, status true with a null result block goes to
                        // onOpticalFormResultSuccess with the whole body.
                        if (response.body().getOptikSonuc() != null
                                && response.body().getOptikSonuc().getHasError() != null
                                && response.body().getOptikSonuc().getHasError()) {
                            view.onOpticalFormResultFailure(response.body().getOptikSonuc().getErrorString());
                        } else {
                            view.onOpticalFormResultSuccess(response.body());
                        }
                    } else {
                        view.onOpticalFormResultFailure("İşlem Başarısız");
                    }
                } else {
                    view.onOpticalFormResultFailure("Sunucu Hatası");
                }
            }

            @Override
            public void onFailure(Call<OpticalFormResponseV2> call, Throwable t) {
                // Covers network errors and bodies that Retrofit cannot decode.
                view.onOpticalFormResultFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }
}
