/*
 * Shows the county list and sends each tap to the hospital screen. It passes the county's code
 * together with the isUserInfo and openOtherPager flags read from CountyActivity.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.county;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.adapter.RegionAdapter;
import com.fentedex.common.bean.RegionEntity;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.MeIntent;

import java.util.ArrayList;

public class CountyPresenter extends BasePresenter<CountyModel, ICountyView> implements BaseQuickAdapter.OnItemClickListener {

    private ICountyView iCountyView;
    private CountyActivity context;
    /**
     * Holds the county adapter despite its name. onItemClick reads from it, so setAdapter must run
     * first.
     */
    private RegionAdapter cityAdapter;

    public CountyPresenter(ICountyView iCountyView, CountyActivity countyActivity) {
        super(iCountyView);
        this.iCountyView = iCountyView;
        this.context = countyActivity;
    }

    public void setAdapter(RecyclerView recyclerView, ArrayList<RegionEntity> countyData) {
        cityAdapter = new RegionAdapter(countyData);
        recyclerView.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Counties are the last level. A tap opens the hospital screen for that county's code and
        // never checks for child regions.
        MeIntent.openHospitalActivityForResult(cityAdapter.getData().get(position).getCode(), context.isUserInfo, context.openOtherPager, context);
    }
}
