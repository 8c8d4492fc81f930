/*
 * Declares the patient module's Retrofit endpoints as RxJava Observables, and every method but
 * getReportUrl wraps the reply in ResBean. Paths come from the HttpInterface constant groups
 * Patient, FollowUp, Home and Prescribe. A call does nothing until it is subscribed, and each
 * subscription sends one request. Request data travels in three ways: single @Query values,
 * @QueryMap maps, or @Body. A body is either a Map that the converter serializes or a prebuilt
 * RequestBody that is sent unchanged.
 */
package com.fentedex.moudle_patient.api;

import com.fentedex.common.bean.BloodPressureReportListEntity;
import com.fentedex.common.bean.LoveRecommendEntity;
import com.fentedex.common.bean.PrescribeDetailVo;
import com.fentedex.common.bean.ProjectListVo;
import com.fentedex.common.http.HttpInterface.FollowUp;
import com.fentedex.common.http.HttpInterface.Home;
import com.fentedex.common.http.HttpInterface.Patient;
import com.fentedex.common.http.HttpInterface.Prescribe;
import com.fentedex.moudle_patient.base.CheckViPreStateEntity;
import com.fentedex.moudle_patient.bean.*;
import com.fentedex.moudle_patient.model.bean.AddPatSuccessVo;
import com.fentedex.moudle_patient.model.bean.BPRecordNewDataVo;
import com.fentedex.moudle_patient.model.bean.BPTrendChartVo;
import com.fentedex.moudle_patient.model.bean.BSRecordDataVo;
import com.fentedex.moudle_patient.model.bean.BSTrendChartVo;
import com.fentedex.moudle_patient.model.bean.PatientDetailVo;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The patient part's API: reads are GET with their parameters in the query, changes are POST with a JSON body.
 */
public interface PatientApiService {
    @GET(Patient.PATIENT_LIST)
    Observable<ResBean<List<PatientVo>>> getPatientList(@Query("idEmp") String idEmp);

    /**
     * Although this is a POST, the patient id travels in the URL query rather than in a body.
     */
    @POST(Patient.PATIENT_DEL_PAT)
    Observable<ResBean<Object>> delPat(@Query("idPern") String idPern);

    /**
     * Replies with the same AddPatSuccessVo as saveAddPatient.
     */
    @POST(Patient.PATIENT_FORCED_UPDATE)
    Observable<ResBean<AddPatSuccessVo>> forcedUpdate(@Body Map<String, String> map);

    @GET(Patient.PATIENT_QUERY_PATIENT)
    Observable<ResBean<PatientVo>> queryPatientInfo(@Query("idPern") String idPern);

    /**
     * saveAddPatient and addPatFromSmart post to the same path, PATIENT_ADD_SAVE. One sends a Map
     * and expects AddPatSuccessVo; the other sends a ready RequestBody and expects
     * AddPatSmartEntity. The reply must parse as whichever type the caller picked.
     */
    @POST(Patient.PATIENT_ADD_SAVE)
    Observable<ResBean<AddPatSuccessVo>> saveAddPatient(@Body Map<String, String> map);

    @GET(Patient.PATIENT_QUERY_PATIENT_DETAILS)
    Observable<ResBean<PatientDetailVo>> getPatientDetails(@QueryMap Map<String, String> map);

    @POST(Patient.PATIENT_MODIFY_INFO)
    Observable<ResBean<Object>> modifyInfo(@Body Map<String, String> map);

    /**
     * Uses the Home path group, not Patient.
     */
    @GET(Home.DOC_QR_CODE)
    Observable<ResBean<String>> getDocQrCode(@Query("sceneStr") String sceneStr);

    /**
     * Values in a Map<String, Object> become text through Retrofit's string conversion, which for
     * ordinary objects is toString.
     */
    @GET(Patient.SUGGEST_LIST)
    Observable<ResBean<SmartRecommendVo>> getSuggestList(@QueryMap Map<String, Object> map);

