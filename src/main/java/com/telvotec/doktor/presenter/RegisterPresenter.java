/*
 * Sends registration data and fetches the school class list through the app-wide service
 * interface, handing each result to the View passed in at construction. Both calls are enqueued,
 * so the methods return immediately and the view hears back later from onResponse or onFailure.
 * There is no status flag here: success depends only on a non-null body with a 2xx code. That body
 * is the data itself, either a UserInfo or a list of classes.
 */
package com.telvotec.doktor.presenter;

import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.model.SchoolClass;
import com.telvotec.doktor.model.UserInfo;
import com.telvotec.doktor.presenter.view.IRegister;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter implements IRegister {

    private View view;
    /**
     * Set from each successful register reply. A failure leaves the previous value in place.
     */
    private UserInfo userModel;
    private ArrayList<SchoolClass> schoolClassArrayList;

    public RegisterPresenter(View view) {
        this.view = view;
    }

    @Override
    public void register(HashMap<String, Object> params) {
        TelvotecApp.getInstance().getServiceInterface().register(params).enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                // A non-2xx reply has no body in Retrofit, so it takes the outer else. Both
                // failure branches send the same fixed text.
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        userModel = response.body();
                        view.onRegisterSuccess(userModel);
                    } else {
                        view.onRegisterFailure("Bir hata oluştu.");
                    }
                } else {
                    view.onRegisterFailure("Bir hata oluştu.");
                }
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                view.onRegisterFailure("İnternet bağlantısı ya da sunucu hatası.");
            }
        });
    }

    @Override
    public void getSchoolClasses() {
        TelvotecApp.getInstance().getServiceInterface().getClassList().enqueue(new Callback<ArrayList<SchoolClass>>() {
            @Override
            public void onResponse(Call<ArrayList<SchoolClass>> call, Response<ArrayList<SchoolClass>> response) {
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        schoolClassArrayList = response.body();
                        view.onGetSchoolClassesSuccess(schoolClassArrayList);
                    } else {
                        view.onGetSchoolClassesFailure("Bir hata oluştu");
                    }
                } else {
                    view.onGetSchoolClassesFailure("Bir hata oluştu");
                }

            }

            @Override
            public void onFailure(Call<ArrayList<SchoolClass>> call, Throwable t) {
                view.onGetSchoolClassesFailure("İnternet bağlantısı ya da sunucu hatası.");
            }
        });
    }
}
