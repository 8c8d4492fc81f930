/*
 * Adds one activity route, GuideActivity, to the moudle_loading group. The null parameter map
 * declares no extras, and -1 and Integer.MIN_VALUE are the default priority and extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentedex.moudle_loading.GuideActivity;

import java.util.Map;

public class ARouter$$Group$$moudle_loading implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moudle_loading/profile/GuideActivity", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/moudle_loading/profile/guideactivity", "moudle_loading", null, -1, Integer.MIN_VALUE));
  }
}
