/*
 * Holds the patient module's menu labels and the action ids for the patient-detail bottom menu,
 * behind a lazily created singleton. Each getter builds its list on first use and returns that
 * same instance afterwards, so all callers share it. patManageListener maps a tapped label back to
 * an action by comparing it with list entries by position, so the label order in the getters and
 * the branches in the listener must stay in step. getActionIcon turns an action id from the bottom
 * list into a drawable resource.
 */
package com.fentedex.moudle_patient.constant;

import android.content.Context;
import android.util.Pair;

import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.AuthenticationUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.moudle_patient.R;
import com.jzgx.router.config.ModuleBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 相关菜单
 */

public class MenuConstant {

    /**
     * Action ids pair with labels in getPatDetailBottomList and resolve to icons in getActionIcon;
     * both places compare by value, so the ids must stay distinct.
     */
    public static final int BLOOD_PRESSURE_DATA_ID = 100001;
    public static final int BLOOD_SUGAR_DATA_ID = 100002;
    public static final int BLOOD_PRESSURE_REPORT_ID = 100003;
    public static final int MEDICAL_MESSAGE_ID = 100004;
    public static final int FOLLOW_UP_PLAN_ID = 100005;
    public static final int MEDICAL_PLAN_ID = 100006;
    public static final int EVENT_REGISTER_ID = 100007;
    public static final int COURSE_RECORD_ID = 100008;
    public static final int TWO_WAY_REFERRAL_ID = 100009;
    public static final int REPORT_QUERY_ID = 100010;
    public static final int SECONDARY_SCREENING_ID = 100011;

    private List<String> chatRightlList;
    private List<String> patManageList;

    private List<String> patDetailRightlList;
    private List<String> onlyReadPatManageList;

    private List<Pair<String,Integer>> patDetailBottomList;

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private volatile static MenuConstant singleton;

    /**
     * Checks once without the lock, then again inside it, so two threads that both pass the first
     * check still create only one instance.
     */
    public static MenuConstant getInstance() {
        if (singleton == null) {
            synchronized (MenuConstant.class) {
                if (singleton == null) {
                    singleton = new MenuConstant();
                }
            }
        }
        return singleton;
    }
    private MenuConstant (){
        // Builds the management list up front, so patManageListener can match its entries before
        // any caller has asked for them.
        getPatManageList();
    }


    public List<String> getPatManageList() {
        if (EmptyUtils.isEmpty(patManageList)){
            // Arrays.asList returns a fixed-size list, so add or remove on the returned list
            // throws UnsupportedOperationException.
            patManageList = Arrays.asList("新增患者","群发消息","标签管理");
        }
        return patManageList;
    }

    public List<String> getOnlyReadPatManageList() {
        if (EmptyUtils.isEmpty(onlyReadPatManageList)){
            onlyReadPatManageList = Arrays.asList("搜索患者");
        }
        return onlyReadPatManageList;
    }
    public void patManageListener(final Context context, String title, boolean isOnlyRead, String key){
        if (isOnlyRead){
            // The constructor does not fill onlyReadPatManageList, so this returns early unless
            // getOnlyReadPatManageList has already run.
            if (EmptyUtils.isEmpty(onlyReadPatManageList)  )
                return;
            // The first read-only entry opens patient search, passing true and the caller's key
            // through unchanged.
            if (title.equals(onlyReadPatManageList.get(0))) {
                PatentIntent.openSearchPatientActivity(true,key);
                AppUtils.mobclickAgent("hmtc_ysapp_70007");
            }
            return;
        }
        if (EmptyUtils.isEmpty(patManageList))
            return;
        // For the first entry, what happens depends on the physician's authentication state; when
        // none of the three checks holds, no screen or dialog appears.
        if (title.equals(patManageList.get(0))) {
            if (AuthenticationUtils.physicianAuthCompleteResult())
                PatentIntent.openAddPatientActivity();
            else if (AuthenticationUtils.isNoStartPhysicianAuth() || AuthenticationUtils.isPhysicianAuthFail())
                CommonDialog.showIOSAlertDialogDoubleBtn(context, "",
                        "认证成功后才可使用\n此功能哦~", "去认证", "取消", (dialog, which) -> {
                            dialog.dismiss();
                            MeIntent.openAuthenticationActivity("","");
                        }, (dialog, which) -> dialog.dismiss());
            else if (AuthenticationUtils.isPhysicianAuthing()){
                CommonDialog.showIOSAlertDialogSingleBtn(context,"","您的认证资料正在审核\n中，请耐心等待",
                        "我知道了",null, R.color.GXY_JZGX_COLOR_BLACK_000000,0);
            }
            // Logged on every tap of this entry, whatever the authentication outcome was.
            AppUtils.mobclickAgent("hmtc_ysapp_70006");
        } else if (title.equals(patManageList.get(1))) {
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("isWho", 1);
            PatentIntent.openGroupChoosePatientActivity(bundle);
            AppUtils.mobclickAgent("hmtc_ysapp_70008");
        } else if (title.equals(patManageList.get(2))){
            PatentIntent.openLabelManageActivity();
            AppUtils.mobclickAgent("hmtc_ysapp_70011");
        }
    }


