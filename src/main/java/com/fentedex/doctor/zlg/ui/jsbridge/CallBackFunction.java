package com.fentedex.doctor.zlg.ui.jsbridge;

/**
 * Hands a handler's answer back to the page's script.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
