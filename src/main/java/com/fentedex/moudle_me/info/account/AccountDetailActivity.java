/*
 * Shows the account's bill history in a pull-to-refresh list. AccountDetailPresenter owns the
 * RecyclerView adapter and its empty view. loadData wires them up and asks for the month list. A
 * pull resets paging to the first page and requests the details again. The presenter drives the
 * loading dialog and the refresh state back through show, diss, refreshFinished and
 * loadMoreFinished.
 */
package com.fentedex.moudle_me.info.account;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.info.account.presenter.AccountDetailPresenter;
import com.fentedex.moudle_me.info.account.view.IAccountDetailView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 账单明细
 */
public class AccountDetailActivity extends BaseActivity implements IAccountDetailView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_detail_layout;
    }

    private AccountDetailPresenter accountDetailPresenter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.rv_detail);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        // Only pull-to-refresh is active; load-more gestures are turned off.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setListener() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // currentPage and pageSize are not declared in this class, so they come from
                // BaseActivity. A pull always restarts from page 1.
                currentPage = 1;
                // The listener is set in setListener but the presenter is created in loadData,
                // hence the null check.
                if (accountDetailPresenter != null) {
                    accountDetailPresenter.accountDetail(currentPage, pageSize, false, true);
                }
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_account_detail));
        accountDetailPresenter = new AccountDetailPresenter(this, this);
        // The empty view, with its message and icon, is passed to the presenter together with the
        // list.
        View emptyView = getEmptyView(getString(R.string.gxy_jzgx_null_account_detail), R.drawable.gxy_jzgx_ic_null_account_detail);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        accountDetailPresenter.setAdapter(mRecyclerView, emptyView);
        accountDetailPresenter.accountMonthList();
        AppUtils.mobclickAgent("hmtc_ysapp_18004");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (accountDetailPresenter != null) {
            accountDetailPresenter.onDetachedView();
        }
    }

    @Override
    public void show() {
        showDelayCloseDialog();
    }

    @Override
    public void diss() {
        dismissDelayCloseDialog();
    }

    @Override
    public void refreshFinished() {
        // Stops the pull-to-refresh header once the presenter reports back.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreFinished() {
        mRefreshLayout.setNoMoreData(false);
    }


    @Override
    public void onClick(View view) {

    }

}
