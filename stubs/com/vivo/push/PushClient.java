// Stand-in for the Vivo push SDK (com.vivo.push): plain, Vivo push is not available; turning it on reports failure.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** State reported when the device has no Vivo push service. */
    private static final int STATE_NOT_SUPPORTED = 101;

    public static PushClient getInstance(Context context) {
        return new PushClient();
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return false;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    /** The registration id; none without the service. */
    public String getRegId() {
        return null;
    }
}
