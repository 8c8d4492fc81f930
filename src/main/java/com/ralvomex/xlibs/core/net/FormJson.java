/*
 * Accumulates request parameters in two shapes at once: keyed values go into both a JSONObject and
 * an OkHttp form builder, while unkeyed values go into a JSONArray. OKHttp.HttpSend reads the GET
 * flag to choose between a query string from buildParam and a JSON body from toString. It also
 * reads the queue flag to decide whether to enqueue the call.
 */
package com.ralvomex.xlibs.core.net;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Iterator;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理表单请求参数，支持json数组
 */
public class FormJson {

    private JSONObject json;

    private JSONArray array;


    /**
     * Package-private so MutableOkHttp.Builder can set it directly; get() only ever sets it to
     * true.
     */
    boolean isGetRequest;


    /**
     * When true, HttpSend builds the call and returns it without enqueuing it.
     */
    public boolean queue;


    public FormJson get() {
        isGetRequest = true;
        return this;
    }

    public boolean isGetRequest() {
        return isGetRequest;
    }

    /**
     * Joins entries as key=value with & between them; only values are percent-encoded, so {"q":"a
     * b"} gives q=a%20b, and an empty object gives an empty string.
     */
    public String buildParam() {
        Iterator<String> it = json.keys();
        StringBuilder ret = new StringBuilder();
        while (it.hasNext()) {
            String key = it.next();
            try {
                String val = json.get(key).toString();
                if (ret.length() > 0) {
                    ret.append("&");
                }
                ret.append(key).append("=").append(Uri.encode(val));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret.toString();
    }


    private FormBody.Builder mFormBody = new FormBody.Builder();

    public FormJson() {
        json = new JSONObject();
        array = new JSONArray();
    }

    public FormJson add(String key, Object value) {
        // Null values and values whose text is empty are skipped in both the JSON object and the
        // form body.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            return this;
        }

        mFormBody.add(key, value.toString());
        addObjToJSONObject(json, key, value);
        return this;
    }

    public FormJson addForce(String key, Object value) {
        // Adds without the emptiness check; the value must still be non-null because its toString
        // is called.
        mFormBody.add(key, value.toString());
        addObjToJSONObject(json, key, value);
        return this;
    }


    public FormJson add(Object value) {
        // Once the array has any element, toString sends the array and ignores the keyed values.
        array.put(value);
        return this;
    }

    public JSONArray array() {
        return array;
    }

    public JSONObject json() {
        return json;
    }

    public FormBody.Builder getFormBody() {
        return mFormBody;
    }

    @Override
    public String toString() {
        if (array.length() > 0) {
            return array.toString();
        }
        if (json.length() == 0) {
            return "";
        }
        return json.toString();
    }

    /**
     * 按键值对（key1, value1, key2, value2 ...）生成参数，空值跳过
     *
     * @param params 键值对，个数为奇数时返回空参数
     * @return 生成的FormJson
     */
    public static FormJson join(Object... params) {
        if (params.length % 2 == 1) {
            return new FormJson();
        }
        FormJson formJSON = FormJson.join();
        for (int i = 0; i < params.length - 1; i += 2) {
            if (params[i + 1] != null && !TextUtils.isEmpty(params[i + 1].toString())) {
                formJSON.add((String) params[i], params[i + 1]);
            }
        }
        return formJSON;
    }

    /**
     * 创建空的FormJson
     *
     * @return 新的FormJson
     */
    public static FormJson join() {
        return new FormJson();
    }

    /**
     * Reports failure as false instead of throwing, for a null object, a null value or any
     * exception from put.
     */
    public static boolean addObjToJSONObject(JSONObject obj, String key, Object value) {
        if (obj == null || value == null) {
            return false;
        }
        try {
            obj.put(key, value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
