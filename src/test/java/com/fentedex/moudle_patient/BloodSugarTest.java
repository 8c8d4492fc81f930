package com.fentedex.moudle_patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_patient.activity.blood.PatientBSActivity;
import com.jzgx.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A patient's blood sugar: the trend chart of a day's readings and the log of all of them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BloodSugarTest {

    @Test(timeout = 120_000)
    public void chartDrawsADaysReadingsAndTheLogListsThem() {
        Activity bs = PatientTab.tapItem(PatientTab.details("李秀英"), "血糖数据");
        assertEquals(PatientBSActivity.class, bs.getClass());
        LineChart chart = bs.findViewById(R.id.lc_bs);
        // Yesterday's fasting readings are always past, whatever the hour the test runs.
        Screens.tap(bs.findViewById(R.id.iv_left));
        Screens.waitFor(() -> Screens.visibleText(bs).contains("昨天"));
        Screens.waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() > 0);
        Screens.tap(bs.findViewById(R.id.tv_switch_right));
        Screens.waitFor(() -> Screens.visibleText(bs.findViewById(R.id.rv_bsRecord)).contains("10.4"));
        // Each reading is named by its meal time.
        assertTrue(Screens.visibleText(bs.findViewById(R.id.rv_bsRecord)).contains("空腹血糖"));
        assertFalse(Screens.visibleText(bs.findViewById(R.id.rv_bsRecord)).contains("糖化血红蛋白"));
        // 血压规则 in the title bar: each row starts where the one before ends.
        assertTrue(((BaseActivity) bs).tvRight.isShown());
        assertEquals("血压规则", ((BaseActivity) bs).tvRight.getText().toString());
        Screens.tap(((BaseActivity) bs).tvRight);
        Activity rules = Screens.open(Screens.nextStarted(bs));
        Screens.waitFor(() -> Screens.visibleText(rules).contains("140≤收缩压<150或90≤舒张压<95"));
    }
}
