/*
 * Sends requests described by a FormJson through a shared OkHttp client and turns each reply into
 * a NetResult. Every HttpSend overload ends in the six-argument one, which completes relative URLs
 * and builds either a GET with a query string or a POST with a JSON body. It then enqueues the
 * call with a Callback from response. That Callback parses the reply off the main thread, then
 * delivers the result or a failure to OnResponse, switching to the main thread when the context is
 * a FragmentActivity. The static response method parses the server envelope, its data payload and
 * any paging fields.
 */
package com.ralvomex.xlibs.core.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ralvomex.xlibs.core.BaseFragmentActivity;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.JSONOpUtils;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.utils.AppUtils;
import com.jzgx.http.factory.OKHttpClient;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressWarnings("all")
public class OKHttp {
    private static final Charset UTF8 = StandardCharsets.UTF_8;

    public static final String TAG = "OKHttp";

    public static Boolean DEBUG = true;

    /**
     * The shorter overloads default the tag to 0, the form to an empty FormJson and the result
     * class to null.
     */
    public static <ResultData> Call HttpSend(Context mContext, FormJson params, String url, Class<?> parserClass, final OnResponse<ResultData> mOnRequestCallback) {
        return HttpSend(mContext, params, url, 0, parserClass, mOnRequestCallback);
    }

    public static <ResultData> Call HttpSend(Context mContext, String url, Class<?> parserClass, final OnResponse<ResultData> mOnRequestCallback) {
        return HttpSend(mContext, FormJson.join(), url, 0, parserClass, mOnRequestCallback);
    }

    public static <ResultData> Call HttpSend(Context mContext, String url, final OnResponse<ResultData> mOnRequestCallback) {
        return HttpSend(mContext, FormJson.join(), url, 0, null, mOnRequestCallback);
    }

    public static <ResultData> Call HttpSend(Context mContext, FormJson params, String url, final OnResponse<ResultData> mOnRequestCallback) {
        return HttpSend(mContext, params, url, 0, null, mOnRequestCallback);
    }

    public static <ResultData> Call HttpSend(Context mContext, FormJson params, String url, Object tag, final OnResponse<ResultData> mOnRequestCallback) {
        return HttpSend(mContext, params, url, tag, null, mOnRequestCallback);
    }


    public static <ResultData> Call HttpSend(Context mContext, FormJson params, String url, Object tag, Class<?> parserClass, final OnResponse<ResultData> mOnRequestCallback) {
        // The JSON body is built even for GET requests, where it goes unused.
        RequestBody requestBody = buildJSON(params);

        String baseUrl = HttpInterface.BASE_URL;


        Request.Builder builder = null;
        // Any URL not starting with http, which also covers https, is appended to BASE_URL as is;
        // "user/info" becomes BASE_URL directly followed by "user/info", with no separator
        // inserted.
        if (!url.startsWith("http")) {
            url = baseUrl + url;
        }

        if (params.isGetRequest()) {
            // The query is always joined with ?, so an empty form yields a URL ending in ?.
            builder = get(url + "?" + params.buildParam(), tag);
        } else {
            builder = post(url, requestBody, tag);
        }

        Call call = doRequst(builder.build());
        // queued requests are returned without being enqueued
        if (params.queue) {
            return call;
        }

        // The context, result class and callback are bound into the Callback only on this path.
        call.enqueue(response(mContext, parserClass, mOnRequestCallback));
        return call;
    }

    private static String getToken() {
        return AppUtils.getToken();
    }

    private static RequestBody buildJSON(FormJson params) {
        String str = params.toString();
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
    }

    private static Request.Builder post(String API_URL, RequestBody requestBody, Object tag) {
        // The tag set here is read back by the callbacks and cast to Integer, so it must be a
        // non-null Integer.
        return new Request.Builder().url(API_URL).post(requestBody).tag(tag);
    }

    private static Request.Builder get(String API_URL, Object tag) {
        return new Request.Builder().url(API_URL).get().tag(tag);
    }

    private static Call doRequst(Request request) {
        return OKHttpClient.INSTANCE.getOkHttpClient().newCall(request);
    }

    public static final int HttpUploadSingleFile = -2;

