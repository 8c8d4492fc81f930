// Stand-in for the maker's IM module (Tencent IM sign-in): the cloud IM service cannot be reached here and the IM SDK's
// native libraries are absent, so the SDK is never started, login reports failure and nobody is ever logged in.
package com.tencent.manager;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;

public class TimLoginUtils {

    /** Error code reported for every login: the IM service is not available. */
    public static final int CODE_NOT_AVAILABLE = -1;

    private static final TimLoginUtils INSTANCE = new TimLoginUtils();

    public interface OnIMLoginListener {
        void onStart();

        void onLoginIng();

        void onSuccess();

        void onFail(int code, String desc);
    }

    public static TimLoginUtils getInstance() {
        return INSTANCE;
    }

    /** Nothing to start: the IM SDK is not available. */
    public void initTimSDK(Context context, int appId, boolean debug) {
    }

    public void login(String userId, String userSig, OnIMLoginListener listener) {
        listener.onStart();
        listener.onFail(CODE_NOT_AVAILABLE, "IM service not available");
    }

    public boolean isLogin() {
        return false;
    }

    /** Not logged in, so logging out succeeds at once. */
    public void logout(V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
