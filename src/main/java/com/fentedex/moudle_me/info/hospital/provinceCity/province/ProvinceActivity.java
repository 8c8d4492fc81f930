/*
 * First step of the region picker. loadData asks ProvincePresenter for the provinces, and the
 * presenter returns a ready adapter through setProvinceData. The search box opens a hospital
 * search screen instead, with the same two flags.
 */
package com.fentedex.moudle_me.info.hospital.provinceCity.province;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.moudle_me.R;

public class ProvinceActivity extends BaseActivity implements IProvinceView {

    private RecyclerView recycler_view;
    private FrameLayout fl_search;

    @Autowired
    public boolean isUserInfo;

    /**
     * Public so ProvincePresenter can forward it when it opens the city or hospital screen.
     */
    @Autowired
    public boolean openOtherPager;

    private ProvincePresenter provincePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_province;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("请选择省");
        fl_search = findViewById(R.id.fl_search);
        recycler_view = findViewById(R.id.recycler_view);
        RecyclerViewUtils.initLinearNotLineV(this, recycler_view);
        provincePresenter = new ProvincePresenter(this, this);
    }

    @Override
    public void setListener() {
        // The activity itself is the listener, so onClick filters by view id.
        fl_search.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Runs synchronously: setProvinceData is called back before this returns.
        provincePresenter.getProvinceData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_search) {
            // The search path passes the same flags as the region path.
            MeIntent.openSearchHospitalActivityForResult(isUserInfo, openOtherPager, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a 2001 result to this screen's caller, completing the chain that CityActivity
        // and CountyActivity start.
        if (resultCode == 2001) {
            setResult(2001);
            finish();
        }
    }

    @Override
    public void setProvinceData(BaseQuickAdapter provinceAdapter) {
        // Needs recycler_view from initView, so it works only after initView has run.
        recycler_view.setAdapter(provinceAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (provincePresenter != null)
            provincePresenter.onDetachedView();
    }
}
