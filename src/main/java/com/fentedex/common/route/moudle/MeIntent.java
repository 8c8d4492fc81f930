/*
 * Static launchers for the pages of the me module. Each method packs its arguments into a
 * ModuleBundle under fixed string keys, then asks ModuleRouter to open the page registered at a
 * fixed path. Methods that take an Activity and a request code start the page for a result, so the
 * caller must handle that result under the same code; the others return nothing to the caller.
 * Keys and paths are matched only as strings, so renaming one here without changing the
 * destination breaks the link between them. No state is kept between calls.
 */
package com.fentedex.common.route.moudle;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.fentedex.common.bean.RegionEntity;
import com.fentedex.common.utils.AppUtils;
import com.jzgx.router.config.ModuleBundle;
import com.jzgx.router.router.ModuleRouter;

import java.util.ArrayList;

public class MeIntent {

    /**
     * 用户个人信息
     */
    public static void openUserInfoActivity(String cdHospital, String nmHospital) {
        // The keys cdHospital and nmHospital must match what the destination reads;
        // openAuthenticationActivity sends the same pair of keys to a different page.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("cdHospital", cdHospital);
        bundle.put("nmHospital", nmHospital);
        ModuleRouter.newInstance("/module_me/info/UserInfoActivity").withBundle(bundle).navigation();
    }

    /**
     * 选择省份
     */
    public static void openProvinceActivity(boolean isUserInfo, boolean openOtherPager) {
        // The province, city, county, hospital and search launchers all take the isUserInfo and
        // openOtherPager flags and send them under the same keys.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("isUserInfo", isUserInfo);
        bundle.put("openOtherPager", openOtherPager);
        // Unlike the city, county, hospital and search launchers, this one passes no request code,
        // so no result comes back to the caller.
        ModuleRouter.newInstance("/module_me/info/hospital/provinceCity/ProvinceActivity").withBundle(bundle).navigation();
    }

    /**
     * @param cityData 传递到下一个页面的数据
     */
    public static void openCityActivityForResult(ArrayList<RegionEntity> cityData, boolean isUserInfo, boolean openOtherPager, Activity activity) {
        // The list is put as given, with no check, so an empty or null list reaches the bundle
        // unchanged.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("cityData", cityData);
        bundle.put("isUserInfo", isUserInfo);
        bundle.put("openOtherPager", openOtherPager);
        // Request code 2002 is fixed. A result handler that receives several of these pages must
        // test 2002 for city, 2003 for search, 2004 for hospital and 2005 for county.
        ModuleRouter.newInstance("/module_me/info/hospital/provinceCity/city/CityActivity")
                .withBundle(bundle)
                .navigation(activity, 2002);
    }

