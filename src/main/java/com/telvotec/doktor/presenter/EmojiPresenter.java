/*
 * Requests the emoji list on each getEmojis call and reports the outcome to an IEmoji.View through
 * one success or one failure callback.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.EmojiResponse;
import com.telvotec.doktor.presenter.view.IEmoji;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmojiPresenter implements IEmoji{

    private IEmoji.View view;

    public EmojiPresenter(IEmoji.View view) {
        this.view = view;
    }

    @Override
    public void getEmojis() {
        TelvotecApp.getInstance().getServiceInterface().getEmojiList().enqueue(new Callback<EmojiResponse>() {
            @Override
            public void onResponse(Call<EmojiResponse> call, Response<EmojiResponse> response) {
                // One combined test: a body is present, the code is 2xx, and the status is
                // non-null and true. A null status counts as failure instead of throwing on
                // unboxing.
                if(response.body() != null && response.isSuccessful()
                        && response.body().getStatus() != null && response.body().getStatus())
                {
                    view.onEmojiListSuccess(response.body());
                }
                else if(response.body() != null && response.body().getErrorMessage() != null)
                {
                    view.onEmojiListFailure(response.body().getErrorMessage());
                }
                else
                {
                    view.onEmojiListFailure("Emojiler yüklenirken bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<EmojiResponse> call, Throwable t) {
                // Retrofit also routes conversion errors here, so a malformed emoji reply gets
                // this text too.
                view.onEmojiListFailure("İnternet bağlantısı yok ya da Sunucu Hatası");
            }
        });
    }
}
