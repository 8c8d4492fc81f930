// Stand-in for Tencent's chat UI library, TUIKit (not served): what the IM service reports about the login; nothing is reported here.
package com.tencent.qcloud.tim.uikit.base;

public class IMEventListener {
    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }
}
