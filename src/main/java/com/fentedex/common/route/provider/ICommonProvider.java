/*
 * Holds the route path of the shared web view screen in module_common.
 */
package com.fentedex.common.route.provider;

import com.fentedex.common.route.provider.base.IFragmentProvider;

public interface ICommonProvider extends IFragmentProvider{
    /**
     * 通用的webViewActivity
     */
    String BASE_WEBVIEW_ACTIVITY = "/module_common/BaseWebViewActivity";
}
