/*
 * Shows a list of check reports with an empty-state view. loadData creates a CheckReportPresenter,
 * hands it the RecyclerView so it can attach its adapter, then asks it to load. The presenter
 * reports back through updateShowEmpty, which toggles llEmpty. onDestroy detaches the presenter
 * only if loadData has created it.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.CheckReportPresenter;
import com.fentedex.moudle_patient.view.ICheckReportView;

public class CheckReportActivity extends BaseActivity implements ICheckReportView {

    private LinearLayout llEmpty;
    private RecyclerView mRecyclerView;

    private CheckReportPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_check_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        llEmpty = findViewById(R.id.llEmpty);
        mRecyclerView = findViewById(R.id.mRecyclerView);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_reports));
        mPresenter = new CheckReportPresenter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.setAdapter(mRecyclerView);
        mPresenter.checkReport();
    }

    @Override
    public void onClick(View v) {
        // Only the double-tap guard runs here; no view in this screen gets a click action.
        if (OneClickUtils.isFastClick()) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }

    @Override
    public void updateShowEmpty(int visible) {
        llEmpty.setVisibility(visible);
    }
}
