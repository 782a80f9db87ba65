package com.pelsato.pmay.appln;

import android.app.Application;

import com.pelsato.pmay.appinterface.ApiInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application class of the app. BaseActivity casts getApplication() to it to reach the API.
 */
public class PmayApplication extends Application {

    /**
     * Java system property that points the app at another server (the stand-in server on this
     * machine in runs and tests). Without it the live address of AppConfig is used.
     */
    private static final String PROPERTY_BASE_URL = "pmay.base_url";

    private ApiInterface mApiInterface;

    /**
     * Returns the one ApiInterface of the app, building its Retrofit on the first call.
     */
    public synchronized ApiInterface getApiInterface() {
        if (mApiInterface == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(PROPERTY_BASE_URL, AppConfig.LIVE_BASE_URL_1))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            mApiInterface = retrofit.create(ApiInterface.class);
        }
        return mApiInterface;
    }
}
