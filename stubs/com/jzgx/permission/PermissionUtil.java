// Stand-in for the maker's permission library (com.jzgx.permission): reports whether the permissions are
// granted, and asks the system for those that are not.
package com.jzgx.permission;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    public interface Result {
        void onResult(boolean granted);
    }

    public static void checkMultiple(FragmentActivity activity, Result result, String... permissions) {
        result.onResult(missing(activity, permissions).isEmpty());
    }

    public static void checkMultiple(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        List<String> missing = missing(activity, permissions);
        if (missing.isEmpty()) {
            callback.granted();
        } else {
            callback.reject(!ActivityCompat.shouldShowRequestPermissionRationale(activity, missing.get(0)));
        }
    }

    private static List<String> missing(FragmentActivity activity, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (!missing.isEmpty()) ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0);
        return missing;
    }
}
