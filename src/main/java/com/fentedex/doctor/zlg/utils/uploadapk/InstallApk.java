/*
 * Checks for and requests the right to install unknown apps, then starts the system installer on
 * an APK file through a content URI.
 */
package com.fentedex.doctor.zlg.utils.uploadapk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer, asking first for the right to install apps where needed.
 */
public class InstallApk {

    public static boolean isHasInstallPermissionWithO(Context context) {
        // Before Android 8.0 there is no per-app install permission, so the check passes; from 8.0
        // the package manager decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    public static void startInstallPermissionSettingActivity(Activity activity, int requestCode) {
        // The settings page opens for this package only, and its result comes back to the activity
        // under requestCode.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The content URI's authority is the package name plus this suffix; the read-grant flag
        // lets the installer open it.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".docfileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
