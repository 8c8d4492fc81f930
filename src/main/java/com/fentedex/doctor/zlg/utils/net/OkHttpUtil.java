/*
 * Sends HTTP requests through the OkHttpUtils wrapper and turns each JSON reply into calls on a
 * LoadDataCallback, while driving the calling screen's progress indicator. A constructor captures
 * the context, URL and parameter map, and a send method then picks the wire format. getCloud,
 * postCloud and postFile route replies through response and errorHandle, which read
 * header.errcode. get and post route replies through handleResponse, successOld and dealError,
 * which read status and error. Results reach the callback through successCall, netErr and
 * finallyCall, and each onAfter ends in release, except the one whose response started a 1025
 * resend.
 */
package com.fentedex.doctor.zlg.utils.net;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dallavan.examplet.doctorlibrary.base.BaseActivity;
import com.dallavan.examplet.doctorlibrary.base.IProgressCall;
import com.dallavan.examplet.doctorlibrary.base.RecipeAcitivityStopCall;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.AcitivityStopCall;
import com.fentedex.doctor.zlg.base.AppManager;
import com.fentedex.common.ProjectConfig;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.IHttpCall;
import com.fentedex.doctor.zlg.base.OnLoadingProgressListener;
import com.fentedex.doctor.zlg.db.RoomDB;
import com.fentedex.doctor.zlg.db.entity.HttpLogData;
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
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds the state of one request: requestId, the token and device id read at
 * construction, and the flags that let dealError and dismissLoadingProgressBar coordinate a single
 * 1025 resend.
 */
public class OkHttpUtil {

    private Activity mActivity;
    /**
     * Set only when the context implements IHttpCall; startHttp and endHttp are called on it only
     * while loadingBarShow is true, and release leaves it set.
     */
    private IHttpCall httpCall;
    private String url;
    /**
     * With the Map constructor this is the caller's own map, unless null was passed. get and post
     * write token, cdStru, version, sysinfo and imei into it, so the caller's map gains those keys
     * as well.
     */
    private Map<String, Object> paramsObj;//一般网络请求
    private Context appContext;
    /**
     * Media type of the JSON body that postCloud sends.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Read once from preferences at construction, so a token saved later does not reach this
     * instance.
     */
    private String token;
    private String imei;
    /**
     * Forced to false unless the context implements OnLoadingProgressListener or IProgressCall,
     * because no other listener could show the bar.
     */
    private boolean loadingBarShow;//是否显示进度
    private List<File> mFileList;//多个文件
    private File mFile;//单个文件
    /**
     * Non-null from the moment a send method builds the call until release runs, so the stop
     * listeners cancel only a request that is still held.
     */
    private RequestCall requestCall;//取消请求

    private LoadDataCallback loadDataCallback;
    private OnLoadingProgressListener onLoadingProgressListener;
    private IProgressCall progressCall;
    /**
     * Passed to the OkHttpUtils builder and to every LoadDataCallback method, and kept unchanged
     * by a 1025 resend, so both responses report the same id.
     */
    private int requestId;

    /**
     * Assigned at the start of post, because addFile writes its parts into this builder.
     */
    private PostFormBuilder postFormBuilder;

    private boolean redisCode = true;
    private boolean retrying;// a 1025 retry was started from the current response
    private boolean fromGet;// the request was made by get(), so a 1025 retry uses get() too
    private boolean finished;// finallyCall has run for the response being handled

