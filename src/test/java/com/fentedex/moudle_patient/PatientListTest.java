/*
 * Logs in and checks that the patients tab lists 王建国. It then applies the grade filter from its
 * popup and checks that the red choice keeps 李秀英 and drops 王建国.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;

import com.fentedex.doctor.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PatientListTest {

    @Test
    public void patientsTabListsTheDoctorsPatients() {
        Activity home = PatientTab.open();
        String text = Screens.visibleText(home.findViewById(R.id.rv_patientList));
        // The list's text goes into the message, so a failure shows what was listed.
        assertTrue("[" + text + "]", text.contains("王建国"));
        // The grade filter's choices: red keeps the patient whose last reading was 162/102.
        Screens.tap(home.findViewById(R.id.rl_scale));
        // The filter's choices sit in a PopupWindow, read as the latest one the application
        // showed.
        PopupWindow grades = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.visibleText(grades.getContentView()).contains("黄灯"));
        Screens.tap(Screens.withText(grades.getContentView(), "红灯"));
        String red = Screens.visibleText(home.findViewById(R.id.rv_patientList));
        assertTrue("[" + red + "]", red.contains("李秀英") && !red.contains("王建国"));
    }
}
