/*
 * Starts the screens registered under the /prescribe/profile route paths, one static method per
 * screen. Most methods put their arguments into a ModuleBundle under fixed key names, attach it to
 * a ModuleRouter for the path and call navigation() to open the screen at once. The methods ending
 * in ForResult do not navigate. They take ARouter's Postcard, resolve it with
 * LogisticsCenter.completion so its destination class is known, and return an explicit Intent that
 * carries the postcard's extras, leaving the launch to the caller. A few methods instead pass an
 * Activity and a request code to navigation, so the reply can be matched in that Activity.
 */
package com.fentedex.common.route.moudle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.fentedex.common.bean.MemoEntity;
import com.fentedex.common.utils.GsonUtils;
import com.jzgx.router.config.ModuleBundle;
import com.jzgx.router.router.ModuleRouter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 开处方
 */

public class PrescribeIntent {
    /**
     * Passes typeId and claim as int extras and opens AuthUploadDemoActivity straight away, so
     * nothing is returned to the caller.
     */
    public static void openAuthUploadDemoActivity(int typeId,int claim) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("typeId",typeId);
        moduleBundle.put("claim",claim);
        ModuleRouter.newInstance("/prescribe/profile/AuthUploadDemoActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * 权限
     */
    public static void openServicePermissionActivity() {
        // Opens ServicePermissionActivity with no extras and no request code.
        ModuleRouter.newInstance("/prescribe/profile/ServicePermissionActivity").navigation();
    }
    /**
     * Opens the route /prescribe/profile/ReportExplainActivity, with idSvs and idService as string
     * extras.
     */
    public static void openReportExplainPerActivity(String idService,String idSvs) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("idSvs",idSvs);
        moduleBundle.put("idService",idService);
        ModuleRouter.newInstance("/prescribe/profile/ReportExplainActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * Sends the same three string keys as openPrescribePermissionActivity (idSvs, idService,
     * cdSvs), but to the OpenChatActivity route.
     */
    public static void openChatActivity(String idSvs,String idService,String cdSvs) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("idSvs",idSvs);
        moduleBundle.put("idService",idService);
        moduleBundle.put("cdSvs",cdSvs);
        ModuleRouter.newInstance("/prescribe/profile/OpenChatActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * Opens the ServiceIntructionActivity route without extras, and the path string is matched
     * exactly as written.
     */
    public static void openIntroductionActivity() {
        ModuleRouter.newInstance("/prescribe/profile/ServiceIntructionActivity").navigation();
    }
    /**
     * Uses the same path and the same three extras as openPrescribeActivityForResult, but starts
     * the screen directly, with fail sent as a boolean.
     */
    public static void openPrescribeActivity(String idPerform,String content,boolean fail) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("idPerform",idPerform);
        moduleBundle.put("content",content);
        moduleBundle.put("fail",fail);
        ModuleRouter.newInstance("/prescribe/profile/OpenPrescribeActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * Builds the same postcard as openPrescribeActivity, but turns it into an explicit Intent
     * instead of navigating, so the caller decides how and when to launch it.
     */
    public static Intent openPrescribeActivityForResult(Context context,String idPerform,String content,boolean fail) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("idPerform",idPerform);
        moduleBundle.put("content",content);
        moduleBundle.put("fail",fail);
        Postcard postcard= ModuleRouter.newInstance("/prescribe/profile/OpenPrescribeActivity").withBundle(moduleBundle).getPostcard();
        // completion looks the path up in ARouter's route table and fills in the destination
        // class. It throws NoRouteFoundException if the path is not registered, and without it
        // getDestination would return null.
        LogisticsCenter.completion(postcard);
        Intent intent=new Intent(context,postcard.getDestination());
        // Only the postcard's extras are copied into the Intent; its flags and animation settings
        // are not carried over.
        intent.putExtras(postcard.getExtras());
        return intent;
    }
    /**
     * Sends the same idSvs, idService and cdSvs extras as openChatActivity, routed to
     * PrescribePermissionActivity.
     */
    public static void openPrescribePermissionActivity(String idSvs,String idService,String cdSvs) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("idSvs",idSvs);
        moduleBundle.put("idService",idService);
        moduleBundle.put("cdSvs",cdSvs);
        ModuleRouter.newInstance("/prescribe/profile/PrescribePermissionActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * reviewDetail is passed as a single string, and openHospitalRecordActivity sends the same key
     * to a different screen.
     */
    public static void openRecordStatusActivity(String reviewDetail) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("reviewDetail",reviewDetail);
        ModuleRouter.newInstance("/prescribe/profile/RecordStatusActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * Opens SettingCaActivity with no extras and no request code.
     */
    public static void openSettingCaActivity() {
        ModuleRouter.newInstance("/prescribe/profile/SettingCaActivity").navigation();
    }
    /**
     * Sends the same reviewDetail key as openRecordStatusActivity, but opens
     * HospitalRecordActivity.
     */
    public static void openHospitalRecordActivity(String reviewDetail) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("reviewDetail",reviewDetail);
        ModuleRouter.newInstance("/prescribe/profile/HospitalRecordActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * Opens HistoryPrescribeActivity with no extras.
     */
    public static void openHistoryPrescribeActivity() {
        ModuleRouter.newInstance("/prescribe/profile/HistoryPrescribeActivity").navigation();
    }

    /**
     * Passes source, idMedService and idMedpres through as strings without checking them, so
     * whatever the caller gives is forwarded as is.
     */
    public static void openSearchMedicActivity(String source,String idMedService,String idMedpres) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("source",source);
        moduleBundle.put("idMedService",idMedService);
        moduleBundle.put("idMedpres",idMedpres);
        ModuleRouter.newInstance("/prescribe/profile/SearchMedicActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * comeFrom is the only int extra. content, item and both ids are strings, and idMedService and
     * idMedpres use the same keys as openSearchMedicActivity.
     */
    public static void openAdjustDosageActivity(int comeFrom,String content,String item,String idMedService,String idMedpres) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("comeFrom",comeFrom);
        moduleBundle.put("content",content);
        moduleBundle.put("item",item);
        moduleBundle.put("idMedService",idMedService);
        moduleBundle.put("idMedpres",idMedpres);
        ModuleRouter.newInstance("/prescribe/profile/AdjustDosageActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * Hands elecUrl to ElecPrescriptionActivity as a string extra, and the screen opens whatever
     * its value.
     */
    public static void openElecPrescriptionActivity(String elecUrl) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("elecUrl",elecUrl);
        ModuleRouter.newInstance("/prescribe/profile/ElecPrescriptionActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * Packs three ints (action, position, otherVerNo) and two strings (addType, idMeddiag), each
     * under a key equal to its parameter name.
     */
    public static void openSearchDiagnoseActivity(int action,String addType,int position,String idMeddiag,int otherVerNo) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("action",action);
        moduleBundle.put("addType",addType);
        moduleBundle.put("position",position);
        moduleBundle.put("idMeddiag",idMeddiag);
        moduleBundle.put("otherVerNo",otherVerNo);
        ModuleRouter.newInstance("/prescribe/profile/SearchDiagnoseActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * Passes only idPerform, the same single key that openMedicRecordActivity,
     * openWriteCaseActivity and openWriteAdviceActivity use.
     */
    public static void openMedicRecordDetailActivity(String idPerform) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("idPerform",idPerform);
        ModuleRouter.newInstance("/prescribe/profile/MedicRecordDetailActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * content goes under the same key name that openPrescribeActivity uses.
     */
    public static void openPrescribeDetailActivity(String content) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("content",content);
        ModuleRouter.newInstance("/prescribe/profile/PrescribeDetailActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * Opens the OpenMedicRecordActivity route, not MedicRecordDetailActivity, with the same
     * idPerform extra.
     */
    public static void openMedicRecordActivity(String idPerform) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("idPerform",idPerform);
        ModuleRouter.newInstance("/prescribe/profile/OpenMedicRecordActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * The activity and requestCode are handed to navigation, so the caller can match the reply by
     * requestCode instead of getting nothing back.
     */
    public static void openDoctorEnjoinAnalysisActivity(Activity activity,int requestCode,String idMedService,String idPerform,String idMedpres,
                                                        ArrayList<String> idMedords,String contentJson){
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("idMedService",idMedService);
        moduleBundle.put("idPerform",idPerform);
        moduleBundle.put("idMedpres",idMedpres);
        // ArrayList implements Serializable, so this cast never fails, and it gives the list the
        // static type Serializable when it is passed to put.
        moduleBundle.put("idMedords",(Serializable) idMedords);
        moduleBundle.put("contentJson",contentJson);
        ModuleRouter.newInstance("/prescribe/profile/DoctorEnjoinAnalysisActivity").withBundle(moduleBundle)
                .navigation(activity,requestCode);
    }
    /**
     * Opens WriteCaseActivity with only idPerform.
     */
    public static void openWriteCaseActivity(String idPerform) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("idPerform",idPerform);
        ModuleRouter.newInstance("/prescribe/profile/WriteCaseActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * Opens WriteAdviceActivity with only idPerform, the same key that openWriteCaseActivity uses.
     */
    public static void openWriteAdviceActivity(String idPerform) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("idPerform",idPerform);
        ModuleRouter.newInstance("/prescribe/profile/WriteAdviceActivity").withBundle(moduleBundle).navigation();
    }
    /**
     * This is the only ForResult method with no ModuleBundle, so the returned Intent carries no
     * extras from this method.
     */
    public static Intent openWriteQuickActivityForResult(Context context) {
        Postcard postcard= ModuleRouter.newInstance("/prescribe/profile/WriteQuickActivity").getPostcard();
        LogisticsCenter.completion(postcard);
        Intent intent=new Intent(context,postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }
    /**
     * Carries the memo type, group, status and title as strings.
     * openWriteQuickAddOrUpdateActivityForResult sends the same four keys plus the memo bean.
     */
    public static Intent openWriteSelfStackActivityForResult(Context context,String cdMemoType,String cdMemoGroup,
                                                            String memoStatus,String titleName) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("cdMemoType",cdMemoType);
        moduleBundle.put("cdMemoGroup",cdMemoGroup);
        moduleBundle.put("memoStatus",memoStatus);
        moduleBundle.put("titleName",titleName);
        Postcard postcard= ModuleRouter.newInstance("/prescribe/profile/WriteSelfStackActivity")
                .withBundle(moduleBundle).getPostcard();
        LogisticsCenter.completion(postcard);
        Intent intent=new Intent(context,postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }
    /**
     * isAdd and isUpdate are sent as two independent boolean extras, passed through unchecked.
     */
    public static Intent openWriteSelfStackAddOrUpdateActivityForResult(Context context,boolean isAdd,boolean isUpdate) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("isAdd",isAdd);
        moduleBundle.put("isUpdate",isUpdate);
        Postcard postcard= ModuleRouter.newInstance("/prescribe/profile/WriteSelfStackAddOrUpdateActivity")
                .withBundle(moduleBundle).getPostcard();
        LogisticsCenter.completion(postcard);
        Intent intent=new Intent(context,postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }
    public static Intent openWriteQuickAddOrUpdateActivityForResult(Context context,String cdMemoType,
                                                                    String cdMemoGroup, String memoStatus,String titleName,MemoEntity.DcomMemoVOSBean dcomMemoVOSBean) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("cdMemoType",cdMemoType);
        moduleBundle.put("cdMemoGroup",cdMemoGroup);
        moduleBundle.put("memoStatus",memoStatus);
        moduleBundle.put("titleName",titleName);
        // The bean is turned into a JSON string with the shared Gson instance, so it travels as a
        // String extra and the receiver has to parse it back into a MemoEntity.DcomMemoVOSBean.
        moduleBundle.put("dcomMemoVOSBean", GsonUtils.getInstance().toJson(dcomMemoVOSBean));
        Postcard postcard= ModuleRouter.newInstance("/prescribe/profile/WriteQuickAddOrUpdateActivity")
                .withBundle(moduleBundle).getPostcard();
        LogisticsCenter.completion(postcard);
        Intent intent=new Intent(context,postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }
    /**
     * context is cast to Activity, so it must be an Activity or the call throws
     * ClassCastException. The screen is started with request code 1114115.
     */
    public static void openConfirmSignActivity(Context context,String esignSealUrl) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("esignSealUrl",esignSealUrl);
        ModuleRouter.newInstance("/prescribe/profile/ConfirmSignActivity").withBundle(moduleBundle).navigation((Activity) context,1114115);
    }
    /**
     * Follows the same pattern as openConfirmSignActivity, with request code 1114116 and channels
     * as a single string.
     */
    public static void openChannelActivity(Context context,String channels) {
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("channels",channels);
        ModuleRouter.newInstance("/prescribe/profile/ChannelActivity").withBundle(moduleBundle).navigation((Activity) context,1114116);
    }
    /**
     * detailJson is an already-serialized string and position is an int. Request code 1114117
     * differs from the two codes above, so a result handler can tell these three screens apart.
     */
    public static void openSettingPrice(Context context,String detailJson,int position){
        ModuleBundle moduleBundle=new ModuleBundle();
        moduleBundle.put("detailJson", detailJson);
        moduleBundle.put("position",position);
        ModuleRouter.newInstance("/prescribe/profile/SettingPriceActivity").withBundle(moduleBundle).navigation((Activity) context, 1114117);
    }
}
