// Stand-in for the maker's com.jzgx.push JPush wrapper: plain, JPush is not part of this build, so nothing registers.
package com.jzgx.push;

import android.content.Context;

public class JPushUtils {
    /** Whether the app allows JPush; set by SDKInitContentProvider. */
    public static boolean isCanJPush;

    public static void initJPush(Context context, boolean debug) {
    }

    public static void setAlias(Context context, String alias) {
    }
}
