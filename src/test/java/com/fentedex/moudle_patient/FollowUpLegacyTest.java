package com.fentedex.moudle_patient;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fentedex.doctor.Screens;
import com.fentedex.moudle_home.AsDoctor;
import com.fentedex.moudle_patient.activity.FollowUpLegacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Legacy follow-up tasks: from the home menu's follow-up calendar, the overdue task is listed, and its form no longer opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FollowUpLegacyTest {

    @Test(timeout = 120_000)
    public void theOverdueTaskIsListedAndItsFormNoLongerOpens() {
        Activity home = AsDoctor.home();
        Screens.waitFor(() -> Screens.withText(home.getWindow().getDecorView(), "随访计划") != null);
        Activity tasks = PatientTab.tapItem(home, "随访计划");
        Screens.waitFor(() -> Screens.visibleText(tasks).contains("遗留任务1个"));
        Screens.tap(tasks.findViewById(R.id.llLeaveOver));
        FollowUpLegacyActivity legacy = Screens.open(Screens.nextStarted(tasks));
        Screens.waitFor(() -> Screens.visibleText(legacy).contains("第2次随访"));
        // An overdue task is past doing: its form does not open.
        AsDoctor.tapItem(legacy, "第2次随访");
        assertTrue(Screens.toasted("本次随访已过期"));
        assertNull(Screens.nextStarted(legacy));
    }
}
