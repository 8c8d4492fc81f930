/*
 * Registers four activity routes in the moudle_equipment group, all keyed under
 * /moudle_equipment/profile. Each declares the same single string extra, idPern, so every
 * equipment screen is opened with that one value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentedex.moudle_equipment.activity.BPBindingActivity;
import com.fentedex.moudle_equipment.activity.BSBindingActivity;
import com.fentedex.moudle_equipment.activity.EquipmentListActivity;
import com.fentedex.moudle_equipment.activity.MyEquipmentActivity;

import java.util.Map;

public class ARouter$$Group$$moudle_equipment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key ends in BPBindingActivit, without a final y, and the lower-cased path mirrors it.
    // Navigation must use that exact string to reach BPBindingActivity.
    atlas.put("/moudle_equipment/profile/BPBindingActivit", RouteMeta.build(RouteType.ACTIVITY, BPBindingActivity.class, "/moudle_equipment/profile/bpbindingactivit", "moudle_equipment", new java.util.HashMap<String, Integer>(){{put("idPern", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/moudle_equipment/profile/BSBindingActivity", RouteMeta.build(RouteType.ACTIVITY, BSBindingActivity.class, "/moudle_equipment/profile/bsbindingactivity", "moudle_equipment", new java.util.HashMap<String, Integer>(){{put("idPern", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/moudle_equipment/profile/EquipmentListActivity", RouteMeta.build(RouteType.ACTIVITY, EquipmentListActivity.class, "/moudle_equipment/profile/equipmentlistactivity", "moudle_equipment", new java.util.HashMap<String, Integer>(){{put("idPern", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/moudle_equipment/profile/MyEquipmentActivity", RouteMeta.build(RouteType.ACTIVITY, MyEquipmentActivity.class, "/moudle_equipment/profile/myequipmentactivity", "moudle_equipment", new java.util.HashMap<String, Integer>(){{put("idPern", 8); }}, -1, Integer.MIN_VALUE));
  }
}