    public List<String> getPatDetailRightList() {
        if (EmptyUtils.isEmpty(patDetailRightlList)){
            patDetailRightlList = Arrays.asList("删除患者");
        }
        return patDetailRightlList;
    }

    /**
     * Unlike the other lists, this is a mutable ArrayList, and the same instance is returned each
     * time, so one caller's edits show up for every later caller. The event register, two-way
     * referral and report query ids are not included.
     */
    public List<Pair<String,Integer>> getPatDetailBottomList() {
        if (EmptyUtils.isEmpty(patDetailBottomList)) {
            patDetailBottomList = new ArrayList<>();
            patDetailBottomList.add(new Pair<>("血压数据",BLOOD_PRESSURE_DATA_ID));
            patDetailBottomList.add(new Pair<>("血糖数据",BLOOD_SUGAR_DATA_ID));
            patDetailBottomList.add(new Pair<>("血压报告",BLOOD_PRESSURE_REPORT_ID));
            patDetailBottomList.add(new Pair<>("用药信息",MEDICAL_MESSAGE_ID));
            patDetailBottomList.add(new Pair<>("随访计划",FOLLOW_UP_PLAN_ID));
            patDetailBottomList.add(new Pair<>("用药计划",MEDICAL_PLAN_ID));
            patDetailBottomList.add(new Pair<>("病程记录",COURSE_RECORD_ID));
            patDetailBottomList.add(new Pair<>("继发筛查",SECONDARY_SCREENING_ID));
        }
        return patDetailBottomList;
    }

    /**
     * Maps an action id to its drawable. Any unlisted id, such as REPORT_QUERY_ID, yields 0, which
     * is not a valid resource id.
     */
    public int getActionIcon(int id) {
        if (BLOOD_PRESSURE_DATA_ID == id){
            return R.drawable.gxy_jzgx_ic_patient_details_bp;
        } else if (BLOOD_SUGAR_DATA_ID == id) {
            return R.drawable.gxy_jzgx_ic_patient_details_bs;
        } else if (EVENT_REGISTER_ID == id) {
            return R.drawable.gxy_jzgx_ic_patient_details_event;
        } else if (MEDICAL_MESSAGE_ID == id) {
            return R.drawable.gxy_jzgx_ic_patient_details_medication_info;
        } else if (FOLLOW_UP_PLAN_ID == id) {
            return R.drawable.gxy_jzgx_ic_patient_details_follow_up_plan;
        } else if (MEDICAL_PLAN_ID == id) {
            return R.drawable.gxy_jzgx_ic_patient_details_medication_plan;
        } else if (COURSE_RECORD_ID == id) {
            return R.drawable.gxy_jzgx_ic_patient_details_progress_note;
        } else if (TWO_WAY_REFERRAL_ID == id) {
            return R.drawable.gxy_jzgx_ic_patient_details_referral;
        } else if (BLOOD_PRESSURE_REPORT_ID == id) {
            return R.drawable.gxy_jzgx_ic_patient_details_bp_report;
        } else if (SECONDARY_SCREENING_ID == id) {
            return R.drawable.gxy_jzgx_ic_screen;
        }

        return 0;
    }

    /**
     * Built lazily like the other label lists; entry order is fixed at creation and is the order
     * callers see.
     */
    public List<String> getChatRightList() {
        if (EmptyUtils.isEmpty(chatRightlList)){
            chatRightlList = Arrays.asList("退诊退费","结束问诊");
        }
        return chatRightlList;
    }
}
