/*
 * Chooses IM and push configuration from two independent switches in ProjectConfig: a lessee (gx
 * or net) and an environment (dev, test, pre, release). The environment is resolved once, when a
 * class's static fields are initialized, and each nested class initializes on its own first use.
 * Each getter checks the lessee again on every call. The two fallbacks differ: no matching
 * environment leaves -1 or "-1" in a field, while no matching lessee makes getImAppId return -1
 * and the string getters return an empty string.
 */
package com.fentedex.common.constant;

import com.fentedex.common.ProjectConfig;

/**
 * 按租户和环境设置不同的值
 */
public class TencentImConstant {

    //gx租户
    private static final int gxImAppId = ProjectConfig.isDev() ?
            1400000001 :
            ProjectConfig.isTest() ?
                    1400000002 :
                    ProjectConfig.isPre() ?
                            1400000003 :
                            ProjectConfig.isRelease() ?
                                    1400000004 : -1;

    /**
     * The ternaries are tested in order and the first true check wins. With isDev false and isTest
     * true the value is 1400000002, whatever isPre or isRelease return. With all four false it is
     * -1. gx and net share the dev, test and pre values and differ only when isRelease decides.
     */
    private static final int netImAppId = ProjectConfig.isDev() ?
            1400000001 :
            ProjectConfig.isTest() ?
                    1400000002 :
                    ProjectConfig.isPre() ?
                            1400000003 :
                            ProjectConfig.isRelease() ?
                                    1400000005 : -1;

    /**
     * gx is checked before net, so if both lessee checks were true the gx id would win. The int is
     * autoboxed, so the result is never null; -1 means no lessee or no environment matched.
     */
    public static Integer getImAppId() {
        int imAppId;
        if (ProjectConfig.isGxLessee()) {
            imAppId = gxImAppId;
        } else if (ProjectConfig.isNetLessee()) {
            imAppId = netImAppId;
        } else {
            imAppId = -1;
        }
        return imAppId;
    }

    /**
     * oppo
     */
    public static class OppoImConfig {
        //gx租户 oppo推送配置
        private static final String gxPushAppKey = "YOUR_GX_OPPO_PUSH_APP_KEY";
        private static final String gxPushSecret = "YOUR_GX_OPPO_PUSH_SECRET";
        //按环境区分的推送buzid
        private static final String gxPushBuzid = ProjectConfig.isDev() ? "16255" :
                ProjectConfig.isTest() ? "16257" :
                        ProjectConfig.isPre() ? "16289" :
                                ProjectConfig.isRelease() ? "16261" : "-1";

        //net租户
        private static final String netPushAppKey = "YOUR_NET_OPPO_PUSH_APP_KEY";
        private static final String netPushSecret = "YOUR_NET_OPPO_PUSH_SECRET";
        /**
         * Buzid values and their "-1" fallback are strings, so a caller testing for the fallback
         * must compare text, not an int.
         */
        private static final String netPushBuzid = ProjectConfig.isDev() ? "16242" :
                ProjectConfig.isTest() ? "16244" :
                        ProjectConfig.isPre() ? "16246" :
                                ProjectConfig.isRelease() ? "16248" : "-1";

        /**
         * The lessee order matches getImAppId. With neither lessee the result is an empty string,
         * which is different from the "-1" a field holds when no environment matched.
         */
        public static String getPushSecret() {
            return ProjectConfig.isGxLessee() ? gxPushSecret :
                    ProjectConfig.isNetLessee() ? netPushSecret : "";
        }

        public static String getPushAppKey() {
            return ProjectConfig.isGxLessee() ? gxPushAppKey :
                    ProjectConfig.isNetLessee() ? netPushAppKey : "";
        }

        /**
         * Example: lessee net with isPre as the first true check returns "16246"; lessee gx in the
         * same environment returns "16289".
         */
        public static String getPushBuzid() {
            return ProjectConfig.isGxLessee() ? gxPushBuzid :
                    ProjectConfig.isNetLessee() ? netPushBuzid : "";
        }
    }

    /**
     * vivo
     */
    public static class VivoImConfig {
        //gx租户 vivo推送配置
        private static final String gxPushAppid = "YOUR_GX_VIVO_PUSH_APP_ID";
        private static final String gxPushAppKey = "YOUR_GX_VIVO_PUSH_APP_KEY";
        //按环境区分的推送buzid
        private static final String gxPushBuzid = ProjectConfig.isDev() ? "16782" :
                ProjectConfig.isTest() ? "16784" :
                        ProjectConfig.isPre() ? "16786" :
                                ProjectConfig.isRelease() ? "16788" : "-1";

        //net租户
        private static final String netPushAppid = "YOUR_NET_VIVO_PUSH_APP_ID";
        private static final String netPushAppKey = "YOUR_NET_VIVO_PUSH_APP_KEY";
        private static final String netPushBuzid = ProjectConfig.isDev() ? "16781" :
                ProjectConfig.isTest() ? "16783" :
                        ProjectConfig.isPre() ? "16785" :
                                ProjectConfig.isRelease() ? "16787" : "-1";

        /**
         * Unlike OppoImConfig, which pairs an app key with a secret, this class pairs an app id
         * with an app key; the buzid logic is the same.
         */
        public static String getPushAppid() {
            return ProjectConfig.isGxLessee() ? gxPushAppid :
                    ProjectConfig.isNetLessee() ? netPushAppid : "";
        }

