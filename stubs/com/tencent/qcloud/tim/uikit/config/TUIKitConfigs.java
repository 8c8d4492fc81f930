// Stand-in for Tencent's chat UI library, TUIKit (not served): the settings the chat library starts with.
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.TIMSdkConfig;

public class TUIKitConfigs {
    private TIMSdkConfig sdkConfig;
    private GeneralConfig generalConfig;

    public TUIKitConfigs setSdkConfig(TIMSdkConfig config) {
        sdkConfig = config;
        return this;
    }

    public TUIKitConfigs setGeneralConfig(GeneralConfig config) {
        generalConfig = config;
        return this;
    }
}
