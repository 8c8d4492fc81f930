// Stand-in for the maker's com.jzgx.webview JsBridge: hands a handler's answer back to the page.
package com.jzgx.webview.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
