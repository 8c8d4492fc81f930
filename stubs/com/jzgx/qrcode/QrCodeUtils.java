// Stand-in for the maker's QR scanner (com.jzgx.qrcode): scan() opens the scanner screen
// (ScanActivity) for a result and hands the text it read to the listener, as the scanner does.
package com.jzgx.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class QrCodeUtils {

    public interface QrCodeRecognitionListener {
        void onSuccess(String result);

        void onFail(Context context, String msg);

        void onCancel();
    }

    /** A listener that needs no word of a cancelled scan. */
    public abstract static class CustomQrCodeRecognitionListener implements QrCodeRecognitionListener {
        @Override
        public void onCancel() {
        }
    }

    public static void scan(Activity activity, QrCodeRecognitionListener listener) {
        ResultFragment fragment = new ResultFragment();
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "jzgx_qrcode_scan").commitNowAllowingStateLoss();
        fragment.startActivityForResult(new Intent(activity, ScanActivity.class), ScanActivity.REQUEST_SCAN);
    }

    /** Receives the scanner's answer for the page that asked, then leaves. */
    public static class ResultFragment extends Fragment {
        QrCodeRecognitionListener listener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != ScanActivity.REQUEST_SCAN || listener == null) {
                return;
            }
            String result = data == null ? null : data.getStringExtra(ScanActivity.RESULT);
            if (resultCode != Activity.RESULT_OK) {
                listener.onCancel();
            } else if (result == null || result.isEmpty()) {
                listener.onFail(getContext(), "未识别到二维码");
            } else {
                listener.onSuccess(result);
            }
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
