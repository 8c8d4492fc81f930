/*
 * Exposes the TUIKit configuration object by forwarding to TUIKit's static getter.
 */
package com.fentedex.doctor.zlg.tencent.im;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        return TUIKit.getConfigs();
    }

}