    @POST(Patient.PATIENT_ADD_SAVE)
    Observable<ResBean<AddPatSmartEntity>> addPatFromSmart(@Body RequestBody body);

    @GET(Patient.QUERY_LABEL_LIST)
    Observable<ResBean<List<PeripheryLabelVo>>> queryLabelList(@Query("typeLabel") String typeLabel);

    /**
     * queryLabelList filters by label type and this one by patient, yet both return the same
     * PeripheryLabelVo list.
     */
    @GET(Patient.QUERY_PAT_LABEL_LIST)
    Observable<ResBean<List<PeripheryLabelVo>>> queryPatLabelList(@Query("idPern") String idPern);

    @GET(Patient.QUERY_LABEL_DETAILS)
    Observable<ResBean<LabelVo>> queryLabeDetails(@Query("idLabel") String idLabel);

    /**
     * addLabel and upDateLabel both reply with the resulting LabelVo.
     */
    @POST(Patient.ADD_LABEL)
    Observable<ResBean<LabelVo>> addLabel(@Body Map<String, Object> map);

    @POST(Patient.UPDATE_LABEL)
    Observable<ResBean<LabelVo>> upDateLabel(@Body Map<String, Object> map);

    /**
     * Like delPat, this sends its id in the URL query of a POST.
     */
    @POST(Patient.DEL_LABEL)
    Observable<ResBean<Object>> delLabel(@Query("idLabel") String idLabel);

    @POST(Patient.PAT_SET_LABEL)
    Observable<ResBean<Object>> patSetLabel(@Body Map<String, Object> map);

    @GET(Patient.QUERY_PROJECT_LIST)
    Observable<ResBean<List<ProjectListVo>>> queryProjectList();

    @POST(Patient.SAVE_PAT_PROJECT)
    Observable<ResBean<Object>> saveProject(@Body Map<String, Object> map);

    @GET(Patient.QUERY_INFORMED_CONSENT)
    Observable<ResBean<InformedConsentVo>> queryInformedConsent(@Query("idDocPernRel") String idDocPernRel);

    /**
     * Takes only String values, so callers must turn numbers into text themselves.
     */
    @GET(Patient.BASE_LINE_TABLE_LIST)
    Observable<ResBean<List<TemplateVo>>> baseLineTableList(@QueryMap Map<String, String> map);

    @POST(Patient.GROUP_SEND_MSG)
    Observable<ResBean<Object>> getGroupSendMsg(@Body Map<String, Object> map);

    @GET(Patient.PATIENT_BP_RECORD)
    Observable<ResBean<BPRecordNewDataVo>> getBPRecord(@QueryMap Map<String, Object> map);

    /**
     * The record endpoint above takes Object values, but the chart endpoints take String values
     * only.
     */
    @GET(Patient.PATIENT_BP_TREND_CHART)
    Observable<ResBean<BPTrendChartVo>> getBPTrendChart(@QueryMap Map<String, String> map);

    /**
     * The week and month chart returns a bare list of BPTrendChartVo.DataBean, while the day chart
     * returns a whole BPTrendChartVo.
     */
    @GET(Patient.PATIENT_BP_TREND_CHART_WEEK_MONTH)
    Observable<ResBean<List<BPTrendChartVo.DataBean>>> getBPTrendChartWeekMonth(@QueryMap Map<String, String> map);

    @GET(Patient.PATIENT_BS_RECORD)
    Observable<ResBean<BSRecordDataVo>> getBSRecord(@QueryMap Map<String, String> map);

    /**
     * The day and week/month blood-sugar charts share the list-of-BSTrendChartVo shape.
     */
    @GET(Patient.PATIENT_BS_TREND_CHART_DAY)
    Observable<ResBean<List<BSTrendChartVo>>> getBSTrendChartDay(@QueryMap Map<String, String> map);

    @GET(Patient.PATIENT_BS_TREND_CHART_WEEK_MONTH)
    Observable<ResBean<List<BSTrendChartVo>>> getBSTrendChartWeekMonth(@QueryMap Map<String, String> map);

