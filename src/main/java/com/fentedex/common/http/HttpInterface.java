/*
 * Builds the web addresses the app uses: full H5 page links and dated report links, plus relative
 * API paths grouped into nested interfaces by feature area. Static fields that call
 * ProjectConfig.isRelease() pick the CDN or the test address once, when the class is first loaded.
 * The get methods check isRelease() again on every call and mostly append
 * System.currentTimeMillis(), so each result string differs from one call to the next. Interface
 * members are implicitly public static final. Those built only from literals are compile-time
 * constants copied into the classes that use them, so editing one means rebuilding those classes
 * too.
 */
package com.fentedex.common.http;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.dev.DevHelper;

/**
 * HTTP请求地址
 */

public class HttpInterface {

    /**
     * Read once from DevHelper during class initialization. Only the non-release branches of the
     * page constants below use it. Those constants append "h5_customer/" with no slash of their
     * own, so this value needs a trailing slash to form a valid path.
     */
    public static final String BASE_URL = DevHelper.getValue("访问地址");
    /**
     * Ends in index.html, so the release constants append their "?initNative=1/#/pages/..." part
     * straight after it.
     */
    public static final String CDN_BASE_URL = "https://cdn.medcloud.example/1.0WeChatH5/H5_normal_page/index.html";

    /**
     * Reads PROTO_URL, which is declared below. That works because it is a literal compile-time
     * constant. For example, with APP_LESSEE_USER "t1", fileName "help" and a clock of 1000, the
     * result is PROTO_URL + "t1/help.html?time=1000". fileName gets ".html" added, so pass it
     * without an extension.
     */
    public static String getProtoUrl(String fileName) {
        return PROTO_URL + ProjectConfig.APP_LESSEE_USER + "/" + fileName + ".html" + "?time=" + System.currentTimeMillis();
    }

    /**
     * Login.PRIVACY and Login.SERVICE_AGREEMENT write this prefix out as a literal instead of
     * referring to this field, so changing it here does not change them.
     */
    public static final String PROTO_URL = "https://cdn.medcloud.example/protolib/";

    //问诊答题链接
    public static final String INQUIRY_QUESTION_URL_SERVICE = ProjectConfig.isRelease() ? CDN_BASE_URL + "?initNative=1/#/pages/beforeQuest/diagnosisQuest?type=1&cdCrt1=<cdCrt1>" : BASE_URL + "h5_customer/?initNative=1/#/pages/beforeQuest/diagnosisQuest?type=1&cdCrt1=<cdCrt1>";

    //输入框问诊-问题列表
    public static final String INPUT_INQUIRY_QUESTION_URL_SERVICE = ProjectConfig.isRelease() ? CDN_BASE_URL + "?initNative=1/#/pages/beforeQuest/diagnosisQuest?type=2&idQueUser=<idQueUser>" : BASE_URL + "h5_customer/?initNative=1/#/pages/beforeQuest/diagnosisQuest?type=2&idQueUser=<idQueUser>";

    //血压调养
    public static final String BLOOD_PRESSURE_REGULATION = "https://cdn.medcloud.example/bloodPressureRegulation/bloodPressureRegulation.html";
    //人脸识别协议
    public static final String FACE_AGREEMENT = "https://cdn.medcloud.example/agreement/rlsb/index.html";
    //电子病历
    public static final String MEDICAL_RECORD = ProjectConfig.isRelease() ? CDN_BASE_URL + "?initNative=1/#/pages/medicalDetails/medicalDetails?type=1&idPerform=<idPerform>" : BASE_URL + "h5_customer/?initNative=1/#/pages/medicalDetails/medicalDetails?type=1&idPerform=<idPerform>";

