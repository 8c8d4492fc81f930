/*
 * Lists the patient's current medication plans through MedicPlanPresenter and links to adding a
 * plan and to the stopped-plan history. loadData creates the presenter with idPern and attaches
 * its adapter, but does not fetch anything. The fetch happens in onResume, so the list loads on
 * first display and again on every return to the screen, for example after the add-plan screen.
 * Both links pass idPern and ignore taps that OneClickUtils reports as too fast.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.MedicPlanPresenter;
import com.fentedex.moudle_patient.view.IMedicPlanView;
import com.jzgx.router.config.ModuleBundle;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * The patient's current medication plans (idPern): stop one, swipe to delete, add a plan, and the
 * history of stopped plans from the title bar. The list is fetched again each time the screen shows.
 */
public class MedicPlanActivity extends BaseActivity implements IMedicPlanView {
    private String idPern;
    private SwipeRecyclerView rvMedicPlan;
    private View llNullView;
    private TextView tvAddPlan;
    private MedicPlanPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_medic_plan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        idPern = getIntent().getStringExtra("idPern");
        rvMedicPlan = findViewById(R.id.rv_medic_plan);
        llNullView = findViewById(R.id.ll_null_view);
        tvAddPlan = findViewById(R.id.tv_add_plan);
        setPageTitle(getString(R.string.gxy_jzgx_medic_plan));
        // The right-hand title text is the history link; its click handler is set in setListener.
        setRightText(getString(R.string.gxy_jzgx_history_plan));
    }

    @Override
    public void setListener() {
        tvAddPlan.setOnClickListener(this);
        setOnRightClickListener(v -> {
            // A tap that comes too soon after the previous one is dropped, so the history screen
            // opens once.
            if (OneClickUtils.isFastClick()) return;
            PatentIntent.openMecidHistoryPlanActivity(idPern);
        });
    }

    @Override
    public void loadData() {
        mPresenter = new MedicPlanPresenter(this, this, idPern);
        rvMedicPlan.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.setAdapter(rvMedicPlan);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on loadData having created mPresenter before this first runs; the list is
        // requested again each time the screen comes back to the front.
        mPresenter.medicPlanList();
    }

    @Override
    public void updateNullView(int visibility) {
        llNullView.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_plan && !OneClickUtils.isFastClick()) {
            // Unlike the history link, which takes idPern directly, the add-plan screen receives
            // it inside a ModuleBundle under the key "idPern".
            ModuleBundle params = new ModuleBundle();
            params.put("idPern", idPern);
            PatentIntent.openAddMecidPlanActivity(params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before loadData created the presenter.
        if (mPresenter != null) mPresenter.onDetachedView();
    }
}
