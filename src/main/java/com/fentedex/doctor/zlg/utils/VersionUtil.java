/*
 * Reads this app's versionName from the package manager and returns an empty string if its own
 * package is not found.
 */
package com.fentedex.doctor.zlg.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version name.
 */
public class VersionUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
