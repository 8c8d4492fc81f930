/*
 * Converts between JSON text and objects through one Gson instance, created once when the class
 * loads and shared by both conversion methods.
 */
package com.fentedex.doctor.zlg.utils.gson;

import com.google.gson.Gson;

/**
 * One shared Gson for the older version's JSON.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
