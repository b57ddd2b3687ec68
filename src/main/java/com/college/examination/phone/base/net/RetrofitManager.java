/*
 * Builds a Retrofit over an OkHttp client whose interceptor adds the stored token as a token
 * header on each call, so every service made by create shares that client. getInstance keeps one
 * lazily built instance for the base_url resource. getBaseUrlInstance builds a new, uncached
 * client for another address on every call.
 */
package com.college.examination.phone.base.net;

import com.college.examination.phone.MyApp;
import com.college.examination.phone.R;

import app.utils.AppUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API clients: JSON bodies, Observable results, and the stored token on each request.
 * The server's address is the string resource base_url.
 */
public class RetrofitManager {

    private static RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            // Read per request, so a token saved or cleared after the client is built takes effect
            // on the next call; when none is stored, the request goes out unchanged.
            String token = AppUtils.getString("token");
            if (token != null && !token.isEmpty()) {
                request.header("token", token);
            }
            return chain.proceed(request.build());
        }).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so two first calls can't build two instances; MyApp.instance must already be
     * set.
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager(MyApp.instance.getString(R.string.base_url));
        }
        return instance;
    }

    public static RetrofitManager getBaseUrlInstance(String baseUrl) {
        return new RetrofitManager(baseUrl);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
