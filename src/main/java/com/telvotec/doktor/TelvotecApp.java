/*
 * Sets up shared services once per process: the ServiceGenerator that supplies the Retrofit
 * service interface, Hawk storage, analytics and Crashlytics. It then tags crash reports with the
 * stored user's id. Other code reaches the service interface through the static instance, which is
 * null until onCreate has run.
 */
package com.telvotec.doktor;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.orhanobut.hawk.Hawk;
import com.telvotec.doktor.network.ServiceGenerator;
import com.telvotec.doktor.network.ServiceInterface;
import com.telvotec.doktor.utils.AnalyticsHelper;
import com.telvotec.doktor.utils.Utilities;

import io.fabric.sdk.android.Fabric;

public class TelvotecApp extends Application{

    private ServiceGenerator serviceGenerator=new ServiceGenerator();
    private static TelvotecApp instance;

    @Override
    public void onCreate(){

        super.onCreate();
        serviceGenerator.init(getApplicationContext());
        setInstance(this);
        Hawk.init(this).build();

        AnalyticsHelper.initAnalytics(getApplicationContext());

        // Fabric must be initialized before the Crashlytics calls in logUser, which is why logUser
        // runs last.
        Fabric.with(this, new Crashlytics());

        logUser();
    }

    private void logUser() {
        // Uses a fixed placeholder text when no user is stored.
        Crashlytics.setString("ID", Utilities.getMe() == null ? "değer yok" : Utilities.getMe().getId().toString());
        Crashlytics.log(getClass().getName());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    public static TelvotecApp getInstance(){
        return instance;
    }
    public static void setInstance(TelvotecApp app){
        instance=app;
    }

    public ServiceInterface getServiceInterface(){
        return serviceGenerator.getServiceInterface();
    }

}
