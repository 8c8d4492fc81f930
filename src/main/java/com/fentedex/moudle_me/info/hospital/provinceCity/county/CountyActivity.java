/*
 * Third step of the region picker. It lists the counties received in countyData, and
 * CountyPresenter turns a tap into a request for the hospital screen. initView must run before
 * loadData, because loadData uses the RecyclerView and presenter that initView creates. The
 * isUserInfo and openOtherPager flags are only carried through to the next screen.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.county;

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

public class CountyActivity extends BaseActivity implements ICountyView {

    @Autowired
    ArrayList<RegionEntity> countyData;

    private CountyPresenter countyPresenter;
    private RecyclerView recycler_view;
    @Autowired
    boolean openOtherPager;

    /**
     * Public so CountyPresenter can read it from its CountyActivity reference.
     */
    @Autowired
    public boolean isUserInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_county;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("请选择区县");
        recycler_view = findViewById(R.id.recycler_view);
        RecyclerViewUtils.initLinearNotLineV(this, recycler_view);
        countyPresenter = new CountyPresenter(this, this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        countyPresenter.setAdapter(recycler_view, countyData);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2001 from the hospital screen is sent back to CityActivity or ProvinceActivity, which
        // forward it in turn. The whole picker chain closes on one result.
        if (resultCode == 2001) {
            setResult(2001);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if the activity is destroyed before initView runs.
        if (countyPresenter != null)
            countyPresenter.onDetachedView();
    }

}
