/*
 * Route paths for the main module's service, main activity and splash screen, all under the
 * moudle_main group.
 */
package com.fentedex.common.route.provider;

import com.fentedex.common.route.provider.base.IFragmentProvider;

public interface IMainProvider extends IFragmentProvider{
    String MAIN_SERVICE = "/moudle_main/main/service";
    String MAIN_PROFILE_MAIN_MAINACTIVITY = "/moudle_main/MainActivity";
    String MAIN_PROFILE_SPLASH_ACTIVITY = "/moudle_main/profile/SplashActivity";
}
