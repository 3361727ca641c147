/*
 * Loads and deletes favorite questions through two separate asynchronous calls. Both share one
 * response type and the same decision order but report to different view methods. Nothing links
 * the two: delFav does not reload the list, so a refreshed list needs a new getFavList call once
 * the delete succeeds.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.response.FavoriteResponse;
import com.telvotec.doktor.presenter.view.IFavorites;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoritePresenter implements IFavorites{

    private IFavorites.View view;
    private FavoriteResponse favoriteResponse;

    public FavoritePresenter(IFavorites.View view) {
        this.view = view;
    }

    @Override
    public void getFavList(HashMap<String, Object> params) {
        // params go to the server unchanged. The success path hands over the whole
        // FavoriteResponse.
        TelvotecApp.getInstance().getServiceInterface().getFavQuestions(params)
                .enqueue(new Callback<FavoriteResponse>() {
            @Override
            public void onResponse(Call<FavoriteResponse> call, Response<FavoriteResponse> response) {
                if(response.body() != null)
                {
                    // Both a 2xx reply and a true status flag are needed. Status false shows the
                    // server's errorMessage when present.
                    if(response.isSuccessful() && response.body().getStatus())
                    {
                        view.onFavListSuccess(response.body());
                    }
                    else if(response.body().getErrorMessage() != null)
                    {
                        view.onFavListFailure(response.body().getErrorMessage());
                    }
                    else
                    {
                        view.onFavListFailure("Bir hata oluştu.");
                    }
                }
                else
                {
                    view.onFavListFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<FavoriteResponse> call, Throwable t) {
                view.onFavListFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void delFav(HashMap<String, Object> params) {
        // Delete reuses FavoriteResponse, so success means a 2xx reply whose status flag is true.
        // What the body holds after deletion is whatever the server returns.
        TelvotecApp.getInstance().getServiceInterface().deleteFavorite(params)
                .enqueue(new Callback<FavoriteResponse>() {
            @Override
            public void onResponse(Call<FavoriteResponse> call, Response<FavoriteResponse> response) {
                if(response.body() != null)
                {
                    // A body with status false keeps the server's reason, for example an entry
                    // that could not be removed, when errorMessage is filled.
                    if(response.isSuccessful() && response.body().getStatus())
                    {
                        view.onDelFavSuccess(response.body());
                    }
                    else if(response.body().getErrorMessage() != null)
                    {
                        view.onDelFavFailure(response.body().getErrorMessage());
                    }
                    else
                    {
                        view.onDelFavFailure("Bir hata oluştu.");
                    }
                }
                else
                {
                    view.onDelFavFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<FavoriteResponse> call, Throwable t) {
                // Unlike getFavList, a transport or parsing failure here reports a server-error
                // text instead of the connection hint.
                view.onDelFavFailure("Sunucu Hatası");
            }
        });
    }
}
