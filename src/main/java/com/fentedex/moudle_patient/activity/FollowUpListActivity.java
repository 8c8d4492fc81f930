/*
 * Shows a person's current follow-up plans in a swipeable, pull-to-refresh list, with a button to
 * add a plan and the title bar's right-hand text opening the plan history. loadData builds a
 * FollowUpListPresenter, attaches its adapter to the SwipeRecyclerView and requests page 1 for
 * idPern. A pull-down or a FOLLOW_UP_ADD_SUCCESS event repeats that request from page 1. The
 * presenter reports back through updatePerInfo, refreshFinished and updateTipShow. The swipe hint
 * stays until its button hides it and records the choice through SharedPreferenceUtils.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.FollowUpListPresenter;
import com.fentedex.moudle_patient.view.IFollowUpListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowUpListActivity extends BaseActivity implements IFollowUpListView {
    /**
     * Set by the ARouter injector from the "idPern" extra. When it is null or empty, the add
     * button does nothing.
     */
    String idPern;

    private TextView tvName, tvSex;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRecyclerView;
    private LinearLayout llSwipTip;
    private Button btnSwipTip;

    private Button btnAdd;
    private FollowUpListPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_follow_plan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_follow_plan);
        mRecyclerView = (SwipeRecyclerView) findViewById(R.id.rv_follow_plan);
        btnAdd = (Button) findViewById(R.id.btn_add);
        llSwipTip = (LinearLayout) findViewById(R.id.ll_swip_tip);
        btnSwipTip = (Button) findViewById(R.id.btn_swip_tip);

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        // Only pull-to-refresh is enabled, and no load-more listener is registered.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void setListener() {
        btnAdd.setOnClickListener(this);
        // tvRight is the base class's right-hand title text, which loadData labels as the history
        // entry.
        tvRight.setOnClickListener(this);
        btnSwipTip.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                // A pull before loadData has assigned the presenter sends no request.
                if (mPresenter != null)
                    mPresenter.followUpList(idPern, currentPage, pageSize, false, true);
            }
        });
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_follow_up_plan));
        setRightText(getString(R.string.gxy_jzgx_history_plan));
        setRightVisiable(View.VISIBLE);
        mPresenter = new FollowUpListPresenter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.setAdapter(mRecyclerView);
        mPresenter.followUpList(idPern, currentPage, pageSize, false, true);
        AppUtils.mobclickAgent("hmtc_ysapp_29004");
    }

    @Override
    public void updatePerInfo(String name, String sex, int age) {
        if (!TextUtils.isEmpty(name))
            tvName.setText(name);
        if (!TextUtils.isEmpty(sex))
            tvSex.setText(String.format(getString(R.string.gxy_jzgx_follow_per_info), sex, age));
    }

    @Override
    public void refreshFinished() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void updateTipShow(int visibility) {
        // Lets the presenter show or hide the swipe hint. The dismiss button below also hides it
        // directly.
        llSwipTip.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_add) {
            // Without a person id, the tap does nothing.
            if (!TextUtils.isEmpty(idPern))
                PatentIntent.openAddFollowUpActivity(idPern);
        } else if (id == R.id.tv_right) {
            PatentIntent.openFollowUpHistoryActivity(idPern);
        } else if (id == R.id.btn_swip_tip) {
            llSwipTip.setVisibility(View.GONE);
            // Stores true in the swipe-guide preference once the hint is dismissed.
            SharedPreferenceUtils.putShowWipGuide(true);
        }
    }

    /**
     * Returning true is this class's switch for EventBus events, and onReceiveEvent below depends
     * on it.
     */
    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the list reload can touch
     * views. Any event type other than FOLLOW_UP_ADD_SUCCESS is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent messageEvent) {
        if (messageEvent.getType() == EventType.FOLLOW_UP_ADD_SUCCESS) {
            if (mPresenter != null) {
                // Resets the page so that a plan added elsewhere shows up in a list reloaded from
                // the first page.
                currentPage = 1;
                mPresenter.followUpList(idPern, currentPage, pageSize, false, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDetachedView();
    }
}
