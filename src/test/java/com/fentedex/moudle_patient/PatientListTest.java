package com.fentedex.moudle_patient;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fentedex.doctor.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatientListTest {

    @Test
    public void patientsTabListsTheDoctorsPatients() {
        Activity home = PatientTab.open();
        String text = Screens.visibleText(home.findViewById(R.id.rv_patientList));
        assertTrue("[" + text + "]", text.contains("王建国"));
    }
}
