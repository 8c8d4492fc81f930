/*
 * Hosts three inquiry-list fragments in a ViewPager under a sliding tab bar, in the same order as
 * titles. All pages stay alive, because the offscreen limit equals the page count. The activity
 * opts into EventBus, and each PatConsultNumEvent rewrites only the first tab's title with a
 * count.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fentedex.common.adapter.BaseFragmentAdapter;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.widget.flycoTabLayout.CustomSlidingTabLayout;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.event.PatConsultNumEvent;
import com.jzgx.router.config.ModuleBundle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Image-and-text inquiries in three tabs: waiting, in progress and finished. The waiting list reports
 * its counts (PatConsultNumEvent), which the tab titles show.
 */
public class PatientConsultActivity extends BaseActivity {
    /**
     * Position matters: index i must describe the i-th fragment added in initView, because the
     * adapter and the tab bar both read titles by position.
     */
    private final String[] titles = {"待接诊", "问诊中", "已结束"};
    private CustomSlidingTabLayout slidingTabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_patient_consult;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle(getString(R.string.gxy_jzgx_patient_consult));
        slidingTabLayout = findViewById(R.id.sliding_tabLayout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PatentIntent.openWaitInquiryFragment(new ModuleBundle()));
        fragments.add(PatentIntent.openConsultingInquiryFragment(new ModuleBundle()));
        fragments.add(PatentIntent.openEndInquiryFragment(new ModuleBundle()));
        // With three pages the limit is 3, so switching tabs never destroys a page's fragment or
        // its loaded list.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // The tab bar takes the same titles array that the adapter was given, so the tab labels
        // and the page titles agree.
        slidingTabLayout.setViewPager(viewPager, titles);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void loadData() {
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(PatConsultNumEvent event) {
        // Runs on the main thread, so the tab view can be changed directly. A null count shows as
        // 0. For example, a queryInquiryCurrent of "5" sets the first title to titles[0] followed
        // by "(5)"; the other two tabs never change.
        slidingTabLayout.getTitleView(0).setText(titles[0] + "(" + (event.queryInquiryCurrent == null ? "0" : event.queryInquiryCurrent) + ")");
    }

    @Override
    public void onClick(View v) {
    }
}
