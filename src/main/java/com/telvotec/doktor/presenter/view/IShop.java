/*
 * Contract for finding shops: cities are fetched with no arguments, while districts, shops and
 * shops by location each take a string-keyed parameter map. Both shop requests answer with a
 * ShopResponse but through different callbacks, so the view knows which search produced the
 * result. Each request reports failure as a message.
 */
package com.telvotec.doktor.presenter.view;

import com.telvotec.doktor.base.BaseView;
import com.telvotec.doktor.model.City;
import com.telvotec.doktor.model.District;
import com.telvotec.doktor.model.response.ShopResponse;

import java.util.ArrayList;
import java.util.HashMap;

public interface IShop {
    interface View extends BaseView{
        void onGetCitiesSuccess(ArrayList<City> cityList);
        void onGetCitiesFailure(String message);

        void onGetDistrictSuccess(ArrayList<District> districtList);
        void onGetDistrictFailure(String message);

        void onGetShopsSuccess(ShopResponse shopResponse);
        void onGetShopFailure(String message);

        void onGetShopsByLocationSuccess(ShopResponse shopResponseDTO);
        void onGetShopsByLocationFailure(String message);
    }

    void getCities();
    void getDistrict(HashMap<String, Object> params);
    void getShops(HashMap<String, Object> params);
    void getShopsByLocation(HashMap<String, Object> params);

}
