/*
 * Covers screening from two ways in. From a patient's details, the screening home shows its count
 * and starts a form carrying that patient's id. From the home screen's 预筛查 item, the workbench
 * shows counts, a report and the patients awaiting review. It also saves a booking to the server
 * and starts a dial intent for a patient's phone. The booking row is removed afterwards, because
 * the server store is shared by the tests.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_home.AsDoctor;
import com.fentedex.moudle_patient.activity.ScreenApplyActivity;
import com.fentedex.moudle_patient.activity.ScreeningHomeActivity;
import com.fentedex.moudle_patient.activity.SelectScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Secondary-hypertension screening, from a patient's details and from the home menu's workbench. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ScreeningTest {

    @Test(timeout = 120_000)
    public void aPatientsScreeningFormOpensForHim() {
        Activity details = PatientTab.details("王建国");
        // The phone marks the details as loaded before the screening item is looked for.
        Screens.waitFor(() -> Screens.visibleText(details).contains("13900000011"));
        Activity screening = PatientTab.tapItem(details, "继发筛查");
        assertEquals(ScreeningHomeActivity.class, screening.getClass());
        Screens.waitFor(() -> Screens.visibleText(screening).contains("已筛查2人"));
        Screens.tap(screening.findViewById(R.id.btnScreenStart));
        Intent form = Screens.nextStarted(screening);
        // The form's intent carries the patient's id as idPern; the form itself is not opened.
        assertEquals("30001", form.getStringExtra("idPern"));
    }

    @Test(timeout = 120_000)
    public void theReportShowsTheScreenedAndTheSuspectedCounts() {
        Activity home = AsDoctor.home();
        // Waits until the 预筛查 item shows before tapping it.
        Screens.waitFor(() -> Screens.withText(home.getWindow().getDecorView(), "预筛查") != null);
        BaseActivity workbench = PatientTab.tapItem(home, "预筛查");
        // tvMineNum2 reaching 2 shows the workbench counts have loaded.
        Screens.waitFor(() -> "2".equals(((TextView) workbench.findViewById(R.id.tvMineNum2)).getText().toString()));
        // The right action on the workbench opens the report.
        Screens.tap(workbench.tvRight);
        Activity report = Screens.open(Screens.nextStarted(workbench));
        // Two patients screened, one of them suspected.
        assertEquals("2", ((TextView) report.findViewById(R.id.tvFirstScreenNum)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.tvSuspectedNum)).getText().toString());
    }

    @Test(timeout = 120_000)
    public void theWorkbenchListsThePatientsAwaitingReview() {
        Activity home = AsDoctor.home();
        Screens.waitFor(() -> Screens.withText(home.getWindow().getDecorView(), "预筛查") != null);
        Activity workbench = PatientTab.tapItem(home, "预筛查");
        assertEquals(SelectScreenActivity.class, workbench.getClass());
        // The 待审核 tab lists the patients awaiting review. 张伟 is waited for and 李秀英 is then
        // checked.
        Screens.tap(Screens.withText(workbench.getWindow().getDecorView(), "待审核"));
        Screens.waitFor(() -> Screens.visibleText(workbench.findViewById(R.id.flSelectScreen)).contains("张伟"));
        assertTrue(Screens.visibleText(workbench.findViewById(R.id.flSelectScreen)).contains("李秀英"));

        // 张伟 is booked from his row, here without the wish to be seen.
        View row = Screens.withText(workbench.findViewById(R.id.flSelectScreen), "张伟");
        while (row.findViewById(R.id.rlToApply) == null) row = (View) row.getParent();
        Screens.tap(row.findViewById(R.id.rlToApply));
        Activity apply = Screens.open(Screens.nextStarted(workbench));
        assertEquals(ScreenApplyActivity.class, apply.getClass());
        Screens.waitFor(() -> Screens.visibleText(apply).contains("张伟"));
        try {
            ((RadioGroup) apply.findViewById(R.id.rgIntention)).check(R.id.rbNoIntention);
            Screens.tap(apply.findViewById(R.id.btSave));
            // The booking shows up as a screenMeets row for idPern 30003.
            Screens.waitFor(() -> StandIn.SERVER.store.find("screenMeets", "idPern", "30003") != null);
        } finally {
            // Removes the booking whether or not the save went through. With no row, find gives
            // null and the list is left as it was.
            StandIn.SERVER.store.rows("screenMeets").remove(StandIn.SERVER.store.find("screenMeets", "idPern", "30003"));
        }
    }

    @Test(timeout = 120_000)
    public void theCallButtonOpensTheDialerOnceTheCallIsAllowed() {
        Activity workbench = PatientTab.tapItem(AsDoctor.home(), "预筛查");
        Screens.tap(Screens.withText(workbench.getWindow().getDecorView(), "待审核"));
        Screens.waitFor(() -> Screens.visibleText(workbench.findViewById(R.id.flSelectScreen)).contains("张伟"));
        View row = Screens.withText(workbench.findViewById(R.id.flSelectScreen), "张伟");
        while (row.findViewById(R.id.rlToApply) == null) row = (View) row.getParent();
        Screens.tap(row.findViewById(R.id.rlToApply));
        Activity apply = Screens.open(Screens.nextStarted(workbench));
        Screens.waitFor(() -> Screens.visibleText(apply).contains("13900000013"));
        // Both phone permissions are granted before the tap, so the tap can reach the dialer.
        Shadows.shadowOf(apply.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        Screens.tap(apply.findViewById(R.id.llCallPhone));
        Intent dial = Screens.nextStarted(apply);
        // A missing intent compares as null, failing the assertion instead of throwing.
        assertEquals("tel:13900000013", dial == null ? null : dial.getDataString());
    }
}
