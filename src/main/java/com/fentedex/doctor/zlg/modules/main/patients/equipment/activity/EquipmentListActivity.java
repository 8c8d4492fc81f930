/*
 * Lets the user choose a device in one of two tabs, blood pressure and blood sugar, each shown as
 * a fragment in a ViewPager. loadViewLayout reads the patient id and a type from the intent, and
 * hides the bound-devices button when the type is 2. processLogic creates both fragments and the
 * pager adapter, then selects the first tab. initTitle keeps the tab header styling and the pager
 * page in step, and it is called both from page swipes and from header taps. Resume and pause are
 * reported to the analytics agent.
 */
package com.fentedex.doctor.zlg.modules.main.patients.equipment.activity;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.modules.main.patients.equipment.fragment.BloodPressureFragment;
import com.fentedex.doctor.zlg.modules.main.patients.equipment.fragment.BloodSugarFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class EquipmentListActivity extends BaseAppCompatActivity {
    private ViewPager vp_main;
    private LinearLayout ll_press;
    private LinearLayout ll_sugar;
    private TextView tv_press;
    private TextView tv_sugar;
    private View v_press;
    private View v_sugar;

    private ArrayList<Fragment> fragments;
    private BloodPressureFragment pressureFragment;
    private BloodSugarFragment sugarFragment;

    /**
     * Patient id taken from the intent and forwarded unchanged to MyEquipmentActivity.
     */
    public String yltBasicsId;
    /**
     * Read from the intent with a default of 0; a value of 2 hides the bound-devices button.
     */
    public int type=0;

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the pause call below so that the analytics agent can track time spent on
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.zlg_activity_equipment_list);

        tv_title.setText("选择设备");
        yltBasicsId = getIntent().getStringExtra("yltBasicsId");
         type = getIntent().getIntExtra("type", 0);
         if ( type == 2){
             tv_right.setVisibility(View.GONE);
         }else {
             tv_right.setVisibility(View.VISIBLE);
         }

        tv_right.setText("已绑定设备");
    }

    @Override
    protected void findViews() {
        vp_main = (ViewPager) findViewById(R.id.vp_main);
        ll_press = (LinearLayout) findViewById(R.id.ll_press);
        ll_sugar = (LinearLayout) findViewById(R.id.ll_sugar);
        tv_press = (TextView) findViewById(R.id.tv_press);
        tv_sugar = (TextView) findViewById(R.id.tv_sugar);
        v_press = findViewById(R.id.v_press);
        v_sugar = findViewById(R.id.v_sugar);
    }

    @Override
    protected void addListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bound-devices screen for the same patient id.
                Intent intent = new Intent(EquipmentListActivity.this, MyEquipmentActivity.class);
                intent.putExtra("yltBasicsId", yltBasicsId);
                startActivity(intent);
            }
        });
        vp_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the header so that it matches the page now shown.
                initTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ll_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A header tap switches tabs only while the fragment's isClick flag is true. The
                // fragments are created in processLogic, so this relies on that running before any
                // tap.
                if (pressureFragment.isClick){
                    initTitle(0);
                }
            }
        });
        ll_sugar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sugarFragment.isClick) {
                    initTitle(1);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // Records a fixed analytics event each time this screen's logic runs.
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_22001");
        pressureFragment = new BloodPressureFragment();
        sugarFragment = new BloodSugarFragment();
        fragments = new ArrayList<>();
        fragments.add(pressureFragment);
        fragments.add(sugarFragment);
        // The adapter returns the held fragment instances. Their order, pressure at 0 and sugar at
        // 1, must match the positions used by initTitle.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        vp_main.setAdapter(fragmentPagerAdapter);
        // Starts on the blood-pressure tab so the header styling is set before any user input.
        initTitle(0);
    }

    /**
     * Highlights the tab at the given position, greys out the other one and moves the pager to it.
     * Only 0 and 1 are handled, and any other value changes nothing.
     */
    private void initTitle(int position) {
        if (position == 0) {
            tv_press.setTextColor(ContextCompat.getColor(this, R.color.main_color));
            v_press.setBackgroundColor(ContextCompat.getColor(this, R.color.main_color));
            tv_sugar.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            // The inactive tab's underline is hidden rather than recoloured, while the active one
            // is recoloured and made visible.
            v_sugar.setVisibility(View.INVISIBLE);
            v_press.setVisibility(View.VISIBLE);
            vp_main.setCurrentItem(0);
        } else if (1 == position) {
            tv_sugar.setTextColor(ContextCompat.getColor(this, R.color.main_color));
            v_sugar.setBackgroundColor(ContextCompat.getColor(this, R.color.main_color));
            tv_press.setTextColor(ContextCompat.getColor(this, R.color.word_33));
            v_press.setVisibility(View.INVISIBLE);
            v_sugar.setVisibility(View.VISIBLE);
            vp_main.setCurrentItem(1);
        }
    }


}
