/*
 * Shows the yearly follow-up task list for one year at a time, with arrows to step between years
 * and pull-to-refresh. loadData sets the year to the current one, creates FollowUpYearPresenter,
 * hands it the RecyclerView and asks for page 1. The presenter reports back through the
 * IFollowUpYearView callbacks to toggle the empty text and stop the refresh spinner. The host
 * FollowUpTaskActivity must be supplied through setFollowUpTaskActivity before initView, because
 * the refresh header, the layout manager and the presenter all use it. Year changes, refresh() and
 * pull-to-refresh all reload page 1 for the year held in current.
 */
package com.fentedex.moudle_patient.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.utils.TimeUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.FollowUpTaskActivity;
import com.fentedex.moudle_patient.presenter.FollowUpYearPresenter;
import com.fentedex.moudle_patient.view.IFollowUpYearView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 年度随访任务
 */
public class YearthFollowFragment extends LazyLoadFragment implements View.OnClickListener, IFollowUpYearView {

    private ImageView tvPreYear;
    private TextView tvYear;
    private ImageView tvNextYear;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Host activity, null until setFollowUpTaskActivity is called; initView, loadData and
     * getYearBizSd read it.
     */
    private FollowUpTaskActivity mContext;
    private TextView tvEmpty;

    /**
     * Bounds for the year arrows. minYear stays 2020, maxYear is set to the calendar year in
     * loadData, and current is the year shown and requested.
     */
    private int minYear = 2020;
    private int maxYear = 2020;
    private int current = 2020;

    /**
     * Cached copy of the host's value, re-read on each getYearBizSd call.
     */
    private String yearBizSd;

    private FollowUpYearPresenter mPresenter;

    public void setFollowUpTaskActivity(FollowUpTaskActivity context) {
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_yearth_task;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvPreYear = (ImageView) findViewById(R.id.tvPreYear);
        tvYear = (TextView) findViewById(R.id.tvYear);
        tvNextYear = (ImageView) findViewById(R.id.tvNextYear);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_year_follow);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_year_follow);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setListener() {
        tvPreYear.setOnClickListener(this);
        tvNextYear.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                // Skipped while the presenter is null, which is the case until loadData runs.
                if (mPresenter != null) {
                    mPresenter.followUpYear(current, currentPage, false, true);
                }
            }
        });

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loadData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // The displayed year comes from TimeUtils, while maxYear comes from Calendar; both read
        // the current date.
        String curYear = TimeUtils.getNowData("yyyy");
        current = Integer.parseInt(curYear);
        tvYear.setText(curYear);

        maxYear = calendar.get(Calendar.YEAR);
        mPresenter = new FollowUpYearPresenter(this, this, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPresenter.setAdapter(mRecyclerView);
        // The same arguments are used by every reload in this class: the year, page 1 (or
        // currentPage reset to 1), false, true.
        mPresenter.followUpYear(current, 1, false, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each arrow moves one year and reloads page 1 only if the new year stays within
        // minYear..maxYear. For example, with current 2020 and minYear 2020, the back arrow
        // computes 2019 and does nothing.
        if (id == R.id.tvPreYear) {
            int preYear = current - 1;
            if (preYear >= minYear) {
                current = preYear;
                tvYear.setText(String.valueOf(preYear));
                if (mPresenter != null) {
                    mPresenter.followUpYear(current, 1, false, true);
                }
            }

        } else if (id == R.id.tvNextYear) {
            int nextYear = current + 1;
            if (nextYear <= maxYear) {
                current = nextYear;
                tvYear.setText(String.valueOf(nextYear));
                if (mPresenter != null) {
                    mPresenter.followUpYear(current, 1, false, true);
                }
            }
        }
    }

    @Override
    public void updateShowEmpty(int visible) {
        // The presenter passes a View visibility constant, which is applied directly to the empty
        // text.
        tvEmpty.setVisibility(visible);
    }

    @Override
    public void refreshFinished() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Public reload of page 1 for the selected year; it does nothing before loadData.
     */
    public void refresh() {
        if (mPresenter != null) {
            mPresenter.followUpYear(current, 1, false, true);
        }
    }

    public String getYearBizSd() {
        yearBizSd = mContext.getYearBizSd();
        return yearBizSd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaches the presenter from this view when the fragment is destroyed; skipped if
            // loadData never ran.
            mPresenter.onDetachedView();
        }
    }
}
