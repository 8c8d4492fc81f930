package com.fentedex.moudle_patient;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fentedex.doctor.Screens;
import com.fentedex.moudle_patient.activity.PatientDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatientDetailsTest {

    @Test
    public void aRowOpensThePatientsDetails() {
        Activity home = PatientTab.open();
        Screens.tap(PatientTab.row(home, "王建国").findViewById(R.id.ll_root));
        PatientDetailsActivity details = Screens.open(Screens.nextStarted(home));
        Screens.waitFor(() -> Screens.visibleText(details).contains("13900000011"));
        System.out.println("DETAILS\n" + Screens.visibleText(details));
    }
}
