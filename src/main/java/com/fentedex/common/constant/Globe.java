package com.fentedex.common.constant;

/**
 * Shared string constants: device and version values, key names for stored login, doctor,
 * hospital, IM and token data, and memo queue type, group and status codes. VERSION, IMEI, APPVER,
 * MODEL and SYSVER are mutable statics that start empty, so they read as empty until some code
 * assigns them. Final String constants are compile-time constants, so their values are inlined
 * into callers and changing one means recompiling those callers.
 */
public class Globe {
    public static String VERSION = ""; //当前APP项目版本号
    public static String IMEI = "";
    public static String APPVER = "";
    public static String MODEL = "";
    public static String SYSVER = "";

    public static final String SERVICE_PHONE = "service_phone";

    public static final String WEB_URL = "web_url";//网络地址

    public static final String TITLE = "title";//标题

    public static final String FG_IDT_STATUS = "fgIdtstatus";//3 待认证 2认证通过 1认证未通过（点击再次认证跳转到个人认证信息页面，显示认证拒绝原因）
    public static final String AUDIT_INFO = "auditInfo";//认证信息详情 json串
    public static final String UNNUMBER = "un_number";//咨询中, 未回复

    public static final String MAIN_ACTIVITY_CREATE = "MainActivity_Create";//主页面启动状态，耗时操作--进行计时

    public static final String HOME_INFO_KEY = "HomeInfo";//首页数据

    public static final String AVATOR = "avator";//头像

    public static final String TOP_THREE_HOSPITALS = "isTopThreeHospitals";//是否三甲


    public static final String CD_HOSPITAL = "cdHospital";//医院编码
    public static final String ID_ORG = "idOrg";//医院id
    public static final String NACDHOSPITAL = "naCdHospital"; //医院名称
    public static final String FG_CERTIFY = "fgCertify";//认证状态
    public static final String HEADER_URL = "headerUrl"; //头像

    public static final String NASDDEPT2 = "naSdDept2";//科室名称

    public static final String NASDTITLE = "naSdTitle";//职称信息

    public static final String NMEMP = "nmEmp";//医生姓名
    public static final String NEED_PER = "needPer";//需要补充的数目


    public static final String HOME_CONFIG = "HomeConfig";

    public static final String HOME_CONFIG_MD5 = "HomeConfigMD5";

    /**
     * Unlike the final keys above, the SP_ fields and SP_OPEN_PRESCRIBE are not final: they are
     * read at run time, and reassigning one changes the key that every later reader uses.
     */
    public static String SP_FOLLOW_SWIP_TIP = "sp_follow_swip_show";//设置关注列表侧滑标识
    public static String SP_SIGN_URL = "signUrl"; //签名图片url
    public static String SP_SECURITYKEY = "securityKey";//密令
    public static String SP_AESKEY = "aesKey";
    public static String SP_IVKEY = "ivKey";
    public static String SP_ISLOGIN = "isLogin";
    public static String SP_ID_EMP = "IdEmp";
    public static String SP_IMEI = "phoneImei";//获取的imei
    public static String SP_PHONERG = "phoneRg";//手机号码
    public static String SP_PWDSTATUS = "pwdStatus"; //密码状态（true：已初始化 false：未初始化）
    public static String SP_TOKEN = "token"; //token
    public static String SP_IDACCOUNT = "idAccount";//医生id
    public static String SP_NMACCOUNT = "nmAccount";//账号名称
    public static String SP_CA = "CaUserAccount";//医生CA信息

    //IM相关标识
    public static final String IM_APP_ID = "imAppId";
    public static final String IM_USER_IDENTIFIER = "imUserIdentifier";
    public static final String IM_USER_SIG = "imUserSig";

    //标识是否机构关注
    public static final String FG_JOIN_ORG = "FgJoinOrg";//1 已关注 2 未关注

    //标识是否是选中的三所联动
    public static final String CD_SIGN = "CdSign";//三所联动标识

    //填写相关同意后记录
    public static final String FACE_AGREEMENT = "face_agreement";

    //七牛云token标识
    public static final String PUB_TOKEN_QINIU = "pub_token_qiniu";
    public static final String PRI_TOKEN_QINIU = "pri_token_qiniu";

    //是否开启处方单
    public static String SP_OPEN_PRESCRIBE = "open_prescribe";

    //队列名称等相关类型描述
    //不要求外部做唯一标识，但要主动做区分
    public class MemoType {
        /**
         * MemoType is a non-static inner class, but its compile-time constants can still be read
         * as Globe.MemoType.RUD without an instance.
         */
        public static final String RUD = "RUD";//胸痛三联单 根据接口返回处理,这个队列不要同步处理数据
        public static final String DESC_CHIEF = "DESC_CHIEF";//主述
        public static final String PAST_HISTORY = "PAST_HISTORY";//既往史
        public static final String PERN_HISTORY = "PERN_HISTORY";//个人史
        public static final String DISEASE_PRES = "DISEASE_PRES";//疾病病例
        /**
         * PSUIT, IM and EMR exist only in MemoType; every other code here is repeated in MemoGroup
         * with an identical string.
         */
        public static final String PSUIT = "PSUIT";//处方
        public static final String IM = "IM";//im对话
        public static final String EMR = "EMR";//电子病历

        /**
         * Each value equals its constant name, so a stored code can be matched back by name.
         */
        public static final String CONSULTING_ADVICE = "CONSULTING_ADVICE";
        public static final String SUBSEQUENT_ADVICE = "SUBSEQUENT_ADVICE";
    }

    public class MemoGroup {
        /**
         * These strings equal those in MemoType, so the value alone does not show which of the two
         * classes it came from.
         */
        public static final String RUD = "RUD";//胸痛三联单 根据接口返回处理,这个队列不要同步处理数据
        public static final String DESC_CHIEF = "DESC_CHIEF";//主述
        public static final String PAST_HISTORY = "PAST_HISTORY";//既往史
        public static final String PERN_HISTORY = "PERN_HISTORY";//个人史
        public static final String DISEASE_PRES = "DISEASE_PRES";//疾病病例

        public static final String CONSULTING_ADVICE = "CONSULTING_ADVICE";
        public static final String SUBSEQUENT_ADVICE = "SUBSEQUENT_ADVICE";
    }

    //状态使用 状态今后分开，这里只是用于队列中转使用，方便外部统一处理
    public class MemoStatus {

        /**
         * Status codes are the strings "0" and "1", not ints, so compare them with string
         * equality.
         */
        public static final String SYSTEM = "0";//系统维护

        public static final String CUSTOM = "1";//用户修改
    }
}
