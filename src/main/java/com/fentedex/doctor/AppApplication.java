/*
 * An application that finishes startup in onCreateLate: it registers the switchable server
 * configurations, exposes itself through a static instance, sets up routing with the debug flag,
 * and adds an activity lifecycle callback. Third-party SDKs (crash reporting, push with device
 * tags, vendor push tokens and OCR) are initialised through lateInitThirdLib only when
 * SharedPreferenceUtils.getIsFist returns false. Otherwise that step is skipped here.
 */
package com.fentedex.doctor;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.fentedex.doctor.zlg.application.App;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.Loger;
import com.fentedex.common.utils.OcrUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.jzgx.push.JPushUtils;
import com.jzgx.router.RouterUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.manager.TimActivityLifecycleCallback;

public class AppApplication extends App {
    public String TAG = this.getClass().getSimpleName();
    public static AppApplication instance;

    @Override
    protected void onCreateLate() {
        super.onCreateLate();
        Config.initMultiConfig();
        instance = this;
        RouterUtils.initRouter(ProjectConfig.isDebug(), this);
        registerActivityLifecycleCallbacks(new TimActivityLifecycleCallback());
        if (!SharedPreferenceUtils.getIsFist()) {
            lateInitThirdLib();
        }
    }

    @Override
    public void lateInitThirdLib() {
        super.lateInitThirdLib();
        CrashReport.initCrashReport(this, ProjectConfig.getBugLyId(), false);
        JPushUtils.initJPush(this,ProjectConfig.isDebug());
        // The tags are set after the push SDK is initialised on the line before.
        JPushInterface.setTags(this,AppUtils.getSequence(),AppUtils.getJPushTags());
        ThirdPushTokenMgr.getInstance().initThirdPush(this);
        initOcr();
    }


    /**
     * 获取Huawei Push的Token
     **/
    private void getToken() {
        // 创建子线程
        new Thread() {
            // The token is requested on a separate thread rather than on the caller's thread.
            @Override
            public void run() {
                try {
                    // 读取appId
                    String appId = AGConnectServicesConfig.fromContext(getApplicationContext()).getString("client/app_id");
                    // 输入token标识"HCM"
                    String tokenScope = "HCM";
                    String token = HmsInstanceId.getInstance(getApplicationContext()).getToken(appId, tokenScope);
                    Loger.i("get token: " + token);

                    // 判断token是否为空
                    if (!TextUtils.isEmpty(token)) {
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    }
                } catch (ApiException e) {
                    Loger.i("get token failed, " + e);
                }
            }
        }.start();


    }


    private void initOcr() {
        OcrUtils.getInstance().initSdk(this);
    }

}
