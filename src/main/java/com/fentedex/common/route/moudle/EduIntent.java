/*
 * Gets the edu fragment from the router by casting navigation()'s result to Fragment.
 */
package com.fentedex.common.route.moudle;

import androidx.fragment.app.Fragment;

import com.jzgx.router.router.ModuleRouter;

public class EduIntent {

    public static Fragment openInsEduFragment2() {
        return (Fragment) ModuleRouter.newInstance("/module_edu/info/InsEduFragment2")
                .navigation();
    }

}
