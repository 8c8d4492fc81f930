/*
 * Shows a doctor's screening report: three summary counts parsed from a JSON intent extra, and a
 * pull-to-refresh list of records filtered by time range. ScreenHistoryReportPresenter owns the
 * adapter, the time-range state and the queries. The activity only forwards tab taps (parseType),
 * pull-to-refresh and the custom-range popup to it, and stops the refresh spinner when the
 * presenter calls refreshFinished. loadData has to attach the adapter and set up the popup and
 * date before it runs the first query.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.ScreeningHomeVo;
import com.fentedex.moudle_patient.presenter.ScreenHistoryReportPresenter;
import com.fentedex.moudle_patient.view.IScreenHistoryReportView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ScreenHistoryReportActivity extends BaseActivity implements IScreenHistoryReportView {

    private TextView tvTotalNum, tvSuspectedNum, tvFirstScreenNum,
            tvAllTime, tvSevenDay, tvThirtyDays, tvCustomize;
    private LinearLayout llShowPop;

    private ScreenHistoryReportPresenter mPresenter;
    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    @Autowired
    String screeningHomeVo;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_screen_history_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tvTotalNum = findViewById(R.id.tvTotalNum);
        tvSuspectedNum = findViewById(R.id.tvSuspectedNum);
        tvFirstScreenNum = findViewById(R.id.tvFirstScreenNum);

        tvAllTime = findViewById(R.id.tvAllTime);
        tvSevenDay = findViewById(R.id.tvSevenDay);
        tvThirtyDays = findViewById(R.id.tvThirtyDays);
        tvCustomize = findViewById(R.id.tvCustomize);
        llShowPop = findViewById(R.id.llShowPop);

        mRefreshLayout = findViewById(R.id.smartHistoryReport);
        mRecyclerView = findViewById(R.id.rvHistoryReport);

        // The screen opens with the "all time" tab highlighted.
        parseClick(true, false, false, false);

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        // Only pull-to-refresh is enabled; loading more pages by scrolling is turned off.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setListener() {
        tvAllTime.setOnClickListener(this);
        tvSevenDay.setOnClickListener(this);
        tvThirtyDays.setOnClickListener(this);
        tvCustomize.setOnClickListener(this);

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always reloads from the first page.
                currentPage = 1;

                if (mPresenter != null) mPresenter.screenHistoryReport(false, currentPage, pageSize, false, true);
            }
        });
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_screening_report_form));

        mPresenter = new ScreenHistoryReportPresenter(this, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached to the list before the first query, so that results have
        // somewhere to be shown.
        mPresenter.setAdapter(mRecyclerView);

        //初始化底部弹框日期选择器
        mPresenter.initReportTimePop();

        mPresenter.setDateTime();

        // Each count is written only when its value in the parsed object is non-empty.
        if (!TextUtils.isEmpty(screeningHomeVo)) {
            ScreeningHomeVo vo = GsonUtils.getInstance().formJson(screeningHomeVo, ScreeningHomeVo.class);
            String sumDocScreen = vo.getSumDocScreen();
            String countDocScreen = vo.getCountDocScreen();
            String countDocSuspectScreen = vo.getCountDocSuspectScreen();

            if (!TextUtils.isEmpty(sumDocScreen)) tvTotalNum.setText(sumDocScreen);

            if (!TextUtils.isEmpty(countDocScreen)) tvFirstScreenNum.setText(countDocScreen);

            if (!TextUtils.isEmpty(countDocSuspectScreen)) tvSuspectedNum.setText(countDocSuspectScreen);
        }

        // The first load passes true as its first argument, where the refresh path passes false.
        mPresenter.screenHistoryReport(true, currentPage, pageSize, false, true);

        AppUtils.mobclickAgent("hmtc_ysapp_37015");
    }

    @Override
    public void refreshFinished() {
        // Called by the presenter when a query ends, so the pull-down header stops spinning.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.tvAllTime) {
            //全部时间
            parseType(0);
            parseClick(true, false, false, false);
        } else if (id == R.id.tvSevenDay) {
            //最近一周
            parseType(1);
            parseClick(false, true, false, false);
        } else if (id == R.id.tvThirtyDays) {
            //最近一月
            parseType(2);
            parseClick(false, false, true, false);
        } else if (id == R.id.tvCustomize) {
            //自定义
            if (mPresenter != null) mPresenter.showTimePop(llShowPop);
            // The custom tab only opens the range popup and gets highlighted; no query type is
            // changed here.
            parseClick(false, false, false, true);
        }
    }

    /**
     * 根据点击的时间段切换查询类型
     *
     * @param type 0全部时间 1最近一周 2最近一月
     */
    private void parseType(int type) {
        if (mPresenter != null) mPresenter.parseType(type);
    }

    /**
     * 解析点击状态
     */
    private void parseClick(boolean isAllTime, boolean isSevenDay, boolean isThirtyDays, boolean isCustomize) {
        // Every call passes exactly one true flag, so one tab is selected at a time.
        tvAllTime.setSelected(isAllTime);
        tvSevenDay.setSelected(isSevenDay);
        tvThirtyDays.setSelected(isThirtyDays);
        tvCustomize.setSelected(isCustomize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }
}
