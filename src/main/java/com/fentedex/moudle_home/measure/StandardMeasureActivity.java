/*
 * Hosts the standard-measurement screen: two MeasureFragment pages, own patients and team
 * patients, in a swipeable pager with a tab bar, plus a project filter label. loadData creates the
 * presenter, builds the filter popup and requests the project list. The presenter answers through
 * onProjectSelect, which pushes the project id and its rules to both fragments. The tab and page
 * listeners keep the tab bar, the pager and each fragment's visible flag in step. The filter
 * label's arrow points up when the popup opens and down when it closes.
 */
package com.fentedex.moudle_home.measure;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentedex.common.adapter.BaseFragmentAdapter;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.StatuBarUtils;
import com.fentedex.common.widget.ScrollViewPager;
import com.fentedex.common.widget.flycoTabLayout.CustomSlidingTabLayout;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.measure.fragment.MeasureFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StandardMeasureActivity extends BaseActivity implements IStandardMeasureView {
    private CustomSlidingTabLayout sliding_tabLayout;
    private ScrollViewPager view_pager;
    /**
     * Tab titles, in the same order as the fragments added in initView: index 0 is the own list
     * and index 1 is the team list.
     */
    private String[] titles = new String[]{"我的患者", "团队患者"};

    private TextView tv_filter;

    private StandardMeasurePresenter standardMeasurePresenter;


    /**
     * Both pages stay referenced so that onProjectSelect and the tab listener can reach them
     * directly rather than through the adapter.
     */
    private MeasureFragment fragment;
    private MeasureFragment teamFragment;

    private String projectName; // 项目名称，筛选的

    @Override
    public int getLayoutId() {
        return R.layout.activity_standard_measure;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatuBarUtils.barActivity(this, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4);
        setTitleBarBackgroundResource(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4);
        v_line.setVisibility(View.GONE);
        setPageTitle("规范测量");
        setPageTitleColor(R.color.GXY_JZGX_COLOR_WHITE_FFFFFF);
        setWhiteLeftBack();

        sliding_tabLayout = findViewById(R.id.sliding_tabLayout);
        view_pager = findViewById(R.id.view_pager);

        List<Fragment> fragments = new ArrayList<>();
        // The team page is scoped to the stored organisation id, which falls back to an empty
        // string when none is saved; the own page gets false and an empty id.
        String idOrg= SharedPreferenceUtils.getString("idOrg","");
        fragment = MeasureFragment.getInstance(false,"");
        teamFragment = MeasureFragment.getInstance(true,idOrg);
        fragments.add(fragment);
        fragments.add(teamFragment);
        BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(),
                fragments, titles);
        view_pager.setAdapter(fragmentAdapter);
        sliding_tabLayout.setViewPager(view_pager, titles);
        tv_filter = findViewById(R.id.tv_filter);

        // Starts with the first tab enlarged, matching the pager's initial page.
        updateTabTextViewStatus(0);
    }

    @Override
    public void setListener() {
        tv_filter.setOnClickListener(this);

        sliding_tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                updateTabTextViewStatus(position);
                // Exactly one fragment is flagged visible, the one matching the chosen tab.
                fragment.setCurrentVisiable(position==0);
                teamFragment.setCurrentVisiable(position==1);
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
                // Swiping the pager moves the tab bar's selection so both stay on the same index.
                sliding_tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets the tab at index to 18sp and every other tab to 16sp; an index outside the tab range
     * leaves all tabs at 16sp.
     */
    private void updateTabTextViewStatus(int index) {
        for (int i = 0; i < sliding_tabLayout.getTabCount(); i++) {
            TextView titleView = sliding_tabLayout.getTitleView(i);
            if (i == index) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
    }

    @Override
    public void loadData() {
        // onClick dereferences the presenter, so it must exist before the filter is tapped; the
        // popup is built before the query so its adapter can receive the loaded projects.
        standardMeasurePresenter = new StandardMeasurePresenter(this, this);
        standardMeasurePresenter.initProjectFilterPopWindow();
        standardMeasurePresenter.queryProjectList();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_filter) {
            // The arrow flips up while the popup is open, and onProjectPopWindowDismiss flips it
            // back down.
            tv_filter.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.gxy_jzgx_ic_measure_fitler_up), null);
            standardMeasurePresenter.showProjectFilterPopWindow(tv_filter);
        }
    }

    @Override
    public void onProjectSelect(String projectName, String idProjTag, Map<String, String> projectRule, boolean isFromUser) {
        // Both fragments reload for the new project, and only the one on the current tab is told
        // it is visible. isFromUser tells them whether the user picked the project or it is the
        // default chosen after loading.
        int currentTab = sliding_tabLayout.getCurrentTab();
        this.projectName = projectName;
        tv_filter.setText(projectName);
        fragment.taskData(idProjTag, this, currentTab==0,isFromUser,true);
        fragment.setRules(projectRule);
        teamFragment.taskData(idProjTag, this, currentTab==1,isFromUser,true);
        teamFragment.setRules(projectRule);
    }


    public String getProjectName() {
        return projectName;
    }

    @Override
    public void onProjectPopWindowDismiss() {
        tv_filter.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.gxy_jzgx_ic_measure_fitler_down), null);
    }
}
