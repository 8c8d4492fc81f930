package com.fentedex.doctor.zlg.utils.screenshot;

import android.content.Context;
import android.os.Environment;

import com.fentedex.doctor.zlg.utils.cache.CacheDirUtil;

/**
 * Where the screenshot of the QR card is saved.
 */
public class AppPath {

    public static String getScreenShotPath(Context context) {
        return CacheDirUtil.getCacheDirectory(context, Environment.DIRECTORY_PICTURES) + "/screenshot.png";
    }
}
