// Stand-in for the maker's com.jzgx.update library: offers a newer version in a dialog, downloads it with OkHttp,
// checks its MD5 and hands the APK to the installer.
package com.jzgx.update.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.jzgx.update.interfaces.AppDownloadListener;
import com.jzgx.update.interfaces.AppForceUpdateCancelListener;
import com.jzgx.update.interfaces.AppUpdateInfoListener;
import com.jzgx.update.interfaces.MD5CheckListener;
import com.jzgx.update.model.DownloadInfo;
import com.jzgx.update.model.UpdateConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppUpdateUtils {

    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();
    private static Application app;
    private static UpdateConfig config = new UpdateConfig();
    private static AppForceUpdateCancelListener forceCancelListener;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AppUpdateInfoListener> infoListeners = new ArrayList<>();
    private final List<AppDownloadListener> downloadListeners = new ArrayList<>();
    private final List<MD5CheckListener> md5Listeners = new ArrayList<>();

    public static void init(Application application, UpdateConfig updateConfig, AppForceUpdateCancelListener listener) {
        app = application;
        config = updateConfig;
        forceCancelListener = listener;
    }

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    /** Drops the listeners and any APK downloaded earlier. */
    public void clearAllData() {
        infoListeners.clear();
        downloadListeners.clear();
        md5Listeners.clear();
        File[] old = downloadDir().listFiles();
        if (old != null) {
            for (File f : old) f.delete();
        }
    }

    public AppUpdateUtils addAppUpdateInfoListener(AppUpdateInfoListener listener) {
        infoListeners.add(listener);
        return this;
    }

    public AppUpdateUtils addAppDownloadListener(AppDownloadListener listener) {
        downloadListeners.add(listener);
        return this;
    }

    public AppUpdateUtils addMd5CheckListener(MD5CheckListener listener) {
        md5Listeners.add(listener);
        return this;
    }

    /** Compares the offered version code with the installed one; a newer one is offered on the top activity. */
    public void checkUpdate(DownloadInfo info) {
        boolean latest = info.getProdVersionCode() <= AppUtils.getAppVersionCode();
        for (AppUpdateInfoListener l : infoListeners) l.isLatestVersion(latest);
        Activity activity = ActivityUtils.getTopActivity();
        if (latest || activity == null) {
            return;
        }
        String size = String.format(Locale.getDefault(), "%.1fM", info.getFileSize() / 1024f / 1024f);
        String log = info.getUpdateLog() == null ? "" : info.getUpdateLog();
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.getProdVersionName())
                .setMessage(log + "\n\n安装包大小：" + size)
                .setCancelable(!info.isForceUpdate())
                .setPositiveButton("立即更新", (d, w) -> download(info));
        if (info.isForceUpdate()) {
            dialog.setNegativeButton("退出", (d, w) -> {
                if (forceCancelListener != null) forceCancelListener.onCancelForceUpdate();
            });
        } else {
            dialog.setNegativeButton("以后再说", null);
        }
        dialog.show();
    }

    private File downloadDir() {
        File dir = new File(app.getCacheDir(), "update");
        dir.mkdirs();
        return dir;
    }

    private void download(DownloadInfo info) {
        File apk = new File(downloadDir(), "app_" + info.getProdVersionCode() + ".apk");
        for (AppDownloadListener l : downloadListeners) l.downloadStart();
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(info.getApkUrl()).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new Exception("HTTP " + response.code());
                }
                long total = body.contentLength() > 0 ? body.contentLength() : info.getFileSize();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            main.post(() -> {
                                for (AppDownloadListener l : downloadListeners) l.downloading(percent);
                            });
                        }
                    }
                }
                String localMd5 = Md5Utils.getFileMD5(apk);
                main.post(() -> finish(info, apk, localMd5));
            } catch (Exception e) {
                main.post(() -> {
                    for (AppDownloadListener l : downloadListeners) l.downloadFail(e.getMessage());
                });
            }
        }).start();
    }

    private void finish(DownloadInfo info, File apk, String localMd5) {
        if (config.isNeedFileMD5Check() && info.getMd5Check() != null && !info.getMd5Check().isEmpty()) {
            if (!info.getMd5Check().equalsIgnoreCase(localMd5)) {
                for (MD5CheckListener l : md5Listeners) l.fileMd5CheckFail(info.getMd5Check(), localMd5);
                for (AppDownloadListener l : downloadListeners) l.downloadFail("MD5 check failed");
                apk.delete();
                return;
            }
            for (MD5CheckListener l : md5Listeners) l.fileMd5CheckSuccess();
        }
        for (AppDownloadListener l : downloadListeners) l.downloadComplete(apk.getAbsolutePath());
        AppUtils.installApp(apk);
    }
}
