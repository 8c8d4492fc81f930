/*
 * Downloads an APK from a URL into the app's APK directory as gilgamesh.apk and reports the
 * outcome through a listener. downloadApk hands a GET to OkHttpUtils with a FileCallBack and
 * forwards its error, completion and progress callbacks to DownloadApkListener. writeFileToDisk
 * copies a ResponseBody stream into the same file itself and pushes whole-percent progress into an
 * RxJava Emitter.
 */
package com.fentedex.doctor.zlg.utils.uploadapk;

import android.content.Context;

import cn.testin.analysis.data.common.utils.LogUtils;

import com.fentedex.doctor.zlg.utils.FilePathUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.Emitter;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.ResponseBody;

public class DownloadApk {

    public static void downloadApk(final Context context, String url, final DownloadApkListener downloadApkListener) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(FilePathUtils.getInstance().getApkPath(context), "gilgamesh.apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        downloadApkListener.onFailure("錯誤");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        downloadApkListener.onSuccessful();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // FileCallBack reports progress as a fraction, so it is scaled to a
                        // percentage; for example 0.42 becomes 42.0.
                        downloadApkListener.onProgress(progress * 100, total);
                    }
                });

    }

    private static String writeFileToDisk(Context context, ResponseBody body, Emitter emitter) {
        InputStream is = null;
        RandomAccessFile savedFile = null;
        try {
            byte[] fileReader = new byte[2048];

            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;
            is = body.byteStream();
            savedFile = new RandomAccessFile(new File(FilePathUtils.getInstance().getApkPath(context), "gilgamesh.apk"), "rwd");
            // Sizing the file to the content length up front makes savedFile.length() below the
            // full expected size rather than the bytes written so far.
            savedFile.setLength(fileSize);
            int len = 0;
            int n = 0;
            int pre = 0;
            while ((len = is.read(fileReader)) != -1) {
                savedFile.write(fileReader, 0, len);
                fileSizeDownloaded += len;
                // Percent of the expected size copied so far; for example 51,200 of 102,400 bytes
                // gives 50.
                n = (int) (fileSizeDownloaded * 100 / savedFile.length());
                // Because the byte count only grows, this emits each new whole percent once and
                // never emits 0.
                if (n > 0 && n != pre) {
                    if (emitter != null) {
                        emitter.onNext(n);
                    }
                }
                pre = n;
            }

            if (emitter != null) {
                emitter.onComplete();
            }

            // Returns an empty string on both success and failure, so callers learn the outcome
            // only from the emitter.
            return "";
        } catch (Exception e) {
            LogUtils.w(e.getMessage());
            if (emitter != null) {
                // The failure message goes out through onNext, the same channel as the integer
                // percentages, so subscribers must tell them apart by type.
                emitter.onNext(e.getMessage());
            }
            e.printStackTrace();
            return "";
        } finally {
            // Closes only the resources whose opening succeeded, since either may still be null.
            try {
                if (savedFile != null) {
                    savedFile.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * onProgress receives a 0–100 percentage along with the total byte count.
     */
    public interface DownloadApkListener {
        void onSuccessful();

        void onFailure(String message);

        void onProgress(float progress, long total);
    }
}
