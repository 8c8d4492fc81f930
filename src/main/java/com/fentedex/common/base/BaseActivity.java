/*
 * Base for screens that place a subclass layout inside a shared frame with a title bar, then run
 * subclass hooks in a fixed order during onCreate. It adds title-bar setters, toasts, dialogs and
 * navigation helpers. It also keeps two loading dialogs, one of which stays on screen a minimum
 * time through a handler that holds the activity weakly. The stored employee id and real-name flag
 * decide whether the user's profile counts as complete.
 */
package com.fentedex.common.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentedex.common.CommonApplication;
import com.fentedex.common.R;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.mvp.IBaseView;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.StatuBarUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.widget.dialog.CustomProgressDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView, View.OnClickListener {
    
    public RelativeLayout titleBarLayout;
    public LinearLayout ll_switch;
    public TextView tvSwitchLeft;
    public TextView tvSwitchRight;
    public TextView tvTitle;
    public LinearLayout titleRootLayout;
    public TextView tvBack;
    public RelativeLayout backRootLayout;
    public TextView tvRight;
    public View v_line;
    public FrameLayout fl_content;
    public View contentView;
    protected LinearLayout ll_root;
    
    /**
     * Paging state for subclasses; nothing in this class reads or changes it.
     */
    public int currentPage = 1;// 当前页
    public int pageSize = 20;// 每页条数
    
    /**
     * The what code of the only message MyHandler acts on.
     */
    private static final int DISMISS_DELAY_DIALOG = 0x100;
    /**
     * When the delay dialog last appeared; dismissDelayCloseDialog uses it to judge how long the
     * dialog has been visible.
     */
    private long startTime;
    protected CustomProgressDialog mDialog;
    private CustomProgressDialog mDelayDialog;
    protected Context mContext;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Bound to the looper of the thread that builds the activity, normally the main thread.
     */
    private Handler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills routed fields before initView, which may read them.
        ARouter.getInstance().inject(this);
        setRequestedOrientation(setScreenPortrait()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The shared frame must be set before initRootView looks up its views.
        setContentView(R.layout.gxy_jzgx_activity_base);
        StatuBarUtils.barActivity(this, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF);
        mContext = this;
        // The subclass layout is inflated here, so its views exist before initView runs.
        initRootView();
        if (eventBusEnable()) {
            EventBusUtils.register(this);
        }
        // initView, setListener, loadData and checkPermission run in that order, so listeners can
        // use views found in initView, and loading starts with listeners in place.
        initView(savedInstanceState);
        setListener();
        loadData();
        checkPermission();
    }

    /** A screen that needs a permission asks for it here, once it is built. */
    public void checkPermission() {
    }

    private void initRootView() {
        ll_root = findViewById(R.id.ll_root);
        titleBarLayout = findViewById(R.id.rl_title_root);
        ll_switch = findViewById(R.id.ll_switch);
        tvSwitchLeft = findViewById(R.id.tv_switch_left);
        tvSwitchRight = findViewById(R.id.tv_switch_right);
        tvTitle = findViewById(R.id.tv_title);
        titleRootLayout = findViewById(R.id.ll_title);
        tvBack = findViewById(R.id.tv_back);
        backRootLayout = findViewById(R.id.rl_back_icon);
        tvRight = findViewById(R.id.tv_right);
        fl_content = findViewById(R.id.fl_content);
        v_line = findViewById(R.id.v_line);

        // The back area closes the screen unless a subclass replaces this listener.
        backRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The frame is cleared first, so only this content view sits in it.
        contentView = getLayoutInflater().inflate(getLayoutId(), null);
        fl_content.removeAllViews();
        fl_content.addView(contentView);
    }

    protected RelativeLayout getBackRootLayout() {
        return backRootLayout;
    }

    /**
     * 设置页面标题
     */
    protected void setPageTitle(String pageTitle) {
        tvTitle.setText(pageTitle);
    }

    protected void setPageTitleColor(@ColorRes int color) {
        tvTitle.setTextColor(ContextCompat.getColor(this, color));
    }

    /**
     * 获取标题栏整个布局
     */
    protected LinearLayout getTitleRootLayout() {
        return titleRootLayout;
    }


    protected void setLeftBackgroundRes(int res) {
        tvBack.setBackgroundResource(res);
    }

    protected void setWhiteLeftBack() {
        tvBack.setBackgroundResource(R.drawable.gxy_jzgx_ic_arrow_left_white);
    }

    protected void setBlackLeftBack() {
        tvBack.setBackgroundResource(R.drawable.gxy_jzgx_ic_arrow_left_balck);
    }

    protected void setOnRightClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    protected void setRightVisiable(int visiable) {
        tvRight.setVisibility(visiable);
    }

    protected void setRightText(CharSequence charSequence) {
        tvRight.setText(charSequence);
    }

    protected void setRightText(int res) {
        tvRight.setText(res);
    }

    protected void setRightTextColor(@ColorRes int color) {
        tvRight.setTextColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * Clears the text so that only the background image shows.
     */
    public void setRightImg(int res) {
        tvRight.setText("");
        tvRight.setBackgroundResource(res);
    }

    protected void setTitleBarBackgroundResource(int res) {
        titleBarLayout.setBackgroundResource(res);
    }

    public abstract void setListener();

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    /**
     * Returning true registers for events in onCreate and unregisters in onDestroy; the value must
     * stay the same for both calls.
     */
    protected boolean eventBusEnable() {
        return false;
    }

    public abstract void loadData();

    /**
     * Returning false locks the screen to landscape instead.
     */
    protected boolean setScreenPortrait() {
        return true;//默认竖屏
    }

    protected RelativeLayout getTitleBarLayout() {
        return titleBarLayout;
    }

    @Override
    public void showToast(String s) {
        // Null or empty messages are dropped with no toast.
        if (!TextUtils.isEmpty(s)) {
            ToastUtils.showShort(s);
        }
    }

    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    /**
     * 隐藏标题栏
     */
    public void hiddenTitleBar() {
        titleBarLayout.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        titleBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A resId of -1 hides the icon, and any other value is shown as the icon image. The view is
     * returned without a parent, ready to serve as a list's empty view.
     */
    public View getEmptyView(String emptyMsg, int resId) {
        View view = getLayoutInflater().inflate(R.layout.gxy_jzgx_layout_recy_empty_layout, null);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        ImageView iv_icon = view.findViewById(R.id.iv_empty);
        if (resId == -1) {
            iv_icon.setVisibility(View.GONE);
        } else {
            iv_icon.setVisibility(View.VISIBLE);
            iv_icon.setImageResource(resId);
        }
        tv_empty.setText(emptyMsg);
        return view;
    }


    /**
     * Uses the fixed labels 取消 and 确定 for the negative and positive buttons.
     */
    public void showAlertDialog(String title, String msg,
                                DialogInterface.OnClickListener positiveClickListener) {
        showAlertDialog(title, msg, "取消", "确定", positiveClickListener);
    }

    /**
     * A null or empty title or message is left unset. The negative button only closes the dialog.
     * A null positive listener still adds the button, which just closes the dialog.
     */
    public void showAlertDialog(String title, String msg, String negativeText, String positiveText,
                                DialogInterface.OnClickListener positiveClickListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        if (!EmptyUtils.isEmpty(title)) {
            dialogBuilder.setTitle(title);
        }
        if (!EmptyUtils.isEmpty(msg)) {
            dialogBuilder.setMessage(msg);
        }
        dialogBuilder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (positiveClickListener != null) {
            dialogBuilder.setPositiveButton(positiveText, positiveClickListener);
        } else {
            dialogBuilder.setPositiveButton(positiveText, null);
        }
        dialogBuilder.show();
    }

    /**
     * 跳转至新页面
     */
    public void startActivity(Class<?> className) {
        startActivity(className, (Bundle) null);
    }


    /**
     * 跳转至新页面
     */
    public void startActivity(Class<?> className, Bundle bundle) {
        // Builds an explicit intent for the given class, and copies extras in only when a bundle
        // is given.
        Intent intent = new Intent();
        intent.setClass(this, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 隐式启动
     */
    public void startActivity(String action) {
        startActivity(action, null);
    }

    /**
     * 隐式启动 带参数
     */
    public void startActivity(String action, Bundle bundle) {
        // Only the action is set, so the system picks the target; with no match, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    public void startActivityForResult(Class<?> className, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        // Both loading dialogs are closed and any pending delayed dismissal is removed, so no
        // message reaches a destroyed activity.
        super.onDestroy();
        dismissDialog();
        dismissDelayDialog();
        if (handler != null) {
            handler.removeMessages(DISMISS_DELAY_DIALOG);
        }
        if (eventBusEnable()) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * Runs the task at once on the main thread; from any other thread it posts the task to the
     * main looper to run later.
     */
    public void runOnMainThread(Runnable runnable) {
        if (mMainHandler != null) {
            if (mMainHandler.getLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                mMainHandler.post(runnable);
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Creates one loading dialog on first use and reuses it; a call while it is showing does
     * nothing.
     */
    public void showDialog() {
        if (mDialog == null) {
            mDialog = AppUtils.getLoadingDialog(this);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        AppUtils.closeDialog(this, mDialog);
    }

    /**
     * Records the show time only when the dialog actually appears, so repeated calls don't reset
     * the clock.
     */
    public void showDelayCloseDialog() {
        if (mDelayDialog == null) {
            mDelayDialog = AppUtils.getLoadingDialog(this);
        }
        if (!mDelayDialog.isShowing()) {
            mDelayDialog.show();
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * A dialog visible under one second is closed 300 ms later: shown at 0 ms and asked to close
     * at 400 ms, it closes near 700 ms. After one second it closes on the handler's next turn.
     */
    public void dismissDelayCloseDialog() {
        if (handler != null) {
            if (System.currentTimeMillis() - startTime < 1000) {
                handler.sendEmptyMessageDelayed(DISMISS_DELAY_DIALOG, 300);
            } else {
                handler.sendEmptyMessage(DISMISS_DELAY_DIALOG);
            }
        }
    }

    private void dismissDelayDialog() {
        AppUtils.closeDialog(this, mDelayDialog);
    }


    /**
     * The weak reference lets the activity be collected while a message waits; if it is gone, the
     * message is ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<BaseActivity> reference;

        public MyHandler(BaseActivity mActivity) {
            this.reference = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (reference != null) {
                BaseActivity activity = reference.get();
                if (activity != null) {
                    switch (msg.what) {
                        case DISMISS_DELAY_DIALOG:
                            activity.dismissDelayDialog();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * 是否完善信息
     */
    public boolean isCompleteBody() {
        // Complete means an employee id is stored and the real-name flag is true.
        return !TextUtils.isEmpty(getIdEmp()) && realNameStatus();
    }

    /**
     * 是否需要更新医生信息
     */
    public boolean needUpdateDoctorInfo() {
        // True when an id is stored but the real-name flag is false.
        return !TextUtils.isEmpty(getIdEmp()) && !realNameStatus();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Does nothing when no view has focus or the focused view has no window token.
        if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //强制隐藏键盘
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Time of the last back press that showed the exit prompt; it is zero at first, so the first
     * press always prompts.
     */
    private long lastBackTime;

    /**
     * A second call within 2.5 s of the prompt clears the application's updateShow flag and
     * finishes every activity. With a prompt at 10.0 s, a call at 11.5 s exits, while a call at
     * 13.0 s prompts again and restarts the window.
     */
    protected void exit() {
        if ((System.currentTimeMillis() - lastBackTime) > 2500) {
            showToast(getResources().getString(R.string.gxy_jzgx_ca_setpress_back_again));
            lastBackTime = System.currentTimeMillis();
        } else {
            CommonApplication.updateShow = false;
            ActivityUtils.finishAllActivity();
        }
    }

    public String getIdEmp() {
        return SharedPreferenceUtils.getString(Globe.SP_ID_EMP, "");
    }

    //true 为实名认证,否则为未实名认证或未更新
    public boolean realNameStatus() {
        // Defaults to true when the key was never stored, so a missing flag counts as verified.
        return SharedPreferenceUtils.getBoolean("fgIdtstatus", true);
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
    }
    int width;
    int height;
    boolean firstPoint = false;
    boolean secondPoint = false;
    boolean thirdPoint = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
