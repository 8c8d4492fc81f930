/*
 * Route paths for the loading module's main service and guide screen, both in the moudle_loading
 * group.
 */
package com.fentedex.common.route.provider;

import com.fentedex.common.route.provider.base.IFragmentProvider;

public interface ILoadingProvider extends IFragmentProvider{
    String LOADING_MAIN_SERVICE = "/moudle_loading/main/service";
    String LOADING_PROFILE_GUIDE_ACTIVITY = "/moudle_loading/profile/GuideActivity";
}
