// Stand-in for the maker's com.jzgx.http library: turns maps and JSON strings into JSON request bodies.
package com.jzgx.http.helper;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RxPartMapUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public static RequestBody toRequestBody(Map<String, Object> map) {
        return toRequestBodyOfString(GSON.toJson(map));
    }

    public static RequestBody toRequestBodyOfMap(Map<String, String> map) {
        return toRequestBodyOfString(GSON.toJson(map));
    }

    public static RequestBody toRequestBodyOfString(String json) {
        return RequestBody.create(JSON, json);
    }
}
