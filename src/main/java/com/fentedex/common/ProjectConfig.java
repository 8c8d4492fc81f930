/*
 * Static configuration read across the app. The environment comes from DevHelper's 环境 value, and
 * the tenant channel in VER_CHANNEL picks names, drawables, agreement text, the app sign and mini
 * program ids. Each key has three methods: getDefault* picks a built-in value by environment and
 * then tenant, get* reads SharedPreferences with that same value as fallback, and set* saves a new
 * value and pushes it into LifeHttp. The public boolean flags are mutable shared state, and
 * SDKInitContentProvider.lateInit overwrites isCanCa, isCanUpdate and isCanUM when it runs.
 */
package com.fentedex.common;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.fentedex.common.constant.Globe;
import com.fentedex.common.dev.DevHelper;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.jzgx.http.LifeHttp;

public class ProjectConfig {
    public static final String CD_APP = "nethis_app_d_1";
    public static final String ENVIRONMENT_DEV = "FAT";
    public static final String ENVIRONMENT_PRE = "PRE";
    public static final String ENVIRONMENT_RELEASE = "PRO";
    public static final String ENVIRONMENT_TEST = "UAT";

    /**
     * Both values are read from DevHelper once, when the class loads, so later changes there are
     * not seen.
     */
    public static final String WE_CHAT_APP_ID = DevHelper.getValue("微信ID");
    public static final String APP_LESSEE_USER = DevHelper.getValue("租户");

    public static int SD_USR_TP = 11;

    public static int PORTAL_TP = 10;

    public static boolean isCanUpdate = true;

    public static boolean isCanUM = true;

    public static boolean isCanCa = true;

    public static boolean isCompliance = isNetLessee();

    public static String getBugLyId() {
        return isGxLessee() ? "YOUR_BUGLY_APP_ID_GXY" : "YOUR_BUGLY_APP_ID_NETHIS";
    }


    /**
     * The four environment checks compare the same 环境 value against one code each. Exactly one
     * holds for a known code, and none holds for null or an unknown value.
     */
    public static boolean isDev() {
        return "FAT".equals(DevHelper.getValue("环境"));
    }

    public static boolean isTest() {
        return "UAT".equals(DevHelper.getValue("环境"));
    }

    public static boolean isPre() {
        return "PRE".equals(DevHelper.getValue("环境"));
    }

    public static boolean isRelease() {
        return "PRO".equals(DevHelper.getValue("环境"));
    }


    /**
     * Anything that is not PRO counts as debug, including PRE and an unset or unknown environment.
     */
    public static boolean isDebug() {
        return !isRelease();
    }

    public static final String DOCTOR = "DOCTOR";
    public static final String NET_HIS = "NETHIS";
    public static final String NAN_JING = "NANJING";

    /**
     * Only DOCTOR and NETHIS are recognised by the checks below. A value such as NANJING matches
     * neither, so it gets each method's fallback.
     */
    public static String VER_CHANNEL = NET_HIS;

    public static boolean isGxLessee() {
        return DOCTOR.equals(VER_CHANNEL);
    }

    public static boolean isNetLessee() {
        return NET_HIS.equals(VER_CHANNEL);
    }

    /**
     * Unlike the other tenant checks, this one ignores VER_CHANNEL and compares DevHelper's
     * default key with the exact label.
     */
    public static boolean isNanJing() {
        return DevHelper.getInstance().getDefaultKey().equals("亿家诊室-南京-正式");
    }

    public static String getEnvironment() {
        return DevHelper.getValue("环境");
    }

    /**
     * Any channel other than DOCTOR or NETHIS gets the fallback string, so callers get text rather
     * than null.
     */
    public static String getLesseeName() {
        if (isGxLessee()) {
            return "示例医生";
        }
        if (isNetLessee()) {
            return "样例门诊";
        }
        return "没得这租户";
    }

    /**
     * 协议名称
     */
    public static String getAgreement() {
        // For a default key of X the result is 《X用户协议》.
        return "《" + DevHelper.getInstance().getDefaultKey() + "用户协议》";
    }

    public static String getLesseePatName() {
        if (isGxLessee()) {
            return "示例保健";
        }
        if (isNetLessee()) {
            return "样例长寿";
        }
        return "没得这租户";
    }

    public static Spanned getLesseeAgreement() {
        return getLesseeAgreement(true);
    }

