/*
 * Route path constants for the login module's account screens: login, registration, logout,
 * setting and resetting and changing passwords, replacing the phone, settings and about, plus its
 * main service. Every path starts with moudle_login, so all of them resolve within one ARouter
 * group and must match the spelling used when the screens register.
 */
package com.fentedex.common.route.provider;

import com.fentedex.common.route.provider.base.IFragmentProvider;

public interface ILoginProvider extends IFragmentProvider{
    String LOGIN_MAIN_SERVICE = "/moudle_login/main/service";
    String LOGIN_PROFILE_ABOUT_ACTIVITY = "/moudle_login/profile/AboutActivity";
    String LOGIN_PROFILE_FORGET_PWD_ACTIVITY = "/moudle_login/profile/ForgetPasswordActivity";
    String LOGIN_PROFILE_LOGIN_ACTIVITY = "/moudle_login/profile/LoginActivity";
    String LOGIN_PROFILE_LOGOUT_ACTIVITY = "/moudle_login/profile/LogOutActivity";
    String LOGIN_PROFILE_MODIFY_PWD_ACTIVITY = "/moudle_login/profile/ModifyPasswordActivity";
    String LOGIN_PROFILE_REGIST_ACTIVITY = "/moudle_login/profile/RegisterActivity";
    String LOGIN_PROFILE_REPLACE_PHONE_ACTIVITY = "/moudle_login/profile/ReplacePhoneActivity";
    String LOGIN_PROFILE_SETTING_ACTIVITY = "/moudle_login/profile/SettingActivity";
    String LOGIN_PROFILE_SETPWD_ACTIVITY = "/moudle_login/profile/SetPasswordActivity";
}
