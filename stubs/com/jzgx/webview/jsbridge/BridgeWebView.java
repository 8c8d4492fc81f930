// Stand-in for the maker's com.jzgx.webview JsBridge over X5: a web view whose pages call native
// handlers by name through window.WebViewJavascriptBridge.callHandler(name, data, callback); the
// handler's answer comes back to the page's callback.
package com.jzgx.webview.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    /** Defines the bridge in the page and tells the page it is ready, as JsBridge does. */
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
            + "window.WebViewJavascriptBridge={callHandler:function(name,data,cb){var id='cb'+(++n);cbs[id]=cb;"
            + "jzgxBridge.send(name,typeof data==='string'?data:JSON.stringify(data||''),id);},"
            + "_callback:function(id,resp){var cb=cbs[id];delete cbs[id];if(cb)cb(resp);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "jzgxBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** A page's call: runs the handler on the main thread and hands its answer to the page's callback. */
    @JavascriptInterface
    public void send(String handlerName, String data, String callbackId) {
        main.post(() -> handle(handlerName, data, callbackId));
    }

    void handle(String handlerName, String data, String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler != null) {
            handler.handler(data, response -> evaluateJavascript("WebViewJavascriptBridge._callback("
                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(response) + ")", null));
        }
    }
}
