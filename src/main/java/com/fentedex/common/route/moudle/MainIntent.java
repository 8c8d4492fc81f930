/*
 * Opens the main screen through the "/moudle_main/MainActivity" route, with no bundle.
 */
package com.fentedex.common.route.moudle;

import com.jzgx.router.router.ModuleRouter;

public class MainIntent {

    public static void openMainActivity() {
        ModuleRouter.newInstance("/moudle_main/MainActivity")
                .navigation();
    }

}
