// Stand-in for zhy okhttputils (not served): turns a builder's url, tag, headers and body into an OkHttp Request.
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequest {
    protected final Request.Builder builder = new Request.Builder();
    private final int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> headers, int id) {
        this.id = id;
        builder.url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) builder.addHeader(e.getKey(), e.getValue());
        }
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(RequestBody body);

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * No callback and no body wrapping here, so uploads report no inProgress, unlike the library.
     */
    public Request generateRequest() {
        return buildRequest(buildRequestBody());
    }

    public int getId() {
        return id;
    }
}
