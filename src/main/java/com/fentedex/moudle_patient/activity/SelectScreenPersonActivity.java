/*
 * Shows a hospital's screening persons in a pull-to-refresh list, with entries for searching and
 * for adding a person. initView reads the hospital code from shared preferences. loadData creates
 * the presenter, binds it to the RecyclerView and makes the first request. Every reload (pull-down
 * or a SCREEN_SUCCESS event) asks the presenter for page 1 with that same code. The presenter
 * calls back updateNullView with the item count to switch between the list and the empty view, and
 * calls refreshFinished to close the refresh header.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.SelectScreenPersonPresenter;
import com.fentedex.moudle_patient.view.ISelectScreenPersonView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择筛查人员
 */
public class SelectScreenPersonActivity extends BaseActivity implements ISelectScreenPersonView {

    private LinearLayout llSearch, llNullView, llToSearch;
    private TextView tvTip, tvSearch, tvToAdd;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private SelectScreenPersonPresenter mPresenter;
    /**
     * Hospital code, read once in initView. It is an empty string when nothing is stored, and it
     * is passed unchanged to every list request.
     */
    private String cdHospital;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_select_screen_person;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        llSearch = findViewById(R.id.llSearch);
        tvTip = findViewById(R.id.tvTip);
        tvSearch = findViewById(R.id.tvSearch);

        llNullView = findViewById(R.id.llNullView);
        llToSearch = findViewById(R.id.llToSearch);
        tvToAdd = findViewById(R.id.tvToAdd);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.rvSelectScreenPerson);

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        // Only pull-down refresh is enabled and load-more is off, so every reload from this screen
        // asks for page 1.
        mRefreshLayout.setEnableLoadMore(false);

        cdHospital = SharedPreferenceUtils.getString("cdHospital", "");
    }

    @Override
    public void setListener() {
        llToSearch.setOnClickListener(this);
        tvToAdd.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        // tvRight is the title bar's right-side text, which loadData sets to the add label. It
        // shares the add branch in onClick with tvToAdd.
        tvRight.setOnClickListener(this);

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes the reload fetch the list from its start
                // rather than from the current page.
                currentPage = 1;
                // The presenter is only created in loadData, so a refresh that arrives before then
                // is ignored.
                if (null != mPresenter) {
                    mPresenter.selectScreenPerson(cdHospital, currentPage, pageSize, false, true);
                }
            }
        });

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_select_screen_person));
        setRightVisiable(View.VISIBLE);
        setRightText(getString(R.string.gxy_jzgx_add_screen_person));
        setRightTextColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4);
        TextViewUtils.setTextViewBold(tvTip);

        mPresenter = new SelectScreenPersonPresenter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.setAdapter(mRecyclerView);

        // The first load uses currentPage and pageSize as they stand. Later reloads set
        // currentPage to 1 before calling.
        mPresenter.selectScreenPerson(cdHospital, currentPage, pageSize, false, true);

        AppUtils.mobclickAgent("hmtc_ysapp_37004");
    }

    @Override
    public void updateNullView(int count) {
        // A count of 0 shows only the empty view. Any other count hides it and shows the search
        // bar and the tip. For example, a count of 3 gives llNullView GONE and both llSearch and
        // tvTip VISIBLE.
        llNullView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        llSearch.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        tvTip.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refreshFinished() {
        mRefreshLayout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        // Only SCREEN_SUCCESS is handled. It reloads page 1 on the main thread, and every other
        // event type is ignored.
        switch (event.getType()) {
            case EventType.SCREEN_SUCCESS:
                currentPage = 1;
                if (null != mPresenter) {
                    mPresenter.selectScreenPerson(cdHospital,
                            currentPage, pageSize, false, true);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A tap that comes too soon after the previous one is dropped, so a double tap does not
        // open a screen twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        // The search bar and the empty view's search link open the same search screen. The title's
        // right text and the empty view's add link open the same add screen. Each branch logs its
        // own analytics event first.
        if (id == R.id.tvSearch || id == R.id.llToSearch) {
            // 搜索
            // 友盟统计
            AppUtils.mobclickAgent("hmtc_ysapp_37006");
            PatentIntent.openSearchScreenPersonActivity();
        } else if (id == R.id.tv_right || id == R.id.tvToAdd) {
            //添加筛查人员
            // 友盟统计
            AppUtils.mobclickAgent("hmtc_ysapp_37008");
            PatentIntent.openAddScreenPersonActivity();
        }
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's hold on this view. The check covers the case where loadData
        // never created the presenter.
        if (null != mPresenter) {
            mPresenter.onDetachedView();
        }
    }
}
