/*
 * Base activity shared by the screens. onCreate sets a white status bar with dark icons and uses
 * getBinding() as the content view when that returns non-null. The class offers several lazily
 * created, reusable pieces: a title bar attached to the root content view, one progress dialog at
 * a time, and an empty or loading view managed by EmptyView. Subclasses adjust behaviour by
 * overriding getBinding and autoAttachEmptyView.
 */
package com.ralvomex.xlibs.core;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.ralvomex.xlibs.view.EmptyView;
import com.ralvomex.xlibs.widget.XTitleBar;
import com.fentedex.common.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.yj.younger.R;
import com.yj.younger.databinding.XlibProgresDialogBinding;

public class BaseFragmentActivity<VB extends ViewBinding> extends RxAppCompatActivity {
    public BaseFragmentActivity<VB> mActivity;
    public VB binding;
    protected XTitleBar xTitleBar;//只有addActionBar之后才会生成
    protected ProgressDialog pDialog;
    protected View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setStateBarLight(true);
        // A white status bar only works with the light-status-bar flag set just above, which makes
        // the icons dark.
        getWindow().setStatusBarColor(getResources().getColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
        mActivity = this;
        // getBinding returns null by default. Subclasses that do not override it must call
        // setContentView themselves.
        binding = getBinding();
        if (binding != null)
            setContentView(binding.getRoot());
    }

    public XTitleBar addActionBar(String title) {
        // The first call builds the XTitleBar on the root content view. Later calls only replace
        // the title text.
        if (xTitleBar == null) {
            xTitleBar = new XTitleBar(getRoot(this)).show(title);
        } else {
            xTitleBar.getBinding().titleBarTitle.setText(title);
        }
        return xTitleBar;
    }

    public static View getRoot(Activity activity) {
        // Returns the first child of the content frame, which is the view given to setContentView.
        // It is null if no content has been set yet.
        return ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public VB getBinding() {
        return null;
    }

    public void click(View.OnClickListener listener, View... ids) {
        for (View id : ids) {
            id.setOnClickListener(listener);
        }
    }

    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    //设置状态栏字体和图标颜色
    public void setStateBarLight(boolean isLight) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. setSystemUiVisibility replaces
        // all flags, so this call clears any fullscreen flags set by setStateBarLightFull.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            if (isLight) {
                //黑色
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                //白色
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    public void setStateBarLightFull(boolean isLight) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            if (isLight) {
                //黑色
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                //白色
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    public Dialog showProgressDialog(String message) {
        // Only one dialog exists at a time. While one is held, the message argument is ignored and
        // the existing dialog is returned.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
            pDialog.setCanceledOnTouchOutside(false);
            // When the fragment manager is destroyed the dialog is not shown, but it is still
            // stored until dismissProgressDialog.
            if (!getSupportFragmentManager().isDestroyed()) {
                pDialog.show();
            }
            XlibProgresDialogBinding dialogBinding = XlibProgresDialogBinding.inflate(getLayoutInflater());
            // The custom layout is set after show(), replacing the default progress layout.
            pDialog.setContentView(dialogBinding.getRoot());
            setTextAutoVisible(dialogBinding.textView1, message);
        }
        return pDialog;
    }

    public void setTextAutoVisible(TextView textView, String value) {
        textView.setText(value);
        // A null or empty message hides the text view rather than showing a blank line.
        textView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    public void dismissProgressDialog() {
        if (pDialog != null) {
            pDialog.cancel();
            // Clearing the field lets the next showProgressDialog create a fresh dialog with the
            // new message.
            pDialog = null;
        }
    }

    public Dialog showProgressDialog() {
        return showProgressDialog("");
    }

    public View showEmptyView(String emptyTip) {
        return showEmptyView(emptyTip, R.drawable.bad);
    }

    public View showEmptyView(String emptyTip, int drawableID) {
        return showEmptyView(emptyTip, drawableID, false, null);
    }

    public View showEmptyView(String emptyTip, int drawableID, boolean showLoad, Observer<View> resetListener) {
        // EmptyView reuses mEmptyView when it already exists. The view is placed on the activity
        // only when autoAttachEmptyView() allows it.
        mEmptyView = EmptyView.showEmptyView(mEmptyView, this, emptyTip, drawableID, showLoad, resetListener);
        if (autoAttachEmptyView()) {
            EmptyView.showEmptyView(this, mEmptyView);
        }
        return mEmptyView;
    }

    public void showLoadView() {
        // Empty tip, drawable id 0 and showLoad true show the loading state instead of an empty
        // message.
        showEmptyView("", 0, true, null);
    }

    public void hideLoadView() {
        // The view is only hidden, not removed, so later showEmptyView calls reuse it.
        if (mEmptyView != null)
            mEmptyView.setVisibility(View.GONE);
    }

    public boolean autoAttachEmptyView() {
        return true;
    }
}