    @GET(Patient.BP_RULES)
    Observable<ResBean<BPRulesVo>> getBPRules(@Query("idPern") String idPern);

    @GET(Patient.BLOOD_PRESSURE_REPORT_LIST)
    Observable<ResBean<BloodPressureReportListEntity>> getBloodPressureReportList(@QueryMap Map<String, Object> map);

    /**
     * Replies with the single report created, typed as the RecordsBean nested in the entity from
     * getBloodPressureReportList, so a new report has the same shape as a listed one.
     */
    @POST(Patient.CREATE_BLOOD_PRESSURE_REPORT)
    Observable<ResBean<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean>> createBloodPressureReport(@Body Map<String, Object> map);

    @GET(Patient.GET_RECOMMEND_LIST)
    Observable<ResBean<LoveRecommendEntity>> getRecommendList(@QueryMap Map<String, Object> map);

    @GET(Patient.MY_RIGHT)
    Observable<ResBean<List<MyRightsVo>>> myRights(@QueryMap Map<String, String> map);

    @POST(Patient.EXCHANGE_RIGHTS)
    Observable<ResBean<String>> exchangeRights(@Body Map<String, String> map);

    @GET(Patient.MEDIC_PLAN_LIST_ALL)
    Observable<ResBean<MedicPlanBeanNewVo>> medicPlanList(@QueryMap Map<String, String> map);

    /**
     * Stopping, deleting, editing and saving plans all take a prebuilt RequestBody, so the caller
     * fixes the content type and the serialization.
     */
    @POST(Patient.STOP_MEDIC_PLAN)
    Observable<ResBean<Object>> stopMedicPlan(@Body RequestBody body);

    @POST(Patient.DEL_MEDIC_PLAN)
    Observable<ResBean<Object>> delMedicPlan(@Body RequestBody body);

    @POST(Patient.EDIT_MEDIC)
    Observable<ResBean<Object>> editMedic(@Body RequestBody body);

    @POST(Patient.SAVE_MEDIC)
    Observable<ResBean<Object>> saveMedic(@Body RequestBody body);

    @GET(Patient.SEARCH_MEDIC)
    Observable<ResBean<SearchMedicBean>> searchMedic(@QueryMap Map<String, String> map);

    /**
     * Replies with the same MedicationRemindEntity tree that MedicCertificationActivity's callback
     * receives and flattens.
     */
    @GET(Patient.MEDIC_CERTIFICATION)
    Observable<ResBean<MedicationRemindEntity>> getMedicCertification(@QueryMap Map<String, String> map);

    @GET(Patient.COURSE_RECORD)
    Observable<ResBean<CourseRecordVo>> courseRecord(@QueryMap Map<String, Object> map);

    /**
     * Course changes reply with an Integer. delCourse sends a Map, while add and update send a
     * RequestBody.
     */
    @POST(Patient.ADD_COURSE)
    Observable<ResBean<Integer>> addCourse(@Body RequestBody body);

    @POST(Patient.UPDATE_COURSE)
    Observable<ResBean<Integer>> updateCourse(@Body RequestBody body);

    @POST(Patient.DEL_COURSE)
    Observable<ResBean<Integer>> delCourse(@Body Map<String, Object> map);

    /**
     * Sits under the Patient group but replies with FollowUpLegacyVo, the same type as
     * followUpLegacy.
     */
    @GET(Patient.CHECK_REPORT)
    Observable<ResBean<FollowUpLegacyVo>> checkReport(@QueryMap Map<String, Object> map);

    @GET(FollowUp.FOLLOW_UP_LIST)
    Observable<ResBean<FollowUpHistoryVo>> followUpList(@QueryMap Map<String, Object> map);

    @POST(FollowUp.FOLLOW_UP_DEL)
    Observable<ResBean<Integer>> followUpdate(@Body RequestBody body);

