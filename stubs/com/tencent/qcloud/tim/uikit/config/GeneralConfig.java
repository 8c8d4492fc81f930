// Stand-in for Tencent's chat UI library, TUIKit (not served): general settings of the chat library.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private boolean logPrint;

    public void enableLogPrint(boolean enable) {
        logPrint = enable;
    }
}
