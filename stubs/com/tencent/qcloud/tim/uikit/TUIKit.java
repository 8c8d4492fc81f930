// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static Context appContext;
    private static final TUIKitConfigs configs = new TUIKitConfigs();
    private static IMEventListener imEventListener;
    private static boolean inited;
    private static String loginUser;

    public static TUIKitConfigs getConfigs() {
        return configs;
    }

    /** Starts the library for the app; the IM service itself is not there (see login). */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        setAppContext(context);
        inited = true;
    }

    /** Whether init ran since the last unInit (the IM SDK itself can't start here). */
    public static boolean isInited() {
        return inited;
    }

    public static void setIMEventListener(IMEventListener listener) {
        imEventListener = listener;
    }

    /** Signs in whoever has an IM id and signature (there is no IM service here to check them). */
    public static void login(String userId, String userSig, final IUIKitCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (userId == null || userId.isEmpty() || userSig == null || userSig.isEmpty()) {
                if (callback != null) callback.onError("TUIKit", 6014, "IM identity missing");
                return;
            }
            loginUser = userId;
            if (callback != null) callback.onSuccess(null);
        });
    }

    /** The IM id signed in, or null. */
    public static String getLoginUser() {
        return loginUser;
    }

    public static void logout(final IUIKitCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loginUser = null;
            if (callback != null) callback.onSuccess(null);
        });
    }

    public static void unInit() {
        imEventListener = null;
        inited = false;
    }

    /** The application, once a chat screen has been built. */
    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }
}
