// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): plain, Meizu push is not available, so nothing registers.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }
}
