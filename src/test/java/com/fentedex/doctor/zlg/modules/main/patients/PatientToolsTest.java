package com.fentedex.doctor.zlg.modules.main.patients;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tools of a patient's record hub: a STEP patient's biochemistry, his meters, transfer out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PatientToolsTest {

    /** 周医生, whose team runs the STEP project (cdStru 2). */
    static final String STEP_DOCTOR = "13900002002";

    /** The record hub of the doctor's patient, opened from his row in the patients tab. */
    static PatientInfoNewActivity hub(String doctor, String patient, String shown) {
        Activity main = PatientManageTest.patientsTab(doctor, patient);
        Screens.tap((View) Screens.withText(main.findViewById(R.id.smlv_patients), patient).getParent());
        PatientInfoNewActivity hub = Screens.open(Screens.nextStarted(main));
        Screens.waitFor(() -> Screens.visibleText(hub).contains(shown));
        return hub;
    }

    @Test(timeout = 120_000)
    public void biochemistryListsTheVisitsAndShowsEachResultAgainstTheRangeOfHisGender() {
        Activity records = PatientRecordTest.open(hub(STEP_DOCTOR, "刘德明", "血生化数据"), "血生化数据", "2026-10-08");
        assertTrue(Screens.visibleText(records).contains("2026-06-12"));
        ZlgScreens.tapRow(records, "2026-10-08");
        Activity results = Screens.open(Screens.nextStarted(records));
        Screens.waitFor(() -> Screens.visibleText(results).contains("肌酐"));
        String shown = Screens.visibleText(results);
        assertTrue(shown, shown.contains("126") && shown.contains("57-111") && shown.contains("3.2") && shown.contains("总胆固醇"));
        assertFalse(shown, shown.contains("41-81") || shown.contains("98"));
    }
}
