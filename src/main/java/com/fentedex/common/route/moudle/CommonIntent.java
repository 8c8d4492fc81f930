/*
 * Starts the common web-view screen for many kinds of page. Every method targets the same route,
 * "/module_common/BaseWebViewActivity", and differs only in the ModuleBundle it fills before
 * navigating. Overloads that take an activity and request code pass both to navigation(activity,
 * requestCode); the rest call plain navigation(). Since many overloads take only Strings, the
 * argument count alone selects between them. The key names written here are exactly the keys the
 * receiving screen has to read.
 */
package com.fentedex.common.route.moudle;

import android.text.TextUtils;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.jzgx.router.config.ModuleBundle;
import com.jzgx.router.router.ModuleRouter;

import java.util.UUID;

public class CommonIntent {

    /**
     * Minimal form: only the page URL and title go into the bundle.
     */
    public static void openBaseWebViewActivity(String weburl, String title) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("web_url", weburl);
        bundle.put("title", title);
        ModuleRouter.newInstance("/module_common/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * Same as the two-argument form, plus the needPer boolean stored under "needPer".
     */
    public static void openBaseWebViewActivity(String weburl, String title,boolean needPer) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("web_url", weburl);
        bundle.put("title", title);
        bundle.put("needPer", needPer);
        ModuleRouter.newInstance("/module_common/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * The caller builds the whole bundle; nothing is added here before routing with the activity
     * and request code.
     */
    public static void openBaseWebViewActivity(ModuleBundle bundle, BaseActivity activity, int requestCode) {
        ModuleRouter.newInstance("/module_common/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation(activity, requestCode);
    }

    public static void openBaseWebViewActivity(BaseActivity activity, int requestCode, String idEmp, String iPern,
                                               int type, String bpReportContent) {
        ModuleBundle bundle = new ModuleBundle();
        // A random UUID string is appended as the query, so each call produces a different URL,
        // for example the page address followed by "?" and 36 characters.
        bundle.put("web_url", "http://cdn.reports.example/YSDBloodReportNew.html?" + UUID.randomUUID().toString());
        bundle.put("title", "血压报告");
        bundle.put("idEmp", idEmp);
        bundle.put("idPern", iPern);
        // The int type is stored as text, so a type of 2 becomes "2".
        bundle.put("tpReport", String.valueOf(type));
        bundle.put("isLandscape", true);
        bundle.put("hiddenTitle", true);
        bundle.put("isBpReport", true);/*是否是血压报告标志*/
        // TextUtils.isEmpty is true for both null and "", so in those cases the key is left out of
        // the bundle instead of being stored empty.
        if (!TextUtils.isEmpty(bpReportContent)) {
            bundle.put("bpReportContent", bpReportContent);/*血压报告内容*/
        }
        ModuleRouter.newInstance("/module_common/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation(activity, requestCode);
    }

    /**
     * Fills the bundle for a baseline table page: isBaselineTable is always true, age and tmsVisit
     * are stored as ints, and every other argument is stored as a String under a key of the same
     * name.
     */
    public static void openBaseWebViewActivity(BaseActivity activity, int requestCode, String url, String title, String cdDynBizSd,
                                               String idPern, String fgModify, String dataId, String sdBiz, String signBiz, String realName,
                                               String sex, int age, String address, String phoneNumber, String dtSign, String dtVisitp,
                                               String birthday, int tmsVisit) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("web_url", url);
        bundle.put("title", title);
        bundle.put("cdDynBizSd", cdDynBizSd);
        bundle.put("idPern", idPern);
        bundle.put("isBaselineTable", true);
        bundle.put("fgModify", fgModify);
        bundle.put("dataId", dataId);
        bundle.put("sdBiz", sdBiz);
        bundle.put("signBiz", signBiz);
        bundle.put("realName", realName);
        bundle.put("sex", sex);
        bundle.put("birthday", birthday);
        bundle.put("address", address);
        bundle.put("phoneNumber", phoneNumber);
        bundle.put("dtSign", dtSign);
        bundle.put("age", age);
        bundle.put("tmsVisit", tmsVisit);
        bundle.put("dtVisitp", dtVisitp);
        ModuleRouter.newInstance("/module_common/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation(activity, requestCode);
    }

    /**
     * Four Strings select this overload. It fixes cdDynBizSd to "301" and sdBiz to "3" and sets
     * the secondary-screening flag.
     */
    public static void openBaseWebViewActivity(String url, String title, String idEmp, String idPern) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("web_url", url);
        bundle.put("title", title);
        bundle.put("cdDynBizSd", "301");
        bundle.put("idEmp", idEmp);
        bundle.put("idPern", idPern);
        bundle.put("sdBiz", "3");
        bundle.put("isBpReport", false);
        bundle.put("isSecondaryScreening", true);
        ModuleRouter.newInstance("/module_common/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * @param url             H5链接
     * @param title           标题
     * @param idPressureReport 会议评估表id(修改用到)
     */
    public static void openBaseWebViewActivity(String url, String title, String idPressureReport) {
        // Three Strings select this overload. It sets zoom support and the secondary-screening
        // flag but does not set cdDynBizSd, sdBiz or idEmp.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("web_url", url);
        bundle.put("title", title);
        bundle.put("idPressureReport", idPressureReport);/*会议评估表id*/
        bundle.put("supportZoom", true);/*支持缩放*/
        bundle.put("isBpReport", false);/*是否不是血压报告标志*/
        bundle.put("isSecondaryScreening", true);/*是否是二次筛查发起评估标志*/
        ModuleRouter.newInstance("/module_common/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }


    /**
     * The hospital and employee fields come from SharedPreferenceUtils with "" as the default, so
     * a missing preference sends an empty string. The "naCdHospital" value is stored under the
     * bundle key "nmHospital".
     */
    public static void openCreateComprehensiveEvaluate(String url, String title, String idPern, String idScreenRecord, String idPressureReport) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("web_url", url);
        bundle.put("title", title);
        bundle.put("idPern", idPern);/*身份证*/
        bundle.put("idScreenRecord", idScreenRecord);/*体检表id*/
        bundle.put("idPressureReport", idPressureReport);/*评估单id*/
        bundle.put("nmHospital", SharedPreferenceUtils.getString("naCdHospital", ""));
        bundle.put("cdHospital", SharedPreferenceUtils.getString("cdHospital", ""));
        bundle.put("idEmp", SharedPreferenceUtils.getString(Globe.SP_ID_EMP, ""));
        bundle.put("nmEmp", SharedPreferenceUtils.getString("nmEmp", ""));
        bundle.put("loadNoStorage", true);
        ModuleRouter.newInstance("/module_common/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * Uses the same hospital and employee keys as openCreateComprehensiveEvaluate, but the caller
     * supplies the values and loadNoStorage is not set.
     */
    public static void openCreateAssessment(String url, String title, String idPern, String realName,
                                            String nmHospital,String cdHospital,String idEmp,String nmEmp) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("web_url", url);
        bundle.put("title", title);
        bundle.put("idPern", idPern);/*身份证*/
        bundle.put("realName", realName);
        bundle.put("nmHospital",nmHospital);
        bundle.put("cdHospital",cdHospital);
        bundle.put("idEmp",idEmp);
        bundle.put("nmEmp",nmEmp);
        ModuleRouter.newInstance("/module_common/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * @param title 标题
     * @param cdCrt 健康咨询类型编码
     */
    public static void openInquiryQuestionActivity(String title, String cdCrt) {
        ModuleBundle bundle = new ModuleBundle();
        // String.replace swaps every literal "<cdCrt1>" in the template for cdCrt, and a null
        // cdCrt throws NullPointerException.
        bundle.put("web_url", HttpInterface.INQUIRY_QUESTION_URL_SERVICE.replace("<cdCrt1>", cdCrt));
        bundle.put("title", title);
        ModuleRouter.newInstance("/module_common/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * @param title 标题
     * @param idQueUser 患者编码
     */
    public static void openQuestionDetail(String title, String idQueUser) {
        ModuleBundle bundle = new ModuleBundle();
        // Fills the "<idQueUser>" token of the template the same way as in
        // openInquiryQuestionActivity, so a null id also throws.
        bundle.put("web_url", HttpInterface.INPUT_INQUIRY_QUESTION_URL_SERVICE.replace("<idQueUser>", idQueUser));
        bundle.put("title", title);
        ModuleRouter.newInstance("/module_common/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * @param title 标题
     * @param url 链接
     */
    public static void openMedicalRecord(String title, String url) {
        // Builds the same bundle as openBaseWebViewActivity(weburl, title), but with title as the
        // first argument.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("web_url",  url);
        bundle.put("title", title);
        ModuleRouter.newInstance("/module_common/BaseWebViewActivity")
                .withBundle(bundle)
                .navigation();
    }
}
