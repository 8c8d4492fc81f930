/*
 * Shows the detail of a blood-pressure notice: a title and content taken from the launching
 * Intent, above a two-page ViewPager. Page 0 lists red-light patients and page 1 lists
 * yellow-light patients, each in a BloodDetailFragment built once in processLogic with its own
 * arguments. Tapping a tab frame or swiping switches pages, and onPageSelected recolours the tab
 * labels and shows only the active tab's underline. The fragments write their result counts back
 * into tvRed and tvYellow on this activity.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.utils.SpanUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：血压详情
 */
public class BloodDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_bp_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.fl_red)
    FrameLayout flRed;

    /**
     * Public because BloodDetailFragment casts its context to this activity and writes the
     * red-light count label here.
     */
    @BindView(R.id.tv_red)
    public TextView tvRed;

    @BindView(R.id.vw_red)
    View vwRed;

    @BindView(R.id.fl_yellow)
    FrameLayout flYellow;

    /**
     * Public for the same reason as tvRed; the yellow-light page writes its count here.
     */
    @BindView(R.id.tv_yellow)
    public TextView tvYellow;

    @BindView(R.id.vw_yellow)
    View vwYellow;

    @BindView(R.id.vp_patients)
    ViewPager vpPatients;

    /**
     * Holds the two pages in tab order, red at index 0 and yellow at index 1. The click listeners
     * and onPageSelected depend on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private PagerAdapter adapter;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_blood_detail);
        setRightTextVisibility(false);
        // Title and content come straight from the Intent extras "title" and "content"; a missing
        // extra yields null.
        setShownTitle(getIntent().getStringExtra("title"));
        tvContent.setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void addListener() {
        flRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false turns off the slide animation, so the page jumps directly, and
                // onPageSelected still updates the tab look.
                vpPatients.setCurrentItem(0, false);
            }
        });
        flYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpPatients.setCurrentItem(1, false);
            }
        });
        vpPatients.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 occur, because the adapter holds exactly two fragments.
                switch (position) {
                    case 0:
                        tvRed.setTextColor(getResources().getColor(R.color.colorAppPrimary));
                        vwRed.setVisibility(View.VISIBLE);
                        tvYellow.setTextColor(getResources().getColor(R.color.text_color_title));
                        vwYellow.setVisibility(View.GONE);
                        break;
                    case 1:
                        tvRed.setTextColor(getResources().getColor(R.color.text_color_title));
                        vwRed.setVisibility(View.GONE);
                        tvYellow.setTextColor(getResources().getColor(R.color.colorAppPrimary));
                        vwYellow.setVisibility(View.VISIBLE);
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
        // page_type 10 prefixes the title with the ic_day_excetion icon and 11 with the
        // ic_month_exception icon. Any other value, including the default 0 when the extra is
        // absent, leaves tvTitle unchanged.
        if (10 == getIntent().getIntExtra("page_type", 0)) {
            tvTitle.setText(SpanUtil.getImageSpanBuilder(this, R.mipmap.ic_day_excetion).append(" " + getIntent().getStringExtra("title")));
        } else if (11 == getIntent().getIntExtra("page_type", 0)) {
            tvTitle.setText(SpanUtil.getImageSpanBuilder(this, R.mipmap.ic_month_exception).append(" " + getIntent().getStringExtra("title")));
        }


        // In the fragment arguments, "page_type" carries the light colour string and "type"
        // carries this activity's numeric page_type, so the keys mean something different here
        // than in the Intent.
        Bundle bundlePatientNum = new Bundle();
        bundlePatientNum.putString("page_type", "redLight");
        bundlePatientNum.putInt("type", getIntent().getIntExtra("page_type", 0));
        // endDate is passed on unchanged; the fragment trims it before sending it to the server.
        bundlePatientNum.putString("endDate", getIntent().getStringExtra("endDate"));
        BloodDetailFragment patientNumberFragment = new BloodDetailFragment();
        patientNumberFragment.setArguments(bundlePatientNum);
        fragments.add(patientNumberFragment);

        Bundle bundleMedicationReminders = new Bundle();
        bundleMedicationReminders.putString("page_type", "yellowLight");
        bundleMedicationReminders.putInt("type", getIntent().getIntExtra("page_type", 0));
        bundleMedicationReminders.putString("endDate", getIntent().getStringExtra("endDate"));
        BloodDetailFragment medicationRemindersFragment = new BloodDetailFragment();
        medicationRemindersFragment.setArguments(bundleMedicationReminders);
        fragments.add(medicationRemindersFragment);

        // getItem returns the prebuilt fragments instead of creating new ones, so the pager shows
        // exactly the instances configured above.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        vpPatients.setAdapter(adapter);
        // Selecting the item the pager is already on does not call onPageSelected, so the initial
        // tab look is set by hand below.
        vpPatients.setCurrentItem(0, false);

        tvRed.setTextColor(getResources().getColor(R.color.colorAppPrimary));
        vwRed.setVisibility(View.VISIBLE);
        tvYellow.setTextColor(getResources().getColor(R.color.text_color_title));
        vwYellow.setVisibility(View.GONE);

    }
}