    /*筛查地址*/
    public static String getScreenUrl() {
        // Uses plain http, unlike most other addresses here. isRelease() is checked on each call.
        // The code parameter is the current time in milliseconds; with a clock of 1000 the result
        // ends with "index.html?code=1000&from=app".
        return (ProjectConfig.isRelease() ? "http://cdn.medcloud.example/h5/questionnaire/index.html?code=" : "http://test.cdn.medcloud.example/h5/questionnaire/index.html?code=") + System.currentTimeMillis() + "&from=app";
    }

    /*筛查报告*/
    public static String getScreenReport() {
        // Returns the bare page with no query string. getScreenReportUrl adds the parameters.
        return ProjectConfig.isRelease() ? "https://cdn.medcloud.example/h5/GXYsecondary/GXYsecondary.html" : "https://test.cdn.medcloud.example/h5/GXYsecondary/GXYsecondary.html";
    }

    /*评估报告地址*/
    public static String getBpReportUrl() {
        // Shared base for the three evaluation methods below, which add their query and fragment
        // after it.
        return ProjectConfig.isRelease() ? "https://cdn.medcloud.example/cdqih5/InspectionCheck.html" : "https://test.cdn.medcloud.example/cdqih5/InspectionCheck.html";
    }

    /*综合评估*/
    public static String getComprehensiveEvaluate(boolean add) {
        // Picks the base at call time, so the add and edit forms follow the current build mode.
        String url = getBpReportUrl();
        // The fragment goes after the query. With add=false and a clock of 1000 this gives
        // "...InspectionCheck.html?from=app&synType=edit&rand=1000#/evaluationEdit", which opens
        // the evaluationEdit route on the same page.
        return url + "?from=app&synType=" + (add ? "add" : "edit") + "&rand=" + System.currentTimeMillis() + "#/evaluationEdit";
    }

    /*综合评估详情*/
    public static String getComprehensiveEvaluateDetail() {
        // Same page and rand rule as above, but routed to #/CDQIEvaluationReport and with no
        // synType.
        return getBpReportUrl() + "?from=app&rand=" + System.currentTimeMillis() + "#/CDQIEvaluationReport";
    }

    /*评估报告列表*/
    public static String getAssessmentReport() {
        // Has no fragment, so the page loads its default route, and rand changes on every call.
        return getBpReportUrl() + "?from=app&rand=" + System.currentTimeMillis();
    }

    /*筛查报告*/
    public static String getScreenReportUrl() {
        // Appends to the bare report page. In a release build with a clock of 1000 the result is
        // ".../GXYsecondary.html?code=1000&from=app".
        return getScreenReport() + "?code=" + System.currentTimeMillis() + "&from=app";
    }

    public static String getScreenHelpUrl() {
        // Always uses the release CDN, whatever isRelease() returns. It also skips PROTO_URL and
        // getProtoUrl, so no lessee folder is inserted.
        return "https://cdn.medcloud.example/protolib/screeningHelp.html?tempTime=" + System.currentTimeMillis();
    }

    public static String getReportUrl(String idPhr, String thirdIds) {
        // Both arguments are joined as given, with no URL encoding. Under Java string joining, a
        // null argument shows up as the text "null" in the query. This is a full address on its
        // own host, not a path relative to BASE_URL.
        return "https://phr.recordsvc.example/adapter/phr/svr/phrmedrstidx/listByCondition?idPhr=" + idPhr + "&thirdIds=" + thirdIds;
    }


    /**
     * Holds the identity check path. Like the other API groups below, it is relative, with no
     * host.
     */
    public interface Auth {
        String USER_AUTHENTICATION = "business/certificate/young/realname/detail";//用户认证
    }


    /**
     * Of the two paths, only UPDATE_FACE_TIME starts with "/". The strings are kept exactly as
     * written.
     */
    public interface TencentFace {
        //获取人脸识别验证数据
        String GET_FACE_DATA = "business/srvequity/face/verification";
        //人脸识别验证成功后操作
        String UPDATE_FACE_TIME = "/business/srvequity/face/verification/success";
    }


