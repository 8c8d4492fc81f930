// Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk): plain, the recognition engine is not part of this build,
// so every recognition reports failure.
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;

public class OcrSDKKit {
    private static final OcrSDKKit INSTANCE = new OcrSDKKit();
    private OcrSDKConfig config;

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.config = config;
    }

    public void startProcessOcr(Activity activity, OcrType type, String customConfig, ISDKKitResultListener listener) {
        if (config == null) {
            listener.onProcessFailed("-1", "OCR未初始化", null);
        } else {
            listener.onProcessFailed("-1", "当前版本不支持证件识别", null);
        }
    }
}
