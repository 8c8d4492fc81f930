/*
 * Opens the startup screens with no bundle. The splash route sits under "/moudle_main" and the
 * guide route under "/moudle_loading".
 */
package com.fentedex.common.route.moudle;

import com.jzgx.router.router.ModuleRouter;

public class LoadingIntent {

    public static void openSplashActivity() {
        ModuleRouter.newInstance("/moudle_main/profile/SplashActivity")
                .navigation();
    }

    /**
     * 引导页面打开
     */
    public static void startGuideActivity() {
        ModuleRouter.newInstance("/moudle_loading/profile/GuideActivity")
                .navigation();
    }

}
