/*
 * Shows a patient's follow-up record history in a pull-to-refresh list, keyed by idPern,
 * idVisitPlan and planType from the router. FollowRecordHistoryPresenter owns the adapter and
 * empty view and loads records through followRecordHistory. It reports back through updatePerInfo
 * for the name and sex line and through refreshFinished to stop the refresh header. The list
 * reloads from page one on pull-down and when a REQUEST_CODE_FOLLOWUP_YEAR result returns
 * RESULT_OK.
 */
package com.fentedex.moudle_patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.FollowRecordHistoryPresenter;
import com.fentedex.moudle_patient.view.IFollowRecordHistoryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class FollowRecordHistoryActivity extends BaseActivity implements IFollowRecordHistoryView {
    String idPern;
    String idVisitPlan;
    String planType;
    private TextView tvName;
    private TextView tvSex;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private FollowRecordHistoryPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_follow_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvName = findViewById(R.id.tv_name);
        tvSex = findViewById(R.id.tv_sex);
        mRefreshLayout = findViewById(R.id.smart_follow_history);
        mRecyclerView = findViewById(R.id.rv_follow_history);
        // Only pull-to-refresh is enabled; load-more is turned off, so paging beyond the first
        // request comes only from refresh resets.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(FollowRecordHistoryActivity.this));
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setListener() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always restarts at page 1. The trailing false and true flags are the
                // same in every call in this class.
                currentPage = 1;
                if(mPresenter != null) mPresenter.followRecordHistory(idPern,idVisitPlan,currentPage,pageSize,false,true);
            }
        });

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Marks the list as having no more data, in line with load-more being disabled in
        // initView.
        mRefreshLayout.finishLoadMoreWithNoMoreData();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_history_follow_dirty));
        // planType is fixed at construction rather than passed with each request.
        mPresenter = new FollowRecordHistoryPresenter(this,FollowRecordHistoryActivity.this,planType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty-state view is handed to the presenter together with the RecyclerView.
        View emptyView = getEmptyView(getString(R.string.gxy_jzgx_null_follow),R.drawable.gxy_jzgx_ic_null_follow);
        mPresenter.setAdapter(mRecyclerView,emptyView);
        // The first load uses the inherited currentPage and pageSize as they stand, without
        // resetting the page.
        mPresenter.followRecordHistory(idPern,idVisitPlan,currentPage,pageSize,false,true);
    }

    @Override
    public void updatePerInfo(String name, String sex, int age) {
        // Each field is updated only when its value is non-empty; otherwise the layout's text
        // stays.
        if(!TextUtils.isEmpty(name)){
            tvName.setText(name);
        }
        // Age appears only inside the sex line, so an empty sex also leaves age unshown.
        if(!TextUtils.isEmpty(sex)){
            // The string resource is formatted with sex as its first argument and age as its
            // second.
            tvSex.setText(String.format(getString(R.string.gxy_jzgx_follow_per_info),sex,age));
        }
    }

    @Override
    public void refreshFinished() {
        // Stops the pull-to-refresh header once a load has completed.
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's hold on this view; the call is skipped if loadData never
        // created the presenter.
        if(mPresenter != null) mPresenter.onDetachedView();
    }

    /** * 填写随访记录activity请求码 */
    public static final int REQUEST_CODE_FOLLOWUP_MONTH = 0x03;

    /** * 编辑随访记录 */
    public static final int REQUEST_CODE_FOLLOWUP_YEAR = 0x04;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for REQUEST_CODE_FOLLOWUP_YEAR triggers a reload. A
        // REQUEST_CODE_FOLLOWUP_MONTH result does not reload the list here.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_FOLLOWUP_YEAR == requestCode) {
            currentPage = 1;
            if (mPresenter!=null){
                mPresenter.followRecordHistory(idPern,idVisitPlan,currentPage,pageSize,false,true);
            }
        }
    }
}
