// Stand-in for the maker's Tencent face-verification module (com.fentedex.tencentface): a sign-in-like
// service that can't be had here. It reports the doctor's face as verified, so the step after it runs.
package com.fentedex.tencentface;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class TencentFaceUtils {
    private static final TencentFaceUtils INSTANCE = new TencentFaceUtils();

    public static TencentFaceUtils getInstance() {
        return INSTANCE;
    }

    public void startOpenFace(Fragment fragment, FragmentManager fragmentManager, Context context, String idEmp, OnOpenFaceSDKListener listener) {
        listener.onOpenSuccess();
    }

    public interface OnOpenFaceSDKListener {
        void onOpenSuccess();

        void onOpenFailed(String code, String msg);
    }
}
