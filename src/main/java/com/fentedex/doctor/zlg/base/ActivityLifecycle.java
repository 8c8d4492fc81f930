/*
 * Application-wide lifecycle callbacks. They add every created activity to AppManager and remove
 * it on destroy, style the status bar of certain activity types on start, and pass resume and
 * pause on to the bug-tracking and shake helpers. A count of started-but-not-stopped activities
 * marks when the whole app enters or leaves the foreground. On each of those transitions the
 * Tencent IM SDK is told, and on leaving it also gets the summed unread count. A flag carried from
 * a stop to the next start keeps a configuration change from being reported as a leave and return.
 */
package com.fentedex.doctor.zlg.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import cn.finalteam.galleryfinal.PhotoEditActivity;
import cn.finalteam.galleryfinal.PhotoSelectActivity;
import cn.testin.analysis.bug.BugOutApi;

import com.dallavan.examplet.doctorlibrary.base.BaseActivity;
import com.google.zxing.client.android.CaptureActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.utils.ShakeUtils;
import com.lifesea.excalibur.basis.activity.BasisActivity;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

import java.util.List;

public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Incremented on every start and decremented on every stop. For example, A starts (1), B
     * starts (2), A stops (1): there is no transition, and only a move to or from 0 is reported.
     */
    private int foregroundActivities = 0;
    /**
     * Written at the end of onActivityStopped and read and cleared by the very next
     * onActivityStarted.
     */
    private boolean isChangingConfiguration;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(activity);
        // Only the scanner screen gets this entry animation and window background.
        if (activity instanceof CaptureActivity) {
            activity.overridePendingTransition(R.anim.public_translate_right_to_center, R.anim.public_translate_center_to_left);
            activity.getWindow().setBackgroundDrawableResource(R.color.text_main_color);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Each styling block has its own try, so an exception in one ImmersionBar setup is dropped
        // and the counter update further down still runs.
        try {
            if (activity instanceof PhotoSelectActivity || activity instanceof PhotoEditActivity) {
                ImmersionBar.with(activity)
                        .reset()
                        .fitsSystemWindows(true)
                        .fullScreen(false)
                        .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                        .statusBarColor(R.color.main_color)
                        .init();
            }
        } catch (Exception ex) {
        }

        try {
            if (activity instanceof BaseActivity) {
                ImmersionBar.with(activity)
                        .reset()
                        .fitsSystemWindows(true)
                        .fullScreen(false)
                        .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                        .statusBarColor(R.color.main_color)
                        .init();
            }
        } catch (Exception ex) {
        }

        try {
            // Unlike the other two types, this one asks for the soft keyboard to be always hidden,
            // not just hidden on entry.
            if (activity instanceof BasisActivity) {
                ImmersionBar.with(activity)
                        .reset()
                        .fitsSystemWindows(true)
                        .fullScreen(false)
                        .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                        .statusBarColor(R.color.main_color)
                        .init();
            }
        } catch (Exception ex) {
        }

        // The increment happens before the test, so only the start that takes the count from 0 to
        // 1 can call doForeground.
        foregroundActivities++;
        // Foreground and background go to the IM SDK only once it has been started (TcImHelper).
        if (foregroundActivities == 1 && !isChangingConfiguration && TIMManager.getInstance().isInited()) {
            TIMManager.getInstance().doForeground(new TIMCallBack() {
                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        // Reset here so the flag affects only the one start that follows a configuration-change
        // stop.
        isChangingConfiguration = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Switching screens pauses the old activity before resuming the new one, so this flag is
        // briefly false during a switch.
        App.isAppForeground = true;
        // 跟踪bug 配置
        BugOutApi.onResume(activity);
        ShakeUtils.getInstance().onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        App.isAppForeground = false;
        // 跟踪bug 配置
        BugOutApi.onPause(activity);
        ShakeUtils.getInstance().onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // After a rotation, the old instance stops here with the count at 0 and
        // isChangingConfigurations true. Background is skipped, and the flag set below makes the
        // recreated instance's start skip foreground too.
        foregroundActivities--;
        if (foregroundActivities == 0 && !activity.isChangingConfigurations() && TIMManager.getInstance().isInited()) {
            // Unread counts are summed over every conversation the SDK returns; two conversations
            // with 2 and 3 unread send 5 as the c2c unread value.
            int num = 0;
            List<TIMConversation> list = TIMManager.getInstance().getConversationList();
            for (int i = 0; i < list.size(); i++) {
                TIMConversation conversation = list.get(i);
                num += conversation.getUnreadMessageNum();
            }
            TIMBackgroundParam param = new TIMBackgroundParam();
            param.setC2cUnread(num);
            TIMManager.getInstance().doBackground(param, new TIMCallBack() {
                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        // Must be recorded after the check above so the following onActivityStarted can see
        // whether this stop belonged to a configuration change.
        isChangingConfiguration = activity.isChangingConfigurations();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Mirrors the addActivity call in onActivityCreated so AppManager only holds activities
        // that are still alive.
        AppManager.getAppManager().removeActivity(activity);
        if (activity instanceof PhotoSelectActivity) {
        }
        if (activity instanceof PhotoEditActivity) {
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
