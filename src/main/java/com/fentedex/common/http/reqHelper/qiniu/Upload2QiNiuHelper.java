package com.fentedex.common.http.reqHelper.qiniu;

import com.fentedex.common.bean.BarrelVo;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpQiNiuCallback;
import com.fentedex.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 七牛云上传: fetches an upload token of the public or private bucket from the server, then puts
 * each file with Qiniu's upload manager. The token's url list names the upload hosts; without one
 * Qiniu's own hosts are used. Each file is reported as it finishes, with its key and link (the
 * bucket's domain and the key); onComplete gets the links and whether any file failed.
 */
public class Upload2QiNiuHelper {

    /** One local file to the public bucket, under filePath (see Upload2QiNiuUtils). */
    public static void upload2PubToken(RxAppCompatActivity activity, String localPath, String filePath, HttpQiNiuUploadCallback callback) {
        upload(activity, false, filePath, Collections.singletonList(localPath), callback);
    }

    /** Local files of type dir to the public bucket. */
    public static void upload2PubToken(RxAppCompatActivity activity, String dir, List<String> localPaths, HttpQiNiuUploadCallback callback) {
        upload(activity, false, Upload2QiNiuUtils.createHttpFilePath(dir), localPaths, callback);
    }

    /** One local file to the private bucket, under filePath. */
    public static void upload2PriToken(RxAppCompatActivity activity, String localPath, String filePath, HttpQiNiuUploadCallback callback) {
        upload(activity, true, filePath, Collections.singletonList(localPath), callback);
    }

    /** Local files of type dir to the private bucket. */
    public static void upload2PriToken(RxAppCompatActivity activity, String dir, List<String> localPaths, HttpQiNiuUploadCallback callback) {
        upload(activity, true, Upload2QiNiuUtils.createHttpFilePath(dir), localPaths, callback);
    }

    /** The upload token of the private (isPri) or public bucket. */
    public static void getToken(RxAppCompatActivity activity, boolean isPri, HttpQiNiuCallback callback) {
        HttpReqHelper.reqHttpResBean(activity, isPri ? CommonApiServiceUtils.createService().getPriToken()
                : CommonApiServiceUtils.createService().getPubToken(), new HttpReqCallback<BarrelVo>() {
            @Override
            public void onStart() {
                super.onStart();
                callback.onStart();
            }

            @Override
            public void onSuccess(BarrelVo barrelVo) {
                callback.onSuccess(barrelVo);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isOnComplete) {
                callback.onFailure(errorCode, errorMsg, isOnComplete);
            }
        });
    }

    private static void upload(RxAppCompatActivity activity, boolean isPri, String filePath, List<String> localPaths, HttpQiNiuUploadCallback callback) {
        getToken(activity, isPri, new HttpQiNiuCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(BarrelVo barrelVo) {
                Configuration.Builder config = new Configuration.Builder();
                if (barrelVo.url != null && !barrelVo.url.isEmpty()) {
                    config.zone(new FixedZone(barrelVo.url.toArray(new String[0]))).useHttps(false);
                }
                put(new UploadManager(config.build()), barrelVo, filePath, localPaths, 0, new ArrayList<>(), false, callback);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isOnComplete) {
                callback.onComplete(new ArrayList<>(), true);
            }
        });
    }

    /** Puts the files one after another, from index on. */
    private static void put(UploadManager manager, BarrelVo barrelVo, String filePath, List<String> localPaths, int index,
                            List<String> links, boolean hasFailure, HttpQiNiuUploadCallback callback) {
        if (index >= localPaths.size()) {
            callback.onComplete(links, hasFailure);
            return;
        }
        String localPath = localPaths.get(index);
        manager.put(new File(localPath), Upload2QiNiuUtils.createKey(filePath, localPath), barrelVo.token, (key, info, response) -> {
            boolean failed = !info.isOK();
            if (info.isCancelled()) {
                callback.onCancel();
            } else if (failed) {
                callback.onSingleFail(index);
            } else {
                String link = barrelVo.getDomain(key);
                links.add(link);
                callback.onSingleSuccess(key, link);
            }
            put(manager, barrelVo, filePath, localPaths, index + 1, links, hasFailure || failed, callback);
        }, null);
    }
}
