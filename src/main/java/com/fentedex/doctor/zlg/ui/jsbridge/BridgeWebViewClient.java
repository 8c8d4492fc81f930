package com.fentedex.doctor.zlg.ui.jsbridge;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * The client of a BridgeWebView; pages load in the view itself.
 */
public class BridgeWebViewClient extends WebViewClient {
    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
