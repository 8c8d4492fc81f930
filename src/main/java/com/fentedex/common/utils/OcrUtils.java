/*
 * Drives ID-card scanning through the OCR SDK kit via one lazily created shared instance. initSdk
 * hands the kit a configuration with the key pair, manual capture mode, the front side as default
 * type, several capture warnings and a 20000 auto timeout. The scan methods then call the same kit
 * for the front or back side. A success posts the picture path on the event bus, and a failure
 * shows the SDK's error message as a short toast.
 */
package com.fentedex.common.utils;

import android.app.Activity;
import android.content.Context;

import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.utils.event.EventType;
import com.tencent.ocr.sdk.common.ISDKKitResultListener;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;

public class OcrUtils {
    public final static String secretId = "YOUR_SECRET_ID";
    public final static String secretKey = "YOUR_SECRET_KEY";
    private static OcrUtils mInstance;

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized OcrUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OcrUtils();
        }
        return mInstance;
    }

    /**
     * 初始化OCR。
     *
     */
    public void initSdk(Context context) {
        OcrModeType mWorkMode = OcrModeType.OCR_DETECT_MANUAL; //手动采集模式
        OcrType mOcrType = OcrType.IDCardOCR_FRONT; //默认身份证识别类型
        OcrSDKConfig p = (OcrSDKConfig.newBuilder(secretId, secretKey, null))
                .ocrType(mOcrType)
                .setModeType(mWorkMode)
                .setReflectWarn(true)
                .setAutoTimeout(20000)
                .setReshootWarn(true)
                .setCopyWarn(true)
                .setBorderCheckWarn(true)
                .build();
        OcrSDKKit.getInstance().initWithConfig(context, p);
    }

    /**
     * 获取身份证人像面信息。
     *
     */
    public void getFrontInfo(Activity activity) {
        // Only picPath reaches subscribers; the recognized text and the warning result are not
        // passed on.
        OcrSDKKit.getInstance().startProcessOcr(activity, OcrType.IDCardOCR_FRONT, null, new ISDKKitResultListener() {
            @Override
            public void onProcessSucceed(String picPath, String ocrResult, String warnResult) {
                EventBusUtils.post(new MessageEvent<>(EventType.SCAN_IDCARD_SUCCESS, picPath));
            }
            @Override
            public void onProcessFailed(String errorCode, String errorMsg, String warnCode) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * 获取身份证国徽面信息。
     *
     * */
    public void getBackInfo(Activity activity) {
        // Posts the same event type as the front scan, so subscribers cannot tell the two sides
        // apart by event type.
        OcrSDKKit.getInstance().startProcessOcr(activity, OcrType.IDCardOCR_BACK, null, new ISDKKitResultListener() {
            @Override
            public void onProcessSucceed(String picPath, String ocrResult, String warnResult) {
                EventBusUtils.post(new MessageEvent<>(EventType.SCAN_IDCARD_SUCCESS, picPath));
            }
            @Override
            public void onProcessFailed(String errorCode, String errorMsg, String warnCode) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }
}