    private static <ResultData> Callback response(Context mContext, Class<?> parserClass, final OnResponse<ResultData> mOnRequestCallback) {
        final Callback onResponse = new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                final Request request = call.request();
                final int tag = (Integer) call.request().tag();
                if (e != null) {
                    e.printStackTrace();
                    log(request, e.getMessage(), true);
                }
                if (mOnRequestCallback == null) {
                    return;
                }
                // With a FragmentActivity context the callback runs on the main thread and is
                // skipped once its fragment manager is destroyed; with any other context it runs
                // on OkHttp's callback thread.
                if (mContext instanceof FragmentActivity) {
                    ((FragmentActivity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (((FragmentActivity) mContext).getSupportFragmentManager().isDestroyed()) {
                                return;
                            }
                            // Every failure is reported as code 500 with "Net error"; a false
                            // return lets a BaseFragmentActivity dismiss its progress dialog,
                            // while true keeps the dialog shown.
                            boolean cancel = mOnRequestCallback.onFailure(call, tag, "500", "Net error");
                            if (!cancel) {
                                if (mContext instanceof BaseFragmentActivity) {
                                    ((BaseFragmentActivity) mContext).dismissProgressDialog();
                                }
                            }
                        }
                    });
                } else {
                    // The callback's return value is ignored on this path.
                    mOnRequestCallback.onFailure(call, tag, "500", "Net error");
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {

                // Parsing, including reading the body, happens here on the background thread,
                // before any switch to the main thread.
                NetResult<ResultData> data = response(mContext, parserClass, call, response);
                final int tag = (Integer) call.request().tag();

                if (mOnRequestCallback == null) {
                    // A raw ResponseBody result has no consumer when there is no callback, so the
                    // body is closed here.
                    if (parserClass == ResponseBody.class) {
                        response.close();
                    }
                    return;
                }
                if (mContext instanceof FragmentActivity) {
                    ((FragmentActivity) mContext).runOnUiThread(() -> {
                        if (((FragmentActivity) mContext).getSupportFragmentManager().isDestroyed()) {
                            if (parserClass == ResponseBody.class) {
                                response.close();
                            }
                            return;
                        }
                        try {
                            // A ClassCastException during delivery, such as one from a result
                            // whose type does not match the callback's type argument, leads to a
                            // second delivery with null parsed data.
                            mOnRequestCallback.OnResponse(call, tag, data.getCode(), data.getMsg(), data, data.getResultData());
                        } catch (ClassCastException e) {
                            mOnRequestCallback.OnResponse(call, tag, data.getCode(), data.getMsg(), data, null);
                            e.printStackTrace();
                        }
                    });
                } else {
                    try {
                        mOnRequestCallback.OnResponse(call, tag, data.getCode(), data.getMsg(), data, data.getResultData());
                    } catch (ClassCastException e) {
                        mOnRequestCallback.OnResponse(call, tag, data.getCode(), data.getMsg(), data, null);
                        e.printStackTrace();
                    }
                }
            }
        };
        return onResponse;
    }

    /**
     * Builds a NetResult from the reply. A raw ResponseBody is returned unread. Otherwise the body
     * text is parsed as the envelope, its data string is parsed again into a bean or a list of
     * parserClass, and paging fields set hasNext and total. Parse failures are reported as code
     * 501 rather than thrown.
     */
    public static <ResultData> NetResult<ResultData> response(Context mContext, Class<?> parserClass, Call call, Response response) {
        String json = "";
        final Request request = call.request();
        final Integer tag = ((Integer) call.request().tag()).intValue();
        if (parserClass == ResponseBody.class) {
            NetResult<ResultData> data = new NetResult<>();
            data.setTag(tag);
            // The body is left open, so whoever receives the result must close it.
            data.setResultData((ResultData) response.body());
            return data;
        } else {
            if (response != null && response.body() != null) {
                try {
                    // If reading fails, json stays empty, the JSONObject below fails to parse, and
                    // the result becomes code 501.
                    json = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        log(request, json, false);
        NetResult<ResultData> data = new NetResult<>();
        data.setTag(tag);

        try {
            // Replaces the placeholder object, so the tag has to be set again on the parsed one.
            data = JSONOpUtils.jsonToBean(new JSONObject(json), NetResult.class);
            data.setTag(tag);

            if (data.header != null) {
                // When a header object is present, its errcode and errmsg overwrite the code and
                // message read from the envelope.
                data.setCode(data.header.errcode);
                data.setMsg(data.header.errmsg);
            }


            if (!TextUtils.isEmpty(data.getData())) {

                // The data field is a string holding JSON; nextValue decides whether it is an
                // object or an array, and any other value leaves the parsed result unset.
                Object value = new JSONTokener(data.getData()).nextValue();
                Object resultData = null;
                if (value instanceof JSONObject) {
                    JSONObject obj = (JSONObject) value;
                    /*
                     * 分页数据：
                     * {
                     * "records": [
                     * {
                     * "property": "value"
                     * }],
                     * "current": 1,
                     * "size": 10,
                     * "total": 1
                     * }
                     */
                    if (obj.has("records")) {
                        // Paged data is delivered as a list built from the records array, not as a
                        // bean of the whole page.
                        JSONArray array = obj.getJSONArray("records");
                        if (parserClass != null) {
                            resultData = JSONOpUtils.jsonToList(array, parserClass);
                        }
                    } else {
                        if (parserClass != null) {
                            resultData = JSONOpUtils.jsonToBean(obj, parserClass);
                        }
                    }
                } else if (value instanceof JSONArray) {
                    if (parserClass != null) {
                        JSONArray array = (JSONArray) value;
                        resultData = JSONOpUtils.jsonToList(array, parserClass);
                    }
                }
                // Without a parser class, or when the data is neither an object nor an array, the
                // result data is left unchanged.
                if (resultData != null) {
                    data.setResultData((ResultData) resultData);
                }
            }

            if (TextUtils.isEmpty(data.getMsg()) && !data.isOK()) {
                // For example, a result that is not OK, has code 404 and has no message gets the
                // message 错误码：404.
                data.setMsg("错误码：" + data.getCode());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            data.setCode("501");
            data.setMsg("Data error");
        } catch (Exception e) {
            e.printStackTrace();
            data.setCode("501");
            data.setMsg("Data error");
        }

        try {
            JSONObject jsonObject = new JSONObject(data.getData());
            int total = jsonObject.getInt("total");
            // With total 25 and size 10, current 2 gives 25 > 20, so hasNext is true; current 3
            // gives 25 > 30, so it is false.
            data.setHasNext(total > jsonObject.getInt("size") * jsonObject.getInt("current"));
            data.total = total;
        } catch (Exception e) {
            // no paging information in the data
        }

        return data;
    }


    public static void log(Request request, String json, boolean isError) {
    }
}
