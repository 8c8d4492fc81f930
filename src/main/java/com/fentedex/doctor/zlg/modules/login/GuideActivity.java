/*
 * The base class's hooks run in turn: they set the full-screen layout, find the pager and button,
 * make the button follow the selected page, and attach an adapter that shows one cropped image per
 * PAGES entry. Before any page change, the button's visibility comes from the layout, since only
 * onPageSelected changes it.
 */
package com.fentedex.doctor.zlg.modules.login;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;

/**
 * The first-run guide: its pages, then "立即体验" on the last one, which marks the guide as seen
 * (the "Guide2.4.8" flag SplashActivity reads) and opens the login screen.
 */
public class GuideActivity extends BaseAppCompatActivity {
    /**
     * Order here is page order, and the length drives both getCount and the last-page test; with
     * two entries the pages are 0 and 1, and the button shows only on 1.
     */
    private static final int[] PAGES = {R.drawable.gxy_jzgx_bg_guide_0, R.drawable.gxy_jzgx_bg_guide_1};
    private ViewPager vpGuide;
    private Button btExperience;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_guide);
        setAllowFullScreen(true);
    }

    @Override
    protected void findViews() {
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        btExperience = (Button) findViewById(R.id.bt_experience);
    }

    @Override
    protected void addListener() {
        btExperience.setOnClickListener(this);
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping back from the last page hides the button again: position 0 of 2 gives
                // GONE, position 1 gives VISIBLE.
                btExperience.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void processLogic() {
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(GuideActivity.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                // The page must be added to the container before it is returned, or the pager has
                // nothing to show for that position.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_experience) {
            // The flag is saved before leaving, and finish drops the guide so that back from the
            // login screen does not return here.
            spUtil.setValue("Guide2.4.8", true);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