    /**
     * Holds the token requests for private and for public storage, plus the exchange path that
     * converts a private download address into a usable one.
     */
    public interface QiNiu {
        //获取七牛云token
        String PRIVATE_TOKEN = "basedata/file/token/pri";
        String PUBLIC_TOKEN = "basedata/file/token/pub";
        String PRIVATE_URL_CONVERSION = "basedata/file/url/exchange";//下载路径转换
    }


    /**
     * All system-message paths share the basedata/message prefix, but PAC_DOC_LIST sits under
     * business/srvequity instead.
     */
    public interface Msg {
        String SYS_MSG_ALL_COUNT = "basedata/message/stationnews/count";//未读系统消息数量
        String SYS_MSG_READ_ALL = "basedata/message/stationnews/all/update";//全部已读-系统消息
        String SYS_MSG_CLASSIFY = "basedata/message/bizca/list"; //消息分类
        String SYS_MSG_COUNT = "basedata/message/stationnews/bizca/count"; //获取各种类型未读消息数量
        String TYPE_MSG_LIST = "basedata/message/stationnews/list";//首页消息列表
        String PAC_DOC_LIST = "business/srvequity/doctor/patient/interaction";// 我的沟通（已沟通患者和医生列表）
    }


    /**
     * Covers follow-up plans (create, list, pause, delete, period change) and their tasks (by
     * date, monthly dates, cancel, date change). FOLLOW_UP_HISTORY and FOLLOW_UP_TASK start with
     * "/", while the other paths do not.
     */
    public interface FollowUp {
        String FOLLOW_RECORD_HISTORY = "business/followup/task/history/list";// 随访计划跟踪记录列表
        String FOLLOW_UP_HISTORY = "/business/followup/plan/history/list";// 随访计划历史列表
        String FOLLOW_UP_LIST = "business/followup/plan/list";// 随访计划列表
        String FOLLOW_UP_DETAIL = "business/followup/plan/detail";// 随访计划详情
        String FOLLOW_UP_ADD = "business/followup/plan/create";// 创建随访计划
        String FOLLOW_UP_TASK = "/business/followup/task/within/date";// 随访任务列表
        String FOLLOW_UP_PAUSE = "business/followup/plan/sus/or/open";// 暂停-开启随访计划
        String FOLLOW_UP_DEL = "business/followup/plan/del/or/ter";// 删除-终止随访计划
        String FOLLOW_UP_LEGACY = "business/followup/task/legacy/list";// 随访任务与注销列表
        String TASK_CIRCLE_DATE = "business/followup/task/monthly/date";// 随访任务列表（本月有任务的日期）
        String UPDATE_CIRCLE = "business/followup/plan/update/period";// 修改预约周期
        String CANCEL_TASK = "business/followup/task/cancel";// 注销任务
        String UPDATE_TASK_DATE = "business/followup/task/update/plan/date";// 修改任务日期
        String BIZ_SD_DATA = "business/base/dyn/biz/sd/data";// 特约配置列表
    }


