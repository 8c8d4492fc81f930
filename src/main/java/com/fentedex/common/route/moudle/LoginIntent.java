/*
 * Opens account and settings screens by fixed route path under "/moudle_login/profile". All nine
 * methods take no arguments, pass no bundle and call plain navigation(), so any data those screens
 * need cannot come through these helpers. openRegistActivity targets the path ending in
 * "RegisterActivity".
 */
package com.fentedex.common.route.moudle;

import com.jzgx.router.router.ModuleRouter;

public class LoginIntent {

    public static void openLoginActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/LoginActivity")
                .navigation();
    }

    public static void openSetPasswordActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/SetPasswordActivity")
                .navigation();
    }

    public static void openRegistActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/RegisterActivity")
                .navigation();
    }

    public static void openForgetPasswordActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/ForgetPasswordActivity")
                .navigation();
    }

    public static void openModifyPasswordActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/ModifyPasswordActivity")
                .navigation();
    }

    public static void openAboutActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/AboutActivity")
                .navigation();
    }

    public static void openLogOutActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/LogOutActivity")
                .navigation();
    }

    public static void openSettingActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/SettingActivity")
                .navigation();
    }

    public static void openReplacePhoneActivity() {
        ModuleRouter.newInstance("/moudle_login/profile/ReplacePhoneActivity")
                .navigation();
    }



}
