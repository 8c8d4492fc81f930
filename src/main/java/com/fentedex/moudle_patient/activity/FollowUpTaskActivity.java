/*
 * Hosts two follow-up task lists, one for the month and one for the year, in a pager that cannot
 * be swiped and is switched only by the two tab labels. loadData builds both fragments, gives each
 * a back-reference to this activity, attaches them to the pager, and then creates the presenter
 * with the month fragment and calls followBiz. The activity implements the view callback
 * updateBizSd, which stores the month and year values so the fragments can read them through the
 * getters. Results from screens started with request codes 7 or 8 refresh the matching fragment.
 */
package com.fentedex.moudle_patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.navigation.CustomViewPager;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.FollowTaskAdapter;
import com.fentedex.moudle_patient.fragment.MonthFollowFragment;
import com.fentedex.moudle_patient.fragment.YearthFollowFragment;
import com.fentedex.moudle_patient.presenter.FollowUpTaskPresenter;
import com.fentedex.moudle_patient.view.IFollowUpTaskView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 随访任务
 */
public class FollowUpTaskActivity extends BaseActivity implements IFollowUpTaskView {

    private FollowUpTaskPresenter mPresenter;
    /**
     * onActivityResult matches incoming results against these codes: 7 refreshes the month list, 8
     * refreshes the year list.
     */
    public static final int REQUEST_CODE_FOLLOWUP_MONTH = 7;
    public static final int REQUEST_CODE_FOLLOWUP_YEAR = 8;

    /**
     * Order matters: index 0 is the month fragment and index 1 is the year fragment, which the tab
     * indices used in onClick and updateTab rely on.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MonthFollowFragment monthFragment;
    private YearthFollowFragment yearFragment;
    private FollowTaskAdapter mAdapter;

    private TextView tvMonth, tvYearth;
    private CustomViewPager mScrollView;
    /**
     * Filled only by updateBizSd and null until that callback runs, so callers of the getters must
     * cope with null.
     */
    private String monthBizSd, yearBizSd;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_follow_task;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvMonth = (TextView) findViewById(R.id.tvMonth);
        tvYearth = (TextView) findViewById(R.id.tvYearth);
        mScrollView = (CustomViewPager) findViewById(R.id.svg_follow);
    }

    @Override
    public void setListener() {
        tvMonth.setOnClickListener(this);
        tvYearth.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_follow_task));
        // Marks the month tab selected before the pager is set up; the pager starts on item 0, so
        // the tab and the page agree.
        updateTab(0);

        monthFragment = new MonthFollowFragment();
        // Each fragment keeps this activity so it can read the stored biz values through
        // getMonthBizSd and getYearBizSd.
        monthFragment.setFollowUpTaskActivity(this);
        yearFragment = new YearthFollowFragment();
        yearFragment.setFollowUpTaskActivity(this);

        fragmentList.add(monthFragment);
        fragmentList.add(yearFragment);
        // With swiping off, the page changes only through the tab clicks, which keeps the
        // highlighted tab in step with the visible page.
        mScrollView.setCanScroll(false);
        mAdapter = new FollowTaskAdapter(getSupportFragmentManager(), fragmentList);
        mScrollView.setAdapter(mAdapter);

        // The presenter is built after both fragments exist, because it is handed the month
        // fragment before followBiz runs.
        mPresenter = new FollowUpTaskPresenter(FollowUpTaskActivity.this, FollowUpTaskActivity.this, monthFragment);
        mPresenter.followBiz();

        AppUtils.mobclickAgent("hmtc_ysapp_29001");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mScrollView != null && (mScrollView.getCurrentItem() != 0 || monthFragment == null)) {
            mScrollView.getCurrentItem();
        }
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick())
            return;
        int id = v.getId();
        if (id == R.id.tvMonth) {// 本月
            // Tapping the tab of the page already shown returns early and leaves the tab state and
            // pager untouched.
            if (mScrollView.getCurrentItem() == 0) {
                return;
            }
            updateTab(0);
            mScrollView.setCurrentItem(0);
        } else if (id == R.id.tvYearth) {//本年
            if (mScrollView.getCurrentItem() == 1) {
                return;
            }
            updateTab(1);
            mScrollView.setCurrentItem(1);
        }
    }


    /**
     * Index 0 selects the month label; any other value selects the year label, so exactly one
     * label is selected at a time.
     */
    private void updateTab(int index) {
        if (index == 0) {
            tvMonth.setSelected(true);
            tvYearth.setSelected(false);
        } else {
            tvMonth.setSelected(false);
            tvYearth.setSelected(true);
        }
    }

    @Override
    public void updateBizSd(String monthBiz, String yearBiz) {
        this.monthBizSd = monthBiz;
        this.yearBizSd = yearBiz;
    }

    public String getMonthBizSd() {
        return monthBizSd;
    }

    public String getYearBizSd() {
        return yearBizSd;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK triggers a refresh, so a cancelled child screen leaves both lists as they
        // are; a month result is also logged through AppUtils.mobclickAgent before the refresh.
        if (resultCode == RESULT_OK) {
            if (REQUEST_CODE_FOLLOWUP_MONTH == requestCode) {
                AppUtils.mobclickAgent("hmtc_ysapp_29013");
                // The null checks skip the refresh if the fragments have not been created by
                // loadData yet.
                if (monthFragment != null) {
                    monthFragment.refresh();
                }
            }
            if (REQUEST_CODE_FOLLOWUP_YEAR == requestCode) {
                if (yearFragment != null) {
                    yearFragment.refresh();
                }
            }
        }
    }
}