    /**
     * Covers prescriptions, doctor's orders, diagnoses, notes, medical records and service
     * permissions. Its SEARCH_MEDIC uses the medicine v2 list, while Patient.SEARCH_MEDIC uses v1,
     * so pick the interface that matches the expected response.
     */
    public interface Prescribe {
        String HISTORY_PRECSCRIBE = "business/phrmed/pat/med/pres/list";//历史处方
        String CHECK_PRESCRIBE_DETAIL = "business/phrmed/med/pres/detail";//处方明细
        String QUERY_WRITE_CASE = "business/base/param/memo/query";//查询备注信息
        String DELETE_WRITE_CASE = "business/base/param/memo/delete";//删除备注信息
        String SAVE_WRITE_CASE = "business/base/param/memo/save";//保存备注信息
        String UPDATE_WRITE_CASE = "business/base/param/memo/update";//修改备注信息
        String CHECK_RECORD_DETAIL = "business/phrmed/person/med/mroup/detail";//查看个人病历详情
        String SEARCH_MEDIC = "business/medicplan/medicine/v2/list";//查询药品
        String SEARCH_DIAGNOSE = "basedata/dictionary/disease/list";//查询诊断疾病
        String SERVICE_PERMISSION = "business/srvpkg/svs/my/list";//服务权限
        String SERVICE_PERMISSION_DETAIL = "business/srvpkg/svs/my/open/detail";//查询服务权限详情
        String ADD_DOCTORS_ORDER = "business/phrmed/ord/pres/create";//创建医嘱
        String UPDATE_DOCTORS_ORDER = "business/phrmed/ord/pres/update";//更新医嘱
        String DEL_DOCTORS_ORDER = "business/phrmed/ord/pres/delete";//删除医嘱
        String ADD_DIAGNOSE = "business/phrmed/med/diag/create";//添加诊断信息
        String UPDATE_DIAGNOSE = "business/phrmed/med/diag/update";//修改诊断信息
        String DELETE_DIAGNOSE = "business/phrmed/med/diag/delete";//删除诊断信息
        String DOCTORS_ORDER_SIGN = "/business/phrmed/ord/pres/sign/rationalUse/create";//医嘱合理用药校验
        String CHECK_REVIEW_DETAIL = "business/certificate/common/audit/detail";//审核详情（审核流程相关）
        String WRITE_CASE_CREATE = "business/phrmed/med/mroup/create";//写病历生成
        String OPEN_SERVICE_PERMISSION = "business/srvpkg/svs/my/open/create";//开通服务权限
        /**
         * Unlike the paths around it, this one ends with a slash.
         */
        String WRITE_CASE_DETAILS = "business/phrmed/person/new/edition/med/mroup/detail/";//查看病历详情
        String OPEN_RECORD = "business/phrmed/person/med/mroup/create";//电子病历创建
        String APPLAY_RECORD = "business/certificate/manage/audit/req/12/create";//申请开处方权限

        /**
         * This path and several below it start with "/", unlike the earlier entries in this group.
         */
        String UPDATE_USER_WRITE_CASE = "/business/base/param/memo/updateCount";//更新使用次数
        String QUERY_WRITE_CASE_PAGE = "/business/base/param/memo/page";//查询备注信息
        String SERVICE_PERMISSION_DETAIL_V3 = "/business/srvpkg/svs/my/v3/detail";//查询服务权限详情(新)
        String BACK_DOCTORS_ORDER_SIGN = "business/phrmed/ord/pres/sign/rationalUse/callback/create";//处方合理用药校验回调接口
        String SERVICE_ASSOCIATED_CHANNEL_LIST = "/business/empmanage/doctor/associatedChannel/list";//查询医生关联的渠道药房列表
        String SERVICE_PERMISSION_ADDMYSVS_V3 = "/business/srvpkg/svs/my/v3/addMySvsV3";//创建我的专科服务
    }


    /**
     * A full http address on a separate host, not a path relative to BASE_URL.
     */
    public interface Edu {
        String BASE_EDU_URL = "http://educ.eduportal.example/gxyedu/front/showcoulist/";//基础地址
    }


    /**
     * Wallet paths (balance, statements, bank cards, withdrawals) come first, then profile and
     * audit submissions, then hospital lookups.
     */
    public interface Me {
        String ACCOUNT_BALANCE = "business/wallet/balance";
        String ACCOUNT_MONTH_LIST = "business/wallet/inex/group/ex/list";
        String ACCOUNT_DETAIL = "business/wallet/inex/detail/list";
        String WITHDRAWAL_RULE = "business/wallet/drawapply/rules/detail";
        String WITHDRAWAL_STATUS = "business/wallet/drawapply/status/detail";
        String ACCOUNT_BANKCARD_LIST = "business/wallet/bank/card/list";

