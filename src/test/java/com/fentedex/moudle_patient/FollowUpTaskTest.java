/*
 * Opens the follow-up task calendar from the patient tab and waits for today's seeded task to list
 * its patient. The second test taps that task and checks that the intent of the started form
 * carries the patient's address, with the province first.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertEquals;

import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_home.AsDoctor;
import com.fentedex.moudle_patient.activity.FollowUpTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The follow-up task calendar: this month opens on today, listing the task due today with its patient. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FollowUpTaskTest {

    @Test(timeout = 120_000)
    public void todaysTaskIsListedUnderTheCalendar() {
        PatientTab.open();
        PatentIntent.openFollowTaskActivity();
        FollowUpTaskActivity tasks = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The task list under the calendar fills asynchronously after the screen opens.
        Screens.waitFor(() -> Screens.visibleText(tasks.findViewById(R.id.lvContent)).contains("王建国"));
    }

    @Test(timeout = 120_000)
    public void todaysTaskOpensItsFormWithTheAddressFromProvinceDown() {
        PatientTab.open();
        PatentIntent.openFollowTaskActivity();
        FollowUpTaskActivity tasks = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.waitFor(() -> Screens.visibleText(tasks.findViewById(R.id.lvContent)).contains("王建国"));
        AsDoctor.tapItem(tasks, "王建国");
        // The address extra joins its parts without separators. Here the first two parts are the
        // same text, so that name appears twice before the district.
        assertEquals("北京市北京市朝阳区", Screens.nextStarted(tasks).getStringExtra("address"));
    }
}
