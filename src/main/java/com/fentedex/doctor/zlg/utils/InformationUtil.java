/*
 * Reads the ANDROID_ID secure setting through the content resolver and returns an empty string
 * when it is null.
 */
package com.fentedex.doctor.zlg.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id sent with each request.
 */
public class InformationUtil {

    public static String getNewImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
