/*
 * Sends one HTTP request through OkHttpUtils for a screen and turns the JSON reply into
 * LoadDataCallback calls tagged with a per-instance request id. The constructor takes the page's
 * progress and stop hooks from the Context's types, and reads the token, device id and version
 * from shared preferences. The caller then starts one of getCloud, postCloud, postFile, get or
 * post. getCloud, postCloud and postFile route replies through errorHandle; get and post route
 * them through successOld and dealError. Each ends in successCall, a failure callback, a toast or
 * the remote login dialog, with the progress hooks around the request.
 */
package com.fentedex.doctor.zlg.cloudroom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.dallavan.examplet.doctorlibrary.base.BaseActivity;
import com.dallavan.examplet.doctorlibrary.base.IProgressCall;
import com.dallavan.examplet.doctorlibrary.base.RecipeAcitivityStopCall;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.AcitivityStopCall;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.IHttpCall;
import com.fentedex.doctor.zlg.base.OnLoadingProgressListener;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.utils.BeanToMapUtil;
import com.fentedex.doctor.zlg.utils.CommonUtils;
import com.fentedex.doctor.zlg.utils.InformationUtil;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.PropertiesUtil;
import com.fentedex.doctor.zlg.utils.RegexUtil;
import com.fentedex.doctor.zlg.utils.RemoteLoginDialog;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.logout.LoginUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance holds the state of one request: the parameters, the callback and the RequestCall.
 * The send methods, the reply handlers and the stop listener share them until release() clears
 * them.
 */
public class CloudOkHttpUtil {
    private Context appContext;
    private String url;
    /**
     * For the Map constructors this is the caller's own map, so get() and post() write their extra
     * keys into it.
     */
    private Map<String, Object> paramsObj;
    /**
     * Takes effect only when the context is an OnLoadingProgressListener or an IProgressCall;
     * otherwise the constructor forces it to false and no progress hooks fire.
     */
    private boolean loadingBarShow;
    private LoadDataCallback loadDataCallback;
    private OnLoadingProgressListener onLoadingProgressListener;
    private IProgressCall progressCall;
    private IHttpCall httpCall;//页面加载状态
    /**
     * Set by a send method and non-null until release(); the stop listeners use it to tell whether
     * a request is still open.
     */
    private RequestCall requestCall;
    private PostFormBuilder postFormBuilder;
    /**
     * Starts true and is switched off by the first 1025 reply, so one instance retries at most
     * once.
     */
    private boolean redisCode = true;
    private boolean retrying;// a 1025 retry was started from the current response
    private boolean fromGet;// the request was made by get(), so a 1025 retry uses get() too
    private boolean finished;// finallyCall has run for the response being handled
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private File mFile; // 上传一个文件
    private List<File> mFileList;//上传多的文件
    /**
     * Read once in the constructor, so a token saved to preferences later is not seen by this
     * instance.
     */
    private String token;// 登陆获取的token,用这个标识登陆信息
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Hash of a random UUID, given to OkHttp as the request id and passed with every callback.
     */
    private int requestId;
    private String imei;
    private Activity mActivity;

    /**
     * Converts the bean to a parameter map with BeanToMapUtil and shows the loading indicator by
     * default.
     */
    public CloudOkHttpUtil(Context context, String url, @NonNull OutputBean bean, LoadDataCallback loadDataCallback) {
        this(context, url, BeanToMapUtil.ConvertObjToMap(bean), loadDataCallback);
    }

    public CloudOkHttpUtil(Context context, String url, @NonNull OutputBean bean, boolean loadingBarShow, LoadDataCallback loadDataCallback) {
        this(context, url, BeanToMapUtil.ConvertObjToMap(bean), loadingBarShow, loadDataCallback);
    }

