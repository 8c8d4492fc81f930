/*
 * Collects static helpers that open patient-module screens and create its fragments by route path,
 * so callers never refer to those classes directly. Each helper calls ModuleRouter.newInstance
 * with a fixed path string, may attach a ModuleBundle of key-value arguments, and ends with
 * navigation(). Void helpers only launch. Fragment helpers cast what navigation() returns to an
 * androidx Fragment and hand it back for the caller to host. A few helpers pass an Activity and
 * request code to navigation, and one reads the stored employee id from shared preferences; the
 * class keeps no state, so helpers can be called in any order.
 */
package com.fentedex.common.route.moudle;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.fentedex.common.bean.BloodPressureReportListEntity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.jzgx.router.config.ModuleBundle;
import com.jzgx.router.router.ModuleRouter;

import java.util.ArrayList;

/**
 * The class has no fields and every member is static. Each path string is the only link to its
 * target, so the compiler cannot check that a path matches a registered route.
 */
public class PatentIntent {

    /**
     * 医生认证
     */
    public static void openMedicCertificationActivity(String string) {
        // A new bundle is built on every call, so arguments from one launch never carry over into
        // another.
        ModuleBundle bundle = new ModuleBundle();
        // The string argument goes in under the key idPern, which many helpers below also use. The
        // key name must match the one the target reads.
        bundle.put("idPern", string);
        ModuleRouter.newInstance("/moudle_patient/activity/MedicCertificationActivity").withBundle(bundle).navigation();
    }

    /**
     * 添加患者
     */
    public static void openAddPatientActivity(){
        // No bundle is attached, so the target gets no arguments from this helper.
        ModuleRouter.newInstance("/moudle_patient/profile/AddPatientyActivity").navigation();
    }

    /**
     * 血压阀值设置
     */
    public static void openBPRulesActivity(ModuleBundle bundle){
        // The caller's bundle is passed on as is and no keys are added here, so the caller must
        // fill every argument the target needs.
        ModuleRouter.newInstance("/moudle_patient/profile/BPRulesActivity").withBundle(bundle).navigation();
    }

    /**
     * 血压分析
     */
    public static void openPatientBPActivity(ModuleBundle bundle){
        // Works the same way as openBPRulesActivity: the caller builds the whole bundle.
        ModuleRouter.newInstance("/moudle_patient/profile/PatientBPActivity").withBundle(bundle).navigation();
    }

    /**
     * patient
     * 血糖分析
     */
    public static void openPatientBSActivity(ModuleBundle bundle){
        // Same pattern as the blood-pressure helper above; the caller supplies every argument.
        ModuleRouter.newInstance("/moudle_patient/profile/PatientBSActivity").withBundle(bundle).navigation();
    }

    /**
     * 跳到患者详情
     */
    public static void openPatientDetailsActivity(String string){
        // The String overload wraps a single id in a new bundle. The ModuleBundle overload below
        // opens the same path with whatever keys the caller supplies.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idPern", string);
        ModuleRouter.newInstance("/moudle_patient/profile/PatientDetailsActivity").withBundle(bundle).navigation();
    }

