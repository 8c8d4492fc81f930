package com.fentedex.common.http.reqHelper.qiniu;

import android.content.Context;

import com.fentedex.common.bean.BarrelVo;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.jzgx.http.bean.ResBean;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 七牛云上传：先取上传凭证（私有桶或公有桶），再把本地文件逐个传到凭证给出的上传地址。
 * Each file reports onSingleSuccess(key, localPath) or onSingleFail(index); onComplete then gets
 * the local paths that failed and whether any did.
 */
public class Upload2QiNiuHelper {

    public static void upload2PriToken(Context context, String code, List<String> localPaths, HttpQiNiuUploadCallback callback) {
        upload(CommonApiServiceUtils.createService().getPriToken(), code, localPaths, null, callback);
    }

    public static void upload2PriToken(Context context, String localPath, String key, HttpQiNiuUploadCallback callback) {
        upload(CommonApiServiceUtils.createService().getPriToken(), null, Collections.singletonList(localPath), key, callback);
    }

    public static void upload2PubToken(Context context, String code, List<String> localPaths, HttpQiNiuUploadCallback callback) {
        upload(CommonApiServiceUtils.createService().getPubToken(), code, localPaths, null, callback);
    }

    public static void upload2PubToken(Context context, String localPath, String key, HttpQiNiuUploadCallback callback) {
        upload(CommonApiServiceUtils.createService().getPubToken(), null, Collections.singletonList(localPath), key, callback);
    }

    private static void upload(Observable<ResBean<BarrelVo>> token, String code, List<String> localPaths, String key,
                               HttpQiNiuUploadCallback callback) {
        callback.onStart();
        token.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
            BarrelVo barrel = res.getData();
            if (!res.isSuccess() || barrel == null || barrel.url == null || barrel.url.isEmpty()) {
                callback.onComplete(new ArrayList<>(localPaths), true);
                return;
            }
            UploadManager manager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(barrel.url.toArray(new String[0]))).useHttps(false).build());
            List<String> failed = new ArrayList<>();
            int[] left = {localPaths.size()};
            for (int i = 0; i < localPaths.size(); i++) {
                String path = localPaths.get(i);
                int index = i;
                String fileKey = key != null ? key : Upload2QiNiuUtils.createHttpFilePath(code);
                manager.put(path, fileKey, barrel.token, (savedKey, info, response) -> {
                    if (info.isOK()) {
                        callback.onSingleSuccess(savedKey, path);
                    } else {
                        failed.add(path);
                        callback.onSingleFail(index);
                    }
                    if (--left[0] == 0) callback.onComplete(failed, !failed.isEmpty());
                }, null);
            }
        }, error -> callback.onComplete(new ArrayList<>(localPaths), true));
    }
}
