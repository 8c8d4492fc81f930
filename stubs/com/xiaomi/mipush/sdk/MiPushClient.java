// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush): plain, MiPush is not available, so nothing registers.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
