package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.CityActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.DistrictActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.HospitalActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.ProvinceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.ListView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserAuthenticationActivityTest {

    private static final String DOCTOR = "13900001204";

    static MainActivity meTab() {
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
            assertEquals("身份证号不正确", ShadowToast.getTextOfLatestToast());
            assertFalse(identity.isFinishing());

            idNumber.setText("330106198506123013");
            Screens.tap(identity.findViewById(R.id.but_save));
            assertEquals(CertificationStatusActivity.class.getName(), Screens.nextStarted(identity).getComponent().getClassName());
            assertEquals(1, doctor.get("idStatus").getAsInt());
        } finally {
            StandIn.SERVER.store.rows("zlgDoctors").set(StandIn.SERVER.store.rows("zlgDoctors").indexOf(doctor), kept);
        }
    }

    /** Taps the row of the picker's list that shows the name, and answers what it started. */
    static Intent choose(android.app.Activity picker, String name) {
        ListView rows = picker.findViewById(R.id.lv_hospital);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.withText(rows.getChildAt(i), name) != null) {
                rows.performItemClick(rows.getChildAt(i), i + rows.getHeaderViewsCount(), i);
                Screens.idle();
                return Screens.nextStarted(picker);
            }
        }
        throw new AssertionError(name + " not in " + Screens.visibleText(picker));
    }
}
