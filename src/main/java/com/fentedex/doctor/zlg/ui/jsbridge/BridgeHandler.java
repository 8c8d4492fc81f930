package com.fentedex.doctor.zlg.ui.jsbridge;

/**
 * Answers one named call from a page's script.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
