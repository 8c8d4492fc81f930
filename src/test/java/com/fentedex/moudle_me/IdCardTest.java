/*
 * Checks the ID number field on a new doctor's certification form. A valid number fills the birth
 * date from its digits. A number changed only in its last character clears the birth date, and
 * saving then shows the toast 请输入身份证号, as if no number had been typed.
 */
package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.fentedex.doctor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdCardTest {

    @Before
    public void start() {
        Me.start();
    }

    @Test
    public void anIdNumberThatFailsItsCheckIsNotTaken() {
        Activity form = Me.registerAndLogIn("13900000741");
        TextView birth = form.findViewById(R.id.tv_about_me_birth);
        Me.type(form, R.id.et_about_me_name, "赵医生");
        Me.type(form, R.id.et_about_me_idCard, "33010619900101123X");
        // Characters 7 to 14 of the number, "19900101", give the date 1990-01-01.
        assertEquals("1990-01-01", birth.getText().toString());

        // Only the last character differs, X becoming 4, so the number fails its check and the
        // birth date is cleared.
        Me.type(form, R.id.et_about_me_idCard, "330106199001011234");
        assertEquals("", birth.getText().toString());
        Screens.tap(form.findViewById(R.id.but_save));
        assertTrue(Screens.toasted("请输入身份证号"));
    }
}
