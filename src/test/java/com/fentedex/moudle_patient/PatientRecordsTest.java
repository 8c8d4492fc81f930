package com.fentedex.moudle_patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fentedex.doctor.Screens;
import com.fentedex.moudle_patient.activity.MedicPlanActivity;
import com.fentedex.moudle_patient.activity.PatientDetailsActivity;
import com.fentedex.moudle_patient.activity.blood.PatientBPActivity;
import com.jzgx.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What a patient's details lead to: blood pressure, medication plans and record, follow-up plans, as the server keeps them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PatientRecordsTest {

    @Test(timeout = 120_000)
    public void detailsShowThePatientAndHisBloodPressureRecords() {
        PatientDetailsActivity details = PatientTab.details("王建国");
        assertTrue(Screens.visibleText(details).contains("13900000011"));
        Activity bp = PatientTab.tapItem(details, "血压数据");
        assertEquals(PatientBPActivity.class, bp.getClass());
        // The trend chart draws the averages the server gives for the last 30 days.
        LineChart chart = bp.findViewById(R.id.lc_bp);
        Screens.waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() > 0);
    }

    @Test(timeout = 120_000)
    public void medicationPlansListTheServersPlansAndShowAnEmptyPlanList() {
        Activity plans = PatientTab.tapItem(PatientTab.details("王建国"), "用药计划");
        assertEquals(MedicPlanActivity.class, plans.getClass());
        Screens.waitFor(() -> Screens.visibleText(plans).contains("苯磺酸氨氯地平片"));
        assertEquals(View.GONE, plans.findViewById(R.id.ll_null_view).getVisibility());

        Activity none = PatientTab.tapItem(PatientTab.details("李秀英"), "用药计划");
        Screens.waitFor(() -> none.findViewById(R.id.ll_null_view).isShown());
        assertTrue(Screens.visibleText(none).contains("暂无用药计划"));
    }

    @Test(timeout = 120_000)
    public void followUpPlansAndTheMedicationRecordShow() {
        PatientDetailsActivity details = PatientTab.details("王建国");
        Activity plans = PatientTab.tapItem(details, "随访计划");
        // The plan list's answer carries the patient, shown above the plans.
        Screens.waitFor(() -> Screens.visibleText(plans).contains("王建国"));
        plans.finish();
        Activity record = PatientTab.tapItem(details, "用药信息");
        Screens.waitFor(() -> Screens.visibleText(record).contains("苯磺酸氨氯地平片"));
    }
}
