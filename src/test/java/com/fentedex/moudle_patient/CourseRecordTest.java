/*
 * Opens a seeded patient's details, goes to the course-of-disease records list, adds a record
 * through the add screen and waits for its text in the list. The list must not show the refresh
 * layout's class name as text, and the add button must carry its label.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.doctor.Screens;
import com.fentedex.moudle_patient.activity.AddCourseActivity;
import com.fentedex.moudle_patient.activity.CourseRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Course-of-disease records: one the doctor adds is kept and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CourseRecordTest {

    @Test(timeout = 120_000)
    public void anAddedRecordIsListed() {
        Activity records = PatientTab.tapItem(PatientTab.details("王建国"), "病程记录");
        assertEquals(CourseRecordActivity.class, records.getClass());
        // The list is the refresh layout's content, and the add button says what it does.
        assertFalse(Screens.visibleText(records).contains("SmartRefreshLayout"));
        assertEquals("添加病程", ((TextView) records.findViewById(R.id.btnAdd)).getText().toString());
        Screens.tap(records.findViewById(R.id.btnAdd));
        // The add screen is started from the records activity, so its intent is read from there.
        Activity add = Screens.open(Screens.nextStarted(records));
        assertEquals(AddCourseActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.etConditionDesc)).setText("头晕两天，血压偏高");
        Screens.tap(add.findViewById(R.id.btSave));
        // The list is checked only after the add screen finishes. waitFor gives the list time to
        // show the new text.
        Screens.waitFor(add::isFinishing);
        Screens.waitFor(() -> Screens.visibleText(records).contains("头晕两天，血压偏高"));
    }
}
