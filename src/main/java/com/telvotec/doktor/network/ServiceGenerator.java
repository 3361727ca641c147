package com.telvotec.doktor.network;

import android.content.Context;

import com.telvotec.doktor.utils.Constants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the app. The base URL is the system property
 * "doktor.baseUrl" when set, otherwise Constants.BASE_URL; it must end with a slash.
 */
public class ServiceGenerator {

    private ServiceInterface serviceInterface;

    /**
     * Must run before the first getServiceInterface call; TelvotecApp calls it in onCreate with
     * the application context.
     */
    public void init(Context context) {
        String baseUrl = System.getProperty("doktor.baseUrl", Constants.BASE_URL);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                // Gson maps the JSON keys named in each model's SerializedName annotations.
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        serviceInterface = retrofit.create(ServiceInterface.class);
    }

    /**
     * Returns null until init has run.
     */
    public ServiceInterface getServiceInterface() {
        return serviceInterface;
    }
}
