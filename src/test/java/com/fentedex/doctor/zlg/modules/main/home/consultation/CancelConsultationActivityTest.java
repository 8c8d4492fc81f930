/*
 * Robolectric test of an applicant cancelling his pending consultation ZC1. It checks that the
 * cancel screen stays open until a reason is entered, and that the list and the reopened details
 * then show the request as cancelled with that reason. The row's detail is deep-copied first and
 * put back in finally, so the shared seed is restored.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CancelConsultationActivityTest {

    /** The applicant cancels his pending request with a reason; the list and the request then show it cancelled. */
    @Test
    public void theApplicantCancelsHisRequestWithAReason() {
        // ZC1 is a shared seeded row; its detail is changed in place by the cancel, which is why a
        // deep copy is kept for the finally block.
        JsonObject consultation = StandIn.SERVER.store.find("zlgConsultations", "idConsReq", "ZC1");
        JsonObject seeded = consultation.getAsJsonObject("detail").deepCopy();
        try {
            // The community doctor account is logged in for this flow.
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
            ConsultationListActivity list = Screens.open(new Intent(main, ConsultationListActivity.class));
            ZlgScreens.tapRow(list, "张伟");
            ConsultationDetailsActivity details = ZlgScreens.opened(ConsultationDetailsActivity.class, list);
            assertTrue(Screens.visibleText(details), Screens.visibleText(details).contains("申请中"));

            Screens.tap(details.findViewById(R.id.tv_cancel));
            CancelConsultationActivity cancel = ZlgScreens.opened(CancelConsultationActivity.class, details);
            Screens.tap(cancel.findViewById(R.id.tv_right));
            assertTrue(!cancel.isFinishing()); // no reason yet
            cancel.<EditText>findViewById(R.id.et_cancel).setText("患者已转上级医院住院");
            Screens.tap(cancel.findViewById(R.id.tv_right));
            assertTrue(cancel.isFinishing());

            String listed = Screens.visibleText(Screens.open(new Intent(main, ConsultationListActivity.class)));
            assertTrue(listed, listed.contains("已取消"));
            // Opening the details intent again builds a new screen that reloads ZC1, so it shows
            // the stored state after the cancel.
            String shown = Screens.visibleText(Screens.<ConsultationDetailsActivity>open(details.getIntent()));
            assertTrue(shown, shown.contains("已取消") && shown.contains("患者已转上级医院住院"));
        } finally {
            // Replaces the changed detail with the copy taken before the test, returning ZC1 to
            // "申请中" for other tests.
            consultation.add("detail", seeded);
        }
    }
}
