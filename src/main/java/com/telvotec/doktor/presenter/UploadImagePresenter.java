/*
 * Uploads one multipart image part to the service, tagged with the current user's identifier from
 * Utilities.getMe(), and reports the result to the View given at construction. The call is
 * enqueued, so the method returns before the upload ends and the view hears back from onResponse
 * or onFailure.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.GeneralResponse;
import com.telvotec.doktor.presenter.view.IUploadImage;
import com.telvotec.doktor.utils.Utilities;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadImagePresenter implements IUploadImage {

    private View view;

    public UploadImagePresenter(View view) {
        this.view = view;
    }

    @Override
    public void UploadImage(MultipartBody.Part parts) {
        // The user's identifier is read when the request is built, not when the reply arrives.
        TelvotecApp.getInstance().getServiceInterface().uploadImage(Utilities.getMe().getGuId(),parts).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Only a successful reply whose status is true counts as an upload.
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getStatus())) {
                    view.onGetUploadImageSuccess(true);
                } else if (response.body() != null && response.body().getErrorMessage() != null) {
                    view.onGetUploadImageFailure(response.body().getErrorMessage());
                } else {
                    view.onGetUploadImageFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                view.onGetUploadImageFailure("İnternet Bağlantınızı Kontrol Ediniz!");
            }
        });
    }
}