    /**
     * 普通参数
     *
     * @param context          上下文
     * @param paramsObj        map类型请求数据
     * @param loadingBarShow   是否显示进度条
     * @param loadDataCallback 异步方法加载数据类
     */
    public OkHttpUtil(final Context context, String url, @NonNull Map paramsObj, boolean loadingBarShow, LoadDataCallback loadDataCallback) {
        // The interfaces the context implements decide the wiring: Activity, IHttpCall, one
        // progress listener, and a stop hook on one of two base activity types.
        if (context instanceof Activity)
            this.mActivity = (Activity) context;
        if (context instanceof IHttpCall)
            this.httpCall = (IHttpCall) context;
        this.appContext = context.getApplicationContext();
        // A random 32-character UUID reduced to its int hash code.
        requestId = getUuId().hashCode();
        this.url = url;

        Logger.e(url);

        // A null map is replaced by an empty one, so the later put calls in get and post and the
        // Gson call in postCloud always have a map to work with.
        if (paramsObj != null)
            this.paramsObj = paramsObj;
        else
            this.paramsObj = new HashMap<>();
        this.loadDataCallback = loadDataCallback;

        sharedPreferencesUtil = new SharedPreferencesUtil(appContext);
        token = sharedPreferencesUtil.getValue("token", String.class);
        imei = InformationUtil.getNewImei(appContext);
        // When the context implements both progress interfaces, only onLoadingProgressListener is
        // kept, and progressCall stays null.
        if (context instanceof OnLoadingProgressListener) {
            onLoadingProgressListener = (OnLoadingProgressListener) context;
            this.loadingBarShow = loadingBarShow;
        } else if (context instanceof IProgressCall) {
            progressCall = (IProgressCall) context;
            this.loadingBarShow = loadingBarShow;
        } else
            this.loadingBarShow = false;
        if (context instanceof BaseAppCompatActivity) {
            ((BaseAppCompatActivity) context).addStopListenner(new AcitivityStopCall() {
                @Override
                public void onStop() {
                    if (requestCall != null) {
                        // Inside this anonymous class, loadDataCallback names the constructor
                        // parameter, not the field. release therefore does not clear it, and
                        // onFinallyCall still reaches the original callback before the cancel.
                        if (loadDataCallback != null) {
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
     * OutputBean参数
     *
     * @param context          上下文
     * @param outputBean       传输参数
     * @param loadingBarShow   是否显示进度条
     * @param loadDataCallback 异步方法加载数据类
     */
    public OkHttpUtil(final Context context, String url, @NonNull OutputBean outputBean, boolean loadingBarShow, LoadDataCallback loadDataCallback) {
        this(context, url, BeanToMapUtil.ConvertObjToMap(outputBean), loadingBarShow, loadDataCallback);
    }

    /**
     * OutputBean参数，显示进度条
     *
     * @param context          上下文
     * @param outputBean       传输参数
     * @param loadDataCallback 异步方法加载数据类
     */
    public OkHttpUtil(final Context context, String url, @NonNull OutputBean outputBean, LoadDataCallback loadDataCallback) {
        this(context, url, BeanToMapUtil.ConvertObjToMap(outputBean), true, loadDataCallback);
    }

    /**
     * 普通参数，显示进度条
     *
     * @param context          上下文
     * @param paramsObj        map类型请求数据
     * @param loadDataCallback 异步方法加载数据类
     */
    public OkHttpUtil(final Context context, String url, @NonNull Map paramsObj, LoadDataCallback loadDataCallback) {
        this(context, url, paramsObj, true, loadDataCallback);
    }

    /**
     * Drops the four hyphens of the 36-character UUID text, leaving 32 hex characters.
     */
    public static String getUuId() {
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "");
    }

    /**
     * Only post reads the list, through addFile, so it must be set before post is called. It
     * returns this, so it can be chained after the constructor.
     */
    public OkHttpUtil addFileList(List<File> mFileList) {
        this.mFileList = mFileList;
        return this;
    }

    /**
     * Read only by post. The file is attached only if it exists when post runs.
     */
    public OkHttpUtil addSingleFile(File mFile) {
        this.mFile = mFile;
        return this;
    }

    /**
     * 添加头
     */
    private void addHeader(OkHttpRequestBuilder builder) {
        // Only getCloud and postCloud call this. get, post and postFile send no headers from here;
        // get and post put token and device data into the parameters instead.
        String version = sharedPreferencesUtil.getValue("version", String.class);
        if (!StrUtils.isEmpty(version))
            builder.addHeader("version", version);
        // The value is single-quoted pseudo-JSON, for example {'token':'abc'}, and is sent only
        // when a token was saved.
        if (!StrUtils.isEmpty(token))
            builder.addHeader("authorization", "{'token':'" + token + "'}");
        String mLatitude = App.mLatitude;
        String mLongitude = App.mLongitude;
        // Latitude decides whether coordinates are used. With latitude "39.9" and longitude
        // "116.4" the value becomes "39.9,116.4". An empty longitude is still appended as it is.
        String location = "unknown,unknown";
        if (!StrUtils.isEmpty(mLatitude))
            location = mLatitude + "," + mLongitude;
        // Each value is URL-encoded on its own. The "&" that joins the system release to "2.0.1"
        // stays literal, so release "11" yields sysVer "11&2.0.1".
        builder.addHeader("device", "{'imei':'" + NetUtil.encodeURL(imei) + "','os':'android','model':'"
                + NetUtil.encodeURL(Build.MODEL) + "','sysVer':'" + NetUtil.encodeURL(Build.VERSION.RELEASE)
                + "&" + NetUtil.encodeURL("2.0.1") + "','network':'" + NetUtil.encodeURL(NetUtil.getNetworkTypeName(appContext))
                + "','location':'" + NetUtil.encodeURL(location) + "'}");
    }

    /**
     * 添加文件
     */
    private void addFile() {
        // List entries are named by index, so two files become parts "file0" and "file1". Unlike
        // the single file, they are attached without an existence check.
        if (mFileList != null) {
            for (int i = 0; i < mFileList.size(); i++) {
                postFormBuilder.addFile("file" + i, mFileList.get(i).getName(), mFileList.get(i));
            }
        }
        if (mFile != null && mFile.exists())
            postFormBuilder.addFile("file", mFile.getName(), mFile);
    }

    /**
     * 获取数据
     */
    public void getCloud() {
        // A header-authenticated GET: every parameter is turned into a string by mapValueToString
        // and sent in the query.
        GetBuilder builder = OkHttpUtils.get();
        addHeader(builder);
        requestCall = builder.id(requestId)
                .url(url)
                .params(mapValueToString(paramsObj))
                .build();
        // OkHttpUtils calls onBefore, then onResponse or onError, then onAfter. On error,
        // onLoadFailure and onFinallyCall therefore come before onNetFinshed, and the release
        // inside dismissLoadingProgressBar runs last.
        requestCall.execute(new StringCallback() {
            @Override
            public void onBefore(okhttp3.Request request, int id) {
                Logger.e("onBefore");
                showLoadingProgressBar();
                if (loadDataCallback != null) {
                    loadDataCallback.onNetStart();
                }
            }

            @Override
            public void onAfter(int id) {
                Logger.e("onAfter");
                if (loadDataCallback != null) {
                    loadDataCallback.onNetFinshed();
                }
                dismissLoadingProgressBar();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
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
     * 上传数据
     */
    public void postCloud() {
        // Gson serialises paramsObj with its original value types, so numbers and nested objects
        // keep their JSON form. The query and form paths turn every value into a string instead.
        PostStringBuilder builder = OkHttpUtils.postString();
        String content = GsonUtil.getGson().toJson(paramsObj);
        addHeader(builder);
        requestCall = builder.id(requestId)
                .url(url)
                .content(content)
                .mediaType(JSON)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onBefore(okhttp3.Request request, int id) {
                Logger.e("onBefore");
                showLoadingProgressBar();
                if (loadDataCallback != null) {
                    loadDataCallback.onNetStart();
                }
            }

            @Override
            public void onAfter(int id) {
                Logger.e("onAfter");
                if (loadDataCallback != null) {
                    loadDataCallback.onNetFinshed();
                }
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
                response(response);
            }
        });
    }

    /**
     * 上传文件
     *
     * @param file 文件
     */
    public void postFile(final File file) {
        // Sends the given file as part "upFile" with no headers, ignoring paramsObj, mFile and
        // mFileList. getUuId is called twice, so the uuid written to the log differs from the one
        // sent.
        PostFormBuilder builder = OkHttpUtils.post();
        Logger.e("uuid" + getUuId() + "upFile", file.getName());
        requestCall = builder.id(requestId)
                .url(url)
                .addParams("uuid", getUuId())
                .addFile("upFile", file.getName(), file)
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onBefore(okhttp3.Request request, int id) {
                Logger.e("onBefore");
                showLoadingProgressBar();
                if (loadDataCallback != null) {
                    loadDataCallback.onNetStart();
                }
            }

            @Override
            public void onAfter(int id) {
                Logger.e("onAfter");
                if (loadDataCallback != null) {
                    loadDataCallback.onNetFinshed();
                }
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

    /** Keeps the exchange for the HTTP log screen, which a shake opens in a debug build (only there). */
    private void saveHttpLog(String response) {
        if (!ProjectConfig.isDebug()) return;
        // Each entry stores the current time in milliseconds and one text made of the URL, the
        // map's toString and the raw body, separated by newlines.
        RoomDB.getInstance(appContext).httpLogDataDao().insertItem(new HttpLogData(System.currentTimeMillis(), url + "\n" + paramsObj + "\n" + response));
    }

    private void response(String response) {
        saveHttpLog(response);
        // An empty body produces no callback at all: neither success, failure nor onFinallyCall.
        // A non-JSON body is reported as a failure followed by onFinallyCall.
        if (!StrUtils.isEmpty(response)) {
            try {
                errorHandle(new JSONObject(response));
            } catch (JSONException e) {
                e.printStackTrace();
                netErr(e);
                finallyCall();
            }
        }
    }

    /**
     * 处理错误
     *
     * @param jso json串
     */
    private void errorHandle(JSONObject jso) {
        // A reply without a "header" object is reported with the fixed fallback message from
        // netErr(null), then onFinallyCall.
        JSONObject header = jso.optJSONObject("header");
        if (header == null) {
            netErr(null);
            finallyCall();
            return;
        }
        // optString returns "" for a missing key. A missing errcode therefore fails the success
        // test, matches no specific code, and ends in a toast of errmsg, which is also "" when
        // absent.
        String errcode = header.optString("errcode");
        String errmsg = header.optString("errmsg");
        if (!"0000000000".equals(errcode)) {
            // These two codes open the remote-login dialog. Unlike status 3 in successOld,
            // onFinallyCall still follows below.
            if ("0702010415".equals(errcode)) {
                showRemoteLoginDialog(errmsg);
            } else if ("0702010416".equals(errcode)) {
                showRemoteLoginDialog(errmsg);
            } else if ("0880500200".equals(errcode) && TextUtils.equals(errmsg, "查询就诊信息失败,未找到对应的流程记录信息，请核查参数是否正确！")) {
                loadDataCallback.onLoadFailure(errmsg, requestId);
            } else if ("0880500203".equals(errcode) && !TextUtils.isEmpty(errmsg) && errmsg.contains("重复开药")) {
                // The message is rebuilt as the code, the fixed marker and the text matched by the
                // bracket pattern, with the brackets removed. A match of 【X】 yields
                // "0880500203重复开药X".
                errmsg = "0880500203重复开药" + RegexUtil.matcher("【.*?】", errmsg).replace("【", "").replace("】", "");
                loadDataCallback.onLoadFailure(errmsg, requestId);
            } else {
                // Other error codes only show errmsg as a toast; no onLoadFailure is sent.
                CommonUtils.makeText(appContext, errmsg);
            }
            finallyCall();
        } else {
            // Only errcode "0000000000" reaches onLoadSuccess, and successCall then calls
            // onFinallyCall.
            successCall(jso);
        }
    }

    /**
     * get
     */
    public void get() {
        // Marks the request as a GET, so a 1025 resend repeats it the same way. Running get again
        // for that resend overwrites the same parameter keys rather than adding new ones.
        fromGet = true;
        GetBuilder builder = OkHttpUtils.get();
        if (!StrUtils.isEmpty(token)) {
            paramsObj.put("token", token);
        }
        // The stored value is unboxed to int, and only positive values are sent, as text: 12
        // becomes "12".
        int cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
        if (cdStru > 0) {
            paramsObj.put("cdStru", "" + cdStru);
        }
        // Joins model, release and SDK with fixed separators: model "X1", release "11" and SDK
        // "30" give "X1-Android:11-30".
        String systemInfo = android.os.Build.MODEL + "-Android:" + android.os.Build.VERSION.RELEASE + "-" + android.os.Build.VERSION.SDK;
        String version = sharedPreferencesUtil.getValue("version", String.class);
        if (!StrUtils.isEmpty(version)) {
            paramsObj.put("version", version);
        }
        paramsObj.put("sysinfo", systemInfo);
        paramsObj.put("imei", imei);

        // Replies go to handleResponse, so the status/error scheme applies rather than
        // header.errcode.
        requestCall = builder.id(requestId)
                .url(url)
                .params(mapValueToString(paramsObj))
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onBefore(okhttp3.Request request, int id) {
                Logger.e("onBefore");
                showLoadingProgressBar();
                if (loadDataCallback != null) {
                    loadDataCallback.onNetStart();
                }
            }

            @Override
            public void onAfter(int id) {
                Logger.e("onAfter");
                if (loadDataCallback != null) {
                    loadDataCallback.onNetFinshed();
                }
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
                handleResponse(response);
            }
        });
    }

    /**
     * 上传服务器
     */
    public void post() {
        // The builder must exist before addFile runs, because addFile adds file parts to
        // postFormBuilder. The parameters then become string form fields beside those parts.
        postFormBuilder = OkHttpUtils.post();
        addFile();
        if (!StrUtils.isEmpty(token)) {
            paramsObj.put("token", token);
        }
        int cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
        if (cdStru > 0) {
            paramsObj.put("cdStru", "" + cdStru);
        }
        String systemInfo = android.os.Build.MODEL + "-Android:" + android.os.Build.VERSION.RELEASE + "-" + android.os.Build.VERSION.SDK;
        String version = sharedPreferencesUtil.getValue("version", String.class);
        if (!StrUtils.isEmpty(version)) {
            paramsObj.put("version", version);
        }
        paramsObj.put("sysinfo", systemInfo);
        paramsObj.put("imei", imei);

        requestCall = postFormBuilder.id(requestId)
                .url(url)
                .params(mapValueToString(paramsObj)).build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onBefore(okhttp3.Request request, int id) {
                Logger.e("onBefore");
                showLoadingProgressBar();
                if (loadDataCallback != null) {
                    loadDataCallback.onNetStart();
                }
            }

            @Override
            public void onAfter(int id) {
                Logger.e("onAfter");
                if (loadDataCallback != null) {
                    loadDataCallback.onNetFinshed();
                }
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
     * Treats bodies the way response does: an empty body gets no callback, and a non-JSON body
     * gets onLoadFailure with the parse message, then onFinallyCall. Parsed JSON goes to
     * successOld.
     */
    private void handleResponse(String response) {
        saveHttpLog(response);
        if (!StrUtils.isEmpty(response)) {
            try {
                JSONObject josn = new JSONObject(response);
                Logger.e(response);
                successOld(josn);
            } catch (JSONException e) {
                e.printStackTrace();
                netErr(e);
                finallyCall();
            }
        }
    }

    /**
     * 按status处理返回结果
     *
     * @param jso JSONObject
     */
    private void successOld(JSONObject jso) {
        // Result codes for get() and post() come from "status". Status 1 is success, status 3
        // forces the remote-login dialog, and any other value except 2 goes to dealError. Status 2
        // triggers only onFinallyCall.
        if (1 == jso.optInt("status")) {
            successCall(jso);
        } else if (2 == jso.optInt("status")) {
            // status 2: 不处理
            finallyCall();
        } else if (3 == jso.optInt("status")) {
            // The error text is URL-decoded before it is shown. This branch calls neither
            // onLoadFailure nor onFinallyCall.
            showRemoteLoginDialog(NetUtil.decodeURL(jso.optString("error")));
        } else {
            // optString returns "" rather than null when "error" is missing. A reply like
            // {"status":0} therefore reaches dealError(""), fails to parse, and ends in
            // successCall.
            String error = jso.optString("error");
            if (error != null) {
                dealError(error, jso);
            }
        }
    }

    /**
     * 获取数字，处理错误事件
     */
    private void dealError(String code, JSONObject jso) {
        // Reset so the finally block can tell whether a branch already reached finallyCall through
        // successCall.
        finished = false;
        try {
            int error = Integer.parseInt(code);
            // This branch also covers zero and negative codes: "5" sends onLoadFailure("error5")
            // and a verification-code toast.
            if (error < 1000) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + error, requestId);
                }
                CommonUtils.makeText(appContext, R.string.verification_code_error);
            } else if (error == 1000) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + error, requestId);
                }
            } else if (error == 1001) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + error, requestId);
                }
            } else if (error == 1002) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + error, requestId);
                }
            } else if (error == 1004) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + error, requestId);
                }
            } else if (error == 1005) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + error, requestId);
                }
            } else if (error == 1009) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + error, requestId);
                }
            } else if (error == 1010) {
                // The permission toast is skipped for the SET_PROJECT_GROUP URL, but the failure
                // is still reported.
                if (!url.equals(ConstantURLs.SET_PROJECT_GROUP)) {
                    CommonUtils.makeText(appContext, "没有权限操作该数据");
                }
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + error, requestId);
                }
            } else if (error == 1016) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + error, requestId);
                }
            } else if (error == 1018) {
                if (loadDataCallback != null) {
                    loadDataCallback.onLoadFailure("error" + error, requestId);
                }
            } else if (error == 1026) {
                // The reply is passed to onLoadSuccess first, and the toast follows.
                successCall(jso);
                CommonUtils.makeText(appContext, R.string.verification_code_error);
            } else if (error == 1025) {//仅重试一次
                // A 1025 answer is resent only once per instance, because redisCode never becomes
                // true again. The resend goes through the method, get() or post(), that made the
                // first call.
                if (redisCode) {
                    redisCode = false;
                    retrying = true;
                    if (fromGet) {
                        get();
                    } else {
                        post();
                    }
                } else {
                    successCall(jso);
                }
            } else if (error == 1028) {
                // Opens the dialog with a fixed message instead of server text. onFinallyCall
                // comes from the finally block.
                showRemoteLoginDialog("您的登录状态已过期，请重新登陆");
            } else if (error == 1034) {
                successCall(jso);
            } else if (error == 1047 || error == 1048 || error == 1051) {
                // Shows the raw code text, for example "1047", with no success or failure
                // callback.
                CommonUtils.makeText(appContext, code);
            } else if (error == 1058) {
                successCall(jso);
            } else if (error == 1060) {
                successCall(jso);
                CommonUtils.makeText(appContext, R.string.have_same_label);
            } else if (error == 1061) {
                successCall(jso);
                CommonUtils.makeText(appContext, "识别码有误,请重新输入");
            } else if (error == 1062) {
                // From here to 100101, each code shows a fixed toast and sends no onLoadFailure;
                // only onFinallyCall follows.
                CommonUtils.makeText(appContext, "该医生不是项目团队负责人");
            } else if (error == 1063) {
                CommonUtils.makeText(appContext, "需要通过审核后才能继续");
            } else if (error == 1066) {
                CommonUtils.makeText(appContext, "已经申请过加入医生团队，无需重复申请");
            } else if (error == 1069) {
                CommonUtils.makeText(appContext, "已经申请过加入医生团队，不能同时加入多个组织");
            } else if (error == 1070) {
                CommonUtils.makeText(appContext, "安贞项目不许报到两个中心");
            } else if (error == 1071) {
                CommonUtils.makeText(appContext, "安贞项目只许中心医生可以被报到");
            } else if (error == 1075) {
                CommonUtils.makeText(appContext, "您已经加入STEP团队了");
            } else if (error == 1076) {
                CommonUtils.makeText(appContext, "您是最高等级医生，不允许加入其它团队");
            } else if (error == 1077) {
                CommonUtils.makeText(appContext, "您不能加入其它团队");
            } else if (error == 1078) {
                CommonUtils.makeText(appContext, "如果要删除该患者,请先删除患者的随访计划");
            } else if (100101 == error) {
                CommonUtils.makeText(appContext, "您没有权限查看该患者的病程记录");
            } else {
                // An unlisted code counts as success. The code text is then used as a key for a
                // message lookup.
                successCall(jso);
                String errorValue = PropertiesUtil.getProperties(appContext, code);
                // A lookup result equal to "error" means no message, so no toast is shown.
                if (!TextUtils.equals(errorValue, "error")) {//有错误值
                    CommonUtils.makeText(appContext, errorValue);
                }
            }
        } catch (NumberFormatException e) {
            // Non-numeric codes such as "" or "12a" are passed on as success.
            successCall(jso);
        } finally {
            // Branches that call successCall already reach finallyCall through it, and a 1025
            // retry reaches it with its own response.
            if (!finished && !retrying) finallyCall();
        }

    }

    /**
     * 网络异常
     *
     * @param e 网络异常
     */
    private void netErr(Exception e) {
        // With no exception the fixed fallback text is used. Otherwise e.getMessage() is passed as
        // it is, and Throwable allows that to be null.
        if (loadDataCallback != null) {
            loadDataCallback.onLoadFailure(e == null ? "获取数据失败~" : e.getMessage(), requestId);
        }
    }

    /**
     * 成功回调
     */
    private void successCall(JSONObject jso) {
        // An exception thrown by onLoadSuccess becomes onLoadFailure("数据异常") plus a toast. The
        // finally block sends onFinallyCall once in either case.
        try {
            if (loadDataCallback != null) {
                loadDataCallback.onLoadSuccess(jso, requestId);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
            if (loadDataCallback != null) {
                loadDataCallback.onLoadFailure("数据异常", requestId);
            }
            CommonUtils.makeText(appContext, "数据异常");
        } finally {
            finallyCall();
        }
    }

    /**
     * 回调
     */
    private void finallyCall() {
        // The flag is read by the finally block of dealError to avoid a second onFinallyCall.
        finished = true;
        if (loadDataCallback != null) {
            loadDataCallback.onFinallyCall(requestId);
        }
    }

    /**
     * 隐藏进度
     */
    private void dismissLoadingProgressBar() {
        // endHttp is called only when loadingBarShow is set, matching the startHttp in
        // showLoadingProgressBar, so the pair stays balanced.
        if (loadingBarShow) {
            if (httpCall != null) {
                httpCall.endHttp();
                // After endHttp, the finish listeners fire only when httpCall reports that no
                // request is in progress.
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
        // Runs after every request, and whether or not a bar was shown, except the one that
        // started a 1025 retry, so nothing may use paramsObj, loadDataCallback or requestCall
        // after the last onAfter.
        if (retrying) {
            // The response that started the resend skips release, because the resend still needs
            // paramsObj, the callback and requestCall. The resend's own onAfter releases them.
            retrying = false;
        } else {
            release();
        }
    }

    /**
     * 展示进度
     */
    private void showLoadingProgressBar() {
        // The start listeners fire for every shown request. The finish side, by contrast, waits
        // for isHttping to report false.
        if (loadingBarShow) {
            if (httpCall != null) {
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
     * 异地登录
     */
    private void showRemoteLoginDialog(String content) {
        // The dialog needs the top activity. logoutThird runs even when there is none, and then no
        // dialog is shown.
        final Activity activity = AppManager.getAppManager().getTopActivity();
        LoginUtil.logoutThird();
        if (activity != null) {
            RemoteLoginDialog.getInstance().showDialog(activity, "下线通知", content, "重新登录", "退出", new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//重新登陆
                            // The first button logs out through the captured activity; the second
                            // closes the app and clears its data.
                            LoginUtil.logout(activity);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginUtil.closeAppAndClearData(activity);
                        }
                    });
        }
    }

    /**
     * 释放资源
     */
    private void release() {
        // Clears the per-request references. url, token, httpCall and progressCall stay set, and
        // the null-checked callback calls become no-ops.
        mActivity = null;
        paramsObj = null;
        postFormBuilder = null;
        loadDataCallback = null;
        onLoadingProgressListener = null;
        mFile = null;
        requestCall = null;
    }

    /**
     * 将Map的键值转为String（map为空时返回空Map）
     */
    private Map<String, String> mapValueToString(Map paramsObj) {
        // String.valueOf turns a null value into the text "null": {"page":1,"q":null} becomes
        // {"page":"1","q":"null"}. A null map gives an empty map.
        Map<String, String> params = new HashMap<>();
        if (paramsObj != null) {
            Iterator keySet = paramsObj.keySet().iterator();
            while (keySet.hasNext()) {
                Object key = keySet.next();
                params.put(String.valueOf(key), String.valueOf(paramsObj.get(key)));
            }
            return params;
        }
        return params;
    }

    /**
     * 获取对应取消请求的Id
     */
    public int getRequestId() {
        // This is the id given to the OkHttpUtils builder, so it equals the id argument the
        // request callbacks receive, including those of a 1025 resend.
        return requestId;
    }
}
