/*
 * Collects a device identifier as a JSON string with keys mac and device_id, using a permission
 * check that handles both sides of the Android 6.0 runtime-permission change. getDeviceInfo calls
 * checkPermission before reading the telephony device id, then falls back to the Wi-Fi MAC address
 * and then to the secure Android ID.
 */
package com.fentedex.doctor.zlg.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

/**
 * <b>功能描述：</b>umeng工具类<br />
 */
public class UMengUtil {

    @SuppressLint("NewApi")
    public static boolean checkPermission(Context context, String permission) {
        // From API 23 the permission is checked at runtime on the context; older versions ask the
        // package manager whether the app holds it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取设备类型id
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            // Without READ_PHONE_STATE the telephony id is not read and device_id stays null.
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);

            // StrUtils.isEmpty also treats the text "null" as empty, so such a value moves on to
            // the next source.
            if (StrUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (StrUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            // Any exception, such as a null system service or a value JSONObject rejects, is
            // caught and the method returns null.
            e.printStackTrace();
        }
        return null;
    }
}
