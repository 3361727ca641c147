/*
 * Loads cities, districts and shop lists and reports each result to the View given at
 * construction. Each method enqueues one Retrofit call on the shared service interface and returns
 * at once, and the view hears back later from onResponse or onFailure. Cities, districts and
 * getShops succeed on a present 2xx body alone. getShopsByLocation instead reads the body's status
 * flag and error message. The district and shop requests take a map built by the caller and pass
 * it straight to the service without adding keys of their own.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.City;
import com.telvotec.doktor.model.District;
import com.telvotec.doktor.model.response.ShopResponse;
import com.telvotec.doktor.presenter.view.IShop;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopPresenter implements IShop {

    private View view;

    /**
     * These fields keep the last city, district and shop results. Each is replaced only on
     * success.
     */
    private ArrayList<City> cities;
    private ArrayList<District> districts;
    private ShopResponse shopResponse;

    public ShopPresenter(View view) {
        this.view = view;
    }

    @Override
    public void getCities() {
        TelvotecApp.getInstance().getServiceInterface().getCities().enqueue(new Callback<ArrayList<City>>() {
            @Override
            public void onResponse(Call<ArrayList<City>> call, Response<ArrayList<City>> response) {
                 // Retrofit gives a null body for a non-2xx reply, so such replies reach the outer
                 // else, and the inner isSuccessful check only ever meets 2xx replies.
                 if(response.body() != null){
                     if(response.isSuccessful()){
                         cities = response.body();
                         view.onGetCitiesSuccess(cities);
                     }else{
                         view.onGetCitiesFailure("Bir hata oluştu.");
                     }
                 }else{
                     view.onGetCitiesFailure("Bir hata oluştu.");
                 }
            }

            @Override
            public void onFailure(Call<ArrayList<City>> call, Throwable t) {
                view.onGetCitiesFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void getDistrict(HashMap<String, Object> request) {
        TelvotecApp.getInstance().getServiceInterface().getDistricts(request).enqueue(new Callback<ArrayList<District>>() {
            @Override
            public void onResponse(Call<ArrayList<District>> call, Response<ArrayList<District>> response) {
                if(response.body() != null){
                    if(response.isSuccessful()){
                        districts = response.body();
                        view.onGetDistrictSuccess(districts);
                    }else{
                        view.onGetDistrictFailure("Bir hata oluştu.");
                    }
                }else{
                    view.onGetDistrictFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<District>> call, Throwable t) {
                view.onGetDistrictFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void getShops(HashMap<String, Object> request) {
        // getShops and getShopsByLocation both deliver a ShopResponse, but they report failure
        // through different view methods: onGetShopFailure here and onGetShopsByLocationFailure
        // below.
        TelvotecApp.getInstance().getServiceInterface().getShops(request).enqueue(new Callback<ShopResponse>() {
            @Override
            public void onResponse(Call<ShopResponse> call, Response<ShopResponse> response) {
                if(response.body() != null){
                    if(response.isSuccessful()){
                        shopResponse = response.body();
                        view.onGetShopsSuccess(shopResponse);
                    }else{
                        view.onGetShopFailure("Bir hata oluştu.");
                    }
                }else{
                    view.onGetShopFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<ShopResponse> call, Throwable t) {
                view.onGetShopFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void getShopsByLocation(HashMap<String, Object> params) {
        TelvotecApp.getInstance().getServiceInterface().getShopsByLocations(params).enqueue(new Callback<ShopResponse>() {
            @Override
            public void onResponse(Call<ShopResponse> call, Response<ShopResponse> response) {
                if(response.body() != null){
                    // The status is checked for null before it is read as a boolean, so a body
                    // without a status goes to the failure branch instead of throwing. The HTTP
                    // code is not consulted, but a non-2xx reply still fails here because its body
                    // is null.
                    if(response.body().getStatus() != null && response.body().getStatus()){
                        view.onGetShopsByLocationSuccess(response.body());
                    }else{
                        if(response.body().getErrorMessage() != null){
                            view.onGetShopsByLocationFailure(response.body().getErrorMessage());
                        }else{
                            view.onGetShopsByLocationFailure("Mağazalar bulunurken hata oluştu");
                        }
                    }
                }else{
                    view.onGetShopsByLocationFailure("Mağaza bulunurken hata oluştu");
                }
            }

            @Override
            public void onFailure(Call<ShopResponse> call, Throwable t) {
                // Any transport failure or conversion error reported by Retrofit ends here with a
                // fixed text, and the throwable is not passed on.
                view.onGetShopsByLocationFailure("Sunucu Hatası");
            }
        });
    }
}
