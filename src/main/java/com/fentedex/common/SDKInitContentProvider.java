/*
 * Static setup routine for the app's third-party SDKs, held in a ContentProvider whose onCreate
 * returns false and whose data methods return only null or zero. lateInit records the four feature
 * flags in ProjectConfig and JPushUtils. It then sets up, in order, the log adapter, LifeHttp, the
 * optional CA, update and UMeng SDKs, LitePal and the X5 web view.
 * CommonApplication.lateInitThirdLib calls it with every flag true, while initDefaultSDK and
 * initSDK are other entry points that only choose the flags.
 */
package com.fentedex.common;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.values.EnvType;

import com.fentedex.common.http.CustomHttpLoggingInterceptor;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.Loger;
import com.jzgx.http.LifeHttp;
import com.jzgx.push.JPushUtils;
import com.jzgx.update.interfaces.AppForceUpdateCancelListener;
import com.jzgx.update.model.UpdateConfig;
import com.jzgx.update.utils.AppUpdateUtils;
import com.jzgx.webview.ITbsInit;
import com.jzgx.webview.TbsHelper;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class SDKInitContentProvider extends ContentProvider {

    public static boolean isInitTbs;

    @Override
    public boolean onCreate() {
        return false;
    }

    public static void lateInit(Application appContext, boolean isCanCa, boolean isCanUpdate, boolean isCanUM, boolean isCanJPush) {
        /*Logger*/
        Logger.addLogAdapter(new AndroidLogAdapter());

        // The flags are stored before any setup, so later readers, such as
        // CommonApplication.onTerminate checking isCanUM, match what this call enabled.
        ProjectConfig.isCanCa = isCanCa;
        ProjectConfig.isCanUpdate = isCanUpdate;
        ProjectConfig.isCanUM = isCanUM;
        JPushUtils.isCanJPush = isCanJPush;
        //网络框架 之 LifeHttp
        initHttp(appContext);

        // Each optional SDK below is set up only when its flag is true; HTTP, LitePal and the X5
        // web view are set up on every call.
        if (isCanCa) {
            initBjCa();
        }
        //应用更新
        if (isCanUpdate) {
            initUpdate(appContext);
        }

        //友盟
        if (isCanUM) {
            initUM(appContext);
        }
        /*litePal*/
        LitePal.initialize(appContext);

        //初始化x5
        TbsHelper.initX5WebView(appContext, new ITbsInit() {
            // Both callbacks only write a log line.
            @Override
            public void successful() {
                Loger.i("TBS OK");
            }

            @Override
            public void failure() {
                Loger.i("TBS ff");
            }
        });
    }

    private static void initHttp(Application appContext) {
        // Keys come from ProjectConfig's get* methods, so a key saved by an earlier set* call wins
        // over the built-in value, and the defaults are passed alongside. Token and device are
        // captured at this point. Logging is NONE only for PRO; every other environment logs full
        // bodies.
        LifeHttp.getInstance().init(appContext)
                .setBaseUrl(HttpInterface.BASE_URL)
                .setCacheName(appContext.getPackageName())
                .setDevice(AppUtils.getDevide(appContext))
                .setToken(AppUtils.getToken())
                .setTenantCode(ProjectConfig.APP_LESSEE_USER)

                .setSecurityKey(ProjectConfig.getSecurityKey())
                .setCryptKey(ProjectConfig.getAesKey())
                .setIvString(ProjectConfig.getIvKey())

                .setDefaultSecurityKey(ProjectConfig.getDefaultSecurityKey())
                .setDefaultCryptKey(ProjectConfig.getDefaultAesKey())
                .setDefaultIvString(ProjectConfig.getDefaultIvKey())
                .addLoggingInterceptor(new CustomHttpLoggingInterceptor()
                        .setLevel(ProjectConfig.isRelease() ?
                                CustomHttpLoggingInterceptor.Level.NONE :
                                CustomHttpLoggingInterceptor.Level.BODY));
    }

    /**
     * Release uses the PUBLIC server, and every other environment uses INTEGRATE.
     */
    private static void initBjCa() {
        //设置服务器环境
        BJCASDK.getInstance().setServerUrl(
                ProjectConfig.isRelease() ? EnvType.PUBLIC : EnvType.INTEGRATE);
        //动态设置BJCAactionbar
        ActionbarBean bean = new ActionbarBean();
        // The action bar and the status bar share one colour.
        bean.setActionBarColor("#4A8EF4");
        bean.setStatusBarColor("#4A8EF4");
        BJCASDK.getInstance().changeActionBar(bean);
    }

    private static void initUpdate(Application appContext) {
        // The notification icon comes from ProjectConfig.getLesseeLogo, so a non-numeric icon
        // value throws here. Cancelling a forced update closes every activity through
        // ActivityUtils.finishAllActivity.
        AppUpdateUtils.init(appContext,
                new UpdateConfig()
                        .setDataSourceType(10)
                        .setNotificationIconRes(ProjectConfig.getLesseeLogo())
                        .setUiThemeType(311)
                        .setShowNotification(false)//不显示升级文件下载通知
                        .setNeedFileMD5Check(true),//校验安装包MD5
                new AppForceUpdateCancelListener() {
                    @Override
                    public void onCancelForceUpdate() {
                        ActivityUtils.finishAllActivity();
                    }
                });
    }

    /**
     * Page collection is automatic, and UMeng logging is switched on in every environment.
     */
    public static void initUM(Context context) {
        //初始化组件化基础库的所有参数
        UMConfigure.init(context, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        //设置页面收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //是否开启打印日志
        UMConfigure.setLogEnabled(true);
        //设置采集进程级事件
        UMConfigure.setProcessEvent(true);
    }

    public static void initDefaultSDK(Application appContext, String umengId, String umengTencent, String beiAnRegCode) {
        // Enables CA only; update, UMeng and JPush stay off.
        lateInit(appContext, true, false, false, false);
    }

    public static void initSDK(Application appContext, String umengId, String umengTencent, String beiAnRegCode,
                               boolean isCanCa, boolean isCanUpdate, boolean isCanUM, boolean isCanJPush) {
        // Passes the four flags to lateInit unchanged.
        lateInit(appContext, isCanCa, isCanUpdate, isCanUM, isCanJPush);
    }

    /**
     * The data methods serve no content and return only null or zero.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