        String APPLY_FOR_WITHDRAWAL = "business/wallet/drawapply/create";
        String SET_TRANSACTION_PWD = "business/wallet/drawapply/update";
        String APPLY_FOR_WITHDRAWAL_PRE = "business/wallet/drawapply/prehandle/detail";
        /**
         * A full CDN page address among relative API paths, so it must not have a base prefixed to
         * it.
         */
        String WITHDRAWAL_INSTRUCTION = "https://cdn.medcloud.example/explain/txsm.html";
        String BIND_BANKCARD = "business/wallet/bank/card/bind";
        String UNBIND_BANKCARD = "business/wallet/bank/card/unbind";

        String AVATOR_CREATE = "business/certificate/manage/audit/req/06/create";//头像审核
        String AUDIT_CREATE = "business/certificate/manage/audit/req/0102/create";//身份信息审核

        String USER_INFO_UPDATE = "business/empmanage/baseinfo/update"; //用户信息修改
        String USER_INFO_CREATE = "business/empmanage/baseinfo/create"; //用户信息创建

        String QUERY_HOSPITAL_BY_NAME = "basedata/dictionary/hospital/queryhospitalbyname";
        String QUERY_BY_CD_REGN = "basedata/dictionary/hospital/querybycdregn";
        String SELECT_AUDIT_DETAIL = "business/empmanage/doctorAndAvatorAudit/detail";
    }


    /**
     * Its only path fetches dictionary items in one batch.
     */
    public interface Dictionary {
        String DICTIONARY_URL = "basedata/dictionary/business/item/bathbycds/list";//字典

    }


