// Stand-in for Tencent's X5 (TBS) error type: the system WebView's error.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
