/*
 * Logs in as the alliance doctor, opens the order-taking list, taps a waiting ask's row and claims
 * its patient on the basic-info screen. The ask row is fetched from the server store before
 * anything runs, so the claim can be checked on it and the finally block can take back the docid
 * the claim writes.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.OrderTakingActivity;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatientBasicInfoActivityTest {

    /** With his VIP service open (as its agreement leaves it), the doctor opens a waiting VIP ask's patient and claims him. */
    @Test(timeout = 120_000)
    public void aVipAsksPatientIsShownAndClaimed() {
        JsonObject ask = StandIn.SERVER.store.find("zlgWaitingAsks", "id", "8102");
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            // Written before the order list is opened, so the list starts with this preference
            // already set.
            new SharedPreferencesUtil(main).setValue("ispersonal", 1);
            OrderTakingActivity orders = Screens.open(new Intent(main, OrderTakingActivity.class));
            ZlgScreens.tapRow(orders, "冯建平");
            PatientBasicInfoActivity patient = ZlgScreens.opened(PatientBasicInfoActivity.class, orders);
            String shown = Screens.visibleText(patient);
            // Passing the visible text as the message shows the whole screen whenever one of the
            // three parts is missing.
            assertTrue(shown, shown.contains("冯建平") && shown.contains("男") && shown.contains("13900000022"));
            Screens.tap(patient.findViewById(R.id.btn_submit));
            assertTrue(ShadowToast.showedToast("认领成功"));
            // The claim is checked in the store: the ask row's docid must now read z1001.
            assertEquals("z1001", ask.get("docid").getAsString());
        } finally {
            // Runs even after a failed assertion, so later tests find this ask unclaimed again.
            ask.remove("docid");
        }
    }
}
