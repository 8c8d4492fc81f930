// Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk): the outcome of one recognition.
package com.tencent.ocr.sdk.common;

public interface ISDKKitResultListener {
    void onProcessSucceed(String picPath, String ocrResult, String warnResult);

    void onProcessFailed(String errorCode, String errorMsg, String warnCode);
}
