// Stand-in for the maker's IM module (Tencent IM sign-in): the cloud IM service cannot be reached here and the IM SDK's
// native libraries are absent, so the SDK is never started; chat runs through the in-app IM stand-in (TUIKit), and
// login signs in whoever has an IM identity and signature.
package com.tencent.manager;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;

public class TimLoginUtils {

    /** Error code reported when there is no IM identity to sign in. */
    public static final int CODE_NOT_AVAILABLE = -1;

    private static final TimLoginUtils INSTANCE = new TimLoginUtils();
    private String loginUser;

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
        if (userId == null || userId.isEmpty() || userSig == null || userSig.isEmpty()) {
            listener.onFail(CODE_NOT_AVAILABLE, "IM identity missing");
            return;
        }
        loginUser = userId;
        listener.onSuccess();
    }

    public boolean isLogin() {
        return loginUser != null;
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
