/*
 * Launch screen. processLogic shows a hint in debug builds for the PRE runtime, saves the app's
 * version name, and schedules routing after splashTime milliseconds. The routing goes to the guide
 * if its flag is unset, to login if the user is not logged in, and to SetPasswordActivity unless
 * isSetPass is 1. Otherwise it settles cdStru from a saved fgDefault or from the team view list,
 * then opens MainActivity or SwitchViewActivity. finish drops pending callbacks on the handler
 * field, and JPush is told of each pause and resume.
 */
package com.fentedex.doctor.zlg.modules.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ConstantValues;
import com.fentedex.doctor.zlg.bean.input.SwitchView;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.me.SwitchViewActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.VersionUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 启动界面
 */
public class SplashActivity extends BaseAppCompatActivity {

    /**
     * Delay in milliseconds before routing; the countdown in addListener lowers it by 100 per
     * tick.
     */
    private long splashTime = 2500;
    /**
     * Carries the delayed routing runnable; finish clears it.
     */
    private Handler handler = new Handler();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_splash);
        setCanSetImmersionBar(false);
        setRootLayoutBackgroundTransparent(true);
        setAllowFullScreen(true);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        // A local Handler, separate from the field, drives the countdown.
        final Handler handler = new Handler();
        // Ticks every 100 ms, logging and subtracting 100; starting from 2500 it runs 25 times and
        // stops once the value reaches 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.e("splashTime = " + splashTime);
                splashTime = splashTime - 100;
                if (splashTime > 0) {
                    handler.postDelayed(this, 100);
                }
            }
        }, 100);
    }

    @Override
    protected void processLogic() {
        // Only the PRE runtime yields hint text; any other runtime leaves it empty and shows no
        // toast.
        if (ConstantValues.DEBUG) {
            String hint = "";
            switch (ConstantValues.RUNTIME) {
                case PRE:
                    hint = "预发布环境";
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(hint)) {
                DisplayUtil.showToast(hint);
            }
        }
        sharedPreferencesUtil.setValue("version", VersionUtil.getVersionName(mContext));
        // Passes whatever splashTime holds at this moment.
        doSplash(splashTime);
    }

    private void doSplash(long delayMillis) {
        // A negative delay is clamped to 0, so the routing is posted to run right away.
        if (delayMillis <= 0) {
            delayMillis = 0;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the "Guide2.4.8" flag is false, the guide screen is shown before anything
                // else.
                if (!spUtil.getValue("Guide2.4.8", Boolean.class)) {
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    finish();
                } else {
                    if (isLogin()) {
                        // SetPasswordActivity stores 1 here once a password has been set.
                        int isSetPass = (int) sharedPreferencesUtil.getValue("isSetPass", Integer.class);
                        doNext(isSetPass);
                    } else {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    }
                }
            }
        }, delayMillis);
    }

    private void doNext(int isSetPass) {
        // Any value other than 1 sends the user to SetPasswordActivity.
        if (isSetPass == 1) {
            int fgDefault = (int) sharedPreferencesUtil.getValue("fgDefault", Integer.class);
            // -1 means no default view is saved; any other value becomes cdStru directly.
            if (fgDefault != -1) {
                sharedPreferencesUtil.setValue("cdStru", fgDefault);
                goSetMeData();
            } else {
                getDataList();
            }
        } else {
            startActivity(new Intent(this, SetPasswordActivity.class));
            finish();
        }
    }

    /**
     * Follows the same selection rules as SetPasswordActivity.getDataList: a default entry wins, a
     * single entry is used, several go to SwitchViewActivity, and an empty list or failure gives
     * cdStru 1.
     */
    private void getDataList() {
        String idDoctor = sharedPreferencesUtil.getValue("yltBasicsId", String.class);
        Map<String, Object> param = new HashMap<>();

        param.put("idDoctor", StrUtils.isEmpty(idDoctor) ? "" : idDoctor);
        new OkHttpUtil(mContext, ConstantURLs.GET_TEAM_VIEW_LIST, param, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject sourceJSONObject) {
                String data = sourceJSONObject.optString("data");
                if (!StrUtils.isEmpty(data)) {
                    Type type = new TypeToken<List<SwitchView>>() {
                    }.getType();
                    List<SwitchView> viewList = GsonUtil.getGson().fromJson(data, type);
                    if (viewList != null && viewList.size() > 0) {
                        sharedPreferencesUtil.setValue("cdStru", 1);
                        for (SwitchView switchView : viewList) {
                            if ("1".equals(switchView.getFgDefault())) {
                                sharedPreferencesUtil.setValue("cdStru", Integer.parseInt(switchView.getCdStru()));
                                sharedPreferencesUtil.setValue("fgDefault", Integer.parseInt(switchView.getCdStru()));
                                goSetMeData();
                                return;
                            } else if (viewList.size() == 1) {
                                sharedPreferencesUtil.setValue("cdStru", Integer.parseInt(switchView.getCdStru()));
                                goSetMeData();
                                return;
                            }
                        }
                        startActivity(new Intent(mContext, SwitchViewActivity.class).putParcelableArrayListExtra("switchViewList", (ArrayList<? extends Parcelable>) viewList));
                        finish();
                        return;
                    }
                }
                sharedPreferencesUtil.setValue("cdStru", 1);
                goSetMeData();
            }

            @Override
            public void onLoadFailure(String strErrorMsg) {
                sharedPreferencesUtil.setValue("cdStru", 1);
                goSetMeData();
            }
        }).getCloud();
    }

    private void goSetMeData() {
        // Unlike SetPasswordActivity's version, this one opens MainActivity without checking the
        // hospital value.
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    public void finish() {
        // Clears pending runnables on the field handler so the delayed routing cannot start
        // another screen once this one is finishing.
        handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

}