        public static String getPushAppKey() {
            return ProjectConfig.isGxLessee() ? gxPushAppKey :
                    ProjectConfig.isNetLessee() ? netPushAppKey : "";
        }

        public static String getPushBuzid() {
            return ProjectConfig.isGxLessee() ? gxPushBuzid :
                    ProjectConfig.isNetLessee() ? netPushBuzid : "";
        }
    }

    /**
     * 小米
     */
    public static class XmImConfig {
        //gx租户 xm推送配置
        private static final String gxPushAppid = "YOUR_GX_XM_PUSH_APP_ID";
        private static final String gxPushAppKey = "YOUR_GX_XM_PUSH_APP_KEY";
        //按环境区分的推送buzid
        private static final String gxPushBuzid = ProjectConfig.isDev() ? "16229" :
                ProjectConfig.isTest() ? "16231" :
                        ProjectConfig.isPre() ? "16235" :
                                ProjectConfig.isRelease() ? "16239" : "-1";

        //net租户
        private static final String netPushAppid = "YOUR_NET_XM_PUSH_APP_ID";
        private static final String netPushAppKey = "YOUR_NET_XM_PUSH_APP_KEY";
        private static final String netPushBuzid = ProjectConfig.isDev() ? "16227" :
                ProjectConfig.isTest() ? "16230" :
                        ProjectConfig.isPre() ? "16234" :
                                ProjectConfig.isRelease() ? "16238" : "-1";

        /**
         * Each call re-evaluates the lessee but returns a field fixed at class initialization, so
         * an environment change after this class is first used has no effect here.
         */
        public static String getPushAppid() {
            return ProjectConfig.isGxLessee() ? gxPushAppid :
                    ProjectConfig.isNetLessee() ? netPushAppid : "";
        }

        public static String getPushAppKey() {
            return ProjectConfig.isGxLessee() ? gxPushAppKey :
                    ProjectConfig.isNetLessee() ? netPushAppKey : "";
        }

        public static String getPushBuzid() {
            // Example: lessee net with isRelease as the first true check returns "16238"; with
            // neither lessee it returns an empty string.
            return ProjectConfig.isGxLessee() ? gxPushBuzid :
                    ProjectConfig.isNetLessee() ? netPushBuzid : "";
        }
    }

    /**
     * mz
     */
    public static class MzImConfig {
        //gx租户
        private static final String gxPushAppid = "YOUR_GX_MZ_PUSH_APP_ID";
        private static final String gxPushAppKey = "YOUR_GX_MZ_PUSH_APP_KEY";
        //按环境区分的推送buzid
        private static final String gxPushBuzid = ProjectConfig.isDev() ? "16272" :
                ProjectConfig.isTest() ? "16276" :
                        ProjectConfig.isPre() ? "16280" :
                                ProjectConfig.isRelease() ? "16284" : "-1";

        //net租户
        private static final String netPushAppid = "YOUR_NET_MZ_PUSH_APP_ID";
        private static final String netPushAppKey = "YOUR_NET_MZ_PUSH_APP_KEY";
        private static final String netPushBuzid = ProjectConfig.isDev() ? "16271" :
                ProjectConfig.isTest() ? "16274" :
                        ProjectConfig.isPre() ? "16278" :
                                ProjectConfig.isRelease() ? "16282" : "-1";

        /**
         * Same lessee-then-field pattern as XmImConfig; the app id and app key strings are
         * constants and do not depend on the environment.
         */
        public static String getPushAppid() {
            return ProjectConfig.isGxLessee() ? gxPushAppid :
                    ProjectConfig.isNetLessee() ? netPushAppid : "";
        }

        public static String getPushAppKey() {
            return ProjectConfig.isGxLessee() ? gxPushAppKey :
                    ProjectConfig.isNetLessee() ? netPushAppKey : "";
        }

        public static String getPushBuzid() {
            // Example: lessee gx with isTest as the first true check returns "16276"; if no
            // environment check is true, the gx field holds "-1".
            return ProjectConfig.isGxLessee() ? gxPushBuzid :
                    ProjectConfig.isNetLessee() ? netPushBuzid : "";
        }
    }

    /**
     * hw
     */
    public static class HWImConfig {
        //gx租户 按环境区分的推送buzid
        private static final String gxPushBuzid = ProjectConfig.isDev() ? "17110" :
                ProjectConfig.isTest() ? "17111" :
                        ProjectConfig.isPre() ? "17112" :
                                ProjectConfig.isRelease() ? "17113" : "-1";

        //net租户
        private static final String netPushBuzid = ProjectConfig.isDev() ? "17119" :
                ProjectConfig.isTest() ? "17120" :
                        ProjectConfig.isPre() ? "17121" :
                                ProjectConfig.isRelease() ? "17122" : "-1";

        /**
         * HWImConfig offers only a buzid getter and has no app id, key or secret fields. Example:
         * lessee gx with isRelease as the first true check returns "17113", and lessee net in dev
         * returns "17119".
         */
        public static String getPushBuzid() {
            return ProjectConfig.isGxLessee() ? gxPushBuzid :
                    ProjectConfig.isNetLessee() ? netPushBuzid : "";
        }
    }
}
