package com.fentedex.doctor.zlg.modules.main.home.monitor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BpMeasureActivityTest {

    /** The measuring frequency by doctor: the centre's doctors are offered, and the one picked counts only his patients. */
    @Test
    public void aDoctorPickedCountsOnlyHisPatients() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
        Screens.tap(main.findViewById(R.id.ll_bp_measu));
        BpMeasureActivity centre = ZlgScreens.opened(BpMeasureActivity.class, main);
        Screens.tap(centre.findViewById(R.id.bt_doctor));
        BpMeasureActivity byDoctor = ZlgScreens.opened(BpMeasureActivity.class, centre);
        Screens.tap(byDoctor.findViewById(R.id.ll_center));
        Intent pick = Screens.nextStarted(byDoctor);
        SelectDoctorActivity doctors = Screens.open(pick);
        assertTrue(Screens.visibleText(doctors), Screens.visibleText(doctors).contains("钱医生"));

        ZlgScreens.tapRow(doctors, "钱医生");
        shadowOf(byDoctor).receiveResult(pick, shadowOf(doctors).getResultCode(), shadowOf(doctors).getResultIntent());
        Screens.idle();
        String shown = Screens.visibleText(byDoctor);
        assertTrue(shown, shown.contains("（总人数：2）"));
    }
}
