package com.fentedex.common.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentedex.common.R;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.ToastUtils;

/**
 * Fragment that builds its view at once (initView, then setListener) but loads data only when the
 * user first sees it. Seen means resumed, not hidden and, inside a ViewPager, the current page.
 * Every time it becomes seen updateStatusBar runs; loadData runs on the first of these only.
 * The rest (events, injection, dialogs, toasts) is BaseFragment's.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * Paging starts at page 1 with 20 rows per page, as in BaseActivity.
     */
    public int currentPage = 1;
    public int pageSize = 20;

    protected Context mContext;
    /**
     * True until the first time the fragment is seen, when loadData runs.
     */
    protected boolean mIsFirstShow = true;
    private boolean mVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Unlike BaseFragment, loadData waits until the fragment is seen.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(savedInstanceState);
        setListener();
    }

    @Override
    public final void init(Bundle savedInstanceState) {
        initView(savedInstanceState);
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

    public abstract void initView(Bundle savedInstanceState);

    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    @Override
    public String getIdEmp() {
        return super.getIdEmp();
    }

    /**
     * Same key and default as BaseActivity: true means verified, and a missing flag counts as
     * verified.
     */
    public boolean realNameStatus() {
        return SharedPreferenceUtils.getBoolean("fgIdtstatus", true);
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
    @Override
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
}