    public CloudOkHttpUtil(Context context, String url, @NonNull Map paramsObj, boolean loadingBarShow, LoadDataCallback loadDataCallback) {
        if (context instanceof Activity) mActivity = (Activity) context;
        if (context instanceof IHttpCall) httpCall = (IHttpCall) context;
        // Toasts, preferences and network lookups all use the application context rather than the
        // passed one.
        this.appContext = context.getApplicationContext();
        requestId = getUuId().hashCode();
        this.url = url;
        Logger.e(url);
        // A null map is replaced by an empty one so the send methods can add keys and serialise
        // without further checks.
        if (paramsObj != null) {
            this.paramsObj = paramsObj;
        } else {
            this.paramsObj = new HashMap<>();
        }
        this.loadDataCallback = loadDataCallback;
        sharedPreferencesUtil = new SharedPreferencesUtil(appContext);
        token = sharedPreferencesUtil.getValue("cloud_token", String.class);
        imei = InformationUtil.getNewImei(appContext);
        // The checks run in this order, so a context that implements both interfaces gets only
        // onLoadingProgressListener.
        if (context instanceof OnLoadingProgressListener) {
            this.onLoadingProgressListener = (OnLoadingProgressListener) context;
            this.loadingBarShow = loadingBarShow;
        } else if (context instanceof IProgressCall) {
            this.progressCall = (IProgressCall) context;
            this.loadingBarShow = loadingBarShow;
        } else {
            this.loadingBarShow = false;
        }
        // When the page stops while requestCall is still set, the request is cancelled and the
        // instance released. Any handling that still runs afterwards finds the loadDataCallback
        // field null and reaches no caller.
        if (context instanceof BaseAppCompatActivity) {
            ((BaseAppCompatActivity) context).addStopListenner(new AcitivityStopCall() {
                @Override
                public void onStop() {
                    if (requestCall != null) {
                        if (loadDataCallback != null) {
                            // This loadDataCallback is the constructor parameter, which release()
                            // does not clear, so the caller still gets onFinallyCall for the
                            // cancelled request. The BaseActivity listener below sends no such
                            // call.
                            loadDataCallback.onFinallyCall(requestId);
                        }
                        requestCall.cancel();
                        release();
                    }
                }
            });
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).addStopListenner(new RecipeAcitivityStopCall() {
                @Override
                public void onStop() {
                    if (requestCall != null) {
                        requestCall.cancel();
                        release();
                    }
                }
            });
        }
    }

    /**
     * The indicator is requested by default, but it still appears only when the context provides a
     * progress hook.
     */
    public CloudOkHttpUtil(Context context, String url, @NonNull Map paramsObj, LoadDataCallback loadDataCallback) {
        this(context, url, paramsObj, true, loadDataCallback);
    }


    /**
     * The dashed 36-character UUID text becomes 32 hex characters.
     */
    public static String getUuId() {
        //通用唯一标识码（Universally Unique Identifier）
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replace("-", "");
    }

    /**
     * 添加上传的文件列表
     *
     * @param fileList
     * @return
     */
    public CloudOkHttpUtil addFileList(List<File> fileList) {
        // Only post() sends these, through addFile; each file goes out under a field named from
        // its list index: file0, file1 and so on.
        this.mFileList = fileList;
        return this;
    }

    /**
     * 添加上传的文件
     *
     * @param file
     * @return
     */
    public CloudOkHttpUtil addSingleFile(File file) {
        // Only post() sends it, under the field name "file", and only if the file exists at the
        // moment post() runs.
        mFile = file;
        return this;
    }

    /**
     * Used only by getCloud and postCloud. get() and post() send the same kind of details as
     * parameters instead, and postFile sends none of them.
     */
    private void addHeader(OkHttpRequestBuilder builder) {
        String version = sharedPreferencesUtil.getValue("cloud_version", String.class);
        if (!StrUtils.isEmpty(version)) {
            builder.addHeader("version", version);
        }
        if (!StrUtils.isEmpty(token)) {
            // For example, a token abc123 gives the header value {'token':'abc123'}; with no saved
            // token the header is left out.
            builder.addHeader("authorization", "{'token':'" + token + "'}");
        }

        String location;
        String mLatitude = App.mLatitude;
        String mLongitude = App.mLongitude;
        // Only the latitude is checked; when it is set, the longitude is appended as it is, e.g.
        // "39.9,116.4". With no latitude the location is "unknown,unknown".
        if (!StrUtils.isEmpty(mLatitude)) {
            location = mLatitude + "," + mLongitude;
        } else {
            location = "unknown,unknown";
        }
        // Each value is URL-encoded on its own before it goes into the single-quoted text. sysVer
        // joins the OS release and the fixed "2.0.1" with "&".
        builder.addHeader("device", "{'imei':'" + NetUtil.encodeURL(imei) + "','os':'android'," + "'model':'" + NetUtil.encodeURL(Build.MODEL) + "'," + "'sysVer':'" + NetUtil.encodeURL(Build
                .VERSION.RELEASE) + "&" + NetUtil.encodeURL("2.0.1") + "','network':'" + NetUtil.encodeURL(NetUtil.getNetworkTypeName(appContext)) +
                "','location':'" + NetUtil.encodeURL(location) + "'}");
    }

    /**
     * Relies on post() having just created postFormBuilder. The list and the single file may both
     * be attached to one request.
     */
    private void addFile() {
        if (mFileList != null) {
            for (int i = 0; i < mFileList.size(); i++) {
                // The indexed names never equal the plain "file" used for the single file below,
                // so the two kinds of attachment don't share a field name.
                postFormBuilder.addFile("file" + i, mFileList.get(i).getName(), mFileList.get(i));
            }
        }
        if (mFile != null && mFile.exists()) {
            postFormBuilder.addFile("file", mFile.getName(), mFile);
        }
    }

    /**
     * Sends paramsObj as query parameters with the addHeader headers; the reply goes through
     * response() and errorHandle.
     */
    public void getCloud() {
        GetBuilder builder = OkHttpUtils.get();
        addHeader(builder);
        // Values are converted to strings because the builder takes a String map.
        this.requestCall = builder.id(requestId).url(url).params(mapValueToString(paramsObj)).build();
        // OkHttpUtils calls onBefore before the call goes out and onAfter after onResponse or
        // onError. As a result, the indicator closes only after the result has been delivered, and
        // so does release().
        this.requestCall.execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                Logger.e("onBefore");
                showLoadingProgressBar();
            }

            @Override
            public void onAfter(int id) {
                Logger.e("onAfter");
                dismissLoadingProgressBar();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // The exception's message goes to the caller as a failure, then finallyCall closes
                // the request for the caller.
                netErr(e);
                finallyCall();
            }


            @Override
            public void onResponse(String response, int id) {
                response(response);
            }
        });
    }

    /**
     * Serialises paramsObj to a JSON body with Gson and sends it as application/json with the
     * addHeader headers. No token or device parameters are added to the body.
     */
    public void postCloud() {
        PostStringBuilder builder = OkHttpUtils.postString();
        // The map is serialised before the request is built, so keys put into it afterwards are
        // not sent.
        String json = GsonUtil.getGson().toJson(paramsObj);
        addHeader(builder);
        this.requestCall = builder.id(requestId).url(url).content(json).mediaType(JSON).build();
        this.requestCall.execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                Logger.e("onBefore");
                showLoadingProgressBar();
            }

            @Override
            public void onAfter(int id) {
                Logger.e("onAfter");
                dismissLoadingProgressBar();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Logger.e("onError");
                netErr(e);
                finallyCall();
            }


            @Override
            public void onResponse(String response, int id) {
                Logger.e("onResponse");
                response(response);
            }

        });
    }

    /**
     * Multipart upload of one file under the field "upFile", with a freshly generated uuid
     * parameter. It sends no paramsObj, no addHeader headers and none of the addFileList or
     * addSingleFile files. Its reply goes through response() and errorHandle.
     */
    public void postFile(File file) {
        PostFormBuilder builder = OkHttpUtils.post();
        //文件上传
        Logger.e("uuid" + getUuId() + "upFile", file.getName());
        this.requestCall = builder.id(requestId).url(url)
                .addParams("uuid", getUuId())
                .addFile("upFile", file.getName(), file)
                .build();
        this.requestCall.execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                Logger.e("onBefore");
                showLoadingProgressBar();
            }

            @Override
            public void onAfter(int id) {
                Logger.e("onAfter");
                dismissLoadingProgressBar();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e("onError" + e);
                netErr(e);
                finallyCall();
            }

            @Override
            public void onResponse(String response, int id) {
                response(response);
            }
        });
    }

    private void response(String response) {
        // An empty body gives the caller no success, failure or finally callback; a body that is
        // not JSON is reported as a failure followed by the finally callback.
        if (!StrUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                errorHandle(object);
            } catch (JSONException e) {
                e.printStackTrace();
                netErr(e);
                finallyCall();
            }
        }
    }

    /**
     * 错误码
     *
     * @param object
     */
    private void errorHandle(JSONObject object) {
        // A reply without a header object counts as a failure with the fixed message 获取数据失败~ from
        // netErr(null).
        JSONObject headerObj = object.optJSONObject("header");
        if (headerObj == null) {
            netErr(null);
            finallyCall();
            return;
        }
        // optString gives "" for a missing field, so a header without errcode counts as an error
        // and falls to the final else, which passes errmsg to makeText.
        String errcode = headerObj.optString("errcode");
        String errmsg = headerObj.optString("errmsg");
        // Only the exact code 0000000000 counts as success. That path reaches finallyCall through
        // successCall; every other path calls it at the end of this branch.
        if (!"0000000000".equals(errcode)) {
            // showRemoteLoginDialog logs the user out and offers re-login or exit, and finallyCall
            // still follows for the caller.
            if ("0702010415".equals(errcode)) {
                showRemoteLoginDialog(errmsg);
            } else if ("0702010416".equals(errcode)) {
                showRemoteLoginDialog(errmsg);
            } else if ("0880500200".equals(errcode) && TextUtils.equals(errmsg, "查询就诊信息失败,未找到对应的流程记录信息，请核查参数是否正确！")) {
                // This code reaches the caller as a failure only with this exact message. The same
                // code with any other text falls to the toast at the end and gives no failure
                // callback.
                loadDataCallback.onLoadFailure(errmsg, requestId);
            } else if ("0880500203".equals(errcode) && !TextUtils.isEmpty(errmsg) && errmsg.contains("重复开药")) {
                // The 【 and 】 are removed from the text RegexUtil.matcher returns. For example, a
                // match 【X】 gives the failure message 0880500203重复开药X, which starts with the code.
                String value = RegexUtil.matcher("【.*?】", errmsg).replace("【", "").replace("】", "");
                String msg = "0880500203重复开药" + value;
                loadDataCallback.onLoadFailure(msg, requestId);
            } else {
                // Every other code only shows errmsg as a toast; the caller gets no onLoadFailure,
                // only onFinallyCall.
                CommonUtils.makeText(appContext, errmsg);
            }
            finallyCall();
        } else {
            successCall(object);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // get
    ///////////////////////////////////////////////////////////////////////////
    public void get() {
        // get() and post() use the older status format (handleResponse/successOld) and send the token
        // as a parameter. getCloud and postCloud use the header format (errorHandle) and send it
        // in a header.
        fromGet = true;
        GetBuilder builder = OkHttpUtils.get();
        // Each call puts these keys again, so a 1025 retry overwrites the same entries in the map.
        if (!StrUtils.isEmpty(token)) {
            paramsObj.put("token", token);
        }
        // A stored value of zero or below leaves cdStru out of the request.
        int cdStru = sharedPreferencesUtil.getValue("cloud_cdStru", Integer.class);
        if (cdStru > 0) paramsObj.put("cdStru", cdStru + "");
        // For example, model M, release 13 and SDK 33 give sysinfo "M-Android:13-33".
        String sysinfo = Build.MODEL + "-Android:" + Build.VERSION.RELEASE + "-" + Build.VERSION.SDK;
        String version = sharedPreferencesUtil.getValue("cloud_version", String.class);
        if (!StrUtils.isEmpty(version)) paramsObj.put("version", version);
        paramsObj.put("sysinfo", sysinfo);
        paramsObj.put("imei", imei);
        this.requestCall = builder.id(requestId).url(url).params(mapValueToString(paramsObj)).build();
        this.requestCall.execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                Logger.e("onBefore");
                showLoadingProgressBar();
            }

            @Override
            public void onAfter(int id) {
                Logger.e("onAfter");
                dismissLoadingProgressBar();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                Logger.e("onError");
                netErr(e);
                finallyCall();
            }

            @Override
            public void onResponse(String response, int id) {
                // 1: 请求成功       2: 无数据      3: 登陆信息
                handleResponse(response);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // post
    ///////////////////////////////////////////////////////////////////////////
    public void post() {
        // Created fresh on each call, so a 1025 retry builds a new form and attaches the files
        // again through addFile.
        postFormBuilder = OkHttpUtils.post();
        addFile();
        if (!StrUtils.isEmpty(token)) {
            paramsObj.put("token", token);
        }
        int cdStru = sharedPreferencesUtil.getValue("cloud_cdStru", Integer.class);
        if (cdStru > 0) paramsObj.put("cdStru", cdStru + "");
        String sysinfo = Build.MODEL + "-Android:" + Build.VERSION.RELEASE + "-" + Build.VERSION.SDK;
        String version = sharedPreferencesUtil.getValue("cloud_version", String.class);
        if (!StrUtils.isEmpty(version)) paramsObj.put("version", version);
        paramsObj.put("sysinfo", sysinfo);
        paramsObj.put("imei", imei);
        this.requestCall = postFormBuilder.id(requestId).url(url).params(mapValueToString(paramsObj)).build();
        this.requestCall.execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                Logger.e("onBefore");
                showLoadingProgressBar();
            }

            @Override
            public void onAfter(int id) {
                Logger.e("onAfter");
                dismissLoadingProgressBar();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e("onError");
                netErr(e);
                finallyCall();
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response);
            }
        });
    }

    /**
     * Parses like response() but hands the object to successOld; an empty body likewise produces
     * no callback at all.
     */
    private void handleResponse(String response) {
        if (!StrUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                Logger.e(response);
                successOld(object);
            } catch (JSONException e) {
                e.printStackTrace();
                netErr(e);
                finallyCall();
            }
        }
    }

    /**
     * 错误码处理
     *
     * @param object
     */
    private void successOld(JSONObject object) {
        Log.e("TAG", object.toString());
        // optInt gives 0 for a missing or non-numeric status, so such a reply goes to the last
        // branch and dealError.
        if (1 == object.optInt("status")) { // 请求成功
            successCall(object);
        } else if (2 == object.optInt("status")) { // 无数据
            // Status 2 gives the caller no success or failure, only onFinallyCall.
            finallyCall();
        } else if (3 == object.optInt("status")) { // 登陆信息
            // The error text arrives URL-encoded and is decoded for the dialog. This branch calls
            // no finallyCall, so the caller gets no onFinallyCall for it.
            String optString = object.optString("error");
            String error = NetUtil.decodeURL(optString);
            showRemoteLoginDialog(error);
        } else {
            // optString returns "" when error is missing; dealError's parseInt then throws, and
            // the reply is handed to successCall.
            String error = object.optString("error");
            if (error != null) dealError(error, object);
        }
    }

    /**
     * Parses error as a number and maps each code to a failure callback, a toast, the login
     * dialog, a retry or successCall. The finally block adds onFinallyCall when none has been
     * sent.
     */
    private void dealError(String error, JSONObject object) {
        // Cleared so the finally block can tell whether successCall, which sets it through
        // finallyCall, ran for this reply.
        finished = false;
        try {
            int errorCode = Integer.parseInt(error);
            // Every code under 1000, including negative ones, is reported as "error" plus the
            // code, e.g. "error404", and also shows the verification code toast.
            if (errorCode < 1000) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + errorCode, requestId);
                }
                CommonUtils.makeText(appContext, R.string.verification_code_error);
            } else if (errorCode == 1000) {
                // For 1000 to 1018 the caller gets onLoadFailure with "error" plus the number,
                // e.g. "error1004", and no toast.
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + errorCode, requestId);
                }
            } else if (errorCode == 1001) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + errorCode, requestId);
                }
            } else if (errorCode == 1002) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + errorCode, requestId);
                }
            } else if (errorCode == 1004) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + errorCode, requestId);
                }
            } else if (errorCode == 1005) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + errorCode, requestId);
                }
            } else if (errorCode == 1009) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + errorCode, requestId);
                }
            } else if (errorCode == 1010) {
                // The no-permission toast is skipped for the SET_PROJECT_GROUP URL, but the
                // failure callback is still sent.
                if (!url.equals(ConstantURLs.SET_PROJECT_GROUP)) {
                    CommonUtils.makeText(appContext, "没有权限操作该数据");
                }
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + errorCode, requestId);
                }
            } else if (errorCode == 1016) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + errorCode, requestId);
                }
            } else if (errorCode == 1018) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + errorCode, requestId);
                }
            } else if (errorCode == 1026) {
                // 1026, 1060 and 1061 deliver the reply as a success and then toast; successCall
                // has already sent onFinallyCall by then.
                successCall(object);
                CommonUtils.makeText(appContext, R.string.verification_code_error);
            } else if (errorCode == 1025) {
                // Code 1025 is retried once, through the method (get() or post()) that made the
                // first call, with redisCode turned off; a second 1025 is handed to successCall.
                if (redisCode) {
                    redisCode = false;
                    retrying = true;
                    if (fromGet) {
                        get();
                    } else {
                        post();
                    }
                } else {
                    successCall(object);
                }
            } else if (errorCode == 1028) {// 登陆过期
                // Shows a fixed expiry text instead of the server's; onFinallyCall comes from the
                // finally block.
                showRemoteLoginDialog("您的登录状态已过期，请重新登陆");
            } else if (errorCode == 1034) {
                successCall(object);
            } else if (errorCode == 1047 || errorCode == 1048 || errorCode == 1051) {
                // The raw code text, e.g. "1047", is shown as the toast; the caller gets only
                // onFinallyCall.
                CommonUtils.makeText(appContext, error);
            } else if (errorCode == 1058) {
                successCall(object);
            } else if (errorCode == 1060) {
                successCall(object);
                CommonUtils.makeText(appContext, R.string.have_same_label);
            } else if (errorCode == 1061) {
                successCall(object);
                CommonUtils.makeText(appContext, "识别码有误,请重新输入");
            } else if (errorCode == 1062) {
                // 1062 to 1078 and 100101 only show a fixed toast. The caller gets neither success
                // nor failure, only onFinallyCall from the finally block.
                CommonUtils.makeText(appContext, "该医生不是项目团队负责人");
            } else if (errorCode == 1063) {
                CommonUtils.makeText(appContext, "需要通过审核后才能继续");
            } else if (errorCode == 1066) {
                CommonUtils.makeText(appContext, "已经申请过加入医生团队，无需重复申请");
            } else if (errorCode == 1069) {
                CommonUtils.makeText(appContext, "已经申请过加入医生团队，不能同时加入多个组织");
            } else if (errorCode == 1070) {
                CommonUtils.makeText(appContext, "安贞项目不许报到两个中心");
            } else if (errorCode == 1071) {
                CommonUtils.makeText(appContext, "安贞项目只许中心医生可以被报到");
            } else if (errorCode == 1075) {
                CommonUtils.makeText(appContext, "您已经加入STEP团队了");
            } else if (errorCode == 1076) {
                CommonUtils.makeText(appContext, "您是最高等级医生，不允许加入其它团队");
            } else if (errorCode == 1077) {
                CommonUtils.makeText(appContext, "您不能加入其它团队");
            } else if (errorCode == 1078) {
                CommonUtils.makeText(appContext, "如果要删除该患者,请先删除患者的随访计划");
            } else if (100101 == errorCode) {
                CommonUtils.makeText(appContext, "您没有权限查看该患者的病程记录");
            } else {
                // Unlisted codes count as success. A message is then looked up by the code through
                // PropertiesUtil, and the toast is skipped when the lookup answers "error".
                successCall(object);
                String json = PropertiesUtil.getProperties(appContext, error);
                if (!TextUtils.equals(json, "error")) CommonUtils.makeText(appContext, json);
            }
        } catch (NumberFormatException e) {
            // A non-numeric error string, such as an empty or free-text one, is passed to the
            // caller as a success.
            successCall(object);
        } finally {
            // Branches that call successCall already reach finallyCall through it, so it is
            // called here only when it has not run yet for this response; a 1025 retry reaches it
            // with its own response.
            if (!finished && !retrying) finallyCall();
        }
    }

    /**
     * 网络错误
     *
     * @param e
     */
    private void netErr(Exception e) {
        // The fixed text is used only when no exception is given. Otherwise the exception's own
        // message is passed on, and Java allows that message to be null.
        if (loadDataCallback != null) {
            String errorStr;
            if (e == null) {
                errorStr = "获取数据失败~";
            } else {
                errorStr = e.getMessage();
            }
            loadDataCallback.onLoadFailure(errorStr, requestId);
        }
    }

    /**
     * 成功回调
     *
     * @param object
     */
    private void successCall(JSONObject object) {
        // If the caller's onLoadSuccess throws, the exception is caught. The caller then gets
        // onLoadFailure("数据异常") after the partial success, plus a toast, and onFinallyCall is
        // still sent from finally.
        try {
            if (loadDataCallback != null) {
                loadDataCallback.onLoadSuccess(object, requestId);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
            if (loadDataCallback != null) {
                String errorStr;
                errorStr = "数据异常";
                loadDataCallback.onLoadFailure(errorStr, requestId);
            }
            CommonUtils.makeText(appContext, "数据异常");
        } finally {
            finallyCall();
        }
    }

    /**
     * 结束回调
     */
    private void finallyCall() {
        // Marks the reply as closed so dealError's finally block does not send a second
        // onFinallyCall.
        finished = true;
        if (loadDataCallback != null) {
            loadDataCallback.onFinallyCall(requestId);
        }
    }


    /**
     * 隐藏刷新框
     */
    private void dismissLoadingProgressBar() {
        // Pairs with showLoadingProgressBar; both test loadingBarShow, so each startHttp has a
        // matching endHttp.
        if (loadingBarShow) {
            if (httpCall != null) {
                // With a page-level httpCall, the finish hooks fire only once isHttping() reports
                // no request still running. Overlapping requests on one page therefore hide the
                // indicator only after the last of them.
                httpCall.endHttp();//不一定是加载框
                if (!httpCall.isHttping()) {
                    if (onLoadingProgressListener != null) {
                        onLoadingProgressListener.onLoadingFinishListener();
                    }
                    if (progressCall != null) {
                        progressCall.onFinishCall();
                    }
                }
            } else {
                if (onLoadingProgressListener != null) {
                    onLoadingProgressListener.onLoadingFinishListener();
                }
                if (progressCall != null) {
                    progressCall.onFinishCall();
                }
            }
        }
        // release() runs after every request's onAfter, whether or not a bar is shown, except the
        // one that started a 1025 retry. It nulls
        // paramsObj, loadDataCallback and requestCall, so one instance carries one request: a
        // later get() or post() on it would put into a null map.
        if (retrying) {
            retrying = false;
        } else {
            release();
        }
    }

    /**
     * 显示刷新框
     */
    private void showLoadingProgressBar() {
        if (loadingBarShow) {
            if (httpCall != null) {
                // startHttp is called for every request with the flag on, even when no other
                // progress hook is present.
                httpCall.startHttp();
            }
            if (onLoadingProgressListener != null) {
                onLoadingProgressListener.onLoadingStartListener();
            }
            if (progressCall != null) {
                progressCall.onStartCall();
            }
        }
    }

    /**
     * 远程登录alert显示
     *
     * @param message 提示意息内容
     */
    private void showRemoteLoginDialog(String message) {
        // The dialog goes to whichever activity AppManager reports on top, not necessarily the one
        // that made the request. With no activity, LoginUtil.logoutThird() still runs and no
        // dialog appears.
        final Activity activity = AppManager.getAppManager().getTopActivity();
        LoginUtil.logoutThird();
        if (activity != null) {
            RemoteLoginDialog.getInstance().showDialog(activity, "下线通知", message, "重新登录", "退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {//重新登陆
                    LoginUtil.logout(activity);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {//关闭软件
                    LoginUtil.closeAppAndClearData(activity);
                }
            });
        }
    }

    /**
     * Keeps token, progressCall, httpCall, mFileList and the preferences helper. With
     * loadDataCallback null, reply handling that runs afterwards sends no callbacks.
     */
    private void release() {
        this.mActivity = null;
        this.paramsObj = null;
        this.postFormBuilder = null;
        this.loadDataCallback = null;
        this.onLoadingProgressListener = null;
        this.mFile = null;
        this.requestCall = null;
    }

    /**
     * Builds a new String map. For example, {page=1, size=20} becomes {"page":"1","size":"20"}, a
     * null value becomes the text "null", and a null map gives an empty one.
     */
    private Map<String, String> mapValueToString(Map map) {
        Map<String, String> map1 = new HashMap();
        if (map != null) {
            Set s = map.keySet();
            Iterator it = s.iterator();
            while (it.hasNext()) {
                Object key = it.next();
                map1.put(String.valueOf(key), String.valueOf(map.get(key)));
            }
        }
        return map1;
    }

    /**
     * The same id is passed with each callback, so a caller can match callbacks to this instance.
     */
    public int getRequestId() {
        return this.requestId;
    }
}
