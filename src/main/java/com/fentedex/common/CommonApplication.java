/*
 * Sets up shared utilities at startup and defers the heavier third-party setup to
 * lateInitThirdLib, which something must call after onCreate. onCreate initialises the utility
 * library and then runs the onCreateLate hook for subclasses. lateInitThirdLib registers the app
 * with the picture library, wraps the crash handler and calls SDKInitContentProvider.lateInit with
 * all four feature flags true. The class also supplies the picture selector's app context and
 * engine, and CameraX's configuration.
 */
package com.fentedex.common;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;

import com.blankj.utilcode.util.Utils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.luck.picture.jzgx.app.IApp;
import com.luck.picture.jzgx.app.PictureAppMaster;
import com.luck.picture.jzgx.engine.PictureSelectorEngine;
import com.luck.utils.PictureSelectorEngineImp;
import com.umeng.analytics.MobclickAgent;

public class CommonApplication extends Application implements IApp, CameraXConfig.Provider {

    public static boolean updateShow = false;

    boolean isInit = false;

    @Override
    public void onCreate() {
        super.onCreate();
        //第三方调用
        Utils.init(this);
        // Runs after Utils.init, so subclass overrides of onCreateLate can already use the utility
        // library.
        onCreateLate();
    }

    public void lateInitThirdLib() {
        // isInit turns repeat calls into no-ops. It is set only after lateInit returns, so a call
        // that throws midway leaves it false and can be retried.
        if (isInit) return;
        /**第三方库初始化**/
        PictureAppMaster.getInstance().setApp(this);
        //添加异常捕获
        resetData();

        SDKInitContentProvider.lateInit(this, true, true, true, true);

        isInit = true;
    }

    private void resetData() {
        // The previous handler is captured first so the new one can hand the crash on to it,
        // keeping normal crash handling.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread thread, @NonNull Throwable e) {
                // Clears the stored MainActivity_Create flag on any uncaught exception, before the
                // previous handler runs.
                SharedPreferenceUtils.putBoolean("MainActivity_Create", false);
                defaultHandler.uncaughtException(thread, e);
            }
        });
    }


    protected void onCreateLate() {

    }


    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // Returns a fresh engine on every call.
        return new PictureSelectorEngineImp();
    }

    @NonNull
    @Override
    public CameraXConfig getCameraXConfig() {
        return Camera2Config.defaultConfig();
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // isCanUM holds the flag that lateInit stored, so UMeng is told of the kill only when it
        // was enabled.
        if (ProjectConfig.isCanUM) {
            MobclickAgent.onKillProcess(this);
        }
    }


}
