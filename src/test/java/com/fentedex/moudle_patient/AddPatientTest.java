package com.fentedex.moudle_patient;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_patient.activity.AddPatientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Adding a patient by hand: the ID number is checked as it is typed, and a known one fills the form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddPatientTest {

    @Test(timeout = 120_000)
    public void anInvalidIdNumberIsRefusedAndAKnownOneFillsTheForm() {
        PatientTab.open();
        PatentIntent.openAddPatientActivity();
        AddPatientActivity add = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        EditText idCard = add.findViewById(R.id.et_idCard);

        idCard.setText("110105195803120011");
        Screens.idle();
        assertTrue(Screens.toasted("请输入正确的身份证号码"));

        idCard.setText("110105195803120010");
        EditText name = add.findViewById(R.id.et_name);
        Screens.waitFor(() -> "王建国".equals(name.getText().toString()));
    }
}
