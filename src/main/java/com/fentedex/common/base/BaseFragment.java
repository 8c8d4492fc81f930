/*
 * Base for fragments that inflate a subclass layout and then run init, setListener and loadData in
 * that order once the view exists. It keeps the host activity from onAttach for navigation. It
 * also repeats the activity base's toasts, empty views, profile check and two loading dialogs, the
 * second of which stays up a minimum time through a handler that holds the fragment weakly.
 */
package com.fentedex.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentedex.common.R;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.mvp.IBaseView;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.common.widget.dialog.CustomProgressDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends RxFragment implements IBaseView {
    public Activity act;
    public View parentView;
    private static final int DISMISS_DELAY_DIALOG = 0x100;
    private long startTime;
    private CustomProgressDialog mDialog;
    private CustomProgressDialog mDelayDialog;
    private Handler handler = new MyHandler(this);

    /**
     * 在onAttach中初始化activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast expects the host context to be an activity; the navigation helpers start
        // screens through act.
        act = (Activity) context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration runs on each view creation and unregistration in onDestroyView, so they
        // pair up when the view is rebuilt.
        if (eventBusEnable()) {
            EventBusUtils.register(this);
        }
        ARouter.getInstance().inject(this);
        // Inflated with the container for layout params but not attached; the fragment manager
        // adds the returned view.
        parentView = inflater.inflate(getLayoutId(), container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has stored parentView, so the findViewById below works inside
        // init.
        init(savedInstanceState);
        setListener();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Searches only this fragment's view; parentView is null until onCreateView, so earlier calls
     * throw.
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        return parentView.findViewById(id);
    }

    @Override
    public void showToast(String s) {
        if (!TextUtils.isEmpty(s)) {
            ToastUtils.showShort(s);
        }
    }

    protected String getIdEmp() {
        return SharedPreferenceUtils.getString(Globe.SP_ID_EMP, "");
    }

    protected boolean eventBusEnable() {
        return false;
    }

    public abstract void setListener();

    public abstract int getLayoutId();

    public abstract void init(Bundle savedInstanceState);

    public abstract void loadData();

    /**
     * 是否完善信息
     */
    public boolean isCompleteBody() {
        String idEmp = getIdEmp();
        // A missing flag counts as true.
        boolean isTrue =  SharedPreferenceUtils.getBoolean("fgIdtstatus", true);
        return !TextUtils.isEmpty(idEmp) && isTrue;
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
        Intent intent = new Intent();
        // act is set in onAttach, so these helpers need the fragment to be attached.
        intent.setClass(act, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        act.startActivity(intent);
    }



    public void startActivityForResult(Class<?> className, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(act, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        act.startActivityForResult(intent, requestCode);
    }

    public View getEmptyView(String emptyMsg, int resId) {
        View view = getLayoutInflater().inflate(R.layout.gxy_jzgx_layout_recy_empty_layout, null);
        TextView tv_empty = view.findViewById(R.id.tv_empty);
        ImageView iv_icon = view.findViewById(R.id.iv_empty);
        // Unlike the activity version, -1 leaves the layout's own icon and its visibility
        // unchanged.
        if (resId != -1) {
            iv_icon.setImageResource(resId);
        }
        tv_empty.setText(emptyMsg);
        return view;
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventBusEnable()) {
            EventBusUtils.unregister(this);
        }
    }
    public void showDialog() {
        if (mDialog == null) {
            // Built against getActivity, so this must be called while the fragment is attached.
            mDialog = AppUtils.getLoadingDialog(getActivity());
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        AppUtils.closeDialog(getActivity(), mDialog);
    }

    public void showDelayCloseDialog() {
        if (mDelayDialog == null) {
            mDelayDialog = AppUtils.getLoadingDialog(getActivity());
        }
        if (!mDelayDialog.isShowing()) {
            mDelayDialog.show();
            startTime = System.currentTimeMillis();
        }
    }

    public void dismissDelayCloseDialog() {
        // Same timing as the activity: a dialog shown under one second closes 300 ms after this
        // call.
        if (System.currentTimeMillis() - startTime < 1000) {
            handler.sendEmptyMessageDelayed(DISMISS_DELAY_DIALOG, 300);
        } else {
            handler.sendEmptyMessage(DISMISS_DELAY_DIALOG);
        }
    }

    private void dismissDelayDialog() {
        AppUtils.closeDialog(getActivity(), mDelayDialog);
    }


    /**
     * The weak reference lets the fragment be collected while a message waits; if it is gone, the
     * message is ignored.
     */
    private static class MyHandler extends Handler {

        WeakReference<BaseFragment> reference;

        public MyHandler(BaseFragment fragment) {
            this.reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (reference != null) {
                BaseFragment fragment = reference.get();
                if (fragment != null) {
                    switch (msg.what) {
                        case DISMISS_DELAY_DIALOG:
                            fragment.dismissDelayDialog();
                            break;
                        default:
                            break;
                    }

                }
            }
        }
    }

}
