package com.example.getpasspos.utils.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the server's pages. GetPassPOSApp sets BASE_URL when the app
 * starts; callbacks are delivered on the main thread, where the screens and the bus live.
 */
public class ApiClient {
    public static String BASE_URL;

    public static Retrofit getClient() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
