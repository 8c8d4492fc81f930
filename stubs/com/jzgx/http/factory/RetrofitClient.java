// Stand-in for the maker's com.jzgx.http library: a Retrofit on LifeHttp's base URL with Gson and RxJava2 over OKHttpClient.
package com.jzgx.http.factory;

import com.jzgx.http.LifeHttp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitClient {
    INSTANCE;

    private Retrofit retrofit;
    private String builtFor;

    public synchronized Retrofit getRetrofit() {
        String baseUrl = LifeHttp.getInstance().getBaseUrl();
        // Rebuilt when the base URL changes (e.g. another server picked in the dev settings).
        if (retrofit == null || !baseUrl.equals(builtFor)) {
            builtFor = baseUrl;
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(OKHttpClient.INSTANCE.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