    /**
     * The largest group, covering consultations, patient relations, labels, screening, blood
     * pressure and blood sugar, medication plans and IM history.
     */
    public interface Patient {
        String MY_RIGHT = "business/srvequity/list";//用于查询  我的权益
        String END_INTERROGATION = "business/srvequity/end/diagnosis";//医生结束问诊
        String REFUSE_EXAMINE = "business/srvequity/refuse/diagnosis";//拒绝接诊
        String CLINICAL_RECEPTION = "business/srvequity/receive/diagnosis";//是否接诊
        String CHECK_VISIT_AND_PRESCRIBE_STATE = "/business/phrmed/med/mroup/check";//检查是否存在处方和在有效期内的复诊
        String CHECK_STATE = "business/srvequity/performrecord/state";//查看状态
        String RETURN_DIAGNOSIS = "business/srvequity/retreat/diagnosis";//结束会诊（真人问诊和图文问诊 适用）
        String REPORT_EMP_CREATE = "business/patientmanage/relations/reportemp/create";//医生与报告建立关系
        String ORDER_DETAIL = "/business/order/detail";//查询问诊问题详情
        String MEDIC_PLAN_LIST_ALL = "business/medicplan/remind/all/list";//获取用药计划列表 所有
        String STOP_MEDIC_PLAN = "business/medicplan/remind/display";//停止用药计划
        String EDIT_MEDIC = "business/medicplan/remind/update";//编辑用药计划
        String SAVE_MEDIC = "business/medicplan/remind/save";//新增用药计划
        /**
         * The v1 medicine search. Prescribe.SEARCH_MEDIC points to v2 of the same list.
         */
        String SEARCH_MEDIC = "business/medicplan/medicine/v1/list";//查询药品 v1
        String DEL_MEDIC_PLAN = "business/medicplan/remind/delete";//删除用药计划
        String MEDIC_CERTIFICATION = "business/medicplan/record/home";//药事主页
        String EXCHANGE_RIGHTS = "business/srvequity/exchange/create";//申请转回权益
        String PATIENT_LIST = "business/patientmanage/relations/reportrelation/list";//用于查询科室下的所有患者
        String PATIENT_DEL_PAT = "business/patientmanage/relations/reportrelation/delete";//解除关系
        String PATIENT_FORCED_UPDATE = "business/patientmanage/relations/reportrelation/delete/create";//强制解绑
        String PATIENT_QUERY_PATIENT = "business/patientmanage/patient/detail";//查询患者（根据姓名以及手机号或身份证号）
        String PATIENT_QUERY_PATIENT_DETAILS = "business/patientmanage/patient/baseinfo4doc/detail";//查询患者详情
        String COURSE_RECORD = "business/healthrecord/disease/rec/list";//查询患者病程记录
        /**
         * Has the same path as COURSE_RECORD, so both constants send the request to the same
         * endpoint.
         */
        String CHECK_REPORT = "business/healthrecord/disease/rec/list";//查询患者化验检查报告
        String PAT_SET_LABEL = "business/patientmanage/label/modify";//患者设置标签
        String QUERY_PAT_LABEL_LIST = "business/patientmanage/label/findlabel";//查询患者标签
        String QUERY_LABEL_DETAILS = "business/patientmanage/label/getlabel";//获取标签详情
        String QUERY_LABEL_LIST = "business/patientmanage/label/querylist";//查询标签列表
        String PRES_URL = "business/phrmed/pres/url/detail";//查询处方一码通URL
        String CHECK_SCREEN_APPLY = "business/base/meet/detail";//筛查活动查看
        String ADD_SCREEN_PERSON = "business/patientmanage/baseinfo/register/create";//筛查人员登记
        String UPDATE_SCREEN_APPLY = "business/base/meet/update";//筛查活动修改
        String ADD_SCREEN_APPLY = "business/base/meet/create";//筛查活动报名
        String SEARCH_APPLY_SCREEN = "business/patientmanage/screen/v2/list";//查询已报名的筛查
        String SEARCH_ALL_SCREEN = "business/patientmanage/screen/list";//查询所有筛查
        String SEARCH_ORG_SCREEN = "business/patientmanage/screen/hospital/list";//查询筛查组织
        String QUERY_PROJECT_LIST = "basedata/tenant/proj/query/list";//查询筛查项目
        String PATIENT_BP_RECORD = "business/healthrecord/bloodpressure/doc/all/list";//血压记录
        String BLOOD_PRESSURE_REPORT_LIST = "business/healthrecord/bloodpressure/report/list";//血压报告
        String CREATE_BLOOD_PRESSURE_REPORT = "business/healthrecord/bloodpressure/report/create";//血压报告创建
        String PATIENT_BP_TREND_CHART = "business/healthrecord/bloodpressure/doc/dayavg/list";//血压曲线图日
        String PATIENT_BP_TREND_CHART_WEEK_MONTH = "business/healthrecord/bloodpressure/doc/avg/list";//血压曲线图周，月
        String PATIENT_BS_RECORD = "business/healthrecord/bloodsuger/doc/journal/list";//血糖记录
        String SCREENING_HOME = "business/patientmanage/screen/queryscreenreportcountbyidemp";//筛查报告首页
        String SCREEN_HISTORY_REPORT = "business/patientmanage/screen/queryscreenreportlist";//筛查历史报告
        String CONSULT_DETAIL_TW = "/business/srvequity/consulting/information/v2/detail";//图文问诊详情
        String SCREENING_SUGGEST_LIST = "business/patientmanage/suggestView/list";//筛查建议列表
        String SUGGEST_LIST = "business/patientmanage/suggest/list";//健康建议列表
        String GROUP_SEND_MSG = "basedata/message/im/batchsend/create";//群发文字消息
        /**
         * A full http page address, not an API path.
         */
        String BLOOD_PRESSURE_REPORT = "http://cdn.medcloud.example/YSDBloodReportNew.html";//血压报告
        String INQUIRY_LIST_ONGOING = "business/srvequity/inquiring/list";//正在就诊的问诊列表
        String INQUIRY_LIST_END = "business/srvequity/inquiry/finish/list";//已完成的问诊列表
        String INQUIRY_LIST_WAIT_ONGOING = "business/srvequity/inquiry/list";//待就诊的问诊列表
        /**
         * This and the next constant fetch message history by different keys, under chat/history
         * and under order/history.
         */
        String IM_HISTORY_MSG_ID = "basedata/message/im/chat/history/list";//历史消息记录TW
        String IM_HISTORY_MSG_ORDERID = "basedata/message/im/order/history/list";//历史消息记录TW
        String WITHDRAW_MESSAGE = "basedata/message/im/record/delete";//撤回消息
        String BASE_LINE_TABLE_LIST = "business/base/dyn/my/list";//基线表列表
        String QUERY_INFORMED_CONSENT = "business/patientmanage/relations/informed/detail";//查询被操作人是否同意过授权
        String QUERY_RECIPE_STATE = "business/srvequity/med/pres/complete/state";//查询处方完成状态
        String PATIENT_MODIFY_INFO = "business/patientmanage/baseinfo/update";//患者信息修改
        String PATIENT_ADD_SAVE = "business/patientmanage/relations/reportrelation/create";//保存患者表单
        String PATIENT_BS_TREND_CHART_DAY = "business/healthrecord/bloodsuger/doc/trend/list";//血糖趋势图数据(日)
        String PATIENT_BS_TREND_CHART_WEEK_MONTH = "business/healthrecord/bloodsuger/doc/avg/list";//血糖趋势图数据(周，月)
        String SAVE_PAT_PROJECT = "business/patientmanage/relations/proj/create";//保存患者项目信息
        String GET_RECOMMEND_LIST = "business/srvpkg/svs/reco/list";//获取推荐列表
        String BP_RULES = "business/healthrecord/bloodpressure/doc/rule/detail";//血压规则
        String ADD_COURSE = "business/healthrecord/disease/rec/create";//添加病程
        String DEL_COURSE = "business/healthrecord/disease/rec/delete";//删除病程
        String UPDATE_COURSE = "business/healthrecord/disease/rec/update";//修改病程
        String ADD_LABEL = "business/patientmanage/label/create";//创建标签
        String UPDATE_LABEL = "business/patientmanage/label/update";//修改标签
        String DEL_LABEL = "business/patientmanage/label/delete";//删除标签
    }

