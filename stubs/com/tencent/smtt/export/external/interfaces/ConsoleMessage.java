// Stand-in for Tencent's X5 (TBS) console message: a message of the page's console, from the system WebView.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    String message();

    String sourceId();

    int lineNumber();
}
