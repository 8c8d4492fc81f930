/*
 * Shows a patient's blood pressure data as two pager pages, a chart fragment and a list fragment,
 * switched by a left/right toggle in the title bar. processLogic reads the patient and ids from
 * the launching intent, copies them into one Bundle shared by both fragments, and opens the page
 * named by the "currentItem" extra. The toggle highlight is set in three places (the page
 * listener, the initial selection and onClick), so any change to its colours or drawables must be
 * made in all three.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.bloodPressureData;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.ui.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者详情  血压数据
 */
public class PatienBloodPressureActivity extends BaseAppCompatActivity {
    @BindView(R.id.vp_line_chart)
    CustomViewPager vpLineChart;
    private Patient patient;
    /**
     * Pages in pager order: index 0 is the chart, index 1 the list; the adapter reads this list
     * directly, so its order decides which toggle side shows which page.
     */
    private List<Fragment> frags = new ArrayList<>();

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_patien_blood_pressure);
        setRightTextVisibility(true);
        setRightText("血压规则");
        setSwitchVisible();
        setBackIconVisibility(true);
        // Page changes in this activity come from setCurrentItem calls in processLogic and
        // onClick.
        vpLineChart.setPagingEnabled(false);
    }

    @Override
    protected void addListener() {
        // All three clicks are handled in this activity's onClick; the right title text opens the
        // blood pressure rules screen.
        tv_right.setOnClickListener(this);
        tvSwitchLeft.setOnClickListener(this);
        tvSwitchRight.setOnClickListener(this);
        vpLineChart.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected side gets its rounded drawable and title-coloured text, and the
                // other side gets no background and white text.
                switch (position) {
                    case 0:
                        tvSwitchLeft.setBackgroundResource(R.drawable.shape_left_corner);
                        tvSwitchLeft.setTextColor(getResources().getColor(R.color.text_color_title));
                        tvSwitchRight.setBackgroundResource(0);
                        tvSwitchRight.setTextColor(getResources().getColor(R.color.white));

                        break;

                    case 1:
                        // Selecting the list page records an analytics event and resets two static
                        // LoadingLayout flags, which are shared by every LoadingLayout rather than
                        // held per view.
                        MobclickAgent.onEvent(mContext,"hmtc_ysapp_12003");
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
        MobclickAgent.onEvent(mContext,"hmtc_ysapp_12001");
        // Extras are forwarded as read; a missing "isStepIntensify" becomes false, and missing
        // string extras are stored as null.
        patient = (Patient) getIntent().getSerializableExtra("patient");
        // The same Bundle instance is given to both fragments, so they receive identical
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("patient", patient);
        bundle.putString("user2id", getIntent().getStringExtra("user2id"));
        bundle.putString("uuid", getIntent().getStringExtra("uuid"));
        bundle.putString("docId", getIntent().getStringExtra("docId"));
        bundle.putBoolean("isStepIntensify", getIntent().getBooleanExtra("isStepIntensify", false));
        FragLineNewChart fragLineNewChart = new FragLineNewChart();
        fragLineNewChart.setArguments(bundle);
        frags.add(fragLineNewChart);

        FragDataList fragDataList = new FragDataList();
        fragDataList.setArguments(bundle);
        frags.add(fragDataList);
        // getCount is 2 after the two adds above, one page per fragment.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return frags.get(position);
            }

            @Override
            public int getCount() {
                return frags.size();
            }
        };
        vpLineChart.setAdapter(fragmentPagerAdapter);
        // A missing "currentItem" extra opens the chart, and any other value than 0, such as 1 or
        // -1, opens the list. Both setCurrentItem calls target the same page, the second without a
        // scroll animation.
        if (getIntent().getIntExtra("currentItem", 0) == 0) {
            vpLineChart.setCurrentItem(0);
            vpLineChart.setCurrentItem(0, false);
            // The toggle is styled here directly for the page opened at start.
            tvSwitchLeft.setBackgroundResource(R.drawable.shape_left_corner);
            tvSwitchLeft.setTextColor(getResources().getColor(R.color.text_color_title));
            tvSwitchRight.setTextColor(getResources().getColor(R.color.white));
        } else {
            vpLineChart.setCurrentItem(1);
            vpLineChart.setCurrentItem(1, false);
            tvSwitchLeft.setBackgroundResource(0);
            tvSwitchLeft.setTextColor(getResources().getColor(R.color.white));
            tvSwitchRight.setBackgroundResource(R.drawable.shape_right_cornor);
            tvSwitchRight.setTextColor(getResources().getColor(R.color.text_color_title));

        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the ids below; other ids are ignored here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_switch_left:
                // Jumps to the page without animation and restyles the toggle the same way
                // onPageSelected does for that page.
                vpLineChart.setCurrentItem(0, false);
                tvSwitchLeft.setBackgroundResource(R.drawable.shape_left_corner);
                tvSwitchLeft.setTextColor(getResources().getColor(R.color.text_color_title));
                tvSwitchRight.setBackgroundResource(0);
                tvSwitchRight.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_switch_right:
                vpLineChart.setCurrentItem(1, false);
                tvSwitchLeft.setBackgroundResource(0);
                tvSwitchLeft.setTextColor(getResources().getColor(R.color.white));
                tvSwitchRight.setBackgroundResource(R.drawable.shape_right_cornor);
                tvSwitchRight.setTextColor(getResources().getColor(R.color.text_color_title));
                break;
            case R.id.tv_right:
                // BpExplainActivity is started with no extras.
                startActivity(new Intent(mContext, BpExplainActivity.class));
                break;
        }
    }
}
