/*
 * Loads the avatar list from the backend, keeps the latest list in a field and hands it to the
 * view. Every kind of failure reaches the view as a single message through its failure callback.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.Avatar;
import com.telvotec.doktor.model.response.AvatarResponse;
import com.telvotec.doktor.presenter.view.IAvatar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvatarPresenter implements IAvatar {
    private IAvatar.View view;

    /**
     * This field is package-private and written only on a successful reply. It stays null until
     * the first successful load, and each later success replaces it.
     */
    ArrayList<Avatar> avatars;

    public AvatarPresenter(IAvatar.View view) {
        this.view = view;
    }

    @Override
    public void getAvatarList() {
        TelvotecApp.getInstance().getServiceInterface().getAvatars().enqueue(new Callback<AvatarResponse>() {
            @Override
            public void onResponse(Call<AvatarResponse> call, Response<AvatarResponse> response) {
                if (response.body() != null) {
                    // Unlike the version and activation presenters, a false status here ignores
                    // any server error message and reports only the fixed generic text.
                    if (response.isSuccessful() && response.body().getStatus()) {
                        avatars = response.body().getAvatars();
                        view.onGetAvatarListSuccess(avatars);
                    } else {
                        view.onGetAvatarListFailure("Bir hata oluştu.");
                    }
                } else {
                    view.onGetAvatarListFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<AvatarResponse> call, Throwable t) {
                view.onGetAvatarListFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }
}
