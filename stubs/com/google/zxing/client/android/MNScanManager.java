// Stand-in for MNScanner (MNZXingCode, package com.google.zxing.client.android, not served): opens the scan screen and hands its result to the callback, through a
// headless fragment of the calling activity.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNScanCallback;

public class MNScanManager {
    private static final String TAG = "MNScanManager";

    public static void startScan(Activity activity, MNScanConfig config, MNScanCallback callback) {
        if (!(activity instanceof FragmentActivity)) {
            callback.onActivityResult(CaptureActivity.RESULT_CANCEL, null);
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.callback = callback;
        fragment.startActivityForResult(new Intent(activity, CaptureActivity.class).putExtra("MNScanConfig", config), 1);
    }

    /** Receives the scan screen's result for the waiting callback. */
    public static class ResultFragment extends Fragment {
        MNScanCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            MNScanCallback waiting = callback;
            callback = null;
            if (waiting != null) waiting.onActivityResult(resultCode, data);
        }
    }
}
