// Stand-in for zhy okhttputils (com.zhy.http.okhttp, not served): request builders that hand on to OkHttp,
// with the callbacks delivered on the main thread. When the system property doctor.server.url points
// the app at the stand-in server, the older version's hosts (ConstantValues) go to that server too.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OkHttpUtils(OkHttpClient client) {
        // With no client given, the library makes a plain OkHttpClient, but this one adds an
        // interceptor. When system property doctor.server.url parses as a URL, each request to
        // another host or port goes to that URL's scheme, host and port instead, keeping its path
        // and query and putting the old host in X-Forwarded-Host. A client passed in is used as
        // is.
        this.client = client != null ? client : new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl standIn = System.getProperty("doctor.server.url") == null ? null : HttpUrl.parse(System.getProperty("doctor.server.url"));
            HttpUrl url = chain.request().url();
            if (standIn == null || url.host().equals(standIn.host()) && url.port() == standIn.port()) {
                return chain.proceed(chain.request());
            }
            return chain.proceed(chain.request().newBuilder().header("X-Forwarded-Host", url.host())
                    .url(url.newBuilder().scheme(standIn.scheme()).host(standIn.host()).port(standIn.port()).build()).build());
        }).build();
    }

    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            if (instance == null) {
                instance = new OkHttpUtils(client);
            }
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /** Sends the call; the callback hears onBefore, then onResponse or onError, then onAfter, on the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final RequestCall requestCall, Callback callback) {
        final Callback cb = callback == null ? Callback.CALLBACK_DEFAULT : callback;
        final int id = requestCall.getOkHttpRequest().getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, cb, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), cb, id);
                        return;
                    }
                    if (!cb.validateReponse(response, id)) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), cb, id);
                        return;
                    }
                    Object o = cb.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, cb, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, cb, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Neither this nor sendSuccessResultCallback checks for a null callback, so a null one fails
     * when the posted task runs on the main thread; the library returns early on null.
     */
    @SuppressWarnings("rawtypes")
    public void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        handler.post(() -> {
            callback.onError(call, e, id);
            callback.onAfter(id);
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        handler.post(() -> {
            callback.onResponse(object, id);
            callback.onAfter(id);
        });
    }

    public Handler getDelivery() {
        return handler;
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
