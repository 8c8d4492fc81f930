/*
 * Binds the city list to a RegionAdapter and routes a tapped city onward. A city with child
 * regions opens the county picker; any other city opens the hospital screen for that city's code.
 * The isUserInfo and openOtherPager flags are read from the activity and passed on unchanged.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.city;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.adapter.RegionAdapter;
import com.fentedex.common.bean.RegionEntity;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.MeIntent;

import java.util.ArrayList;

class CityPresenter extends BasePresenter<CityModel, ICityView> implements BaseQuickAdapter.OnItemClickListener {

    private ICityView iCityView;
    private CityActivity context;
    private RegionAdapter cityAdapter;

    public CityPresenter(ICityView iCityView, CityActivity context) {
        super(iCityView);
        this.iCityView = iCityView;
        this.context = context;
    }

    public void setAdapter(RecyclerView recyclerView, ArrayList<RegionEntity> cityData) {
        cityAdapter = new RegionAdapter(cityData);
        recyclerView.setAdapter(cityAdapter);
        // The presenter listens only on cityAdapter, so onItemClick can index cityAdapter
        // directly.
        cityAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, which is the cityData list passed to
        // setAdapter.
        RegionEntity regionEntity = cityAdapter.getData().get(position);
        ArrayList<RegionEntity> counties = regionEntity.getChild();
        // A null child list and an empty one are handled alike. For example, a city with zero
        // children skips the county step and goes straight to the hospital screen.
        if (counties != null && counties.size() > 0) {
            MeIntent.openCountyActivityForResult(counties, context.isUserInfo, context.openOtherPager, context);
        } else {
            MeIntent.openHospitalActivityForResult(regionEntity.getCode(), context.isUserInfo, context.openOtherPager, context);

        }
    }
}
