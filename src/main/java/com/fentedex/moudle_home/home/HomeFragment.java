package com.fentedex.moudle_home.home;

import android.os.Bundle;

import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.moudle_home.R;

/**
 * 首页: the first tab of HomeActivity.
 */
public class HomeFragment extends LazyLoadFragment {

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void loadData() {
    }
}
