package com.fentedex.doctor.zlg.utils.cache;

import android.content.Context;

import java.io.File;

/**
 * The app's folder of a type (e.g. Pictures) on external storage, or its cache folder without one.
 */
public class CacheDirUtil {

    public static String getCacheDirectory(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getCacheDir(), type == null ? "" : type);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
