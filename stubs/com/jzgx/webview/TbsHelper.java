// Stand-in for the maker's com.jzgx.webview library: the X5 (TBS) kernel is not available here, so the system WebView is used.
package com.jzgx.webview;

import android.content.Context;

public class TbsHelper {

    /** Reports failure at once: there is no X5 kernel to load, and web pages use the system WebView. */
    public static void initX5WebView(Context context, ITbsInit callback) {
        if (callback != null) {
            callback.failure();
        }
    }
}