    /**
     * All four paths start with "/" and act on the same quick-reply resource: list, update, create
     * and delete.
     */
    public interface Template {
        String SEARCH = "/business/base/dHtmcQuickReply/list";//查询列表
        String UPDATE = "/business/base/dHtmcQuickReply/update";//更新文本内容
        String ADD = "/business/base/dHtmcQuickReply/create";//添加文本内容
        String DELETE = "/business/base/dHtmcQuickReply/delete";//删除文本内容
    }

    /**
     * GET_LOVE_RECOMMEND and INQUIRY_LIST_WAIT_ONGOING repeat the paths of
     * Patient.GET_RECOMMEND_LIST and Patient.INQUIRY_LIST_WAIT_ONGOING. Changing one copy leaves
     * the other as it was.
     */
    public interface Home {
        String GET_LOVE_RECOMMEND = "business/srvpkg/svs/reco/list";//获取推荐列表
        String INQUIRY_LIST_WAIT_ONGOING = "business/srvequity/inquiry/list";//待就诊的问诊列表
        String HOME_PAGE_DETAIL = "business/empmanage/homepage/detail";//首页
        String DOC_QR_CODE = "/business/empmanage/orcode/detail";//医生二维码
        String QUERY_SELF_ORGEMP = "business/empmanage/orgemp/queryselforgemp";//查询医生所属机构，科室
        /**
         * A full CDN page address, mixed in with relative paths.
         */
        String SERVICE_PACKAGE_DETAILS_H5 = "https://cdn.medcloud.example/filialObedienceSP/filialObedienceSP.html";//服务套包
        String GET_LOVE_RECOMMEND_DETAILS = "/business/srvpkg/svs/reco/detail";//获取推荐列表详情
        String HOME_CONF = "basedata/appconf/app/conf/detail";//首页轮播图
        String CHECK_UPDATE = "basedata/appconf/app/ver/detail";//检测新版本
        String SCAN_LOGIN = "basedata/usercenter/scanQrCode/query";//扫码登录
        String QUERY_ORG_FOR_APP = "basedata/org/app/queryorgforapp"; //查询医生更换机构列表
        /**
         * A full address on its own host, not a relative path.
         */
        String HOME_EDU_LIST = "https://srv.videoedu.example/gxyedu/index/eduList";//高血压教育视频列表
        String STANDARD_MEASUREMENT_LIST = "business/healthrecord/standardmeasurement/list";//标准量表列表
        String STANDARD_MEASUREMENT_CREATE = "business/healthrecord/standardmeasurement/message/send/create";//标准量表发送
        String IM_INFO_DETAIL = "/business/patientmanage/iminfo/detail";//查询腾讯caseID
    }