    /**
     * 跳到患者详情
     */
    public static void openPatientDetailsActivity(ModuleBundle moduleBundle){
        // Same route as the String overload; use this one when more than idPern must be passed.
        ModuleRouter.newInstance("/moudle_patient/profile/PatientDetailsActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 患者信息
     */
    public static void openPatientInformationAcitivity(ModuleBundle moduleBundle){
        ModuleRouter.newInstance("/moudle_patient/profile/PatientInformationAcitivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 查找患者
     */
    public static void openSearchPatientActivity(boolean isRequest,String idEmp){
        ModuleBundle bundle = new ModuleBundle();
        // The isRequest flag is stored under the key onlyRead, not under its parameter name.
        // openPatientListFragment writes its showService flag under the same key.
        bundle.put("onlyRead",isRequest);
        // The flag and the employee id go into one bundle, so the target receives both together.
        bundle.put("idEmp",idEmp);
        ModuleRouter.newInstance("/moudle_patient/profile/SearchPatientActivity").withBundle(bundle).navigation();
    }

    /**
     * 添加分组成员
     */
    public static void openGroupSearchPatientActivity(Activity context, int requestCode){
        // Uses the navigation overload that takes an Activity and request code, and attaches no
        // bundle. The code is passed on unchanged, so the caller can tell this launch apart from
        // others it starts the same way.
        ModuleRouter.newInstance("/moudle_patient/profile/GroupSearchPatientActivity").navigation(context,requestCode);
    }

    /**
     * 分组消息推送
     */
    public static void openGroupSendMsgActivity(ModuleBundle moduleBundle){
        // Caller-built bundle, passed straight through.
        ModuleRouter.newInstance("/moudle_patient/profile/GroupSendMsgActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 跳到问诊详情
     */
    public static void openInquiryDetailsActivity(ModuleBundle moduleBundle){
        ModuleRouter.newInstance("/moudle_patient/profile/InquiryDetailsActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 到咨询页面
     */
    public static void openPatientConsultActivity(ModuleBundle moduleBundle){
        ModuleRouter.newInstance("/moudle_patient/profile/PatientConsultActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 到咨询页面
     */
    public static void openPatientConsultActivity(){
        // Same path as the overload above, but with no bundle, so the target starts without
        // arguments.
        ModuleRouter.newInstance("/moudle_patient/profile/PatientConsultActivity").navigation();
    }

    /**
     * 跳转到聊天界面
     */
    public static void openChatActivity(ModuleBundle moduleBundle){
        ModuleRouter.newInstance("/moudle_patient/profile/ChatActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 跳转到分组选择患者页面
     */
    public static void openGroupChoosePatientActivity(ModuleBundle moduleBundle){
        ModuleRouter.newInstance("/moudle_patient/profile/GroupChoosePatientActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 跳转到分组选择患者页面
     */
    public static void openGroupChoosePatientReuestActivity(Activity activity,ModuleBundle moduleBundle,int requestCode){
        // Same path as openGroupChoosePatientActivity; only the navigation overload differs,
        // adding the Activity and request code.
        ModuleRouter.newInstance("/moudle_patient/profile/GroupChoosePatientActivity").withBundle(moduleBundle).navigation(activity,requestCode);
    }

    /**
     * 标签管理页面
     */
    public static void openLabelManageActivity(){
        ModuleRouter.newInstance("/moudle_patient/profile/LabelManageActivity").navigation();
    }

    /**
     * 跳转到项目管理页面
     */
    public static void openSelectProjectActivity(ModuleBundle moduleBundle){
        ModuleRouter.newInstance("/moudle_patient/profile/SelectProjectActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 跳转到项目管理页面
     */
    public static void openSelectProjectActivity(ModuleBundle moduleBundle, Activity activity, int requestCode){
        // Same path as the one-argument openSelectProjectActivity, launched through the Activity
        // and request-code overload instead.
        ModuleRouter.newInstance("/moudle_patient/profile/SelectProjectActivity").withBundle(moduleBundle).navigation(activity,requestCode);
    }

    /**
     * 添加标签
     */
    public static void openAddLabelActivity(Activity activity,int reqeustCode){
        // The request code is passed on unchanged. Callers that launch several screens this way
        // need distinct codes to tell the replies apart.
        ModuleRouter.newInstance("/moudle_patient/profile/AddLabelActivity").navigation(activity,reqeustCode);
    }

    /**
     * 从个人中心室打标签
     */
    public static void openPatientLabelActivity(ModuleBundle moduleBundle,Activity activity,int reqeustCode){
        // Combines a caller bundle with the request-code overload. openCheckLabelActivity below
        // follows the same shape.
        ModuleRouter.newInstance("/moudle_patient/profile/PatientLabelActivity").withBundle(moduleBundle).navigation(activity,reqeustCode);
    }

    /**
     * 已有标签查看
     */
    public static void openCheckLabelActivity(ModuleBundle moduleBundle,Activity activity,int reqeustCode){
        ModuleRouter.newInstance("/moudle_patient/profile/CheckLabelActivity").withBundle(moduleBundle).navigation(activity,reqeustCode);
    }

    /**
     * 跳到权益转换页面
     */
    public static void openConvertEquitiesActivity(String idPern) {
        // Sends only idPern, whereas openServerEquitiesActivity also sends idEmp.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idPern", idPern);
        ModuleRouter.newInstance("/moudle_patient/profile/ExchangeRightsActivity").withBundle(bundle).navigation();
    }

    /**
     * 跳到服务权益页面
     */
    public static void openServerEquitiesActivity(String idPern) {
        ModuleBundle bundle = new ModuleBundle();
        // Reads the stored employee id at call time, with an empty-string default. If nothing was
        // saved, the key is still put, with "" as its value.
        bundle.put("idEmp", SharedPreferenceUtils.getString(Globe.SP_ID_EMP,""));
        // idPern comes from the caller, while idEmp comes from preferences.
        bundle.put("idPern", idPern);
        ModuleRouter.newInstance("/moudle_patient/profile/ServerRightsActivity").withBundle(bundle).navigation();
    }

    /**
     * patient
     * 血压记录
     */
    public static Fragment openBPRecordFragment(ModuleBundle moduleBundle){
        // navigation() is cast to Fragment. The cast throws ClassCastException if the route yields
        // a non-Fragment object, and a null result passes through as null.
        Fragment fragment = (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/BPRecordFragment").withBundle(moduleBundle).navigation();
        return fragment;
    }

    /**
     * patient
     * 血压折线图
     */
    public static Fragment openBPTrendChartFragment(ModuleBundle moduleBundle){
        // Same cast-and-return pattern as openBPRecordFragment, with the caller's bundle attached
        // as is.
        Fragment fragment = (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/BPTrendChartFragment").withBundle(moduleBundle).navigation();
        return fragment;
    }

    /**
     * patient
     * 血糖记录
     */
    public static Fragment openBSRecordFragment(ModuleBundle moduleBundle){
        // Same cast-and-return pattern; the caller must add the returned fragment to a container,
        // since this helper does not attach it.
        Fragment fragment = (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/BSRecordFragment").withBundle(moduleBundle).navigation();
        return fragment;
    }

    /**
     * patient
     * 血糖折线图
     */
    public static Fragment openBSTrendChartFragment(ModuleBundle moduleBundle){
        // Same pattern as the other record and chart fragment helpers.
        Fragment fragment = (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/BSTrendChartFragment").withBundle(moduleBundle).navigation();
        return fragment;
    }
    /**
     * 待问诊
     */
    public static Fragment openWaitInquiryFragment(ModuleBundle moduleBundle){
        // The bundle the caller passes in is the fragment's only source of arguments from here.
        Fragment fragment = (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/WaitInquiryFragment").withBundle(moduleBundle).navigation();
        return fragment;
    }

    /**
     * 已结束问诊
     */
    public static Fragment openEndInquiryFragment(ModuleBundle moduleBundle){
        // Same cast-and-return pattern as the other inquiry fragment helpers.
        Fragment fragment = (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/EndInquiryFragment").withBundle(moduleBundle).navigation();
        return fragment;
    }

    /**
     * 问诊中
     */
    public static Fragment openConsultingInquiryFragment(ModuleBundle moduleBundle){
        // Same cast-and-return pattern; a null navigation result comes back as null.
        Fragment fragment = (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/ConsultingInquiryFragment").withBundle(moduleBundle).navigation();
        return fragment;
    }

    /**
     * 手动添加
     */
    public static Fragment openManualAddFragment(){
        // No bundle is attached, so the fragment receives no arguments from this helper.
        Fragment fragment = (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/ManualAddFragment").navigation();
        return fragment;
    }

    /**
     * 二维码添加患者
     */
    public static Fragment openAddPatQrCodeFragment(){
        // Argument-free fragment lookup, like openManualAddFragment.
        Fragment fragment = (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/AddPatQrCodeFragment").navigation();
        return fragment;
    }

    /**
     * 系统标签重点健康人群
     */
    public static Fragment openSystemLabelFragment(){
        // Argument-free lookup; the cast rules of openBPRecordFragment apply.
        Fragment fragment = (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/SystemLabelFragment").navigation();
        return fragment;
    }

    /**
     * 自定义标签
     */
    public static Fragment openCustomLabelFragment(){
        // Argument-free lookup, paired with openSystemLabelFragment.
        Fragment fragment = (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/CustomLabelFragment").navigation();
        return fragment;
    }

    /**
     * 患者列表
     */
    public static Fragment openPatientListFragment(String idEmp,boolean showService){
        // Builds the bundle itself, unlike the other fragment helpers, which take one from the
        // caller.
        ModuleBundle bundle=new ModuleBundle();
        bundle.put("idEmp",idEmp);
        // showService is stored under onlyRead, the same key openSearchPatientActivity uses for
        // its flag.
        bundle.put("onlyRead",showService);
        Fragment fragment = (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/PatientListFragment").withBundle(bundle).navigation();
        return fragment;
    }

    /**
     * 跳到医嘱页面
     */
    public static void openMecidPlanActivity(ModuleBundle moduleBundle){
        // Passes the caller's bundle through unchanged.
        ModuleRouter.newInstance("/moudle_patient/profile/MedicPlanActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 跳到医嘱历史页面
     */
    public static void openMecidHistoryPlanActivity(String idPern){
        ModuleBundle moduleBundle=new ModuleBundle();
        // Only the patient id is sent.
        moduleBundle.put("idPern",idPern);
        ModuleRouter.newInstance("/moudle_patient/profile/MedicHistoryPlanActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 编辑医嘱
     */
    public static void openEditMecidPlanActivity(String medicPlanBean){
        ModuleBundle moduleBundle=new ModuleBundle();
        // The value is put as a String under itemBean; this helper neither parses nor checks it.
        moduleBundle.put("itemBean", medicPlanBean);
        ModuleRouter.newInstance("/moudle_patient/profile/EditMedicPlanActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 添加医嘱
     */
    public static void openAddMecidPlanActivity(ModuleBundle moduleBundle){
        // Caller-built bundle, passed straight through.
        ModuleRouter.newInstance("/moudle_patient/profile/AddMedicPlanActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 医嘱搜索药品
     */
    public static void openSearchMecidActivity(){
        // No arguments are attached.
        ModuleRouter.newInstance("/moudle_patient/profile/SearchMedicActivity").navigation();
    }

    /**
     * 查询档案
     */
    public static void openBaselineTableActivity(ModuleBundle moduleBundle){
        // Passes the caller's bundle through unchanged.
        ModuleRouter.newInstance("/moudle_patient/profile/BaselineTableActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 血压分析报告页面
     */
    public static void openBPReportActivity(boolean openFun,boolean hasRights,boolean isValidity,String patientId,
                                            ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> records,
                                                boolean isCreatingReport,int serviceDays ) {
        // Seven values go into one bundle. The order of the put calls does not matter, because
        // each value has its own key.
        ModuleBundle moduleBundle = new ModuleBundle();
        moduleBundle.put("hasRights",hasRights);
        moduleBundle.put("openFun",openFun);
        moduleBundle.put("isValidity",isValidity);
        moduleBundle.put("patientId",patientId);
        // records is the only list-typed value in this bundle, and an empty list is put like any
        // other.
        moduleBundle.put("records",records);
        moduleBundle.put("isCreatingReport",isCreatingReport);
        // serviceDays is put as an int, with no range check here.
        moduleBundle.put("serviceDays",serviceDays);
        ModuleRouter.newInstance("/moudle_patient/profile/BPReportActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 随访任务
     */
    public static void openFollowTaskActivity(){
        // No arguments are attached.
        ModuleRouter.newInstance("/moudle_patient/profile/FollowUpTaskActivity").navigation();
    }

    /**
     * 根据患者添加新的随访计划页面
     *
     */
    public static void openAddFollowUpActivity(String idPern) {
        ModuleBundle moduleBundle = new ModuleBundle();
        // Only idPern is sent for the new plan.
        moduleBundle.put("idPern", idPern);
        ModuleRouter.newInstance("/moudle_patient/profile/AddFollowUpActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * Takes idVisitPlan, planType, idPern in that order, while openFollowRecordHistoryActivity
     * takes idVisitPlan, idPern, planType. All three are Strings, so swapped positional arguments
     * still compile.
     */
    public static void openFollowUpDetailActivity(String idVisitPlan,String planType,String idPern){
        ModuleBundle moduleBundle = new ModuleBundle();
        moduleBundle.put("idVisitPlan", idVisitPlan);
        moduleBundle.put("planType", planType);
        moduleBundle.put("idPern", idPern);
        ModuleRouter.newInstance("/moudle_patient/profile/FollowUpDetailActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 进行中的随访计划列表页面
     */
    public static void openFollowUpListActivity(String idPern) {
        // Only the patient id is sent.
        ModuleBundle moduleBundle = new ModuleBundle();
        moduleBundle.put("idPern", idPern);
        ModuleRouter.newInstance("/moudle_patient/profile/FollowUpListActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * Opens follow-up history for one patient, passing only idPern.
     */
    public static void openFollowUpHistoryActivity(String idPern){
        ModuleBundle moduleBundle = new ModuleBundle();
        moduleBundle.put("idPern", idPern);
        ModuleRouter.newInstance("/moudle_patient/profile/FollowUpHistoryActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 随访历史列表
     */
    public static void openFollowRecordHistoryActivity(String idVisitPlan,String idPern,String planType){
        // Puts the same three keys as openFollowUpDetailActivity, but the parameters arrive in a
        // different order.
        ModuleBundle moduleBundle = new ModuleBundle();
        moduleBundle.put("idVisitPlan", idVisitPlan);
        moduleBundle.put("idPern", idPern);
        moduleBundle.put("planType", planType);
        ModuleRouter.newInstance("/moudle_patient/profile/FollowRecordHistoryActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 全部随访计划列表页面
     */
    public static void openFollowUpLegacyActivity(){
        // No arguments are attached.
        ModuleRouter.newInstance("/moudle_patient/profile/FollowUpLegacyActivity").navigation();
    }

    /**
     * 课程分类管理页面
     */
    public static void openCourseTypeActivity(String lastType,String content) {
        ModuleBundle moduleBundle = new ModuleBundle();
        // Both strings are put under their own parameter names.
        moduleBundle.put("lastType", lastType);
        moduleBundle.put("content", content);
        ModuleRouter.newInstance("/moudle_patient/profile/CourseTypeActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 新增课程页面
     */
    public static void openAddCourseActivity(String title,String content,boolean showDel,String idPern){
        ModuleBundle moduleBundle = new ModuleBundle();
        moduleBundle.put("title", title);
        moduleBundle.put("content", content);
        // showDel is the only boolean in this bundle; the three other values are strings.
        moduleBundle.put("showDel", showDel);
        moduleBundle.put("idPern", idPern);
        ModuleRouter.newInstance("/moudle_patient/profile/AddCourseActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 教育课程情况记录页面
     */
    public static void openCourseRecordActivity(String idPern){
        ModuleBundle moduleBundle = new ModuleBundle();
        // Only idPern is sent.
        moduleBundle.put("idPern", idPern);
        ModuleRouter.newInstance("/moudle_patient/profile/CourseRecordActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 课程详情页
     */
    public static void openCourseDetailActivity(String idPern){
        ModuleBundle moduleBundle = new ModuleBundle();
        // The argument, named idPern, is put under the key content, the same key
        // openCourseTypeActivity and openAddCourseActivity use.
        moduleBundle.put("content", idPern);
        ModuleRouter.newInstance("/moudle_patient/profile/CourseDetailActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 患者列表
     */
    public static void openPatientListActivity(String id){
        ModuleBundle moduleBundle = new ModuleBundle();
        // The id parameter is stored under idEmp.
        moduleBundle.put("idEmp", id);
        ModuleRouter.newInstance("/moudle_patient/profile/PatientListActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 查看报卡
     */
    public static void openCheckReportActivity(){
        // The bundle is created empty and attached with no keys.
        ModuleBundle moduleBundle = new ModuleBundle();
        ModuleRouter.newInstance("/moudle_patient/profile/CheckReportActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 跳转筛查主页
     */
    public static void openScreeningHomeActivity(boolean fromhome,String patient){
        ModuleBundle moduleBundle = new ModuleBundle();
        // The parameter fromhome is stored under fromHome with a capital H, and key case must
        // match on the reading side.
        moduleBundle.put("fromHome", fromhome);
        moduleBundle.put("patient", patient);
        ModuleRouter.newInstance("/moudle_patient/profile/ScreeningHomeActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 历史筛查报告详情页面
     */
    public static void openScreenHistoryReportActivity(String screen){
        ModuleBundle moduleBundle = new ModuleBundle();
        // The string is stored under screeningHomeVo.
        moduleBundle.put("screeningHomeVo", screen);
        ModuleRouter.newInstance("/moudle_patient/profile/ScreenHistoryReportActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 选择筛查对象
     */
    public static void openSelectScreenPersonActivity(){
        ModuleBundle moduleBundle = new ModuleBundle();
        // An empty bundle is attached, as in openCheckReportActivity.
        ModuleRouter.newInstance("/moudle_patient/profile/SelectScreenPersonActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 添加筛查对象
     */
    public static void openAddScreenPersonActivity(){
        ModuleBundle moduleBundle = new ModuleBundle();
        // An empty bundle is attached, with no keys.
        ModuleRouter.newInstance("/moudle_patient/profile/AddScreenPersonActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 搜索筛查对象
     */
    public static void openSearchScreenPersonActivity(){
        ModuleBundle moduleBundle = new ModuleBundle();
        // An empty bundle is attached, with no keys.
        ModuleRouter.newInstance("/moudle_patient/profile/SearchScreenPersonActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 搜索申请筛查对象
     */
    public static void openSearchApplyScreenActivity(){
        ModuleBundle moduleBundle = new ModuleBundle();
        // An empty bundle is attached, with no keys.
        ModuleRouter.newInstance("/moudle_patient/profile/SearchApplyScreenActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 选择 筛查，待筛查
     */
    public static void openSelectScreenActivity(){
        ModuleBundle moduleBundle = new ModuleBundle();
        // An empty bundle is attached, with no keys.
        ModuleRouter.newInstance("/moudle_patient/profile/SelectScreenActivity").withBundle(moduleBundle).navigation();
    }

    /**
     * 待筛查
     */
    public static Fragment openWaitScreenFragment(){
        // Returns the cast directly without a local variable; the cast and null rules match the
        // earlier fragment helpers.
        return (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/WaitScreenFragment").navigation();
    }

    /**
     * 待申请
     */
    public static Fragment openWaitApplyFragment(){
        // Same direct-return form as openWaitScreenFragment, with no arguments.
        return (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/WaitApplyFragment").navigation();
    }

    /**
     * 已筛查
     */
    public static Fragment openScreenedFragment(){
        // Same direct-return form, with no arguments.
        return (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/ScreenedFragment").navigation();
    }

    /**
     * 已申请
     */
    public static Fragment openApplyedFragment(){
        // Same direct-return form, with no arguments.
        return (Fragment) ModuleRouter.newInstance("/moudle_patient/profile/ApplyedFragment").navigation();
    }

    /**
     * 添加申请
     */
    public static void openScreenApplyActivity(boolean isadd,String idPern){
        ModuleBundle moduleBundle = new ModuleBundle();
        // isadd is stored under isAdd with a capital A, alongside idPern.
        moduleBundle.put("isAdd", isadd);
        moduleBundle.put("idPern", idPern);
        ModuleRouter.newInstance("/moudle_patient/profile/ScreenApplyActivity").withBundle(moduleBundle).navigation();
    }
}
