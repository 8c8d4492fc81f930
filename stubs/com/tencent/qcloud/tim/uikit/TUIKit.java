// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

public class TUIKit {
    private static Context appContext;

    /** The application, once a chat screen has been built. */
    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }
}
