// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect): plain, the build has no agconnect-services.json, so no value is known.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    /** The configured value at a path such as "client/app_id"; always null here. */
    public String getString(String path) {
        return null;
    }
}
