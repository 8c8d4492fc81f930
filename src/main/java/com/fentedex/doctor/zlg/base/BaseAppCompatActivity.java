/*
 * Abstract base screen that puts each subclass layout inside a shared shell with a title bar,
 * search bar, right text or icon, and a thin progress bar. onCreate fixes portrait orientation,
 * finds the shell views, then runs the template loadViewLayout, status-bar setup, findViews,
 * addListener and processLogic in that order. Flags read by the status-bar setup therefore have to
 * be set from loadViewLayout. Loading feedback combines a progress-bar animation with an optional
 * modal dialog, and a counter tracks HTTP calls in flight. Stop listeners run on destroy, and a
 * quit broadcast finishes every instance that registered its receiver.
 */
package com.fentedex.doctor.zlg.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatDelegate;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.testin.analysis.bug.BugOutApi;

import com.gyf.immersionbar.ImmersionBar;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.CustomLoadingDialog;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.EventBusManager;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.QiniuUploadUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAppCompatActivity extends RxAppCompatActivity implements View.OnClickListener, OnLoadingProgressListener, OnBaseOperationListener, IHttpCall {
    /**
     * Set to this in onCreate before initView, so subclass hooks can use it.
     */
    protected Context mContext;
    protected Activity mActivity;
    /**
     * Created on the first showLoadingDialog and reused afterwards.
     */
    private CustomLoadingDialog mDialog;
    protected InputMethodManager inputMethodManager;
    protected LinearLayout base_content;
    protected LinearLayout ll_root_base;
    protected TextView tv_title;

    protected ImageView tvImage;
    protected LinearLayout llSwitch;
    protected TextView tvSwitchLeft;
    protected TextView tvSwitchRight;
    protected TextView tv_right;
    protected TextView tvNotification;
    protected ImageView iv_right;
    protected ImageView img_back;
    protected RelativeLayout rl_back_icon;
    protected LinearLayout ll_title_root;
    protected LinearLayout llTitleRoot;
    protected EditText etSearch;
    protected TextView tvCancel;
    protected LinearLayout llSearchOuter;

    protected LinearLayout ll_title;
    /**
     * Subclass layout inflated by setContentView(int); findView searches only this view, so it
     * must not be called before that.
     */
    private View inflate;
    protected RelativeLayout rl_title;
    protected int statusBarHeight;
    /**
     * True between onResume and onPause of this activity.
     */
    protected boolean isForegroundShow;
    /**
     * Read once by initRootView, so it only has an effect when set from loadViewLayout or earlier.
     */
    private boolean isRootLayoutBackgroundTransparent;
    protected ProgressBar loading_progress_bar;
    private ObjectAnimator animatorStart;
    private ObjectAnimator animatorEnd;
    private boolean isAllowFullScreen;
    /**
     * Defaults to true; false makes initRootView skip all ImmersionBar styling for this screen.
     */
    private boolean isCanSetImmersionBar = true;

    protected SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Same helper as above but bound to the named "permanentHBPDoctor" store, not the default one.
     */
    protected SharedPreferencesUtil spUtil;
    /**
     * When true, onCreate registers the quit receiver and onDestroy unregisters it once, then sets
     * it false so the receiver is not unregistered twice.
     */
    private boolean mReceiverTag = true;
    protected QuitReceiver mReceiver;

    /**
     * Reported to Umeng once in onCreate if a subclass sets it before registration, e.g. in
     * loadViewLayout.
     */
    protected String umEventId;
    /**
     * startHttp adds one and endHttp subtracts one; isHttping reports whether any call is counted
     * as running.
     */
    private int httpCount;
    private List<AcitivityStopCall> stopListenners = new ArrayList<>();

    static {
        // Static initializer, so vector drawables from resources are enabled for compat views as
        // soon as this class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * rl_title is found in onCreate before initView, so this can be called from loadViewLayout;
     * that is also the last point where the flag still changes the bar styling.
     */
    public void setAllowFullScreen(boolean allowFullScreen) {
        isAllowFullScreen = allowFullScreen;
        if (allowFullScreen) {
            rl_title.setVisibility(View.GONE);

        } else {
            rl_title.setVisibility(View.VISIBLE);
        }

    }

    public void setCanSetImmersionBar(boolean canSetImmersionBar) {
        isCanSetImmersionBar = canSetImmersionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        mActivity = this;

        // The super call installs the shell directly; the overridden setContentView(int) would try
        // to insert into base_content, which is only found on the next line.
        super.setContentView(R.layout.activity_base_appcompat);

        base_content = (LinearLayout) super.findViewById(R.id.base_content);
        ll_root_base = (LinearLayout) super.findViewById(R.id.ll_root_base);

        rl_back_icon = (RelativeLayout) super.findViewById(R.id.rl_back_icon);
        tv_right = (TextView) super.findViewById(R.id.tv_right);
        rl_title = (RelativeLayout) super.findViewById(R.id.rl_title);
        ll_title_root = (LinearLayout) super.findViewById(R.id.ll_title_root);
        iv_right = (ImageView) super.findViewById(R.id.iv_right);
        img_back = (ImageView) super.findViewById(R.id.img_back);
        etSearch = (EditText) super.findViewById(R.id.et_search);
        tvCancel = (TextView) super.findViewById(R.id.tv_title_cancel);
        llTitleRoot = (LinearLayout) super.findViewById(R.id.ll_title_root);
        llSearchOuter = (LinearLayout) super.findViewById(R.id.ll_search_outer);
        tvNotification = (TextView) super.findViewById(R.id.tv_notification);
        ll_title = (LinearLayout) super.findViewById(R.id.ll_center_title);
        tvImage = (ImageView) super.findViewById(R.id.tv_image);
        rl_back_icon.setOnClickListener(this);
        iv_right.setOnClickListener(this);

        loading_progress_bar = (ProgressBar) super.findViewById(R.id.loading_progress_bar);

        llSwitch = (LinearLayout) super.findViewById(R.id.ll_switch);
        tvSwitchLeft = (TextView) super.findViewById(R.id.tv_switch_left);
        tvSwitchRight = (TextView) super.findViewById(R.id.tv_switch_right);
        tv_title = (TextView) super.findViewById(R.id.tv_title);

        sharedPreferencesUtil = new SharedPreferencesUtil(this);
        spUtil = new SharedPreferencesUtil(this, "permanentHBPDoctor");
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // Runs after every shell view is found, so subclass hooks can use tv_title, rl_title and
        // the rest.
        initView();
        if (mReceiverTag) {
            // 广播接收者已注册标志
            // 进行广播注册
            mReceiver = new QuitReceiver();
            registerReceiver(mReceiver, new IntentFilter("com.fentedex.doctor.quit"));
        }
        if (!StrUtils.isEmpty(umEventId)) {
            MobclickAgent.onEvent(mContext, umEventId);
        }
    }

    /**
     * The order matters: the layout is loaded first so findViews can see its views, and
     * initRootView runs after loadViewLayout so flags set there take effect.
     */
    private void initView() {
        loadViewLayout();
        initRootView();
        findViews();
        addListener();
        processLogic();
    }

    private void initRootView() {
        if (isCanSetImmersionBar) {
            // Full-screen mode gives a black navigation bar without fitting system windows;
            // otherwise the status bar uses main_color and content fits below it.
            if (isAllowFullScreen) {
                ImmersionBar.with(this).reset()
                        .fullScreen(false)
                        .navigationBarColor(R.color.black)
                        .fitsSystemWindows(false)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .reset()
                        .fitsSystemWindows(true)
                        .fullScreen(false)
                        .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                        .statusBarColor(R.color.main_color)
                        .init();
            }
        }
        // The default light grey background is applied unless transparency was requested first.
        if (!isRootLayoutBackgroundTransparent) {
            ll_root_base.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stop listeners run first, then the dialog and both animators are shut down, so no update
        // listener touches the progress bar after the activity is gone.
        releaseAllHttp();
        dismissLoadingDialog();
        if (null != animatorStart) {
            animatorStart.cancel();
        }
        if (null != animatorEnd) {
            animatorEnd.cancel();
        }
        if (mReceiverTag) { // 判断广播是否注册
            mReceiverTag = false; // Flag值 设置为false
            unregisterReceiver(mReceiver); // 注销广播
        }
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(final int layoutResID) {
        // Inflated with no parent and then handed to setContentView(View), which places it inside
        // base_content.
        inflate = this.getLayoutInflater().inflate(layoutResID, null);
        setContentView(inflate);
        // 经过ButterKnife.bind方法后，我们便可以直接使用通过注解的方式而不必使用findViewById来获取View了，也不用担心每个Activity中都会有很多的findViewById()而导致代码冗余的问题。
        ButterKnife.bind(this);
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void setContentView(View view) {


        // Each call replaces whatever content a previous call added.
        base_content.removeAllViews();

        base_content.addView(view);
    }

    /**
     * The result is cast to whatever type the caller assigns it to; a wrong type fails only at
     * that use.
     */
    public <T extends View> T findView(int viewId) {
        return inflate.findViewById(viewId);
    }

    public void setRootLayoutBackgroundTransparent(boolean isTransparent) {
        isRootLayoutBackgroundTransparent = isTransparent;
    }

    public void setBackIconVisibility(boolean isVisibility) {
        if (isVisibility) {
            rl_back_icon.setVisibility(View.VISIBLE);
        } else {
            rl_back_icon.setVisibility(View.GONE);
        }
    }

    public void setRightTextVisibility(boolean isVisibility) {
        if (isVisibility) {
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
        }
    }

    public void setShownTitle(String title) {
        // tv_title is looked up again on every call and does not rely on the field set in
        // onCreate.
        tv_title = (TextView) super.findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    public void setShownTitle(int titleID) {
        tv_title = (TextView) super.findViewById(R.id.tv_title);
        tv_title.setText(titleID);
    }

    public void setRightText(String right) {
        tv_right.setText(right);
    }

    /**
     * Unlike the String overload, this one also hides the right icon.
     */
    public void setRightText(int rightID) {
        iv_right.setVisibility(View.GONE);
        tv_right.setText(rightID);
    }

    public void setRightTextColor(int color) {
        tv_right.setTextColor(color);
    }

    /**
     * Shows the icon and hides the right text, so only one of them is visible.
     */
    public void setRightImage(int rightID) {
        iv_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        iv_right.setImageResource(rightID);
    }

    /**
     * Replaces the centered title with the two-option switch; nothing here reverses it.
     */
    public void setSwitchVisible() {
        tv_title.setVisibility(View.GONE);
        llSwitch.setVisibility(View.VISIBLE);
    }

    public void setRightImageVisibility(boolean isVisibility) {
        if (isVisibility) {
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
        }
    }

    /**
     * The search bar and the normal title row are mutually exclusive.
     */
    public void setVisibleSearch(boolean visible) {

        if (visible) {
            llTitleRoot.setVisibility(View.GONE);
            llSearchOuter.setVisibility(View.VISIBLE);
        } else {
            llTitleRoot.setVisibility(View.VISIBLE);
            llSearchOuter.setVisibility(View.GONE);
        }
    }

    public boolean getReceiverTag() {
        return mReceiverTag;
    }

    public void setReceiverTag(boolean receiverTag) {
        mReceiverTag = receiverTag;
    }

    public void setBaseBackgroundColor(int color) {
        base_content.setBackgroundColor(color);
    }

    /**
     * 判断是否已登录
     *
     * @return
     */
    protected boolean isLogin() {
        // The user counts as logged in only when a non-null, non-empty "hospital" value is stored.
        String hospitalMsg = sharedPreferencesUtil.getValue("hospital", String.class);
        if (hospitalMsg == null || hospitalMsg.length() == 0) {
            return false;
        } else {
            return true;
        }
    }

    public void addStopListenner(AcitivityStopCall call) {
        // Listeners run and are dropped in releaseAllHttp, which onDestroy calls.
        stopListenners.add(call);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; iv_right also reports here and falls through with no
        // case, so subclasses override onClick to act on it.
        switch (v.getId()) {
            case R.id.rl_back_icon:
                DisplayUtil.hideInputMethod(this);
                onBackPressed();
                break;
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden on every finish, including the one triggered by the quit
        // broadcast.
        DisplayUtil.hideInputMethod(this);
        super.finish();
    }

    public int dipTopx(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // The cast truncates: 10dp at density 2.75 gives 27.5, returned as 27.
        return (int) (dpValue * scale);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForegroundShow = true;
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        isForegroundShow = false;
        MobclickAgent.onPause(this);
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    protected void setStatusBarColor(int color) {
        // Does nothing below API 21; there the translucent flags are cleared, content is laid out
        // behind the bars, and the bar background is drawn in the given color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Logger.e("VERSION_CODES >= LOLLIPOP");
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    private void startProgressAnimation(int start, int end) {
        if (null != animatorEnd) {
            // Cancelling the fade runs its end listener, which hides the bar, so the bar is reset
            // and made visible only after this cancel.
            animatorEnd.cancel();
        }
        loading_progress_bar.setProgress(0);
        loading_progress_bar.setVisibility(View.VISIBLE);
        loading_progress_bar.setAlpha(1);
        // Moves from start to end over 1.5 s, slowing down near the end; the loading path asks for
        // 0 to 90.
        animatorStart = ObjectAnimator.ofInt(loading_progress_bar, "progress", start, end);
        animatorStart.setDuration(1500);
        animatorStart.setInterpolator(new DecelerateInterpolator());
        animatorStart.start();
    }

    private void startDismissAnimation(final int progress) {
        animatorEnd = ObjectAnimator.ofFloat(loading_progress_bar, "alpha", 1, 0);
        animatorEnd.setDuration(1500);
        animatorEnd.setInterpolator(new DecelerateInterpolator());
        animatorEnd.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Progress is moved from the given value toward 100 as the bar fades.
                // onLoadingFinishListener passes 100, so it holds at 100; a start of 60 at
                // fraction 0.5 would give 60 + (int)(40 × 0.5) = 80.
                int progressIndex = progress + (int) ((100 - progress) * fraction);
                loading_progress_bar.setProgress(progressIndex);
            }
        });
        animatorEnd.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the fade ends, the bar is reset to 0 and removed from layout, ready for the
                // next loading start.
                loading_progress_bar.setProgress(0);
                loading_progress_bar.setVisibility(View.GONE);
            }
        });
        animatorEnd.start();
    }

    /**
     * 是否显示 logo加载中动画
     */
    private boolean showLogoLoading;

    public void setShowLogoLoading(boolean showLogoLoading) {
        this.showLogoLoading = showLogoLoading;
    }

    @Override
    public void onLoadingStartListener() {
        // The bar always animates; the modal dialog is added only when logo loading is enabled.
        startProgressAnimation(0, 90);
        if (showLogoLoading) {
            onDialogLoadingStart();
        }
    }

    @Override
    public void onLoadingFinishListener() {
        startDismissAnimation(100);
        // The dialog is dismissed even if it was never shown, which is harmless because
        // dismissLoadingDialog checks null and showing.
        onDialogLoadingFinish();
    }

    @Override
    public void onDialogLoadingStart() {
        showLoadingDialog();
    }

    @Override
    public void onDialogLoadingFinish() {
        dismissLoadingDialog();
    }

    protected void dialogKeyBackCall() {
        // Default back-key action on the loading dialog; subclasses can override it.
        QiniuUploadUtil.cancell();
    }

    public void showLoadingDialog() {
        if (mDialog == null) {
            mDialog = new CustomLoadingDialog(mContext);
            // Not cancelable, so the back key reaches the key listener below instead of closing
            // the dialog by itself.
            mDialog.setCancelable(false);
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key-down of back is consumed: it closes the dialog and then runs
                    // dialogKeyBackCall; every other key event is left to the dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dismissLoadingDialog();
                        dialogKeyBackCall();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
        if (null != mDialog && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (null != mDialog) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void onBaseOperationListener(Object... objs) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to the bug tracker before normal dispatch.
        BugOutApi.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);

    }

    /**
     * 初始化布局
     */
    protected abstract void loadViewLayout();

    /**
     * 查找控件
     */
    protected abstract void findViews();

    /**
     * 控件响应
     */
    protected abstract void addListener();

    /**
     * 数据分发入口
     */
    protected abstract void processLogic();

    /**
     * Inner class, so finish() acts on the activity that created it; every instance still
     * registered receives the same quit action.
     */
    public class QuitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.fentedex.doctor.quit".equals(intent.getAction())) {
                finish();
            }
        }
    }

    @Override
    public boolean isHttping() {
        return httpCount > 0;
    }

    @Override
    public void startHttp() {
        httpCount++;
    }

    @Override
    public void endHttp() {
        httpCount--;
    }

    public void releaseAllHttp() {
        // Each listener runs once, and clearing afterwards means a second call runs nothing.
        for (AcitivityStopCall call : stopListenners)
            call.onStop();
        stopListenners.clear();
    }

}
