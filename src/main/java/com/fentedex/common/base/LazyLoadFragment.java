package com.fentedex.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * Fragment that builds its view at once (initView, then setListener) but loads data only when the
 * user first sees it. Seen means resumed, not hidden and, inside a ViewPager, the current page.
 * Every time it becomes seen updateStatusBar runs; loadData runs on the first of these only.
 */
public abstract class LazyLoadFragment extends RxFragment implements IBaseView {

    /**
     * Paging starts at page 1 with 20 rows per page, as in BaseActivity.
     */
    public int currentPage = 1;
    public int pageSize = 20;

    protected Context mContext;
    public View parentView;
    /**
     * True until the first time the fragment is seen, when loadData runs.
     */
    protected boolean mIsFirstShow = true;
    private boolean mVisible;

    private static final int DISMISS_DELAY_DIALOG = 0x100;
    private long startTime;
    private CustomProgressDialog mDialog;
    private CustomProgressDialog mDelayDialog;
    private final Handler handler = new MyHandler(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, as in BaseFragment.
        if (eventBusEnable()) {
            EventBusUtils.register(this);
        }
        ARouter.getInstance().inject(this);
        parentView = inflater.inflate(getLayoutId(), container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    /**
     * Reports only changes, so onVisibleChanged never sees the same value twice in a row.
     */
    private void checkVisible() {
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint() && parentView != null;
        if (visible != mVisible) {
            mVisible = visible;
            onVisibleChanged(visible);
        }
    }

    /**
     * Subclasses that override this must call super, which does the lazy load.
     */
    protected void onVisibleChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Runs while mIsFirstShow is still true on the first show, so overrides can tell the
            // first show from a return to the page.
            updateStatusBar();
            if (mIsFirstShow) {
                mIsFirstShow = false;
                loadData();
            }
        }
    }

    /**
     * Called each time the fragment becomes seen, for subclasses that color the status bar.
     */
    protected void updateStatusBar() {
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void setListener();

    public abstract void loadData();

    protected boolean eventBusEnable() {
        return false;
    }

    /**
     * Valid only after onCreateView has set parentView.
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

    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    public String getIdEmp() {
        return SharedPreferenceUtils.getString(Globe.SP_ID_EMP, "");
    }

    /**
     * Same key and default as BaseActivity: true means verified, and a missing flag counts as
     * verified.
     */
    public boolean realNameStatus() {
        return SharedPreferenceUtils.getBoolean("fgIdtstatus", true);
    }

    /**
     * 是否完善信息
     */
    public boolean isCompleteBody() {
        return !TextUtils.isEmpty(getIdEmp()) && realNameStatus();
    }

    /**
     * 是否需要更新医生信息
     */
    public boolean needUpdateDoctorInfo() {
        return !TextUtils.isEmpty(getIdEmp()) && !realNameStatus();
    }

    /**
     * Passing -1 hides the icon and shows the message alone, as in BaseActivity.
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

    public void showDialog() {
        if (mDialog == null) {
            mDialog = AppUtils.getLoadingDialog(getActivity());
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        AppUtils.closeDialog(getActivity(), mDialog);
    }

    /**
     * Loading dialog that stays up for a short minimum time, as in BaseActivity.
     */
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
        // Shown under 1000 ms ago: closes 300 ms later, otherwise on the next message.
        if (System.currentTimeMillis() - startTime < 1000) {
            handler.sendEmptyMessageDelayed(DISMISS_DELAY_DIALOG, 300);
        } else {
            handler.sendEmptyMessage(DISMISS_DELAY_DIALOG);
        }
    }

    private void dismissDelayDialog() {
        AppUtils.closeDialog(getActivity(), mDelayDialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventBusEnable()) {
            EventBusUtils.unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        handler.removeMessages(DISMISS_DELAY_DIALOG);
        dismissDelayDialog();
    }

    /**
     * Static, and holds the fragment weakly, so a pending dismiss cannot keep it alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<LazyLoadFragment> reference;

        MyHandler(LazyLoadFragment fragment) {
            this.reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LazyLoadFragment fragment = reference.get();
            if (fragment != null && msg.what == DISMISS_DELAY_DIALOG) {
                fragment.dismissDelayDialog();
            }
        }
    }
}
