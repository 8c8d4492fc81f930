/*
 * Shows the detail screen for one follow-up plan. The injected extras supply the plan id, plan
 * type and person id; loadData builds a FollowUpDetailPresenter, lets it attach its adapter and
 * asks it to load the plan, and results come back through the IFollowUpDetailView update methods.
 * Taps on the cycle row, the pause toggle and the right-hand title link go to the presenter or to
 * PatentIntent. Returning with RESULT_OK from request 5 or 6 reloads the plan. On destroy the
 * presenter is detached, and a MessageEvent of type 216 is posted if updateNeedRefresh last set
 * the flag.
 */
package com.fentedex.moudle_patient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.StatuBarUtils;
import com.fentedex.common.utils.event.EventBusUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.FollowUpDetailPresenter;
import com.fentedex.moudle_patient.view.IFollowUpDetailView;

public class FollowUpDetailActivity extends BaseActivity implements IFollowUpDetailView {

    /**
     * Package-private so the ARouter injector can assign them from the Intent extras; each is null
     * when its extra is missing.
     */
    String idVisitPlan;
    String planType;
    String idPern;

    private View view_bar;
    private RelativeLayout rlBack;
    private TextView tvTitles, tvRights, tvPerFollow, tvStartDate, tvEndDate, tvFollowCircle, tvPause;
    private LinearLayout llFollowCircle;
    private RecyclerView mRecyclerView;

    private FollowUpDetailPresenter mPresenter;
    /**
     * Request codes for which a RESULT_OK in onActivityResult reloads the plan.
     */
    public static final int REQUEST_CODE_FOLLOWUP_MONTH = 5;
    public static final int REQUEST_CODE_FOLLOWUP_YEAR = 6;
    /**
     * Written only by updateNeedRefresh and read once in onDestroy to decide whether to post the
     * event.
     */
    private boolean needRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_follow_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatuBarUtils.transStatusBar(this);
        view_bar = findViewById(R.id.view_bar);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitles = (TextView) findViewById(R.id.tv_titles);
        tvRights = (TextView) findViewById(R.id.tv_rights);
        tvPerFollow = (TextView) findViewById(R.id.tv_per_follow);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        llFollowCircle = (LinearLayout) findViewById(R.id.ll_follow_circle);
        tvFollowCircle = (TextView) findViewById(R.id.tv_follow_circle);
        tvPause = (TextView) findViewById(R.id.tv_pause);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_follow_plan);
    }

    @Override
    public void setListener() {
        llFollowCircle.setOnClickListener(this);
        tvRights.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        tvPause.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // mPresenter is assigned only here, so the click and result handlers check it for null.
        mPresenter = new FollowUpDetailPresenter(this, this, idPern);
        hiddenTitleBar();
        StatuBarUtils.setStatusBarHeight(view_bar, this);
        // TextUtils.equals is null-safe, so a missing planType falls to the else branch and gets
        // the year-plan title string.
        if (TextUtils.equals(planType, "201")) {
            tvTitles.setText(getString(R.string.gxy_jzgx_month_follow_plan));
        } else {
            tvTitles.setText(getString(R.string.gxy_jzgx_year_follow_plan));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.setAdapter(mRecyclerView);
        mPresenter.followUpDetail(idVisitPlan, true);
        AppUtils.mobclickAgent("hmtc_ysapp_29006");
    }

    @Override
    public void updatePerPlan(String cycle, String unit) {
        // The format string receives cycle as its first argument and unit as its second.
        tvPerFollow.setText(String.format(getString(R.string.gxy_jzgx_per_follow), cycle, unit));
    }

    @Override
    public void updateDate(String startDate, String endDate) {
        // A null or empty date leaves the current text in place instead of clearing it.
        if (!TextUtils.isEmpty(startDate))
            tvStartDate.setText(startDate);
        if (!TextUtils.isEmpty(endDate))
            tvEndDate.setText(endDate);
    }

    @Override
    public void updateCircle(String cycle) {
        if (!TextUtils.isEmpty(cycle))
            tvFollowCircle.setText(cycle);
    }

    @Override
    public void updatePauseStatus(String pauseStatus) {
        // Only the exact string "1" selects the toggle; null or any other value unselects it.
        // onClick reads this selected state as the paused flag.
        if (TextUtils.equals(pauseStatus, "1")) {
            tvPause.setSelected(true);
        } else {
            tvPause.setSelected(false);
        }
    }

    @Override
    public void updateNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap when OneClickUtils reports it came too soon after the last one.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_follow_circle) {
            // The cycle picker is requested only while tvPause is not selected.
            if (mPresenter != null && !tvPause.isSelected())
                mPresenter.getFollowCircle();
        } else if (id == R.id.tv_rights) {
            PatentIntent.openFollowRecordHistoryActivity(idVisitPlan, idPern, planType);
            AppUtils.mobclickAgent("hmtc_ysapp_29011");
        } else if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_pause) {
            if (mPresenter != null)
                mPresenter.initPauseDialog(idVisitPlan, tvPause.isSelected());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the month and the year request codes lead to the same reload of the same plan id.
        // Any other code or result is ignored.
        if (resultCode == RESULT_OK && (REQUEST_CODE_FOLLOWUP_MONTH == requestCode || REQUEST_CODE_FOLLOWUP_YEAR == requestCode)) {
            if (mPresenter != null)
                mPresenter.followUpDetail(idVisitPlan, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDetachedView();
        // The event is posted only when updateNeedRefresh last received true.
        if (needRefresh) {
            EventBusUtils.post(new MessageEvent<>(216));
        }
    }
}
