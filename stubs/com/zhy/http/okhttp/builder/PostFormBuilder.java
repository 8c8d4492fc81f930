// Stand-in for zhy okhttputils (not served): a POST form, multipart when files are added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (params == null) params = new LinkedHashMap<>();
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        final Map<String, String> fields = params;
        final List<Object[]> parts = new ArrayList<>(files);
        // Files upload without progress here: the library wraps the body so the callback hears
        // inProgress, which never happens in this builder.
        return new OkHttpRequest(url, tag, headers, id) {
            @Override
            protected RequestBody buildRequestBody() {
                if (parts.isEmpty()) {
                    FormBody.Builder form = new FormBody.Builder();
                    if (fields != null) {
                        for (Map.Entry<String, String> e : fields.entrySet()) form.add(e.getKey(), e.getValue());
                    }
                    return form.build();
                }
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (fields != null) {
                    for (Map.Entry<String, String> e : fields.entrySet()) multipart.addFormDataPart(e.getKey(), e.getValue());
                }
                for (Object[] f : parts) {
                    String type = URLConnection.getFileNameMap().getContentTypeFor((String) f[1]);
                    MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                    multipart.addFormDataPart((String) f[0], (String) f[1], RequestBody.create(mediaType, (File) f[2]));
                }
                return multipart.build();
            }

            @Override
            protected Request buildRequest(RequestBody body) {
                return builder.post(body).build();
            }
        }.build();
    }
}
