package com.dallavan.examplet.doctorlibrary.net;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The answer to one request: onBefore, then onSuccess with the data read as T or onFailure, then
 * onAfter.
 */
public abstract class NetCall<T> {

    public void onBefore() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg);

    public void onAfter() {
    }

    /** Reads the JSON data as the T of the subclass and hands it to onSuccess. */
    public void setCallData(Gson gson, String json) {
        T data;
        try {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            data = gson.fromJson(json, type);
        } catch (RuntimeException e) {
            onFailure("数据异常");
            return;
        }
        onSuccess(data);
    }
}
