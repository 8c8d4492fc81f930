/*
 * Registers two activity routes in the moudle_main group: the splash screen and the home screen,
 * both without extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.SplashActivity;

import java.util.Map;

public class ARouter$$Group$$moudle_main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key says MainActivity but the destination class is HomeActivity, so navigating to
    // /moudle_main/MainActivity starts HomeActivity.
    atlas.put("/moudle_main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/moudle_main/mainactivity", "moudle_main", null, -1, Integer.MIN_VALUE));
    atlas.put("/moudle_main/profile/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/moudle_main/profile/splashactivity", "moudle_main", null, -1, Integer.MIN_VALUE));
  }
}
