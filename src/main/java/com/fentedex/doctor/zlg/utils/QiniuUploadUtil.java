/*
 * Uploads images to Qiniu storage and asks the app's server for private file paths. uploadImg and
 * uploadPriImg reuse a cached public or private token that is under 600000 ms (ten minutes) old.
 * Otherwise getQiniuToken fetches the token, domain and upload hosts, stores them with a
 * timestamp, and calls the same entry method again, which then reaches upload. upload lazily
 * builds one shared UploadManager, compresses files over 600 KB, and returns domain + "/" + key
 * through QiniuUploadCall. A failed upload clears both tokens and the manager, so the next call
 * fetches again and rebuilds. When the Context implements OnLoadingProgressListener, a loading
 * dialog brackets the work.
 */
package com.fentedex.doctor.zlg.utils;

import android.content.Context;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.OnLoadingProgressListener;
import com.fentedex.doctor.zlg.utils.compress.CompressHelper;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe：七牛图片上传并返回地址
 */

public class QiniuUploadUtil {
    private static String qiniuTokenPub;
    private static String qiniuTokenPri;
    private static UploadManager uploadManager;
    private static String domain;
    private static String domainPri;
    /** The upload hosts that the token answer names, if any (else Qiniu's zone 1). */
    private static String[] upHosts;
    /**
     * The time in milliseconds when the token was stored. The entry methods compare it against the
     * ten-minute limit.
     */
    private static long pubTokenTime;
    private static long priTokenTime;
    /**
     * Set by cancell and polled by the upload's cancellation signal on the SDK's threads, so it is
     * volatile. upload resets it at the start of each upload.
     */
    private static volatile boolean isCancelled;

    //上传图片获取访问地址(有有效期)
    public static void uploadPriImg(final Context context, final String path, final String tag, final QiniuUploadCall call) {
        // For example, a token stored at time t and used at t + 601000 ms is fetched again.
        if (StrUtils.isEmpty(qiniuTokenPri) || System.currentTimeMillis() - priTokenTime > 600000) {
            //token为空或者token有效期快结束了，重新请求token
            getQiniuToken(context, true, path, tag, call);
        } else {
            // The fetch path starts the dialog inside getQiniuToken, so this branch starts it
            // itself. The completion handler in upload finishes it.
            if (context instanceof OnLoadingProgressListener) {
                ((OnLoadingProgressListener) context).onDialogLoadingStart();
            }
            upload(context, true, path, tag, call);
        }
    }

    //上传图片获取访问地址
    public static void uploadImg(final Context context, final String path, final String tag, final QiniuUploadCall call) {
        if (StrUtils.isEmpty(qiniuTokenPub) || System.currentTimeMillis() - pubTokenTime > 600000) {
            //token为空或者token有效期快结束了，重新请求token
            getQiniuToken(context, false, path, tag, call);
        } else {
            if (context instanceof OnLoadingProgressListener) {
                ((OnLoadingProgressListener) context).onDialogLoadingStart();
            }
            upload(context, false, path, tag, call);
        }
    }

