/*
 * Tests order taking for the alliance doctor. With the doctor's VIP service closed, an image-text
 * ask is opened and claimed; with it switched on through SharedPreferences, a waiting VIP ask is
 * shown. Claiming writes docid on the seeded ask in StandIn.SERVER.store, and the finally block
 * removes it again.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTakingActivityTest {

    /** VIP asks wait behind the doctor's closed VIP service; an image-text ask, his service being open, shows its patient and is claimed. */
    @Test
    public void anImageTextAskIsClaimed() {
        // The ask is fetched before the try, so the finally block can undo the claim on the same
        // record.
        JsonObject ask = StandIn.SERVER.store.find("zlgWaitingAsks", "id", "8101");
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            OrderTakingActivity orders = Screens.open(new Intent(main, OrderTakingActivity.class));
            // With the VIP service closed, the first tab shows only the message that the doctor
            // has no service rights.
            assertTrue(Screens.visibleText(orders), Screens.visibleText(orders).contains("您尚未开通服务权限"));

            // This radio button switches the list to the image-text asks.
            Screens.tap(orders.findViewById(R.id.rb_answer));
            ZlgScreens.tapRow(orders, "最近早上头晕，血压偏高");
            ImgTextPatientInfoActivity patient = ZlgScreens.opened(ImgTextPatientInfoActivity.class, orders);
            String shown = Screens.visibleText(patient);
            // The patient page must show the patient's name, the reading with a lowercase mmhg,
            // and the drug.
            assertTrue(shown, shown.contains("孙秀兰") && shown.contains("152/96mmhg") && shown.contains("苯磺酸氨氯地平片"));
            Screens.tap(patient.findViewById(R.id.btn_submit));
            assertTrue(ShadowToast.showedToast("认领成功"));
            // A successful claim writes the doctor's id z1001 onto the ask.
            assertEquals("z1001", ask.get("docid").getAsString());
        } finally {
            ask.remove("docid");
        }
    }

    /** With his VIP service open, the doctor sees a waiting VIP ask with its patient's own age. */
    @Test
    public void aVipAskShowsItsPatientsAge() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // An ispersonal value of 1 switches the VIP service on before the screen is created, so
        // the VIP asks are loaded.
        new SharedPreferencesUtil(main).setValue("ispersonal", 1);
        OrderTakingActivity orders = Screens.open(new Intent(main, OrderTakingActivity.class));
        String shown = Screens.visibleText(orders);
        // The age is matched with a leading space: 58 must appear and 12 must not.
        assertTrue(shown, shown.contains("冯建平") && shown.contains(" 58") && !shown.contains(" 12"));
    }
}
