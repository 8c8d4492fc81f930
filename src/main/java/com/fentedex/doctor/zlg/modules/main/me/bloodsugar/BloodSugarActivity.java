/*
 * Shows a blood sugar screen with two pages, a chart and a log, in a ViewPager whose paging is
 * turned off. Two title-bar tabs switch between the pages. The yltBasicsId from the starting
 * intent goes to both fragments in one arguments bundle. onClick and onPageSelected both restyle
 * the tabs, so the highlighted tab follows the current page.
 */
package com.fentedex.doctor.zlg.modules.main.me.bloodsugar;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.ui.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖仪
 */
public class BloodSugarActivity extends BaseAppCompatActivity {
    /**
     * The field is package-private and is assigned in findViews.
     */
    CustomViewPager vpLineChart;

    private List<Fragment> frags = new ArrayList<>();
    private String yltBasicsId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_blood_sugar);

        // The id may be null if the caller left it out. BSLogFragment then leaves its account id
        // unset.
        yltBasicsId = getIntent().getStringExtra("yltBasicsId");

        setRightTextVisibility(false);
        setSwitchVisible();
        setBackIconVisibility(true);
    }

    @Override
    protected void findViews() {
        vpLineChart = (CustomViewPager) findViewById(R.id.vp_line_chart);
        // With paging off here, the page is changed from the tab clicks in onClick.
        vpLineChart.setPagingEnabled(false);
    }

    @Override
    protected void addListener() {
        // The activity itself is the click listener. Its onClick calls the base class's handler
        // first.
        tvSwitchLeft.setOnClickListener(this);
        tvSwitchRight.setOnClickListener(this);
        vpLineChart.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setCurrentItem in onClick also triggers this when the page changes, before
                // onClick applies its own styles. The selected tab therefore ends with main_color
                // from onClick rather than text_color_title from here.
                switch (position) {
                    case 0:
                        tvSwitchLeft.setBackgroundResource(R.drawable.shape_left_corner);
                        tvSwitchLeft.setTextColor(getResources().getColor(R.color.text_color_title));
                        tvSwitchRight.setBackgroundResource(0);
                        tvSwitchRight.setTextColor(getResources().getColor(R.color.white));
                        break;
                    case 1:
                        //设置下拉刷新的标识
                        LoadingLayout.isUp = false;
                        LoadingLayout.isNoMore = false;

                        tvSwitchLeft.setBackgroundResource(0);
                        tvSwitchLeft.setTextColor(getResources().getColor(R.color.white));
                        tvSwitchRight.setBackgroundResource(R.drawable.shape_right_cornor);
                        tvSwitchRight.setTextColor(getResources().getColor(R.color.text_color_title));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void processLogic() {
        //装载fragment
        Bundle logBundle = new Bundle();
        // One Bundle instance is given to both fragments as their arguments.
        logBundle.putString("yltBasicsId", yltBasicsId);
        BSChartFragment chartFragment = new BSChartFragment();
        chartFragment.setArguments(logBundle);
        // List order sets the page indices: 0 is the chart and 1 is the log. This matches the
        // cases in onPageSelected and onClick.
        frags.add(chartFragment);
        BSLogFragment logFragment = new BSLogFragment();
        logFragment.setArguments(logBundle);
        frags.add(logFragment);

        // The adapter returns the fragments already built in frags instead of creating them on
        // demand.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return frags.size();
            }

            @Override
            public Fragment getItem(int position) {
                return frags.get(position);
            }
        };
        vpLineChart.setAdapter(adapter);
        vpLineChart.setCurrentItem(0);
        // Page 0 is selected without animation. The tabs are then styled directly so the chart tab
        // starts highlighted.
        vpLineChart.setCurrentItem(0, false);
        tvSwitchLeft.setBackgroundResource(R.drawable.shape_left_corner);
        tvSwitchLeft.setTextColor(getResources().getColor(R.color.main_color));
        tvSwitchRight.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Page 0 is the chart. The left tab gets the rounded background and main color, and
            // the right tab's background is cleared.
            case R.id.tv_switch_left://血糖波动曲线
                vpLineChart.setCurrentItem(0, false);
                tvSwitchLeft.setBackgroundResource(R.drawable.shape_left_corner);
                tvSwitchLeft.setTextColor(getResources().getColor(R.color.main_color));
                tvSwitchRight.setBackgroundResource(0);
                tvSwitchRight.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_switch_right://血糖日志
                // Page 1 is the log. The styling mirrors the left tab case, with the right tab
                // highlighted.
                vpLineChart.setCurrentItem(1, false);
                tvSwitchLeft.setBackgroundResource(0);
                tvSwitchLeft.setTextColor(getResources().getColor(R.color.white));
                tvSwitchRight.setBackgroundResource(R.drawable.shape_right_cornor);
                tvSwitchRight.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }
}