    /**
     * With isUl true the name is wrapped in u tags before Html.fromHtml, giving an underlined
     * span. For NETHIS the visible text is 《样例门诊用户协议》 either way.
     */
    public static Spanned getLesseeAgreement(boolean isUl) {
        return Html.fromHtml(new StringBuffer().append("《")
                .append(isUl ? "<u>" : "")
                .append(getLesseeName())
                .append("用户协议")
                .append(isUl ? "</u>" : "")
                .append("》")
                .toString());
    }

    public static String getLesseeSplashNotice() {
        String SPLASH_NOTICE_FORMAT = "感谢您信任并使用%1$s！\n我们极为重视并保护您的个人隐私，当您开始使用本软件时，我们将严格在国家法律法规的允许范围内对您的部分个人信息进行收集、使用和共享。请您仔细阅读并充分理解协议中的条款内容后再点击同意，以便您能够更好地行使个人权利及保护个人信息。";
        // %1$s takes the tenant name, so an unknown channel puts the fallback text into the
        // notice.
        return String.format(SPLASH_NOTICE_FORMAT, getLesseeName());
    }

    /**
     * 单张图片logo
     */
    public static Integer getLesseeLogo() {
        // The DevHelper value must be a decimal resource id; anything else makes Integer.valueOf
        // throw NumberFormatException. This value is also used by initUpdate as the notification
        // icon.
        return Integer.valueOf(DevHelper.getValue(DevHelper.ICON_RES_ID));
    }

    /**
     * Only DOCTOR gets its own splash; every other channel, known or not, uses the second
     * drawable.
     */
    public static Integer getLesseeSplashIcon() {
        if (isGxLessee()) {
            return R.drawable.gxy_jzgx_ic_splash0;
        }
        return R.drawable.gxy_jzgx_ic_splash2;
    }


    /**
     * Same split as the splash icon: DOCTOR versus every other channel.
     */
    public static Integer getLesseeGuideIcon() {
        if (isGxLessee()) {
            return R.drawable.gxy_jzgx_bg_guide_0;
        }
        return R.drawable.gxy_jzgx_bg_guide_1;
    }

    /**
     * The year argument fills the end of the range, and channels other than DOCTOR get an empty
     * string.
     */
    public static String getCopyRight(String year) {
        if (isGxLessee()) {
            return String.format("版权所有©2016-%1$s 示例企业", year);
        }
        return "";
    }

    //微信小程序
    public static String getMiniProjectId() {
        // Dev and test share one id and release returns a per-tenant id. PRE, an unknown
        // environment or an unknown channel all fall through to the empty string.
        if (isGxLessee()) {
            if (ProjectConfig.isDev()) {
                return "YOUR_MINI_PROGRAM_ID_TEST";//测试环境id
            }
            if (ProjectConfig.isTest()) {
                return "YOUR_MINI_PROGRAM_ID_TEST";//测试环境id
            }
            if (ProjectConfig.isRelease()) {
                return "YOUR_MINI_PROGRAM_ID_GXY";
            }
        } else if (isNetLessee()) {
            if (ProjectConfig.isDev()) {
                return "YOUR_MINI_PROGRAM_ID_TEST";//测试环境id
            }
            if (ProjectConfig.isTest()) {
                return "YOUR_MINI_PROGRAM_ID_TEST";//测试环境id
            }
            if (ProjectConfig.isRelease()) {
                return "YOUR_MINI_PROGRAM_ID_NETHIS";
            }
        }
        return "";
    }

    public static int getDocQrCodeTopLogo() {
        return isGxLessee() ? R.drawable.gxy_jzgx_ic_home_qr_code_share_title :
                R.drawable.gxy_jzgx_ic_home_qr_code_share_title_net;
    }


    /**
     * isNanJing is only consulted for NETHIS. DOCTOR and any unrecognised channel both get
     * app.doctor.gxy.
     */
    public static String getAppSign() {
        if (isGxLessee()) {
            return "app.doctor.gxy";
        }
        if (isNetLessee()) {
            if (isNanJing()) {
                return "netNjQylsq.doctor";
            }
            return "app.doctor";
        }
        return "app.doctor.gxy";
    }

    public static boolean canSharedWeChat() {
        // TextUtils.isEmpty covers both null and empty, so sharing is off whenever DevHelper gives
        // no WeChat id.
        return !TextUtils.isEmpty(ProjectConfig.WE_CHAT_APP_ID);
    }

