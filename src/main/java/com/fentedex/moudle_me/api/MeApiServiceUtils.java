/*
 * Creates a fresh MeApiService proxy from the shared RetrofitClient's Retrofit each time it is
 * called.
 */
package com.fentedex.moudle_me.api;

import com.jzgx.http.factory.RetrofitClient;

import retrofit2.Retrofit;

public class MeApiServiceUtils {

    public static MeApiService getMeApiService() {

        Retrofit retrofit = RetrofitClient.INSTANCE.getRetrofit();

        return retrofit.create(MeApiService.class);
    }
}
