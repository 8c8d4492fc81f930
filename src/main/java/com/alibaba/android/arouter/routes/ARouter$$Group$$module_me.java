/*
 * Registers the module_me group: twenty-two routes, twenty-one activities plus MeFragment. They
 * cover user info, hospital and region pickers, authentication, account and bank screens, and
 * reply templates. loadInto writes every entry into the caller's atlas map in one pass and reads
 * nothing back. A caller supplies extras under the names in each parameter map. The number after
 * each name is its ARouter TypeKind ordinal: 0 boolean, 3 int, 8 string, 9 serializable.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentedex.moudle_me.MeFragment;
import com.fentedex.moudle_me.info.account.AccountActivity;
import com.fentedex.moudle_me.info.account.AccountBankActivity;
import com.fentedex.moudle_me.info.account.AccountDetailActivity;
import com.fentedex.moudle_me.info.account.BindCardActivity;
import com.fentedex.moudle_me.info.account.DealPasswordActivity;
import com.fentedex.moudle_me.info.account.MyBankActivity;
import com.fentedex.moudle_me.info.account.WithdrawalActivity;
import com.fentedex.moudle_me.info.hospital.HospitalActivity;
import com.fentedex.moudle_me.info.hospital.provinceCity.city.CityActivity;
import com.fentedex.moudle_me.info.hospital.provinceCity.county.CountyActivity;
import com.fentedex.moudle_me.info.hospital.provinceCity.province.ProvinceActivity;
import com.fentedex.moudle_me.info.hospital.search.SearchHospitalActivity;
import com.fentedex.moudle_me.info.reply_temp.ReplyTemplateActivity;
import com.fentedex.moudle_me.info.reply_temp.ReplyTemplateDetailActivity;
import com.fentedex.moudle_me.info.reply_temp.add.AddReplyTemplateActivity;
import com.fentedex.moudle_me.info.reply_temp.category.AddRTemplateCategoryActivity;
import com.fentedex.moudle_me.info.reply_temp.category.RTemplateCategoryActivity;
import com.fentedex.moudle_me.info.userInfo.authentication.AuthenticationActivity;
import com.fentedex.moudle_me.info.userInfo.authentication.AuthenticationStatusActivity;
import com.fentedex.moudle_me.info.userInfo.authentication.AuthenticationVActivity;
import com.fentedex.moudle_me.info.userInfo.baseInfo.UserInfoActivity;

import java.util.Map;

public class ARouter$$Group$$module_me implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // UserInfoActivity takes the hospital code and name as two strings, the same pair that
    // AuthenticationActivity declares below.
    atlas.put("/module_me/info/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/module_me/info/userinfoactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("cdHospital", 8); put("nmHospital", 8); }}, -1, Integer.MIN_VALUE));
    // The hospital, province, city, county and search pickers all declare the boolean flags
    // isUserInfo and openOtherPager. HospitalActivity alone adds the string cdRegn.
    atlas.put("/module_me/info/hospital/HospitalActivity", RouteMeta.build(RouteType.ACTIVITY, HospitalActivity.class, "/module_me/info/hospital/hospitalactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("isUserInfo", 0); put("cdRegn", 8); put("openOtherPager", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/info/hospital/provinceCity/ProvinceActivity", RouteMeta.build(RouteType.ACTIVITY, ProvinceActivity.class, "/module_me/info/hospital/provincecity/provinceactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("isUserInfo", 0); put("openOtherPager", 0); }}, -1, Integer.MIN_VALUE));
    // cityData is kind 9 (serializable), so the value under that name must be a Serializable
    // object, not a string.
    atlas.put("/module_me/info/hospital/provinceCity/city/CityActivity", RouteMeta.build(RouteType.ACTIVITY, CityActivity.class, "/module_me/info/hospital/provincecity/city/cityactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("isUserInfo", 0); put("cityData", 9); put("openOtherPager", 0); }}, -1, Integer.MIN_VALUE));
    // The key's path segment is country while the class is CountyActivity. Navigation must use the
    // key exactly as written, and countyData is serializable like cityData.
    atlas.put("/module_me/info/hospital/provinceCity/country/CountyActivity", RouteMeta.build(RouteType.ACTIVITY, CountyActivity.class, "/module_me/info/hospital/provincecity/country/countyactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("countyData", 9); put("isUserInfo", 0); put("openOtherPager", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/info/hospital/search/SearchHospitalActivity", RouteMeta.build(RouteType.ACTIVITY, SearchHospitalActivity.class, "/module_me/info/hospital/search/searchhospitalactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("isUserInfo", 0); put("openOtherPager", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/info/userInfo/AuthenticationActivity", RouteMeta.build(RouteType.ACTIVITY, AuthenticationActivity.class, "/module_me/info/userinfo/authenticationactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("cdHospital", 8); put("nmHospital", 8); }}, -1, Integer.MIN_VALUE));
    // is_V is a boolean and status is declared as an int (kind 3).
    atlas.put("/module_me/info/userInfo/AuthenticationStatusActivity", RouteMeta.build(RouteType.ACTIVITY, AuthenticationStatusActivity.class, "/module_me/info/userinfo/authenticationstatusactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("is_V", 0); put("status", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/info/userInfo/AuthenticationVActivity", RouteMeta.build(RouteType.ACTIVITY, AuthenticationVActivity.class, "/module_me/info/userinfo/authenticationvactivity", "module_me", null, -1, Integer.MIN_VALUE));
    // The account, bank, card and withdrawal screens are keyed under /module_me/profile although
    // their classes sit in the info.account package. The key, not the package, decides the path.
    atlas.put("/module_me/profile/AccountActivity", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/module_me/profile/accountactivity", "module_me", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/profile/AccountBankActivity", RouteMeta.build(RouteType.ACTIVITY, AccountBankActivity.class, "/module_me/profile/accountbankactivity", "module_me", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/profile/AccountDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AccountDetailActivity.class, "/module_me/profile/accountdetailactivity", "module_me", null, -1, Integer.MIN_VALUE));
    // All three category extras, fgCommon included, are strings (kind 8), so fgCommon is passed as
    // text rather than as a boolean.
    atlas.put("/module_me/profile/AddRTemplateCategoryActivity", RouteMeta.build(RouteType.ACTIVITY, AddRTemplateCategoryActivity.class, "/module_me/profile/addrtemplatecategoryactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("fgCommon", 8); put("idQuickReplyDir", 8); put("currentTemplate", 8); }}, -1, Integer.MIN_VALUE));
    // templateEntity is a string here, the same kind ReplyTemplateDetailActivity declares for it.
    // fontLevel and catTitle are strings too, and hasSend is the only boolean.
    atlas.put("/module_me/profile/AddReplyTemplateActivity", RouteMeta.build(RouteType.ACTIVITY, AddReplyTemplateActivity.class, "/module_me/profile/addreplytemplateactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("fgCommon", 8); put("templateEntity", 8); put("fontLevel", 8); put("catTitle", 8); put("hasSend", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/profile/BindCardActivity", RouteMeta.build(RouteType.ACTIVITY, BindCardActivity.class, "/module_me/profile/bindcardactivity", "module_me", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/profile/DealPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, DealPasswordActivity.class, "/module_me/profile/dealpasswordactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("title", 8); }}, -1, Integer.MIN_VALUE));
    // MeFragment is the only fragment route in this group; every other entry is an activity.
    atlas.put("/module_me/profile/MeFragment", RouteMeta.build(RouteType.FRAGMENT, MeFragment.class, "/module_me/profile/mefragment", "module_me", null, -1, Integer.MIN_VALUE));
    // noCard is a string (kind 8) while fromPage is an int (kind 3).
    atlas.put("/module_me/profile/MyBankActivity", RouteMeta.build(RouteType.ACTIVITY, MyBankActivity.class, "/module_me/profile/mybankactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("noCard", 8); put("fromPage", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/profile/RTemplateCategoryActivity", RouteMeta.build(RouteType.ACTIVITY, RTemplateCategoryActivity.class, "/module_me/profile/rtemplatecategoryactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("fgCommon", 8); }}, -1, Integer.MIN_VALUE));
    // isEdit is the screen's single extra, a boolean (kind 0).
    atlas.put("/module_me/profile/ReplyTemplateActivity", RouteMeta.build(RouteType.ACTIVITY, ReplyTemplateActivity.class, "/module_me/profile/replytemplateactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("isEdit", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/profile/ReplyTemplateDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ReplyTemplateDetailActivity.class, "/module_me/profile/replytemplatedetailactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("templateEntity", 8); }}, -1, Integer.MIN_VALUE));
    // balance is declared as a string (kind 8), so the amount arrives as text.
    atlas.put("/module_me/profile/WithdrawalActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawalActivity.class, "/module_me/profile/withdrawalactivity", "module_me", new java.util.HashMap<String, Integer>(){{put("balance", 8); }}, -1, Integer.MIN_VALUE));
  }
}
