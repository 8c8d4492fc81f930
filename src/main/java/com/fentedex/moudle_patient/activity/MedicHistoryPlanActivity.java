/*
 * Lists a patient's stopped medication plans through MedicHistoryPlanPresenter. initView reads
 * idPern and finds the views. loadData builds the presenter from this activity (passed twice) and
 * idPern, lets it attach its adapter to the swipe list, and asks for the list once. The activity
 * shows or hides the empty placeholder through updateNullView and detaches the presenter in
 * onDestroy.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.MedicHistoryPlanPresenter;
import com.fentedex.moudle_patient.view.IMedicHistoryPlanView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * The patient's stopped medication plans (idPern); swipe to delete one.
 */
public class MedicHistoryPlanActivity extends BaseActivity implements IMedicHistoryPlanView {
    private String idPern;
    private SwipeRecyclerView rvMedicPlan;
    private View llNullView;
    private MedicHistoryPlanPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_medic_history_plan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        idPern = getIntent().getStringExtra("idPern");
        rvMedicPlan = findViewById(R.id.rv_medic_plan);
        llNullView = findViewById(R.id.ll_null_view);
        setPageTitle(getString(R.string.gxy_jzgx_history_plan));
    }

    @Override
    public void setListener() {
    }

    @Override
    public void loadData() {
        // Built here, not in initView, and it needs the idPern that initView has already read.
        mPresenter = new MedicHistoryPlanPresenter(this, this, idPern);
        rvMedicPlan.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.setAdapter(rvMedicPlan);
        mPresenter.medicPlanList();
    }


    @Override
    public void updateNullView(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
        // empty placeholder.
        llNullView.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is set only in loadData, so it is still null if the screen is destroyed
        // before that.
        if (mPresenter != null) mPresenter.onDetachedView();
    }
}
