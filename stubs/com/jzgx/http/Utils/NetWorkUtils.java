// Stand-in for the maker's com.jzgx.http library: network state from ConnectivityManager.
package com.jzgx.http.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jzgx.http.LifeHttp;

public class NetWorkUtils {

    /** Uses the application given to LifeHttp.init. */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork(LifeHttp.getInstance().getApp());
        return info != null && info.isConnected();
    }

    /** "WIFI", the mobile sub-type (e.g. "LTE"), another type name, or "NONE" when offline. */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtypeName() != null && !info.getSubtypeName().isEmpty()) {
            return info.getSubtypeName();
        }
        return info.getTypeName();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
