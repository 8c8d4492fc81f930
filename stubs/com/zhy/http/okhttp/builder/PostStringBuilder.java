// Stand-in for zhy okhttputils (not served): a POST of one string body (plain text unless a media type is given).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // Null content posts an empty body, where the library throws; a null media type is kept,
        // not replaced by plain text.
        final String body = content == null ? "" : content;
        final MediaType type = mediaType;
        return new OkHttpRequest(url, tag, headers, id) {
            @Override
            protected RequestBody buildRequestBody() {
                return RequestBody.create(type, body);
            }

            @Override
            protected Request buildRequest(RequestBody requestBody) {
                return builder.post(requestBody).build();
            }
        }.build();
    }
}
