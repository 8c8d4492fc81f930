/*
 * Opens a seeded patient's details, goes to the blood-pressure report list and taps the seven-day
 * entry. It then checks the extras of the intent that would open the report page: the patient id,
 * the report type and a web URL naming the report.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.moudle_patient.activity.blood.BPReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home BP-monitoring reports: a patient with the report service opens the report page of a week's readings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BloodPressureReportTest {

    @Test(timeout = 120_000)
    public void aSevenDayReportOpensForAPatientWithTheService() {
        Activity details = PatientTab.details("王建国");
        // The details page fills asynchronously. Waiting for the phone number ensures the item
        // list is ready before an item is tapped.
        Screens.waitFor(() -> Screens.visibleText(details).contains("13900000011"));
        Activity reports = PatientTab.tapItem(details, "血压报告");
        assertEquals(BPReportActivity.class, reports.getClass());
        assertTrue(Screens.visibleText(reports).contains("生成7天血压报告"));
        Screens.tap(reports.findViewById(R.id.rl_7day));
        Intent page = Screens.nextStarted(reports);
        // For the seven-day entry the intent carries tpReport 2, and idPern is the seeded
        // patient's id 30001.
        assertEquals("30001", page.getStringExtra("idPern"));
        assertEquals("2", page.getStringExtra("tpReport"));
        assertTrue(page.getStringExtra("web_url").contains("BloodReport"));
    }
}
