/*
 * Creates a MsgApiService proxy from the shared RetrofitClient's Retrofit on every call.
 */
package com.fentedex.moudle_msg.api;

import com.jzgx.http.factory.RetrofitClient;

public class MsgApiServiceUtils {

    public static MsgApiService createService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(MsgApiService.class);
    }
}
