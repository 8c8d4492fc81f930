// Stand-in for Tencent's X5 (TBS) value callback: the system WebView's.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
