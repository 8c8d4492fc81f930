// Stand-in for Tencent's X5 (TBS) request type: the request of the system WebView that failed.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();
}
