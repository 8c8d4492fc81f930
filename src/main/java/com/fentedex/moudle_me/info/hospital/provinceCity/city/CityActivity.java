/*
 * Second step of a region picker. It shows the cities received in cityData as a vertical list, and
 * CityPresenter reacts to taps on them. loadData depends on initView having already created
 * recycler_view and cityPresenter. The openOtherPager and isUserInfo flags only pass through this
 * screen; the presenter reads them and forwards them to the next screen.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.RegionEntity;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_me.R;

import java.util.ArrayList;

public class CityActivity extends BaseActivity implements ICityView {

    @Autowired
    ArrayList<RegionEntity> cityData;
    @Autowired
    boolean openOtherPager;

    private RecyclerView recycler_view;

    private CityPresenter cityPresenter;

    /**
     * Public so CityPresenter can read it through its CityActivity reference when it builds the
     * next route.
     */
    @Autowired
    public boolean isUserInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("请选择市");
        recycler_view = findViewById(R.id.recycler_view);
        RecyclerViewUtils.initLinearNotLineV(this, recycler_view);
        cityPresenter = new CityPresenter(this, this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        // Builds the list from the injected cityData. A missing extra arrives here as null.
        cityPresenter.setAdapter(recycler_view, cityData);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 2001 result from a screen opened here is passed on to this screen's own caller before
        // it closes. ProvinceActivity and CountyActivity do the same, so one 2001 result closes
        // every picker level in turn.
        if (resultCode == 2001) {
            setResult(2001);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers destruction before initView created the presenter.
        if (cityPresenter != null)
            cityPresenter.onDetachedView();
    }
}
