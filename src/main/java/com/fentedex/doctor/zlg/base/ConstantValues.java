/*
 * Holds app-wide constants: a build-environment selector with the server base addresses derived
 * from it, plus a preference file name, gender codes, category labels and an action string. Each
 * address field is picked from RUNTIME once, when the interface is initialized, so switching
 * environments means changing only the RUNTIME value.
 */
package com.fentedex.doctor.zlg.base;

public interface ConstantValues {

    enum Runtime {
        DEV,  //开发环境
        TEST,  //测试环境
        PRE,   //预上线环境
        RELEASE  //正式环境
    }

    /**
     * The value is parsed from the literal, so it is RELEASE; an unknown name would throw
     * IllegalArgumentException when the interface is initialized.
     */
    Runtime RUNTIME = Runtime.valueOf("RELEASE");

    /**
     * False for RELEASE, true for the other three environments.
     */
    boolean DEBUG = RUNTIME != Runtime.RELEASE;

    /**
     * The checks run in order RELEASE, DEV, TEST, and the final branch covers PRE.
     */
    String MATH =
            RUNTIME == Runtime.RELEASE ? "https://service-one.example"
                    : RUNTIME == Runtime.DEV ? "http://service-two.example"
                    : RUNTIME == Runtime.TEST ? "http://service-three.example"
                    : "https://service-four.example";

    String CLOUD_MATH =
            RUNTIME == Runtime.RELEASE ? "https://service-one.example"
                    : RUNTIME == Runtime.DEV ? "http://service-five.example:806"
                    : RUNTIME == Runtime.TEST ? "http://203.0.113.10:30611"
                    : "https://service-four.example";

    String CLOUD_MATH_C =
            RUNTIME == Runtime.RELEASE ? "https://service-one.example"
                    : RUNTIME == Runtime.DEV ? "http://service-five.example:806"
                    : RUNTIME == Runtime.TEST ? "http://service-six.example:804"
                    : "https://service-four.example";

    String CLOUD_MATH_P =
            RUNTIME == Runtime.RELEASE ? "https://service-one.example"
                    : RUNTIME == Runtime.DEV ? "http://service-five.example:806"
                    : RUNTIME == Runtime.TEST ? "http://service-six.example:804"
                    : "https://service-four.example";


    /**
     * Static interface method used only to compute EDU_MATH; DEV and all non-release environments
     * return the same address.
     */
    static String initEduMath() {
        if (RUNTIME == Runtime.RELEASE) {
            return "http://service-seven.example/gxyedu/";
        } else if (RUNTIME == Runtime.DEV) {
            return "http://service-eight.example/fzxmp/gxyedufat/";
        } else {
            return "http://service-eight.example/fzxmp/gxyedufat/";
        }
    }

    String EDU_MATH = initEduMath();

    String BASE_DATA =
            RUNTIME == Runtime.RELEASE ? "https://service-one.example/basedata"
                    : RUNTIME == Runtime.DEV ? "http://service-five.example:806/basedata"
                    : RUNTIME == Runtime.TEST ? "http://203.0.113.10:30613/basedata"
                    : "https://service-four.example/basedata";

    String EQUIPMENT_URL =
            RUNTIME == Runtime.RELEASE ? "https://service-one.example/"
                    : RUNTIME == Runtime.DEV ? "http://service-five.example:806/"
                    : RUNTIME == Runtime.TEST ? "http://service-six.example:804/"
                    : "https://service-four.example/";

    /**
     * Here DEV and TEST share one address, and the final branch covers only PRE.
     */
    String CLOUD_CLOUD_MATH =
            RUNTIME == Runtime.RELEASE ? "https://service-one.example"
                    : RUNTIME == Runtime.DEV || RUNTIME == Runtime.TEST ? "http://service-five.example:808"
                    : "https://service-nine.example";

    String CLOUD_CLOUD_MATH_C =
            RUNTIME == Runtime.RELEASE ? "https://service-one.example"
                    : RUNTIME == Runtime.DEV || RUNTIME == Runtime.TEST ? "http://service-five.example:808"
                    : "https://service-nine.example";


    /**
     * Passed to SharedPreferencesUtil in BaseFragment as the name of the persistent settings file.
     */
    String LOCATION_CONFIG = "permanentHBPDoctor";

    //服务热线
    String SERVICEPHONE = "400-000-0000";
    String ALTEREPHONE = "400-000-0000";

    /**
     * 以下是性别，包含性别未知、男、女
     */
    int UNKNOWN = 0;
    int MALE = 1;
    int FEMALE = 2;


    String CACHE_PATIENT_GROUP = "FragPatientManage";

    String[] MSG_CATEGORY = new String[]{"电话咨询", "报到患者", "咨询消息", "会诊预约", "基因检测", "异常通知"};

    String[] DISEASE_CATEGORY = new String[]{"门诊", "入院", "出院", "手术", "影像", "化验", "体征", "病历", "处方医嘱", "其他"};
    /**
     * Matches DISEASE_CATEGORY by index, ten entries each: 门诊 maps to 0, 入院 to 3 and 其他 to 11, and
     * ids 1 and 2 are not used.
     */
    Integer[] DISEASE_CATEGORY_ID = new Integer[]{0, 3, 4, 5, 6, 7, 8, 9, 10, 11};


    String QUIT = "com.fentedex.doctor.quit";

    /**
     * Labels read by index 0 to 3.
     */
    String[] RESERVE_STATE = new String[]{"待处理", "已通过", "已拒绝", "已完成"};
}
