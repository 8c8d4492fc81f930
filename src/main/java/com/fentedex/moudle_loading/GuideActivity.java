/*
 * Shows a single-page welcome pager before login. onCreate inflates one guide page, puts it in the
 * pager and hides the status bar. Tapping the page's image stores false through
 * SharedPreferenceUtils.putIsFist, opens the login screen and closes this activity. The
 * page-change listener is attached, but none of its callbacks do anything.
 */
package com.fentedex.moudle_loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.route.moudle.LoginIntent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.StatuBarUtils;
import com.fentedex.moudle_loading.adapter.LeadViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FragmentActivity implements View.OnClickListener {
    private ViewPager mViewPager;
    private LeadViewPagerAdapter mAdapter;
    /**
     * This holds every page handed to the adapter, which here is exactly one view.
     */
    private List<View> dataList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_activity_guide);
        StatuBarUtils.hideStatusBar(this);
        mViewPager=findViewById(R.id.vp_guide);
        setListener();
        loadData();
    }

    private void setListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadData() {
        // A null parent means no layout params come from a container. The ViewPager adds the view
        // itself later, in instantiateItem.
        View mainView = LayoutInflater.from(this).inflate(R.layout.loading_guide_01_layout, null);
        dataList.add(mainView);
        ImageView ivGuide=mainView.findViewById(R.id.iv_guide);
        // The guide image comes from ProjectConfig, so each lessee build can show its own artwork
        // in the same layout.
        ivGuide.setImageResource(ProjectConfig.getLesseeGuideIcon());
        ivGuide.setOnClickListener(this);

        mAdapter = new LeadViewPagerAdapter(dataList);
        mViewPager.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        // A tap that OneClickUtils treats as a fast repeat is ignored, so login cannot be opened
        // twice.
        if (OneClickUtils.isFastClick())return;
        if (v.getId()== R.id.iv_guide){
            SharedPreferenceUtils.putIsFist(false);
            LoginIntent.openLoginActivity();
            // Finishing here removes the guide from the back stack, so Back from login does not
            // return to it.
            finish();
        }
    }
}