    /**
     * Account paths under basedata/usercenter, most of them on v2, then two agreement pages.
     */
    public interface Login {
        String REGISTER = "basedata/usercenter/v2/register";//注册
        String SENDCODE = "basedata/usercenter/comm/sms/query";//发送验证码
        String LOGIN = "basedata/usercenter/v2/login";//登录
        String FORGET_PWD = "basedata/usercenter/pwd/forget/v2/update";//忘记密码
        String MODIFY_PWD = "basedata/usercenter/pwd/v2/update";//修改密码
        String CHANGE_PHONE = "basedata/usercenter/phone/v2/update";//修改手机号
        String LOGINOUT = "basedata/usercenter/logout";//登出
        String CHECK_CODE = "basedata/usercenter/comm/sms/check/detail";//验证码验证
        String PHOTO_CODE = "basedata/usercenter/comm/imgcode/query";//图形验证码
        String SET_PWD = "basedata/usercenter/pwd/set/v2/update";//设置密码

        /**
         * Built from ProjectConfig.APP_LESSEE_USER when Login is first used. It has no time
         * parameter, unlike getProtoUrl, so the string stays the same between calls.
         */
        String PRIVACY = "https://cdn.medcloud.example/protolib/" + ProjectConfig.APP_LESSEE_USER + "/d/privacyAgreement.html";//隐私协议
        String SERVICE_AGREEMENT = "https://cdn.medcloud.example/protolib/" + ProjectConfig.APP_LESSEE_USER + "/d/userAgreement.html";//服务协议
    }


    /**
     * Request parameter names, not paths. Each value is the exact key the server reads, so a
     * change to any value changes the request that is sent.
     */
    public interface ParamKeys {
        String SIGN_App = "signApp";//是否签约
        String PHONE = "phone";//手机号
        String IMAGECODE = "imgcode";//图形验证码
        String PWD = "pwd";
        String CODE = "code";
        String CURRENT_VER = "curVer";
        String USERPROTECD = "userProteCD";
        String ACCOUNT = "account";
        String OLD_PWD = "originPsd";
        String NEW_PWD = "newPsd";
        String PAGE_SIZE = "pageSize";
        String CURRENT_PAGE = "currentPage";
        String INSTR = "instr";
        /**
         * The same key is sent for every request that takes a type. The listed meaning covers only
         * one of its values.
         */
        String TYPE = "type";//2:转回免费权益，原权益平台或发放机构方
        String ID_SVSETRIGHTS = "idSvsetRights";
        String ID_EMP = "idEmp";
        String RNOTE = "rnote";
        String VERNO = "verNo";
        String CDQUITY = "cdQuity";
        String SD_MEDIC_CHANNEL = "sdMedicineChannel";
        String SD_PLAT = "sdPlat";
        String ID_MEDIC_REMIND = "idMedicRemind";
        /**
         * idPern and fgDis are key names sent exactly as spelled.
         */
        String ID_PERN = "idPern";
        String FG_DIS = "fgDis";

    }
}
