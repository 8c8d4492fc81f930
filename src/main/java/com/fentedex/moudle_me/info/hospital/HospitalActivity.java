/*
 * Shows the hospitals for one region code with pull-to-refresh, and leaves fetching, paging and
 * item clicks to HospitalPresenter. initView wires the refresh layout and hands the RecyclerView
 * and the empty view to the presenter. loadData then requests the first page with the loading
 * dialog. Pull-to-refresh resets the inherited currentPage to 1, and the presenter advances that
 * field after each full page and calls refreshFinished back here.
 */
package com.fentedex.moudle_me.info.hospital;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_me.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HospitalActivity extends BaseActivity implements IHospitalView {

    private HospitalPresenter hospitalPresenter;
    /**
     * Region code sent as cdRegn in every request. It is package-private so the injector in the
     * same package can set it, and it must hold its value before initView passes it to the
     * presenter.
     */
    String cdRegn;

    /**
     * Both flags are read by HospitalPresenter on item click: openOtherPager chooses opening
     * another page over returning a result, and isUserInfo picks which page to open.
     */
    public boolean isUserInfo;

    public boolean openOtherPager;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recycler_view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("请选择医院");

        recycler_view = findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the presenter replace the list instead of appending
                // to it.
                currentPage = 1;
                hospitalPresenter.getHospitalData(cdRegn, currentPage, pageSize, false, true);
            }
        });
        RecyclerViewUtils.initLinearNotLineV(this, recycler_view);

        hospitalPresenter = new HospitalPresenter(this, this);
        // The empty-view image depends on ProjectConfig.isNetLessee().
        View emptyView = getEmptyView("暂无医院数据", ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty);
        hospitalPresenter.setAdapter(recycler_view, cdRegn, emptyView);
    }

    @Override
    public void setListener() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loadData() {
        hospitalPresenter.getHospitalData(cdRegn, currentPage, pageSize, false, false);
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
    }

    @Override
    public void refreshFinished() {
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hospitalPresenter != null) {
            hospitalPresenter.onDetachedView();
        }
    }
}
