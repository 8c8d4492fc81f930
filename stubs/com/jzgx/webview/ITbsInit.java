// Stand-in for the maker's com.jzgx.webview library: result of starting the X5 web-view kernel.
package com.jzgx.webview;

public interface ITbsInit {
    void successful();

    void failure();
}
