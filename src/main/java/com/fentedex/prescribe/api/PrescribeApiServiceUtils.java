/*
 * Creates a new PrescribeApiService proxy from the shared RetrofitClient's Retrofit on each call,
 * without caching it.
 */
package com.fentedex.prescribe.api;

import com.jzgx.http.factory.RetrofitClient;

public class PrescribeApiServiceUtils
{
    public static PrescribeApiService getApiService()
    {
        return RetrofitClient.INSTANCE.getRetrofit().create(PrescribeApiService.class);
    }
}
