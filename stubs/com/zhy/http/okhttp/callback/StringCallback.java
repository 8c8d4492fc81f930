// Stand-in for zhy okhttputils (not served): the response body as a string.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws java.io.IOException {
        return response.body().string();
    }
}
