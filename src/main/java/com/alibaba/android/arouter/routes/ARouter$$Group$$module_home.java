/*
 * Fills the module_home group with seven routes, six activities and one fragment, each keyed by
 * its mixed-case path. Three of them declare string extras, and the others pass null, which
 * declares no injectable parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentedex.moudle_home.home.HomeFragment;
import com.fentedex.moudle_home.measure.StandardMeasureActivity;
import com.fentedex.moudle_home.recommend.LoveRecommendActivity;
import com.fentedex.moudle_home.recommend.details.LoveRecommendDetailsActivity;
import com.fentedex.moudle_home.scanlogin.Scan2LoginActivity;
import com.fentedex.moudle_home.team.AddDoctorTeamActivity;
import com.fentedex.moudle_home.team.DoctorTeamActivity;

import java.util.Map;

public class ARouter$$Group$$module_home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps its capitals while the RouteMeta carries a lower-cased copy as its path.
    // Because atlas is a Map keyed by the first string, a lookup must match its case exactly, for
    // example /module_home/AddDoctorTeamActivity.
    atlas.put("/module_home/AddDoctorTeamActivity", RouteMeta.build(RouteType.ACTIVITY, AddDoctorTeamActivity.class, "/module_home/adddoctorteamactivity", "module_home", null, -1, Integer.MIN_VALUE));
    // Both extras, idOrg and docOrgList, are kind 8 (string), so docOrgList is declared as a
    // single string value.
    atlas.put("/module_home/DoctorTeamActivity", RouteMeta.build(RouteType.ACTIVITY, DoctorTeamActivity.class, "/module_home/doctorteamactivity", "module_home", new java.util.HashMap<String, Integer>(){{put("idOrg", 8); put("docOrgList", 8); }}, -1, Integer.MIN_VALUE));
    // HomeFragment is registered as RouteType.FRAGMENT, so navigating to this path yields a
    // fragment instance instead of starting an activity.
    atlas.put("/module_home/HomeFragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/module_home/homefragment", "module_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_home/measure/StandardMeasureActivity", RouteMeta.build(RouteType.ACTIVITY, StandardMeasureActivity.class, "/module_home/measure/standardmeasureactivity", "module_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_home/recommend/LoveRecommendActivity", RouteMeta.build(RouteType.ACTIVITY, LoveRecommendActivity.class, "/module_home/recommend/loverecommendactivity", "module_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_home/recommend/details/LoveRecommendDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, LoveRecommendDetailsActivity.class, "/module_home/recommend/details/loverecommenddetailsactivity", "module_home", new java.util.HashMap<String, Integer>(){{put("idSvs", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_home/scanlogin/Scan2LoginActivity", RouteMeta.build(RouteType.ACTIVITY, Scan2LoginActivity.class, "/module_home/scanlogin/scan2loginactivity", "module_home", new java.util.HashMap<String, Integer>(){{put("scanResult", 8); }}, -1, Integer.MIN_VALUE));
  }
}
