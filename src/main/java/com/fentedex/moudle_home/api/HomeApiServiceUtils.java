/*
 * Builds a new HomeApiService proxy from the shared RetrofitClient's Retrofit instance each time
 * it is called.
 */
package com.fentedex.moudle_home.api;

import com.jzgx.http.factory.RetrofitClient;

public class HomeApiServiceUtils {
    public static HomeApiService createService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(HomeApiService.class);
    }
}
