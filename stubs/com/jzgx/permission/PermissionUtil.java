// Stand-in for the maker's permission helper (com.jzgx.permission): asks the system for runtime
// permissions through a headless fragment and reports whether all were granted.
package com.jzgx.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionUtil {

    public interface Result {
        void onResult(boolean granted);
    }

    public static void checkMultiple(FragmentActivity activity, Result result, String... permissions) {
        checkMultiple(activity, new PermissionCallback() {
            @Override
            public void granted() {
                result.onResult(true);
            }

            @Override
            public void reject(boolean never) {
                result.onResult(false);
            }
        }, permissions);
    }

    public static void checkMultiple(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        boolean all = true;
        for (String permission : permissions) {
            all &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (all) {
            callback.granted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            boolean all = results.length > 0;
            boolean never = false;
            for (int i = 0; i < results.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                    never |= !shouldShowRequestPermissionRationale(asked[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (all) {
                callback.granted();
            } else {
                callback.reject(never);
            }
        }
    }
}
