/*
 * Lists a person's past follow-up plans in a pull-to-refresh list with load-more turned off.
 * loadData creates a FollowUpHistoryPresenter, lets it attach its adapter to the RecyclerView and
 * requests the first load for idPern. Each pull resets currentPage to 1 and repeats that request.
 * The presenter reports back through updatePerInfo and refreshFinished and is detached in
 * onDestroy.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.FollowUpHistoryPresenter;
import com.fentedex.moudle_patient.view.IFollowUpHistoryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class FollowUpHistoryActivity extends BaseActivity implements IFollowUpHistoryView {
    /**
     * Set by the ARouter injector from the "idPern" extra; null if the extra is missing.
     */
    String idPern;

    private TextView tvName, tvSex;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private FollowUpHistoryPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_follow_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_follow_history);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_follow_history);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        // With load-more disabled, requests come only from loadData and from pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setListener() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                // A pull that arrives before loadData has assigned the presenter sends no request.
                if (mPresenter != null)
                    mPresenter.followUpHistory(idPern, currentPage, pageSize, false, true);
            }
        });
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_follow_up_history));
        mPresenter = new FollowUpHistoryPresenter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.setAdapter(mRecyclerView);
        mPresenter.followUpHistory(idPern, currentPage, pageSize, false, true);
    }

    @Override
    public void updatePerInfo(String name, String sex, int age) {
        // Name and sex update independently, and an empty value keeps the current text. Age is
        // formatted only into the sex line, so it is shown only when sex is non-empty.
        if (!TextUtils.isEmpty(name))
            tvName.setText(name);
        if (!TextUtils.isEmpty(sex))
            tvSex.setText(String.format(getString(R.string.gxy_jzgx_follow_per_info), sex, age));
    }

    @Override
    public void refreshFinished() {
        // View callback that stops the pull-down indicator once a request ends.
        mRefreshLayout.finishRefresh();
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
