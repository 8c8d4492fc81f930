// Stand-in for the maker's com.jzgx.webview JsBridge: a native handler a page calls by name.
package com.jzgx.webview.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
