/*
 * List screen of personal memo sets for one type, group and status, with pull-to-refresh as its
 * only reload gesture. loadData builds the presenter, gives it the RecyclerView and starts the
 * first fetch. The add button and refreshes go through that presenter. The presenter reports back
 * through finishRefresh, finishLoadMore and enableLoadMore. onActivityResult reloads the list only
 * when an editor opened with the presenter's request codes returns WriteQuickAddOrUpdateActivity's
 * matching result code.
 */
package com.fentedex.prescribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.presenter.WriteSelfStackPresenter;
import com.fentedex.prescribe.view.IWriteSelfStackView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class WriteSelfStackActivity extends BaseActivity implements IWriteSelfStackView {
    /**
     * The "" default is overwritten by injection, with null when the extra is absent.
     */
    public String titleName = "";

    public String cdMemoType;// 分类（字典）

    public String cdMemoGroup;// 来源

    public String memoStatus;//记录保存模式

    private RecyclerView mRecyclerView;
    private LinearLayout mLlAdd;
    private SmartRefreshLayout mRefreshLayout;
    private WriteSelfStackPresenter writeSelfStackPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_write_self_stack;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle(titleName);
        mRecyclerView = findViewById(R.id.recycler_view);
        mLlAdd = findViewById(R.id.ll_add);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        // Load-more is off, so only pull-down refresh can reload the list.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setListener() {
        mLlAdd.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // This relies on loadData having created the presenter before the user can pull.
                writeSelfStackPresenter.onRefresh();
            }
        });
    }

    @Override
    public void loadData() {
        writeSelfStackPresenter = new WriteSelfStackPresenter(this, this, cdMemoType, cdMemoGroup, memoStatus);
        // The RecyclerView is attached to the presenter before the first fetch, so the data has a
        // list to go into.
        writeSelfStackPresenter.initRecyclerView(mRecyclerView);
        writeSelfStackPresenter.getMemoData(true);
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.ll_add) {
            writeSelfStackPresenter.addMemo();

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (writeSelfStackPresenter != null) {
            writeSelfStackPresenter.onDetachedView();
            writeSelfStackPresenter = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code must pair with its own result code. A cancelled or back-pressed
        // editor, or a mismatched pair, leaves the list untouched.
        if (requestCode == WriteSelfStackPresenter.EDIT_MEMO_REQUEST && resultCode == WriteQuickAddOrUpdateActivity.UPDATE_RESULT_CODE) {
            writeSelfStackPresenter.onRefresh();
        } else if (requestCode == WriteSelfStackPresenter.ADD_MEMO_REQUEST && resultCode == WriteQuickAddOrUpdateActivity.ADD_RESULT_CODE) {
            writeSelfStackPresenter.onRefresh();
        }
    }

    @Override
    public void finishLoadMore() {
        // The null checks let presenter callbacks arrive safely even before initView has bound the
        // layout.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }
    @Override
    public void finishRefresh() {
        // Only a pull that is actually in progress is finished, so a callback after the initial
        // non-pull load does nothing.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }
    @Override
    public void enableLoadMore(boolean enable) {
        if (mRefreshLayout != null) {
            // This toggles automatic load-more only, while setEnableLoadMore stays false from
            // initView.
            mRefreshLayout.setEnableAutoLoadMore(enable);
        }
    }
}
