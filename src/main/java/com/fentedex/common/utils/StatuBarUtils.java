/*
 * Applies ImmersionBar settings to an activity or fragment window. It supports colored status bars
 * with dark icons, transparent status bars, and hidden status or navigation bars, and each chain
 * ends with init() to apply it. It also reports the status bar height and sizes a placeholder view
 * to match it.
 */
package com.fentedex.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.fentedex.common.R;

public class StatuBarUtils {
    /**
     * 初始化沉浸式状态栏
     */
    public static void barActivity(Activity activity, int color) {
        // fitsSystemWindows(true) keeps content below the status bar, and the color argument is
        // passed to statusBarColor as given.
        ImmersionBar.with(activity).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(color).init();
    }

    /**
     * 初始化沉浸式状态栏
     */
    public static void barActivityWithKeyboard(Activity activity, int color) {
        // keyboardEnable adjusts the layout when the soft keyboard shows, with the keyboard
        // initially hidden.
        ImmersionBar.with(activity).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(color).keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN).init();
    }

    /**
     * 初始化沉浸式状态栏
     */
    public static void barFragment(Fragment fragment, int color) {
        ImmersionBar.with(fragment).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(color).init();
    }

    /**
     * 透明状态栏
     * @param activity
     */
    public static void transStatusBar(Activity activity) {
        // Content draws under a transparent status bar with light icons, since fitsSystemWindows
        // is false.
        ImmersionBar.with(activity).fitsSystemWindows(false).statusBarDarkFont(false).transparentStatusBar().init();
    }

    /**
     * 隐藏状态栏
     */
    public static void hideStatusBar(Activity activity){
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    /**
     * 隐藏导航栏
     */
    public static void hideNavigationBar(Activity activity, int color) {
        ImmersionBar.with(activity).statusBarColor(color).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }

    public static void hideBar(Activity activity) {
        // FLAG_HIDE_BAR hides both the status bar and the navigation bar.
        ImmersionBar.with(activity).statusBarColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    public static void transStatusBarDarkFont(Fragment fragment) {
        ImmersionBar.with(fragment).statusBarDarkFont(true).transparentStatusBar().init();
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        // Returns 0 for a null activity and on versions before KITKAT.
        if (activity == null)
            return 0;

        int statusBarHeight = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
        }

        return statusBarHeight;
    }

    /**
     * 设置状态栏占位
     */
    public static void setStatusBarHeight(View view, Activity activity) {
        if (activity == null)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(activity);

            // The cast requires the view's layout params to be LinearLayout.LayoutParams, and any
            // other non-null type throws ClassCastException. When no params are set, new
            // match-parent params are created before the height is applied.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
    }
}
