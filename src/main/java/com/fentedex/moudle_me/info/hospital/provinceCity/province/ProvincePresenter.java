/*
 * Loads provinces through ProvinceModel, wraps them in a RegionAdapter and hands it to the view.
 * It routes a tapped province to the city picker, or directly to the hospital screen when the
 * province has no child regions.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.province;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.adapter.RegionAdapter;
import com.fentedex.common.bean.RegionEntity;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.MeIntent;

import java.util.ArrayList;
import java.util.List;

class ProvincePresenter extends BasePresenter implements BaseQuickAdapter.OnItemClickListener {

    private final IProvinceView iProvinceView;
    private final ProvinceActivity context;
    private final ProvinceModel provinceModel;
    private RegionAdapter provinceAdapter;

    public ProvincePresenter(IProvinceView iProvinceView, ProvinceActivity provinceActivity) {
        super(iProvinceView);
        this.iProvinceView = iProvinceView;
        this.context = provinceActivity;
        provinceModel = new ProvinceModel();
    }

    public void getProvinceData() {
        // Loaded within this call; no background work happens here.
        final List<RegionEntity> provinceData = provinceModel.getProvinceData(context);
        provinceAdapter = new RegionAdapter(provinceData);
        // The listener is attached before the view receives the adapter, so taps reach onItemClick
        // from the first display.
        provinceAdapter.setOnItemClickListener(this);
        iProvinceView.setProvinceData(provinceAdapter);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RegionEntity regionEntity = provinceAdapter.getData().get(position);
        ArrayList<RegionEntity> cities = regionEntity.getChild();
        // For example, a province with a non-empty child list opens the city picker. One whose
        // child list is null or has size 0 opens the hospital screen for the province's own code.
        if (cities != null && cities.size() > 0) {
            MeIntent.openCityActivityForResult(cities, context.isUserInfo, context.openOtherPager, context);
        } else {
            MeIntent.openHospitalActivityForResult(regionEntity.getCode(), context.isUserInfo, context.openOtherPager, context);

        }
    }
}
