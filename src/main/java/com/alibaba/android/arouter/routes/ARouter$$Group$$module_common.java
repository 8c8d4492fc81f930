/*
 * Registers one activity route, the web-view screen, in the module_common group by writing it into
 * the atlas map passed to loadInto. Its parameter map lists every extra the screen accepts, each
 * paired with a value kind.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentedex.common.base.BaseWebViewActivity;

import java.util.Map;

public class ARouter$$Group$$module_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The numbers are ARouter TypeKind ordinals: 0 is boolean, 3 is int and 8 is string. So
    // web_url arrives as a string and age and tmsVisit as ints. The -1 and Integer.MIN_VALUE are
    // the @Route defaults for priority and extras.
    atlas.put("/module_common/BaseWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewActivity.class, "/module_common/basewebviewactivity", "module_common", new java.util.HashMap<String, Integer>(){{put("cdDynBizSd", 8); put("birthday", 8); put("sdBiz", 8); put("idPressureReport", 8); put("dtSign", 8); put("isBaselineTable", 0); put("nmEmp", 8); put("idScreenRecord", 8); put("title", 8); put("fgModify", 8); put("dataId", 8); put("cdHospital", 8); put("hiddenTitle", 0); put("bpReportContent", 8); put("idEmp", 8); put("signBiz", 8); put("address", 8); put("tpReport", 8); put("sex", 8); put("supportZoom", 0); put("nmHospital", 8); put("tmsVisit", 3); put("isSecondaryScreening", 0); put("realName", 8); put("isLandscape", 0); put("phoneNumber", 8); put("dtVisitp", 8); put("web_url", 8); put("isBpReport", 0); put("age", 3); put("loadNoStorage", 0); put("idPern", 8); }}, -1, Integer.MIN_VALUE));
  }
}
