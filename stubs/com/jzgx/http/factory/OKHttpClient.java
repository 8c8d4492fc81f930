// Stand-in for the maker's com.jzgx.http library: the shared OkHttp client, sending LifeHttp's header values and running its logging interceptors.
// When the system property doctor.server.url points the app at the stand-in server, the absolute
// addresses that the API names (other hosts) go to that server too.
package com.jzgx.http.factory;

import com.jzgx.http.LifeHttp;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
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
                        HttpUrl standIn = System.getProperty("doctor.server.url") == null ? null : HttpUrl.parse(System.getProperty("doctor.server.url"));
                        HttpUrl url = chain.request().url();
                        if (standIn != null && !(url.host().equals(standIn.host()) && url.port() == standIn.port())) {
                            request.url(url.newBuilder().scheme(standIn.scheme()).host(standIn.host()).port(standIn.port()).build());
                        }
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
