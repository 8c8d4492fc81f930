// Stand-in for Tencent's X5 (TBS) chrome client: the load progress the stand-in WebView hands on.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
