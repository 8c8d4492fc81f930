/*
 * Lists past prescriptions. loadData creates the presenter, gives the RecyclerView a vertical
 * LinearLayoutManager, and lets the presenter attach its adapter. It then shows a loading dialog
 * and asks the presenter for the history. onDestroy calls onDetachedView on the presenter.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.presenter.HistoryPrescribePresenter;
import com.fentedex.prescribe.view.IHistoryPrescribeView;

/**
 * 描述：历史处方
 */
public class HistoryPrescribeActivity extends BaseActivity implements IHistoryPrescribeView {

    private RecyclerView mRecyclerView;

    private HistoryPrescribePresenter historyPrescribePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_history_prescribe;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.rv_tip);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_history_prescribe));
        historyPrescribePresenter = new HistoryPrescribePresenter(this, this);
        // The layout manager is set before the presenter attaches its adapter to this view.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyPrescribePresenter.setAdapter(mRecyclerView);
        // The dialog is shown just before the request starts; nothing in this class closes it.
        showDelayCloseDialog();
        historyPrescribePresenter.historyPrescribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is only created in loadData, hence the null check.
        if (historyPrescribePresenter != null) {
            historyPrescribePresenter.onDetachedView();

        }

    }

    @Override
    public void onClick(View v) {

    }


}
