/*
 * Adds one fragment route, InsEduFragment2, to the module_edu group. Its parameter map is null, so
 * no extras are declared for injection into the fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentedex.moudle_edu.fragment.InsEduFragment2;

import java.util.Map;

public class ARouter$$Group$$module_edu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_edu/info/InsEduFragment2", RouteMeta.build(RouteType.FRAGMENT, InsEduFragment2.class, "/module_edu/info/insedufragment2", "module_edu", null, -1, Integer.MIN_VALUE));
  }
}
