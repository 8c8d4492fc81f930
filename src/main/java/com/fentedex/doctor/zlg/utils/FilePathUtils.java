/*
 * Resolves and creates per-type storage directories for the app, one subdirectory per constant
 * such as IMG or APK, through a lazily created singleton.
 */
package com.fentedex.doctor.zlg.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 获取SDCard文件路径
 */
public class FilePathUtils {

    public static final String APP_NAME = "gilgamesh";
    public static final String IMG = "img";
    public static final String VIDEO = "video";
    public static final String FILE = "file";
    public static final String OTHER = "other";
    public static final String APK = "apk";

    public static FilePathUtils getInstance() {
        return FileHolder.filePathUtils;
    }

    private FilePathUtils() {

    }

    /**
     * When external storage is mounted, uses the app's external files dir for the type; otherwise
     * uses filesDir plus a separator plus the type. Creates the directory with mkdirs if it is
     * absent, then returns the path.
     */
    private static String getFilePath(Context context, String type) {
        String filePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 外部存储
            filePath = new StringBuffer(context.getExternalFilesDir(type).getAbsolutePath()).toString();
            LogUtils.warnInfo("外部存储" + filePath);
        } else {
            //内部存储
            filePath = new StringBuffer(context.getFilesDir().getAbsolutePath()).append(File.separator).append(type).toString();
            LogUtils.warnInfo("内部存储" + filePath);
        }

        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }

    public String getImgPath(Context context) {
        return getFilePath(context, IMG);
    }

    public String getVideoPath(Context context) {
        return getFilePath(context, VIDEO);
    }

    public String getFilePath(Context context) {
        return getFilePath(context, FILE);
    }

    public String getOtherPath(Context context) {
        return getFilePath(context, OTHER);
    }

    public String getApkPath(Context context) {
        return getFilePath(context, APK);
    }

    /**
     * Defers creating the single instance until getInstance is first called; class initialization
     * makes that happen once.
     */
    private static class FileHolder {
        private static FilePathUtils filePathUtils = new FilePathUtils();
    }
}
