/*
 * Asks the backend whether the installed app version is accepted and reports each request's
 * outcome through exactly one of the view's two callbacks. The call is enqueued, so the result
 * arrives later on Retrofit's callback executor, which on Android defaults to the main thread.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.AppVersion;
import com.telvotec.doktor.model.response.AppVersionResponse;
import com.telvotec.doktor.presenter.view.IAppVersion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppVersionPresenter implements IAppVersion {

    private IAppVersion.View view;

    public AppVersionPresenter(IAppVersion.View view) {
        this.view = view;
    }

    @Override
    public void appVersion(AppVersion appVersion) {
        TelvotecApp.getInstance().getServiceInterface().appVersionVerification(appVersion).enqueue(new Callback<AppVersionResponse>() {
            @Override
            public void onResponse(Call<AppVersionResponse> call, Response<AppVersionResponse> response) {
                if (response.body() != null) {
                    // Success needs both an HTTP 2xx code and a true status flag in the body.
                    // Otherwise the server's own error message is preferred, and the fixed generic
                    // text is used only when that message is null.
                    if (response.isSuccessful() && response.body().getStatus()){
                        view.onAppVersionSuccess(response.body());
                    }else if (response.body().getErrorMessage() != null){
                        view.onAppVersionFailure(response.body().getErrorMessage());
                    } else {
                        view.onAppVersionFailure("Bir hata oluştu.");
                    }
                } else {
                    view.onAppVersionFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<AppVersionResponse> call, Throwable t) {
                // onFailure covers transport problems and bodies the converter could not parse, so
                // here the user is always told to check the connection.
                view.onAppVersionFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }
}
