/*
 * Hosts the pages for adding patients in a ViewPager under a sliding tab strip. It has one tab,
 * backed by the fragment that PatentIntent.openManualAddFragment returns. Selecting a tab bolds
 * its title and jumps the pager there without animation. Every page change logs an analytics event
 * chosen by the fragment's class. The titles array feeds both the adapter and the tab layout.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentedex.common.adapter.BaseFragmentAdapter;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.widget.flycoTabLayout.CustomSlidingTabLayout;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.fragment.AddPatManualFragment;
import com.fentedex.moudle_patient.fragment.AddPatQrCodeFragment;
import com.fentedex.moudle_patient.fragment.AddPatSmartFragment;

import java.util.ArrayList;

public class AddPatientActivity extends BaseActivity {

    /**
     * The length of titles must equal the number of fragments, because both the adapter and the
     * tab layout index into it by position.
     */
    private String[] titles = {"手动添加"};
    private CustomSlidingTabLayout sliding_tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_add_patient;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("添加患者");
        AppUtils.mobclickAgent("hmtc_ysapp_60001");

        sliding_tabLayout = findViewById(R.id.sliding_tabLayout);
        final ViewPager view_pager = findViewById(R.id.view_pager);

        // Each entry becomes one page. onPageSelected logs an event only for the three fragment
        // classes it checks, so pages of other types log nothing.
        final ArrayList<Fragment> fragments = new ArrayList<>();
        Fragment fragment1 = PatentIntent.openManualAddFragment();
        fragments.add(fragment1);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        view_pager.setAdapter(adapter);
        sliding_tabLayout.setViewPager(view_pager, titles);
        sliding_tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                updateTabTextViewStatus(position);
                // Passing false switches off the smooth scroll animation.
                view_pager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = fragments.get(position);
                if (fragment instanceof AddPatManualFragment) {
                    AppUtils.mobclickAgent("hmtc_ysapp_60003");
                } else if (fragment instanceof AddPatQrCodeFragment) {
                    AppUtils.mobclickAgent("hmtc_ysapp_60005");
                } else if (fragment instanceof AddPatSmartFragment) {
                    AppUtils.mobclickAgent("hmtc_ysapp_60006");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Bolds the first title up front to match the pager's starting page, position 0.
        updateTabTextViewStatus(0);
    }

    /**
     * Bolds the title at position and unbolds all the others. For example, position 1 of three
     * tabs leaves tabs 0 and 2 in normal weight.
     */
    private void updateTabTextViewStatus(int position) {
        for (int i = 0; i < sliding_tabLayout.getTabCount(); i++) {
            TextView cur_textView = sliding_tabLayout.getTitleView(i);
            if (i == position) {
                TextViewUtils.setTextViewBold(cur_textView);
            } else {
                TextViewUtils.cancelTextViewBold(cur_textView);
            }
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {

    }
}