    /**
     * 搜索医院
     */
    public static void openSearchHospitalActivityForResult(boolean isUserInfo, boolean openOtherPager, Activity activity) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("isUserInfo", isUserInfo);
        bundle.put("openOtherPager", openOtherPager);
        // The search result comes back under the fixed request code 2003.
        ModuleRouter.newInstance("/module_me/info/hospital/search/SearchHospitalActivity")
                .withBundle(bundle)
                .navigation(activity, 2003);
    }

    /**
     * 根据地区选取的医院
     */
    public static void openHospitalActivityForResult(String cdRegn, boolean isUserInfo, boolean openOtherPager, Activity activity) {
        ModuleBundle bundle = new ModuleBundle();
        // No null or empty check is made on cdRegn before it is put in the bundle.
        bundle.put("cdRegn", cdRegn);
        bundle.put("isUserInfo", isUserInfo);
        bundle.put("openOtherPager", openOtherPager);
        // The hospital result comes back under the fixed request code 2004.
        ModuleRouter.newInstance("/module_me/info/hospital/HospitalActivity")
                .withBundle(bundle)
                .navigation(activity, 2004);
    }

    /**
     * 选择区县
     */
    public static void openCountyActivityForResult(ArrayList<RegionEntity> countyData, boolean isUserInfo, boolean openOtherPager, Activity activity) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("countyData", countyData);
        bundle.put("isUserInfo", isUserInfo);
        bundle.put("openOtherPager", openOtherPager);
        // The county result comes back under request code 2005. The path contains the segment
        // country and must stay exactly as the destination registers it.
        ModuleRouter.newInstance("/module_me/info/hospital/provinceCity/country/CountyActivity")
                .withBundle(bundle)
                .navigation(activity, 2005);
    }

    /**
     * 医生端个人信息主界面
     */
    public static Fragment openMeFragment() {
        // The router's return value is cast to Fragment, so a route that resolves to any other
        // type throws ClassCastException. The caller is responsible for using the returned
        // fragment.
        return (Fragment) ModuleRouter.newInstance("/module_me/profile/MeFragment").navigation();
    }


    /**
     * 用户认证
     *
     * @param cdHospital 医院id
     * @param nmHospital 医院名称
     */
    public static void openAuthenticationActivity(String cdHospital, String nmHospital) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("cdHospital", cdHospital);
        bundle.put("nmHospital", nmHospital);
        ModuleRouter.newInstance("/module_me/info/userInfo/AuthenticationActivity").withBundle(bundle).navigation();
    }

    /**
     * 认证结果
     *
     * @param status 认证状态
     */
    public static void openAuthStatusActivity(int status, boolean is_V) {
        ModuleBundle bundle = new ModuleBundle();
        // The key is_V keeps its underscore, unlike the camel-case keys used elsewhere, and must
        // be read under that exact spelling.
        bundle.put("status", status);
        bundle.put("is_V", is_V);
        ModuleRouter.newInstance("/module_me/info/userInfo/AuthenticationStatusActivity").withBundle(bundle).navigation();
    }

    public static void openAuthenticationVActivity() {
        // No bundle is attached here.
        ModuleRouter.newInstance("/module_me/info/userInfo/AuthenticationVActivity").navigation();
    }

    /**
     * 账户明细
     */
    public static void openAccountDetailActivity() {
        ModuleRouter.newInstance("/module_me/profile/AccountDetailActivity").navigation();
    }

    /**
     * 账户总览
     */
    public static void openAccountActivity() {
        ModuleRouter.newInstance("/module_me/profile/AccountActivity").navigation();
    }

    /**
     * 我的银行卡
     */
    public static void openMyBankActivity(int fromPage, String no_card) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("fromPage", fromPage);
        // The no_card parameter is stored under the camel-case key noCard, so the destination must
        // read noCard, not no_card.
        bundle.put("noCard", no_card);
        ModuleRouter.newInstance("/module_me/profile/MyBankActivity").withBundle(bundle).navigation();
    }

    /**
     * 设置/修改交易密码
     */
    public static void openDealPasswordActivity(String title) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("title", title);
        ModuleRouter.newInstance("/module_me/profile/DealPasswordActivity").withBundle(bundle).navigation();
    }

    /**
     * 填写银行卡信息
     */
    public static void openAccountBankActivity() {
        ModuleRouter.newInstance("/module_me/profile/AccountBankActivity").navigation();
    }

    /**
     * 绑定银行卡
     */
    public static void openBindCardActivity() {
        // The analytics event is recorded only after the navigation call returns, so an exception
        // thrown by the navigation call skips the event.
        ModuleRouter.newInstance("/module_me/profile/BindCardActivity").navigation();

        // 统计埋点
        AppUtils.mobclickAgent("hmtc_ysapp_18006");

    }

    /**
     * 提现
     */
    public static void openWithdrawalActivity(String balance) {
        ModuleBundle bundle = new ModuleBundle();
        // The balance is sent as a String, so any parsing or formatting is left to the
        // destination.
        bundle.put("balance", balance);
        ModuleRouter.newInstance("/module_me/profile/WithdrawalActivity").withBundle(bundle).navigation();
    }


    /**
     * 回复常用语模板入口
     */
    public static void openReplyTemplate(boolean isEdit) {
        ModuleBundle bundle = new ModuleBundle();
        // Opens the same route as openReplyTemplateWithReturn, but without a request code, so no
        // result comes back.
        bundle.put("isEdit", isEdit);
        ModuleRouter.newInstance("/module_me/profile/ReplyTemplateActivity").withBundle(bundle).navigation();
    }

    public static void openReplyTemplateWithReturn(Activity activity, boolean isEdit) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("isEdit", isEdit);
        // The request code 1048645 is fixed, and the caller's result handler must test for this
        // same number.
        ModuleRouter.newInstance("/module_me/profile/ReplyTemplateActivity")
                .withBundle(bundle)
                .navigation(activity, 1048645);
    }

    /**
     * 回复常用语模板目录
     */
    public static void openRTemplateCategory(String fgCommon, Activity activity, int requestCode) {
        // Here the caller chooses requestCode, so it should not match a fixed code above that the
        // same result handler also checks.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("fgCommon", fgCommon);
        ModuleRouter.newInstance("/module_me/profile/RTemplateCategoryActivity")
                .withBundle(bundle).navigation(activity, requestCode);
    }

    /**
     * 添加新的回复常用语模板目录
     */
    public static void openAddRTemplateCategory(String idQuickReplyDir, String fgCommon, Activity activity, int requestCode) {
        // Shares its route with openEditRTemplateCategory. The add call sends idQuickReplyDir and
        // the edit call sends currentTemplate, so the calls differ in which key is present.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idQuickReplyDir", idQuickReplyDir);
        bundle.put("fgCommon", fgCommon);
        ModuleRouter.newInstance("/module_me/profile/AddRTemplateCategoryActivity")
                .withBundle(bundle).navigation(activity, requestCode);
    }

    /**
     * 编辑常用语模板目录
     */
    public static void openEditRTemplateCategory(String fgCommon, String currentTemplate, Activity activity, int requestCode) {
        // Same page as the add call, but it sends currentTemplate instead of idQuickReplyDir.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("fgCommon", fgCommon);
        bundle.put("currentTemplate", currentTemplate);
        ModuleRouter.newInstance("/module_me/profile/AddRTemplateCategoryActivity")
                .withBundle(bundle).navigation(activity, requestCode);
    }

    /**
     * 新增回复常用语模板
     */
    public static void openAddRTemplate(String fgCommon) {
        // Shares its route with the two edit launchers below but sends only fgCommon, with no
        // templateEntity.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("fgCommon", fgCommon);
        ModuleRouter.newInstance("/module_me/profile/AddReplyTemplateActivity").withBundle(bundle).navigation();
    }

    /**
     * 编辑回复常用语模板，并返回结果
     */
    public static void openEditRTemplateWithSend(Activity activity, String fgCommon, String entity, String fontLevel, boolean hasSend, int requestCode) {
        // The entity String goes under the key templateEntity. The result comes back under the
        // caller's requestCode; openEditRTemplate opens the same page with catTitle instead of
        // hasSend and returns no result.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("fgCommon", fgCommon);
        bundle.put("templateEntity", entity);
        bundle.put("fontLevel", fontLevel);
        bundle.put("hasSend", hasSend);
        ModuleRouter.newInstance("/module_me/profile/AddReplyTemplateActivity")
                .withBundle(bundle)
                .navigation(activity, requestCode);
    }

    //编辑回复常用语模板
    public static void openEditRTemplate(String fgCommon, String entity, String fontLevel, String catTitle) {
        // The same keys are used as in openEditRTemplateWithSend, plus catTitle. No result comes
        // back to the caller.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("fgCommon", fgCommon);
        bundle.put("templateEntity", entity);
        bundle.put("fontLevel", fontLevel);
        bundle.put("catTitle", catTitle);

        ModuleRouter.newInstance("/module_me/profile/AddReplyTemplateActivity").withBundle(bundle).navigation();
    }

    /**
     * 《回复常用语模板内容详情》
     */
    public static void openRTemplateDetail(String templateEntity) {
        // The key templateEntity is the same one the edit launchers use for the template String.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("templateEntity", templateEntity);
        ModuleRouter.newInstance("/module_me/profile/ReplyTemplateDetailActivity").withBundle(bundle).navigation();
    }

}
