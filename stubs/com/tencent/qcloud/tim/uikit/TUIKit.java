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

    /** There is no IM service here, so every login reports that it is unavailable. */
    public static void login(String userId, String userSig, final IUIKitCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onError("TUIKit", 6014, "IM service is not available");
        });
    }

    public static void logout(final IUIKitCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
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
