/*
 * Shows a help list filled from string extras of the launching Intent. initView sets the title and
 * finds the list. loadData then reads seven extras, builds the presenter, creates the adapter and
 * passes the values in. That order matters because initHelperItemData fills the adapter that
 * initHelperRecyclerView creates. onDestroy detaches the presenter.
 */
package com.fentedex.moudle_home.measure.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.moudle_home.R;

public class MeasureHelperActivity extends BaseActivity implements IMeasureHelperView {
    private RecyclerView recycler_view;
    private MeasureHelperPresenter measureHelperPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_measure_helper;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setPageTitle("帮助");
        recycler_view = findViewById(R.id.recycler_view);
        v_line.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {

        Intent intent = getIntent();
        // A missing extra yields null, which is passed on to the presenter unchanged.
        String morningStart = intent.getStringExtra("morningStart");
        String measureRequire = intent.getStringExtra("measureRequire");
        String measureFrequency = intent.getStringExtra("measureFrequency");
        String beforeSleepStart = intent.getStringExtra("beforeSleepStart");
        String morningEnd = intent.getStringExtra("morningEnd");
        String measureDate = intent.getStringExtra("measureDate");
        String beforeSleepEnd = intent.getStringExtra("beforeSleepEnd");

        measureHelperPresenter = new MeasureHelperPresenter(this, this);

        measureHelperPresenter.initHelperRecyclerView(recycler_view);

        // The argument order here follows the presenter's parameters, not the order the extras
        // were read in. The presenter forwards them by position into a format string.
        measureHelperPresenter.initHelperItemData(
                measureDate,
                measureRequire,
                morningStart,
                morningEnd,
                beforeSleepStart,
                beforeSleepEnd,
                measureFrequency
        );
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created only in loadData, so it is still null if the activity is
        // destroyed before then.
        if (measureHelperPresenter != null) {
            measureHelperPresenter.onDetachedView();
        }
    }

}
