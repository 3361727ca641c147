/*
 * Backs a profile view. It loads cities, districts, the user's info, classes, schools and school
 * types, and sends profile updates, each as one asynchronous call on the app-wide service
 * interface. Every method enqueues its request and returns at once, and its callback later calls
 * exactly one matching success or failure method on the view. Cities, districts and user info are
 * also kept in fields that are replaced on each success; the other lists are only passed on. The
 * presenter does not chain calls, so any value one request needs from another must arrive through
 * postData.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.City;
import com.telvotec.doktor.model.District;
import com.telvotec.doktor.model.School;
import com.telvotec.doktor.model.SchoolClass;
import com.telvotec.doktor.model.SchoolType;
import com.telvotec.doktor.model.UserInfo;
import com.telvotec.doktor.model.response.GeneralResponse;
import com.telvotec.doktor.presenter.view.IProfile;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePresenter implements IProfile {

    /**
     * In the constructor, ProfilePresenter.View names this same View type, which the class
     * inherits from IProfile.
     */
    private View view;
    /**
     * Last city list received; null until getCities succeeds, and left unchanged by a failed call.
     */
    private ArrayList<City> cities;
    /**
     * Last district list received, replaced on each successful getDistrict whatever postData was
     * sent.
     */
    private ArrayList<District> districts;
    /**
     * Set only by getUserInfo. updateUser does not assign it, so it holds what was fetched, not
     * what was last sent.
     */
    private UserInfo userInfo;

    public ProfilePresenter(ProfilePresenter.View view) {
        this.view = view;
    }

    @Override
    public void getCities() {
        TelvotecApp.getInstance().getServiceInterface().getCities().enqueue(new Callback<ArrayList<City>>() {
            @Override
            public void onResponse(Call<ArrayList<City>> call, Response<ArrayList<City>> response) {
                // Retrofit leaves body() null for any non-2xx reply, so HTTP errors and missing
                // bodies share the outer else. The list has no status field, so an empty list is
                // still a success.
                if (response.body() != null){
                    if (response.isSuccessful()){
                        cities = response.body();
                        view.onGetCitiesSuccess(cities);
                    }else {
                        view.onGetCitiesFailure("Bir hata oluştu.");
                    }
                }else {
                    view.onGetCitiesFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<City>> call, Throwable t) {
                // onFailure covers network errors and bodies that cannot be decoded, and it gets
                // its own message.
                view.onGetCitiesFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void getDistrict(HashMap<String, Object> postData) {
        // postData is forwarded as it is; the presenter adds no city or other key to it.
        TelvotecApp.getInstance().getServiceInterface().getDistricts(postData).enqueue(new Callback<ArrayList<District>>() {
            @Override
            public void onResponse(Call<ArrayList<District>> call, Response<ArrayList<District>> response) {
                if (response.body() != null){
                    if (response.isSuccessful()){
                        districts = response.body();
                        view.onGetDistrictSuccess(districts);
                    }else {
                        view.onGetDistrictFailure("Bir hata oluştu.");
                    }
                }else {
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
    public void getUserInfo(HashMap<String, Object> postData) {
        TelvotecApp.getInstance().getServiceInterface().getUserInfo(postData).enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                // Success needs only a decoded UserInfo from a 2xx reply; no field inside it is
                // checked before it is stored and passed on.
                if (response.body() != null){
                    if (response.isSuccessful()){
                        userInfo = response.body();
                        view.onUserInfoSuccess(userInfo);
                    }else {
                        view.onUserInfoFailure("Bir hata oluştu.");
                    }
                }else {
                    view.onUserInfoFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                view.onUserInfoFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void getSchoolClasses() {
        // This is the same class-list request as in LibraryPresenter, but the result is handed
        // straight to the view and not kept.
        TelvotecApp.getInstance().getServiceInterface().getClassList().enqueue(new Callback<ArrayList<SchoolClass>>() {
            @Override
            public void onResponse(Call<ArrayList<SchoolClass>> call, Response<ArrayList<SchoolClass>> response) {
                if (response.body() != null){
                    if (response.isSuccessful()){
                        view.onGetSchoolClasssSuccess(response.body());
                    }else {
                        view.onGetSchoolClassesFailure("Bir hata oluştu.");
                    }
                }else {
                    view.onGetSchoolClassesFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SchoolClass>> call, Throwable t) {
                view.onGetSchoolClassesFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void getSchoolList(HashMap<String, Object> postData) {
        // postData is forwarded unchanged, and the school list is not cached.
        TelvotecApp.getInstance().getServiceInterface().getSchoolList(postData).enqueue(new Callback<ArrayList<School>>() {
            @Override
            public void onResponse(Call<ArrayList<School>> call, Response<ArrayList<School>> response) {
                if (response.body() != null){
                    if (response.isSuccessful()){
                        view.onGetSchoolListSuccess(response.body());
                    }else {
                        view.onGetSchoolListFailure("Bir hata oluştu.");
                    }
                }else {
                    view.onGetSchoolListFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<School>> call, Throwable t) {
                view.onGetSchoolListFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void getSchoolTypes() {
        // The school types need no request data and are passed on without being stored.
        TelvotecApp.getInstance().getServiceInterface().getSchoolTypeList().enqueue(new Callback<ArrayList<SchoolType>>() {
            @Override
            public void onResponse(Call<ArrayList<SchoolType>> call, Response<ArrayList<SchoolType>> response) {
                if (response.body() != null){
                    if (response.isSuccessful()){
                        view.onGetSchoolTypeSuccess(response.body());
                    }else {
                        view.onGetSchoolTypeFailure("Bir hata oluştu.");
                    }
                }else {
                    view.onGetSchoolTypeFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SchoolType>> call, Throwable t) {
                view.onGetSchoolTypeFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }

    @Override
    public void updateUser(UserInfo userInfo) {
        // The whole UserInfo object is the request body. The parameter shadows the userInfo field,
        // which stays untouched.
        TelvotecApp.getInstance().getServiceInterface().userUpdate(userInfo).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Success needs only a decoded body from a 2xx reply; the GeneralResponse status
                // flag is not read here.
                if (response.body() != null){
                    if (response.isSuccessful()){
                        view.onUpdateSuccessfull();
                    }else {
                        view.onUpdateFailure("Bir hata oluştu.");
                    }
                }else {
                    view.onUpdateFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // Network errors and undecodable replies both report this connection message
                // through onUpdateFailure.
                view.onUpdateFailure("İnternet bağlantınızı kontrol ediniz.");
            }
        });
    }


}