    /**
     * Uses a different path from followUpList but the same FollowUpHistoryVo reply.
     */
    @GET(FollowUp.FOLLOW_UP_HISTORY)
    Observable<ResBean<FollowUpHistoryVo>> followUpHistory(@QueryMap Map<String, Object> map);

    @GET(FollowUp.FOLLOW_RECORD_HISTORY)
    Observable<ResBean<FollowRecordHistoryVo>> followRecordHistory(@QueryMap Map<String, Object> map);

    @GET(FollowUp.FOLLOW_UP_DETAIL)
    Observable<ResBean<FollowUpDetailVo>> followUpDetail(@QueryMap Map<String, Object> map);

    /**
     * Every FollowUp change in this block takes a RequestBody and replies with an Integer.
     */
    @POST(FollowUp.FOLLOW_UP_ADD)
    Observable<ResBean<Integer>> followUpAdd(@Body RequestBody body);

    @POST(FollowUp.FOLLOW_UP_PAUSE)
    Observable<ResBean<Integer>> followUpPause(@Body RequestBody body);

    @POST(FollowUp.UPDATE_CIRCLE)
    Observable<ResBean<Integer>> updateCircle(@Body RequestBody body);

    @POST(FollowUp.UPDATE_TASK_DATE)
    Observable<ResBean<Integer>> updateTaskDate(@Body RequestBody body);

    @POST(FollowUp.CANCEL_TASK)
    Observable<ResBean<Integer>> cancelTask(@Body RequestBody body);

    @GET(FollowUp.FOLLOW_UP_TASK)
    Observable<ResBean<FollowUpTaskVo>> followUpTask(@QueryMap Map<String, Object> map);

    @GET(FollowUp.TASK_CIRCLE_DATE)
    Observable<ResBean<TaskDateVo>> followUpTaskDate(@QueryMap Map<String, Object> map);

    @GET(FollowUp.FOLLOW_UP_LEGACY)
    Observable<ResBean<FollowUpLegacyVo>> followUpLegacy(@QueryMap Map<String, Object> map);

    /**
     * Replies with a bare list of BizVo inside ResBean.
     */
    @GET(FollowUp.BIZ_SD_DATA)
    Observable<ResBean<List<BizVo>>> biz(@QueryMap Map<String, Object> map);

    @GET(Patient.SCREENING_HOME)
    Observable<ResBean<ScreeningHomeVo>> screeningHome(@QueryMap Map<String, Object> map);

    @GET(Patient.SCREEN_HISTORY_REPORT)
    Observable<ResBean<ScreenHistoryReportVo>> screenHistoryReport(@QueryMap Map<String, Object> map);

    @GET(Patient.SEARCH_APPLY_SCREEN)
    Observable<ResBean<SearchScreenVo>> searchApplyScreen(@QueryMap Map<String, Object> map);

    /**
     * searchApplyScreen, searchScreen and searchOrgScreen differ only in path and share
     * SearchScreenVo as their reply.
     */
    @GET(Patient.SEARCH_ALL_SCREEN)
    Observable<ResBean<SearchScreenVo>> searchScreen(@QueryMap Map<String, Object> map);

    @GET(Patient.SEARCH_ORG_SCREEN)
    Observable<ResBean<SearchScreenVo>> searchOrgScreen(@QueryMap Map<String, Object> map);

    @POST(Patient.ADD_SCREEN_PERSON)
    Observable<ResBean<String>> addScreenPerson(@Body RequestBody body);

    /**
     * A POST that returns data: the screening-suggestion query goes as a body, not as query
     * parameters.
     */
    @POST(Patient.SCREENING_SUGGEST_LIST)
    Observable<ResBean<ScreenSuggestVo>> screenData(@Body RequestBody body);

    @GET(Patient.CHECK_SCREEN_APPLY)
    Observable<ResBean<ScreenApplyDetailVo>> checkScreenApply(@QueryMap Map<String, Object> map);

    @POST(Patient.ADD_SCREEN_APPLY)
    Observable<ResBean<AddScreenApplyVo>> addScreenApply(@Body RequestBody body);

