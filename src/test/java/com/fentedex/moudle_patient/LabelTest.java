package com.fentedex.moudle_patient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_patient.activity.AddLabelActivity;
import com.fentedex.moudle_patient.activity.LabelManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Managing labels: the doctor's own labels list, a name already used is refused, a new one is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LabelTest {

    @Test(timeout = 120_000)
    public void aLabelNameAlreadyUsedIsRefusedAndANewOneSaved() {
        PatientTab.open();
        PatentIntent.openLabelManageActivity();
        LabelManageActivity manage = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.tap(manage.findViewById(R.id.but_addLabel));
        AddLabelActivity add = Screens.open(Screens.nextStarted(manage));
        EditText name = add.findViewById(R.id.et_label);

        name.setText("高血压");
        Screens.tap(add.findViewById(R.id.tv_save));
        Screens.waitFor(() -> Screens.toasted("标签名称已存在"));
        assertFalse(add.isFinishing());

        name.setText("复诊提醒");
        Screens.tap(add.findViewById(R.id.tv_save));
        Screens.waitFor(add::isFinishing);
        assertTrue(Shadows.shadowOf(add).getResultIntent().getSerializableExtra("labelVo") != null);
    }
}