    //安全相关设置
    public static String getDefaultSecurityKey() {
        // Dev and test are checked before the tenant, so both share one key whatever the tenant.
        // Otherwise APP_LESSEE_USER, not VER_CHANNEL, picks gxy, nethis or the last value. The AES
        // and IV defaults below follow the same order.
        return isDev() || isTest() ? "YOUR_SECURITY_KEY_DEV" :
                APP_LESSEE_USER.equals("gxy") ? "YOUR_SECURITY_KEY_GXY" :
                        APP_LESSEE_USER.equals("nethis") ? "YOUR_SECURITY_KEY_NETHIS" : "YOUR_SECURITY_KEY_DEFAULT";
    }

    public static String getSecurityKey() {
        // Uses the same branch order as getDefaultSecurityKey, so with nothing stored under
        // SP_SECURITYKEY the result equals the default. A value saved by setSecurityKey takes
        // precedence in every branch.
        return isDev() || isTest() ? SharedPreferenceUtils.getString(Globe.SP_SECURITYKEY, "YOUR_SECURITY_KEY_DEV") :
                APP_LESSEE_USER.equals("gxy") ? SharedPreferenceUtils.getString(Globe.SP_SECURITYKEY, "YOUR_SECURITY_KEY_GXY") :
                        APP_LESSEE_USER.equals("nethis") ? SharedPreferenceUtils.getString(Globe.SP_SECURITYKEY, "YOUR_SECURITY_KEY_NETHIS") :
                                SharedPreferenceUtils.getString(Globe.SP_SECURITYKEY, "YOUR_SECURITY_KEY_DEFAULT");
    }

    public static void setSecurityKey(String securityKey) {
        // The value is saved first so that initHttp on a later launch reads it back through
        // getSecurityKey. It is then set on the running LifeHttp instance, so the live client
        // changes without a restart.
        SharedPreferenceUtils.putString(Globe.SP_SECURITYKEY, securityKey);
        LifeHttp.getInstance().setSecurityKey(securityKey);
    }

    public static String getDefaultAesKey() {
        return isDev() || isTest() ? "YOUR_AES_KEY_DEV" :
                APP_LESSEE_USER.equals("gxy") ? "YOUR_AES_KEY_GXY" :
                        APP_LESSEE_USER.equals("nethis") ? "YOUR_AES_KEY_NETHIS" : "YOUR_AES_KEY_DEFAULT";
    }

    public static String getAesKey() {
        return isDev() || isTest() ? SharedPreferenceUtils.getString(Globe.SP_AESKEY, "YOUR_AES_KEY_DEV") :
                APP_LESSEE_USER.equals("gxy") ? SharedPreferenceUtils.getString(Globe.SP_AESKEY, "YOUR_AES_KEY_GXY") :
                        APP_LESSEE_USER.equals("nethis") ? SharedPreferenceUtils.getString(Globe.SP_AESKEY, "YOUR_AES_KEY_NETHIS") :
                                SharedPreferenceUtils.getString(Globe.SP_AESKEY, "YOUR_AES_KEY_DEFAULT");
    }

    public static void setAesKey(String aesKey) {
        // Same pairing as setSecurityKey, but LifeHttp receives the value as its crypt key, which
        // is what getAesKey feeds to initHttp.
        SharedPreferenceUtils.putString(Globe.SP_AESKEY, aesKey);
        LifeHttp.getInstance().setCryptKey(aesKey);
    }

    public static String getDefaultIvKey() {
        return isDev() || isTest() ? "YOUR_IV_KEY_DEV" :
                APP_LESSEE_USER.equals("gxy") ? "YOUR_IV_KEY_GXY" :
                        APP_LESSEE_USER.equals("nethis") ? "YOUR_IV_KEY_NETHIS" : "YOUR_IV_KEY_DEFAULT";
    }

    public static String getIvKey() {
        return isDev() || isTest() ? SharedPreferenceUtils.getString(Globe.SP_IVKEY, "YOUR_IV_KEY_DEV") :
                APP_LESSEE_USER.equals("gxy") ? SharedPreferenceUtils.getString(Globe.SP_IVKEY, "YOUR_IV_KEY_GXY") :
                        APP_LESSEE_USER.equals("nethis") ? SharedPreferenceUtils.getString(Globe.SP_IVKEY, "YOUR_IV_KEY_NETHIS") :
                                SharedPreferenceUtils.getString(Globe.SP_IVKEY, "YOUR_IV_KEY_DEFAULT");
    }

    public static void setIvKey(String ivKey) {
        // Stored under SP_IVKEY and handed to LifeHttp as its IV string, matching what getIvKey
        // feeds to initHttp.
        SharedPreferenceUtils.putString(Globe.SP_IVKEY, ivKey);
        LifeHttp.getInstance().setIvString(ivKey);
    }
}
