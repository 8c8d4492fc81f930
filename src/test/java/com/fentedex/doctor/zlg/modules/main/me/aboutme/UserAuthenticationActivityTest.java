/*
 * Checks identity certification for the uncertified doctor signed in through DOCTOR, whose row is
 * z1204. An ID number the form rejects shows a toast and leaves the screen open; an accepted one
 * starts the status screen and sets idStatus 1 in the server row. The row is copied before the
 * test and restored in place afterwards.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;



@RunWith(RobolectricTestRunner.class)
public class UserAuthenticationActivityTest {

    private static final String DOCTOR = "13900001204";

    /**
     * Logs in and switches to the me tab; the idle call lets the tab's views be built before a
     * test looks up ivAuth.
     */
    private static MainActivity meTab() {
        MainActivity main = ZlgLogin.asDoctor(DOCTOR);
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        Screens.idle();
        return main;
    }

    /** An uncertified doctor's identity: an invalid ID number is refused, a valid one puts the certification in review. */
    @Test
    public void invalidIdNumberIsRefusedAndAValidOneGoesToReview() {
        JsonObject doctor = StandIn.SERVER.store.find("zlgDoctors", "docid", "z1204");
        JsonObject kept = doctor.deepCopy();
        try {
            MainActivity main = meTab();
            Screens.tap(main.findViewById(R.id.ivAuth));
            UserAuthenticationActivity identity = Screens.open(Screens.nextStarted(main));
            assertTrue(Screens.visibleText(identity), Screens.visibleText(identity).contains("医师认证"));

            EditText idNumber = identity.findViewById(R.id.et_idcrd);
            idNumber.setText("330106198506123014");
            Screens.tap(identity.findViewById(R.id.but_save));
            // The first number is refused: the toast text is asserted and the screen stays open.
            assertEquals("身份证号不正确", ShadowToast.getTextOfLatestToast());
            assertFalse(identity.isFinishing());

            // The second number differs only in its last digit and is accepted.
            idNumber.setText("330106198506123013");
            Screens.tap(identity.findViewById(R.id.but_save));
            assertEquals(CertificationStatusActivity.class.getName(), Screens.nextStarted(identity).getComponent().getClassName());
            // idStatus 1 marks the certification as in review.
            assertEquals(1, doctor.get("idStatus").getAsInt());
        } finally {
            // The kept fields go back into the row itself, as UserInfoActivityTest does.
            doctor.keySet().clear();
            kept.entrySet().forEach(field -> doctor.add(field.getKey(), field.getValue()));
        }
    }
}
