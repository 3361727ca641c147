/*
 * Contract for listing and deleting favorites. Both requests take a string-keyed parameter map and
 * both success callbacks deliver a FavoriteResponse, so the view tells the two replies apart only
 * by which callback fires.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.response.FavoriteResponse;

import java.util.HashMap;

public interface IFavorites {


    interface View extends BaseView {
        void onFavListSuccess(FavoriteResponse favoriteResponse);

        void onFavListFailure(String message);

        void onDelFavSuccess(FavoriteResponse favoriteResponse);

        void onDelFavFailure(String message);
    }


    void getFavList(HashMap<String, Object> params);

    void delFav(HashMap<String, Object> params);
}
