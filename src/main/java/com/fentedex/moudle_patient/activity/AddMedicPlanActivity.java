/*
 * Screen for composing a medication plan, where SaveMedicPresenter owns the adapter and the plan
 * data and the activity forwards user actions to it. loadData creates the presenter, binds its
 * adapter to the RecyclerView and seeds the first plan from recordList. searchMedicClick remembers
 * which row started a medicine search and opens the search page. The chosen RecordsBean comes back
 * as a SEARCH_MEDIC event, is written into that row, and the list is refreshed. Saving hands
 * idPern to the presenter, and finishActivity is the view callback that closes the page.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.MedicPlanBean;
import com.fentedex.moudle_patient.bean.RecordsBean;
import com.fentedex.moudle_patient.presenter.SaveMedicPresenter;
import com.fentedex.moudle_patient.view.ISaveMedicView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <用药计划设计页面>
 */
public class AddMedicPlanActivity extends BaseActivity implements ISaveMedicView {

    private TextView tvAddMedic;
    private RecyclerView mRecyclerView;
    private SaveMedicPresenter mPresenter;
    /**
     * The row whose medicine is being searched. It is null until searchMedicClick runs, and after
     * that it keeps pointing at the last row clicked.
     */
    private MedicPlanBean clickBean;

    // injected by AddMedicPlanActivity$$ARouter$$Autowired
    String idPern;
    /**
     * recordList is the string passed to addFirstPlan, and idPern is passed along on save. Either
     * is null if its extra was absent.
     */
    String recordList;


    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_patient_activity_add_medic_plan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.rv_medicplan);
        tvAddMedic = findViewById(R.id.tv_add_medic);
        AppUtils.mobclickAgent("hmtc_ysapp_13006");
    }

    @Override
    public void setListener() {
        tvAddMedic.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_add_plan));
        setRightText(R.string.gxy_jzgx_save_text);
        setRightTextColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4);
        //添加presenter
        mPresenter = new SaveMedicPresenter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //初始化adapter
        mPresenter.setAdapter(mRecyclerView);

        showDelayCloseDialog();

        mPresenter.addFirstPlan(recordList);
    }

    @Override
    public void onClick(View v) {
        // Taps that OneClickUtils reports as too quick are dropped, which keeps a double tap from
        // adding or saving twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_add_medic) {
            if (mPresenter != null)
                mPresenter.addPlanClick();
        } else if (id == R.id.tv_right) {
            if (mPresenter != null)
                mPresenter.savePlanClick(idPern);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        switch (event.getType()) {
            case EventType.SEARCH_MEDIC:
                RecordsBean bean = (RecordsBean) event.getMsg();
                // With no row selected, the search result is not written anywhere, but the list is
                // still refreshed.
                if (clickBean != null) {
                    clickBean.setMedicName(bean.getNmMedicine());
                    clickBean.setSdMedic(bean.getCdMedicine());
                }
                if (mPresenter != null)
                    mPresenter.update();
                break;
            default:
                break;
        }

    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    /**
     * 关闭当前页面
     */
    @Override
    public void finishActivity() {
        finish();
    }

    public void searchMedicClick(MedicPlanBean medicPlanBean) {
        clickBean = medicPlanBean;
        PatentIntent.openSearchMecidActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached so that it stops calling back into the destroyed view.
        if (mPresenter != null)
            mPresenter.onDetachedView();
    }
}