    /**
     * @param directory 根据本地文件名字来判断需要的拼接的路径
     */
    public static void getPriPath(final Context context, String directory, final PriPathCall priPathCall) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends the one name as a one-element array and passes back the first entry of "data", or
        // "" when that entry is empty. The callback runs only when errcode is 0, and a network
        // failure shows a toast instead.
        map.put("filenames", new String[]{directory});
        new OkHttpUtil(context, ConstantURLs.GET_PRI_PATH, map, true, new LoadDataCallback() {


            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject header = jsonObject.getJSONObject("header");
                    JSONArray path = jsonObject.optJSONArray("data");
                    if (header.getInt("errcode") == 0) {
                        String s = path.optString(0);
                        priPathCall.call(StrUtils.isEmpty(s) ? "" : s);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();

    }

    public static void getPriPathList(final Context context, List<List<String>> directory, final PriPathListCall priPathListCall) {
        HashMap<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        for (List<String> s : directory) {
            if (s != null) {
                // List.toString gives "[a, b]", and stripping the brackets sends "a, b". A null
                // inner list is sent as "", so each request entry keeps its index.
                list.add(s.toString().replace("]", "").replace("[", ""));
            } else {
                list.add("");
            }
        }
        map.put("filenames", list);
        new OkHttpUtil(context, ConstantURLs.GET_PRI_PATH, map, true, new LoadDataCallback() {


            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject header = jsonObject.getJSONObject("header");
                    JSONArray path = jsonObject.optJSONArray("data");
                    if (header.getInt("errcode") == 0) {
                        List<List<String>> paths = new ArrayList<>();
                        for (int i = 0; i < path.length(); i++) {
                            String s = path.optString(i);
                            // Entries that contain "http" are split on commas back into lists, and
                            // all others become null, so the result lines up index by index with
                            // the input.
                            if (!StrUtils.isEmpty(s) && s.contains("http")) {
                                paths.add(Arrays.asList(s.split(",")));
                            } else {
                                paths.add(null);
                            }
                        }
                        priPathListCall.call(paths);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();

    }

    private static void upload(final Context context, final boolean isPri, final String path, final String tag, final QiniuUploadCall call) {
        // The settings are fixed when the manager is built: files over 1 MB go up in 512 KB
        // chunks, and the default zone with HTTPS is used only when no upload hosts were received.
        // A later token answer with new hosts takes effect only after a failure clears the
        // manager.
        if (uploadManager == null) {
            Configuration config = new Configuration.Builder()
                    .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                    .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                    .connectTimeout(10)           // 链接超时
                    .useHttps(upHosts == null)    // 是否使用https上传域名
                    .responseTimeout(60)          // 服务器响应超时
                    .zone(upHosts == null ? FixedZone.zone1 : new FixedZone(upHosts))        //设置区域，指定不同区域的上传域名、备用域名、备用IP。
                    .build();
            // 重用uploadManager。一般地，只需要创建一个uploadManager对象（served Qiniu 7.3.15 takes no concurrency argument）
            uploadManager = new UploadManager(config);
        }
        // Cleared here so that a cancel aimed at an earlier upload does not stop this one.
        isCancelled = false;

        // 每一个上传的文件命名规则 gxy/[文件夹]/[日期]/p/随机码.[后缀]
        String qiniuToken = isPri ? qiniuTokenPri : QiniuUploadUtil.qiniuTokenPub;
        final String qiniuDomain = isPri ? QiniuUploadUtil.domainPri : domain;
        String imgSuffix = ".jpg";
        // The key suffix comes from the last dot in the file name, so "x/a.png" gives ".png". With no
        // dot it falls back to ".jpg".
        String[] split = new File(path).getName().split("\\.");
        if (split != null && split.length > 1) {
            imgSuffix = "." + split[split.length - 1];
        }
        // The date part is DateTimeUtil.getNowDate() with its dashes removed, keeping characters 2
        // to 7. The random UUID keeps keys unique within a folder.
        String key = "gxy" + "/" + tag + "/" + DateTimeUtil
                .getNowDate().replace("-", "").substring(2, 8) + "/" + "p" + "/" + UUID.randomUUID().toString() + imgSuffix;

        File file = new File(path);
        // The size is in whole kilobytes after integer division: 614400 bytes is 600 and is sent
        // as is, while 615424 bytes is 601 and is compressed first.
        if (file.length() / 1024 > 600) {
            file = CompressHelper.getDefault(context).compressToFile(file);
        }
        uploadManager.put(file, key, qiniuToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // The dialog is finished on every outcome: success, cancel or failure.
                        if (context instanceof OnLoadingProgressListener) {
                            ((OnLoadingProgressListener) context).onDialogLoadingFinish();
                        }
                        if (info.isOK()) {
                            call.call(qiniuDomain + "/" + key);
                        } else if (info.isCancelled()) {
                            DisplayUtil.showToast("已停止上传图片");
                        } else {
                            // Clearing both tokens and the manager makes the next upload fetch a
                            // new token and build the manager with the latest hosts.
                            qiniuTokenPri = "";
                            qiniuTokenPub = "";
                            uploadManager = null;
                            DisplayUtil.showToast("上传图片失败 " + info.error);
                        }
                    }
                }, new UploadOptions(
                        null, null, false, null, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        return isCancelled;
                    }
                }
        )
        );
    }

    /**
     * 上传时可以调用
     */
    public static void cancell() {
        isCancelled = true;
    }


    //从服务器获取token
    private static void getQiniuToken(final Context context, final boolean isPri, final String path, final String tag, final QiniuUploadCall call) {
        if (context instanceof OnLoadingProgressListener) {
            ((OnLoadingProgressListener) context).onDialogLoadingStart();
        }
        // Private and public uploads use different token endpoints. The request is sent with
        // getCloud.
        new OkHttpUtil(context, isPri ? ConstantURLs.GET_PRI_QINIU_TOKEN : ConstantURLs.GET_QINIU_TOKEN, new HashMap(), false, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject header = jsonObject.getJSONObject("header");
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (header.getInt("errcode") == 0) {
                        JSONArray url = data.optJSONArray("url");
                        // join(",") keeps the JSON quotes, so ["h1","h2"] gives "\"h1\",\"h2\"",
                        // and this becomes {h1, h2}. Without "url" the field is set to null, and
                        // the next manager built uses the default zone.
                        upHosts = url == null ? null : url.join(",").replace("\"", "").split(",");
                        if (isPri) {
                            priTokenTime = System.currentTimeMillis();
                            qiniuTokenPri = data.getString("token");
                            domainPri = data.getString("domain");
                            // Re-enters the entry method with a fresh token, so it goes on to
                            // upload, starting the dialog again before the upload.
                            uploadPriImg(context, path, tag, call);
                        } else {
                            pubTokenTime = System.currentTimeMillis();
                            qiniuTokenPub = data.getString("token");
                            domain = data.getString("domain");
                            uploadImg(context, path, tag, call);
                        }

                    } else if (context instanceof OnLoadingProgressListener) {
                        ((OnLoadingProgressListener) context).onDialogLoadingFinish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (context instanceof OnLoadingProgressListener) {
                        ((OnLoadingProgressListener) context).onDialogLoadingFinish();
                    }
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                if (context instanceof OnLoadingProgressListener) {
                    ((OnLoadingProgressListener) context).onDialogLoadingFinish();
                }
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

    public interface QiniuUploadCall {
        void call(String path);
    }

    public interface PriPathCall {
        void call(String path);
    }

    public interface PriPathListCall {
        void call(List<List<String>> paths);
    }
}