    /**
     * Adding and updating a screening application both reply with AddScreenApplyVo.
     */
    @POST(Patient.UPDATE_SCREEN_APPLY)
    Observable<ResBean<AddScreenApplyVo>> updateScreenApply(@Body RequestBody body);

    @GET(Patient.INQUIRY_LIST_WAIT_ONGOING)
    Observable<ResBean<PatInquiryListVo>> inquiryListWaitOngoing(@QueryMap Map<String, String> map);

    /**
     * Returns only a list of PatInquiryListVo.ConsultingListBean, filtered by a single keyWord,
     * while inquiryListWaitOngoing returns a whole PatInquiryListVo.
     */
    @GET(Patient.INQUIRY_LIST_ONGOING)
    Observable<ResBean<List<PatInquiryListVo.ConsultingListBean>>> inquiryListOngoing(@Query("keyWord") String keyWord);

    /**
     * Takes Object values, while the wait/ongoing list takes String values only.
     */
    @GET(Patient.INQUIRY_LIST_END)
    Observable<ResBean<InqioryEndVo>> inquiryListEnd(@QueryMap Map<String, Object> map);

    @POST(Patient.CLINICAL_RECEPTION)
    Observable<ResBean<AcceptsVo>> clinicalReception(@Body Map<String, String> map);

    @GET(Patient.CONSULT_DETAIL_TW)
    Observable<ResBean<ConsultsDetailsV2Vo>> consultDetail(@Query("idMedService") String idMedService);

    @GET
    Observable<ReportDetailVo> getReportUrl(@Url String url);

    @POST(Patient.REFUSE_EXAMINE)
    Observable<ResBean<Object>> refuseExamine(@Body Map<String, String> map);

    @POST(Patient.RETURN_DIAGNOSIS)
    Observable<ResBean<Object>> returnDiagnosis(@Body Map<String, String> map);

    @POST(Patient.END_INTERROGATION)
    Observable<ResBean<Object>> endInterrogation(@Body Map<String, String> map);

    /**
     * The order key is idOrder here, but orderId in queryRecipeState and
     * checkVisitAndPrescribeState; each key must stay exactly as written.
     */
    @GET(Patient.CHECK_STATE)
    Observable<ResBean<ImStatesVo>> getImCheckState(@Query("idOrder") String idOrder);

    @GET(Patient.QUERY_RECIPE_STATE)
    Observable<ResBean<Boolean>> queryRecipeState(@Query("orderId") String orderId);

    @GET(Patient.CHECK_VISIT_AND_PRESCRIBE_STATE)
    Observable<ResBean<CheckViPreStateEntity>> checkVisitAndPrescribeState(@Query("orderId") String orderId);

    /**
     * The one endpoint from the Prescribe path group.
     */
    @GET(Prescribe.CHECK_PRESCRIBE_DETAIL)
    Observable<ResBean<PrescribeDetailVo>> prescribeDetail(@QueryMap Map<String, Object> map);

    @GET(Patient.PRES_URL)
    Observable<ResBean<PresUrlVo>> getPresUrl(@QueryMap Map<String, String> map);

    @GET(Patient.IM_HISTORY_MSG_ID)
    Observable<ResBean<List<ImMsgInfoVo>>> getImHistoryMsgID(@QueryMap Map<String, Object> map);

    /**
     * getImHistoryMsgID and this method both return ImMsgInfoVo lists. The first takes Object
     * values and this one takes String values only.
     */
    @GET(Patient.IM_HISTORY_MSG_ORDERID)
    Observable<ResBean<List<ImMsgInfoVo>>> getImHistoryMsgOrder(@QueryMap Map<String, String> map);

    /**
     * Like the other inquiry actions here (refuse, return, end), this sends a String map as the
     * body and ignores the reply's data type.
     */
    @POST(Patient.WITHDRAW_MESSAGE)
    Observable<ResBean<Object>> withdrawMessage(@Body Map<String, String> map);
}
