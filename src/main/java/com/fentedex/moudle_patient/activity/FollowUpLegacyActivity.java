/*
 * Shows the list of legacy follow-up tasks with pull-to-refresh, automatic load-more and an
 * empty-state layout. loadData creates a FollowUpLegacyPresenter, hands it both the RecyclerView
 * and the SmartRefreshLayout, and requests the first page. Refresh resets currentPage to 1 before
 * requesting, load-more requests currentPage as it stands, and the last argument is true for a
 * fresh load and false for load-more. The presenter ends each gesture through refreshFinished,
 * loadMoreFinished or loadNoMoreData and shows or hides the empty layout through updateShowEmpty.
 */
package com.fentedex.moudle_patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.FollowUpLegacyPresenter;
import com.fentedex.moudle_patient.view.IFollowUpLegacyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 随访遗留
 */
public class FollowUpLegacyActivity extends BaseActivity implements IFollowUpLegacyView {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout llEmpty;
    private FollowUpLegacyPresenter mPresenter;

    /**
     * A RESULT_OK returned for this request code reloads the list from page 1.
     */
    public static final int REQUEST_CODE_FOLLOWUP_MONTH = 9;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_follow_legacy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_follow_legacy);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_follow_legacy);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);

        // Load-more starts on its own when scrolling reaches the end of the list, without a
        // pull-up.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
    }

    @Override
    public void setListener() {
        // Both listeners check mPresenter because it is assigned only in loadData.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                if (mPresenter != null)
                    mPresenter.followUpLegacy(currentPage, pageSize, false, true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mPresenter != null)
                    mPresenter.followUpLegacy(currentPage, pageSize, false, false);
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.legacy_follow_task));
        mPresenter = new FollowUpLegacyPresenter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The presenter receives the refresh layout along with the list, so it can act on the
        // layout directly.
        mPresenter.setAdapter(mRecyclerView, mRefreshLayout);
        mPresenter.followUpLegacy(currentPage, pageSize, false, true);
    }

    @Override
    public void refreshFinished() {
        // Each finish callback does nothing when the layout is null.
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreFinished() {
        if (mRefreshLayout != null)
            mRefreshLayout.finishLoadMore();
    }

    @Override
    public void loadNoMoreData() {
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefreshWithNoMoreData();
    }

    @Override
    public void updateShowEmpty(int visibility) {
        // The value goes straight to setVisibility, so callers pass View.VISIBLE, View.INVISIBLE
        // or View.GONE.
        llEmpty.setVisibility(visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && REQUEST_CODE_FOLLOWUP_MONTH == requestCode) {
            if (mPresenter != null) {
                // Resets to page 1, and the last argument true matches the fresh load in loadData,
                // so the reload starts the paging over.
                currentPage = 1;
                mPresenter.followUpLegacy(currentPage, pageSize, false, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDetachedView();
    }

    @Override
    public void onClick(View v) {

    }
}
