/*
 * Lets the user pick morning or afternoon and hands the choice back to the screen that started
 * this one for a result. addListener routes both rows to onClick, which tells them apart by view
 * id, and choose returns RESULT_OK with the timeType key and the period's name before closing.
 */
package com.fentedex.doctor.zlg.modules.main.home.twowayreferral;

import android.content.Intent;
import android.view.View;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;

/**
 * Picks the period of a referral's visit and returns it: timeType is the schedule's period key
 * ("1" morning, "2" afternoon) and time its name.
 */
public class TimeIntervalActivity extends BaseAppCompatActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_time_interval);
        setShownTitle("选择时间段");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void addListener() {
        findViewById(R.id.tv_morning).setOnClickListener(this);
        findViewById(R.id.tv_afternoon).setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_morning) {
            choose("1", "上午");
        } else if (v.getId() == R.id.tv_afternoon) {
            choose("2", "下午");
        }
    }

    /**
     * The result is set before finish so the calling screen receives both extras together with
     * RESULT_OK.
     */
    private void choose(String timeType, String time) {
        setResult(RESULT_OK, new Intent().putExtra("timeType", timeType).putExtra("time", time));
        finish();
    }
}
