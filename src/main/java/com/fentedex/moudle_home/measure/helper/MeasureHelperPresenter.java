/*
 * Builds the three fixed entries of the help list and hands them to a MeasureHelperAdapter.
 * initHelperRecyclerView must run first, because it creates the adapter that initHelperItemData
 * fills; otherwise setNewData is called on null. Each entry is a map holding a title text and a
 * desc text taken from string resources. The second desc is formatted with the measurement values
 * received from the activity.
 */
package com.fentedex.moudle_home.measure.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.adapter.MeasureHelperAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasureHelperPresenter extends BasePresenter<MeasureHelperModel, IMeasureHelperView> {
    private IMeasureHelperView iMeasureHelperView;
    private BaseActivity baseActivity;
    private final MeasureHelperModel measureHelperModel;
    /**
     * Null until initHelperRecyclerView assigns it.
     */
    private MeasureHelperAdapter measureHelperAdapter;

    public MeasureHelperPresenter(IMeasureHelperView iMeasureHelperView, BaseActivity baseActivity) {
        super(iMeasureHelperView);
        this.iMeasureHelperView = iMeasureHelperView;
        this.baseActivity = baseActivity;
        this.measureHelperModel = new MeasureHelperModel();
    }

    public void initHelperRecyclerView(RecyclerView recyclerView) {

        RecyclerViewUtils.initLinearNotLineV(baseActivity, recyclerView);
        measureHelperAdapter = new MeasureHelperAdapter();
        recyclerView.setAdapter(measureHelperAdapter);
    }

    public void initHelperItemData(
            String measureDate,
            String measureRequire,
            String morningStart,
            String morningEnd,
            String beforeSleepStart,
            String beforeSleepEnd,
            String measureFrequency
    ) {

        List<Map<String, String>> data = new ArrayList<>();

        Map<String, String> dataMap = new HashMap<>();

        dataMap.put("title", "1、【一键提醒规范测量】或【再次提醒】");
        dataMap.put("desc", baseActivity.getResources().getString(R.string.gxy_jzgx_measure_helper_item_desc_1));

        data.add(dataMap);

        // Each entry needs a fresh map. Reusing and mutating the first map would make every list
        // entry the same object, all showing the last title and desc.
        dataMap = new HashMap<>();

        dataMap.put("title", "2、血压规范测量标准");
        // The seven values fill the resource's format placeholders in argument order, from
        // measureDate to measureFrequency, using the default locale.
        dataMap.put("desc", String.format(baseActivity.getResources().getString(R.string.gxy_jzgx_measure_helper_item_desc_2), measureDate, measureRequire, morningStart, morningEnd, beforeSleepStart, beforeSleepEnd, measureFrequency));

        data.add(dataMap);

        dataMap = new HashMap<>();

        dataMap.put("title", "3、指标含义");
        dataMap.put("desc", baseActivity.getResources().getString(R.string.gxy_jzgx_measure_helper_item_desc_3));

        data.add(dataMap);

        // Replaces any existing adapter data with these three entries, so calling this again does
        // not duplicate them.
        measureHelperAdapter.setNewData(data);
    }

}
