// Stand-in for the maker's com.jzgx.http library: the shared OkHttp client, sending LifeHttp's header values and running its logging interceptors.
package com.jzgx.http.factory;

import com.jzgx.http.LifeHttp;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public enum OKHttpClient {
    INSTANCE;

    private OkHttpClient client;

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            LifeHttp http = LifeHttp.getInstance();
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    // Header values are read per request, so a new token applies at once.
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        header(request, "authorization", http.getToken());
                        header(request, "device", http.getDevice());
                        header(request, "tenantCode", http.getTenantCode());
                        return chain.proceed(request.build());
                    });
            for (Interceptor interceptor : http.getLoggingInterceptors()) {
                builder.addInterceptor(interceptor);
            }
            client = builder.build();
        }
        return client;
    }

    private static void header(Request.Builder request, String name, String value) {
        if (value != null && !value.isEmpty()) {
            request.header(name, value);
        }
    }
}
