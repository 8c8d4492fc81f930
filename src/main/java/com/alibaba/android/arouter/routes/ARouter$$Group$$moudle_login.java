/*
 * Registers the moudle_login group: nine activity routes, all under /moudle_login/profile. They
 * cover login, registration, password setting, change and reset, phone replacement, settings,
 * about and logout. None declares extras, so each entry passes null for the parameter map and
 * nothing reaches these screens through injected parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentedex.moudle_login.AboutActivity;
import com.fentedex.moudle_login.ForgetPasswordActivity;
import com.fentedex.moudle_login.LogOutActivity;
import com.fentedex.moudle_login.LoginActivity;
import com.fentedex.moudle_login.ModifyPasswordActivity;
import com.fentedex.moudle_login.RegisterActivity;
import com.fentedex.moudle_login.ReplacePhoneActivity;
import com.fentedex.moudle_login.SetPasswordActivity;
import com.fentedex.moudle_login.SettingActivity;

import java.util.Map;

public class ARouter$$Group$$moudle_login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry follows one pattern: a mixed-case key, a lower-cased copy as the path, the group
    // string moudle_login, no parameters, priority -1 and extras Integer.MIN_VALUE. A route
    // belongs to this group only through that moudle_login string.
    atlas.put("/moudle_login/profile/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/moudle_login/profile/aboutactivity", "moudle_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/moudle_login/profile/ForgetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/moudle_login/profile/forgetpasswordactivity", "moudle_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/moudle_login/profile/LogOutActivity", RouteMeta.build(RouteType.ACTIVITY, LogOutActivity.class, "/moudle_login/profile/logoutactivity", "moudle_login", null, -1, Integer.MIN_VALUE));
    // LoginActivity is reached through the full key /moudle_login/profile/LoginActivity; the class
    // name alone is not a key.
    atlas.put("/moudle_login/profile/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/moudle_login/profile/loginactivity", "moudle_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/moudle_login/profile/ModifyPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPasswordActivity.class, "/moudle_login/profile/modifypasswordactivity", "moudle_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/moudle_login/profile/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/moudle_login/profile/registeractivity", "moudle_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/moudle_login/profile/ReplacePhoneActivity", RouteMeta.build(RouteType.ACTIVITY, ReplacePhoneActivity.class, "/moudle_login/profile/replacephoneactivity", "moudle_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/moudle_login/profile/SetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetPasswordActivity.class, "/moudle_login/profile/setpasswordactivity", "moudle_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/moudle_login/profile/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/moudle_login/profile/settingactivity", "moudle_login", null, -1, Integer.MIN_VALUE));
  }
}
