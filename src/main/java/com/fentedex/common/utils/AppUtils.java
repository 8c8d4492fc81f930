/*
 * Static helpers shared across the app: regex input validation, EditText input filters, device
 * identity and a JSON device description, loading-dialog handling, analytics events, update checks
 * and logout cleanup. Device fields are encoded once and cached in Globe static fields, so later
 * calls return the first values. The token saved in SharedPreferenceUtils feeds both getToken()
 * and the LifeHttp client through setToken(), and clearCacheApp() resets it to empty.
 * forceLogout() runs clearCacheApp() before it shows the logout dialog.
 */
package com.fentedex.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.fentedex.common.BuildConfig;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.bean.Device;
import com.fentedex.common.bean.Token;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.dev.DevHelper;
import com.fentedex.common.widget.dialog.CustomProgressDialog;
import com.fentedex.common.widget.dialog.LogoutDialog;
import com.jzgx.http.LifeHttp;
import com.jzgx.http.Utils.NetWorkUtils;
import com.jzgx.push.JPushUtils;
import com.jzgx.update.interfaces.AppDownloadListener;
import com.jzgx.update.interfaces.AppUpdateInfoListener;
import com.jzgx.update.interfaces.MD5CheckListener;
import com.jzgx.update.model.DownloadInfo;
import com.jzgx.update.utils.AppUpdateUtils;
import com.jzgx.update.utils.Md5Utils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.manager.TimLoginUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Builds the push tag set from the current environment plus one fixed tag; clearCacheApp()
     * deletes this same set.
     */
    public static Set<String> getJPushTags() {
        Set<String> tags = new HashSet();
        tags.add(ProjectConfig.getEnvironment());//环境
        tags.add("D");
        return tags;
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    /**
     * Returns a fixed literal, and getAppVer() and the device JSON report this value.
     */
    public static String getVersionName() {
        return "3.2.9";
    }

    /**
     * Accepts 8 to 20 characters that contain at least two of three classes: a digit, an ASCII
     * letter, a listed symbol. Other characters are allowed but not counted. Example: "abcd1234"
     * has letters and digits at length 8, so it passes; "abcdefgh" has one class and fails. A null
     * password throws NullPointerException.
     */
    public static boolean matchPassWrod(String password) {
        boolean isHasNum = password.matches(".*\\d+.*");
        boolean isHasLetter = password.matches(".*[a-zA-Z]+.*");
        boolean isHasSymbol = password.matches(".*[~!@#$%^&*()_+|<>,.?/:;'\\[\\]{}\"]+.*");
        int appearNumber = 0;

        if (isHasNum) {
            appearNumber++;
        }
        if (isHasLetter) {
            appearNumber++;
        }
        if (isHasSymbol) {
            appearNumber++;
        }

        int length = password.length();
        return appearNumber >= 2 && length >= 8 && length <= 20;
    }

    /**
     * Needs exactly 11 characters: a leading 1, a second digit from 3 to 9, then nine more digits.
     * "13812345678" passes; "12812345678" fails on the second digit.
     */
    public static boolean matchPhone(String phone) {
        if (phone == null || phone.length() != 11)
            return false;
        return phone.matches("^1[3-9][0-9]\\d{8}$");
    }


    //验证密码规则为8-20位的数字或者字母
    public static boolean isValidPassword(String str) {
        if (str == null) {
            return false;
        }
        // Unlike matchPassWrod, this rejects any symbol and does not require mixed classes, so
        // "12345678" passes here.
        String regex = "^[a-zA-Z0-9]{8,20}$";
        return str.matches(regex);
    }

    //校验身份证号码格式
    public static boolean matchCard(String card) {
        // Expects 18 characters: a six-digit area code not starting with 0, a year beginning 18,
        // 19, 2x or 3x, month 01 to 12, a day, three digits, and a last digit or X/x. Checking is
        // by pattern alone, so a day such as 30 passes with month 02. A null card throws.
        if (card.matches("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$")) {
            return true;
        }
        return false;
    }


    //截取身份证信息
    public static String hideId(String id) {
        // Replaces indices 3 to 13 (eleven characters) with four asterisks. An 18-character ID
        // keeps its first 3 and last 4 characters, giving 3 + 4 + 4 = 11 characters. An input of
        // 14 characters or fewer returns an empty string.
        if (!TextUtils.isEmpty(id) && id.length() > 14) {
            StringBuilder stringBuilder;
            stringBuilder = new StringBuilder(id);
            stringBuilder.replace(3, 14, "****");
            return stringBuilder.toString();
        } else {
            return "";
        }
    }

    public static String parsePhone(String phone) {
        // Masks the middle four digits of every run of 11 digits, so "13812345678" becomes
        // "138****5678". A string with no such run comes back unchanged, and null throws.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }


    /**
     * 禁止输入空格、换行、emoji表情及特殊字符
     */
    public static void setEditTextInputSpace(EditText editText) {
        //emoji 正则表达式,,当输入emoji表情的时候,setFilters方法就可以拦截掉输入框中输入的emoji表情
        final Pattern emoji = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // The emoji pattern covers two supplementary-plane ranges written as surrogate
                // pairs plus U+2600 to U+27FF; the second pattern lists ASCII and full-width
                // punctuation.
                Matcher emojiMatcher = emoji.matcher(source);
                Matcher emailMatcher = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]")
                        .matcher(source.toString());
                // Returning "" drops the whole inserted chunk and returning null keeps it as
                // typed. A chunk is dropped when it is a lone space or newline, or when it
                // contains any emoji or listed symbol. A paste such as "a b" is not caught by the
                // space test, which only checks a single space.
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                } else if (emojiMatcher.find()) {
                    return "";
                } else if (emailMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces every filter already on the view, including a maxLength filter set
        // in the layout.
        editText.setFilters(new InputFilter[]{filter});

    }


    /**
     * 禁止输入空格和换行
     */
    public static void setEditTextInputSpaces(EditText editText) {

        // Applies only the space and newline checks from setEditTextInputSpace, so emoji and
        // symbols still get through.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        // Also replaces any existing filters on the view.
        editText.setFilters(new InputFilter[]{filter});

    }

    /**
     * Falls back in order: ANDROID_ID, then the stored random ID from getImei, then a fresh UUID
     * with a timestamp.
     */
    public static String getDeviceId(Context context) {
        String androId = getAndroId(context);
        if (!TextUtils.isEmpty(androId)) {
            return androId;
        }

        String imei = getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        return getUUID();

    }

    /**
     * Returns a random UUID that is generated on first use and stored in SharedPreferenceUtils, so
     * it stays the same across calls while the stored value remains. The context is not used.
     */
    private static String getImei(Context context) {
        String imei = SharedPreferenceUtils.getIMEI();
        if (TextUtils.isEmpty(imei)) {
            imei = java.util.UUID.randomUUID().toString();
            SharedPreferenceUtils.putIMEI(imei);
        }
        return imei;
    }


    private static String getAndroId(Context context) {
        String android = "";
        try {
            // Any exception is printed and the empty default is returned. getDeviceId treats that,
            // or a null result, as missing and tries the next source.
            android = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return android;
    }

    private static String getUUID() {
        // Appends the current millisecond time to a random UUID, so every call gives a new value.
        return java.util.UUID.randomUUID().toString() + System.currentTimeMillis();
    }

    /**
     * Reads the label resource id from the package info and resolves it. Any failure, such as a
     * labelRes of 0, is caught and returns an empty string.
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 判断 app 是否在前台运行
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.size() == 0) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getPackageName())) return true;
        }
        return false;
    }

    /**
     * Form-encodes as UTF-8, so "Pixel 7" becomes "Pixel+7". Null input, or any exception, gives
     * an empty string.
     */
    public static String encodeURL(String url) {
        if (url != null) {
            try {
                return URLEncoder.encode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Serializes device details to JSON with Gson. Identity fields come from the cached getters,
     * the network type name is encoded fresh on each call, and the rest are constants or
     * ProjectConfig values; cdTet and cdBdmd both take APP_LESSEE_USER.
     */
    public static String getDevide(Context context) {
        Device device = new Device();
        device.imei = getImeis(context);
        device.model = getModel();
        device.sysVer = getSysVer();
        device.appVer = getAppVer();
        device.network = AppUtils.encodeURL(NetWorkUtils.getNetworkTypeName(context));
        device.location = "";
        device.os = "android";
        device.portaltp = ProjectConfig.PORTAL_TP;
        device.sdUsrTp = ProjectConfig.SD_USR_TP;
        device.cdTet = ProjectConfig.APP_LESSEE_USER;
        device.cdBdmd = ProjectConfig.APP_LESSEE_USER;
        device.project = DevHelper.getValue(DevHelper.PROJECT);
        device.cdApp = "nethis_app_d_1";
        return GsonUtils.getInstance().toJson(device);
    }

    /**
     * Same as getDevide, except network is the literal "wifi" instead of the detected type.
     */
    public static String getDevideWifi(Context context) {
        Device device = new Device();
        device.imei = getImeis(context);
        device.model = getModel();
        device.sysVer = getSysVer();
        device.appVer = getAppVer();
        device.network = "wifi";
        device.location = "";
        device.os = "android";
        device.portaltp = ProjectConfig.PORTAL_TP;
        device.sdUsrTp = ProjectConfig.SD_USR_TP;
        device.cdTet = ProjectConfig.APP_LESSEE_USER;
        device.cdBdmd = ProjectConfig.APP_LESSEE_USER;
        device.project = DevHelper.getValue(DevHelper.PROJECT);
        device.cdApp = "nethis_app_d_1";
        return GsonUtils.getInstance().toJson(device);
    }

    /**
     * Caches the encoded stored ID in Globe.IMEI on first use, so later calls skip the preference
     * read. An empty cached value triggers a fresh read.
     */
    public static String getImeis(Context context) {
        if (TextUtils.isEmpty(Globe.IMEI)) {
            Globe.IMEI = encodeURL(getImei(context));
        }
        return Globe.IMEI;
    }

    /**
     * Caches the encoded value the same lazy way; Build values do not change while the process
     * runs.
     */
    public static String getModel() {
        if (TextUtils.isEmpty(Globe.MODEL)) {
            Globe.MODEL = encodeURL(Build.MODEL);
        }
        return Globe.MODEL;
    }

    public static String getSysVer() {
        if (TextUtils.isEmpty(Globe.SYSVER)) {
            Globe.SYSVER = encodeURL(Build.VERSION.RELEASE);
        }
        return Globe.SYSVER;
    }

    /**
     * Encodes the literal from getVersionName() once and caches it.
     */
    public static String getAppVer() {
        if (TextUtils.isEmpty(Globe.APPVER)) {
            Globe.APPVER = encodeURL(getVersionName());
        }
        return Globe.APPVER;
    }


    /**
     * Constant sequence number used for the JPush deleteTags request in clearCacheApp.
     */
    public static int getSequence() {
        return 100001;
    }


    /**
     * When logout is true, finishes every tracked activity and then ends the process with
     * System.exit(0); false does nothing.
     */
    public static void logoutApp(boolean logout) {
        if (logout) {
            ActivityUtils.finishAllActivity();
            System.exit(0);
        }
    }

    public static void clearCacheApp(Context context) {
        //极光推送别名置为null_alias，并删除标签
        JPushUtils.setAlias(context, "null_alias");
        // Tag deletion is skipped when push is disabled. Any exception is printed, so the rest of
        // the cleanup still runs.
        try {
            if (JPushUtils.isCanJPush) {
                JPushInterface.deleteTags(context, getSequence(), AppUtils.getJPushTags());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The IM logout result is ignored; both callbacks are empty, so nothing here waits on
        // them.
        TimLoginUtils.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {

            }

        });
        // Preferences are cleared before the empty token is written, so that token is what stays
        // stored, and setToken also passes it on to LifeHttp.
        SharedPreferenceUtils.clear();
        setToken("");
        ProjectConfig.setSecurityKey(ProjectConfig.getSecurityKey());
        ProjectConfig.setAesKey(ProjectConfig.getAesKey());
        ProjectConfig.setIvKey(ProjectConfig.getIvKey());

    }

    /**
     * 获取一个loading
     */
    public static CustomProgressDialog getLoadingDialog(final Activity activity) {
        final CustomProgressDialog mDialog = new CustomProgressDialog(activity);
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    closeDialog(activity, mDialog);
                    return true;
                } else {
                    return false;
                }
            }
        });

        return mDialog;
    }

    /**
     * 关闭loading
     */
    public static void closeDialog(Activity activity, CustomProgressDialog mDialog) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 判断是否为数值
     */
    public static boolean isNum(String number) {
        if (number == null) {
            return false;
        }
        // Either pattern may match; "0" passes through isDouble even though isInt rejects it,
        // while "007" and "1e5" fail both.
        return isDouble(number) || isInt(number);
    }

    /**
     * 判断是否为整形
     */
    public static boolean isInt(String str) {
        if (str != null) {
            // Matches nonzero integers with no leading zero and an optional minus: "-12" matches,
            // but "0" and "012" do not.
            String regex = "^-?[1-9]\\d*$";
            return str.matches(regex);
        }
        return false;
    }

    /**
     * 判断是否为double
     */
    public static boolean isDouble(String str) {
        if (str != null) {
            // Accepts "12.", "12.50", "0.05", ".0", "0.0" and a bare "0", each with an optional
            // minus. It rejects "0.", ".5" and plain integers such as "12", which isNum covers
            // through isInt.
            String regex = "^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$";
            return str.matches(regex);
        }
        return false;
    }

    /**
     * Wraps the saved token, or "" if none is stored, in a Token object and returns its JSON;
     * setToken gives LifeHttp this JSON, not the raw token.
     */
    public static String getToken() {
        Token token = new Token(SharedPreferenceUtils.getString(Globe.SP_TOKEN, ""));
        return GsonUtils.getInstance().toJson(token);
    }

    /**
     * 上传事件统计日志
     *
     * @param eventId 事件id唯一
     */
    public static void mobclickAgent(String eventId) {
        if (ProjectConfig.isCanUM) {
            MobclickAgent.onEvent(Utils.getApp(), eventId);
        }
    }

    /**
     * 上传事件统计日志带参数
     *
     * @param eventId 事件id唯一
     */
    public static void mobclickAgent(String eventId, Map<String, String> params) {
        if (ProjectConfig.isCanUM) {
            MobclickAgent.onEvent(Utils.getApp(), eventId, params);
        }
    }

    /**
     * Calls clearAllData first, then starts an update check with the given release data;
     * forceUpdate becomes the force flag and content becomes the update log. The update and
     * download callbacks are empty, and the MD5 result is only logged.
     */
    public static void versinUpdate(String ApkUrl, long fileSize, int prodVersionCode, String prodVersionName, String md5Check, int forceUpdate, String content) {
        AppUpdateUtils.getInstance().clearAllData();
        DownloadInfo downloadInfo = new DownloadInfo().setApkUrl(ApkUrl).setFileSize(fileSize).setProdVersionCode(prodVersionCode).setProdVersionName(prodVersionName)
                .setMd5Check(md5Check).setForceUpdateFlag(forceUpdate).setUpdateLog(content);
        AppUpdateUtils.getInstance()
                .addAppUpdateInfoListener(new AppUpdateInfoListener() {
                    @Override
                    public void isLatestVersion(boolean isLatest) {
                    }
                })
                .addAppDownloadListener(new AppDownloadListener() {
                    @Override
                    public void reDownload() {
                    }

                    @Override
                    public void downloadStart() {
                    }

                    @Override
                    public void downloading(int i) {
                    }

                    @Override
                    public void downloadFail(String s) {
                    }

                    @Override
                    public void downloadComplete(String s) {
                    }

                    @Override
                    public void pause() {
                    }

                })
                .addMd5CheckListener(new MD5CheckListener() {
                    @Override
                    public void fileMd5CheckFail(String originalMD5, String localMD5) {
                        Loger.i("检验失败" + " ---> originMD5：" + originalMD5 + "  localMD5：" + localMD5);
                    }

                    @Override
                    public void fileMd5CheckSuccess() {
                        Loger.i("文件MD5校验成功");
                    }
                })
                .checkUpdate(downloadInfo);
    }

    /**
     * Resolves name under the fixed path "/storage/emulated/0/"; any exception returns an empty
     * string.
     */
    public static String getFileMd5(String name) {
        String md5 = "";

        try {
            md5 = Md5Utils.getFileMD5(new File("/storage/emulated/0/" + name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * File.length() returns 0 for a missing file without throwing, so 0 means either missing or
     * empty.
     */
    public static long getFileSize(String name) {
        long size = 0;

        try {
            File f = new File("/storage/emulated/0/" + name);
            size = f.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Splits on commas into a fixed-size list, so add or remove on the result throws. "a,b" gives
     * [a, b], and "" gives [""]. "," or ",," give an empty list, because split drops trailing
     * empty strings. Null throws.
     */
    public static List<String> parsePath(String paths) {
        String[] split = paths.split(",");
        if (split.length > 0) {
            return Arrays.asList(split);
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * 强制退出登陆
     */
    public static void forceLogout(Activity activity, String message) {
        // A null activity skips both the cleanup and the dialog.
        if (activity != null) {
            AppUtils.clearCacheApp(activity);
            LogoutDialog.showLogoutDialog(activity, message);
        }
    }

    public static void setToken(String token) {
        // The token is saved first because getToken() reads it back from preferences to build the
        // JSON handed to LifeHttp.
        SharedPreferenceUtils.putString(Globe.SP_TOKEN, token);
        LifeHttp.getInstance().setToken(AppUtils.getToken());
    }

}
