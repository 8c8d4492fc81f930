/*
 * Robolectric tests of the invited doctor answering consultation ZC1 on its details screen. One
 * test reaches the request through a push-type launch of MainActivity and the notice list, agrees
 * through a dialog, and checks the store's fgAgree flag. The other opens the request directly and
 * refuses it with a listed reason plus typed words, then checks both on a reopened screen. Each
 * test deep-copies ZC1's detail and restores it in finally; the first also resets notice ZN2's
 * isOpen flag.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.bean.input.consultation.Consultation;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.ConsultationMsgActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsultationDetailsActivityTest {

    /** A consultation invitation's notice opens the request; the invited doctor agrees to it. */
    @Test
    public void theInvitedDoctorAgreesToAConsultation() {
        JsonObject consultation = StandIn.SERVER.store.find("zlgConsultations", "idConsReq", "ZC1");
        JsonObject seeded = consultation.getAsJsonObject("detail").deepCopy();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            // Launching MainActivity with jPushType 8 is expected to open the consultation notice
            // list, as the next line asserts.
            MainActivity pushed = Screens.open(new Intent(main, MainActivity.class).putExtra("jPushType", 8));
            ConsultationMsgActivity notices = ZlgScreens.opened(ConsultationMsgActivity.class, pushed);
            // The notice row is found by its timestamp text.
            ZlgScreens.tapRow(notices, "2026-12-16 10:20");
            ConsultationDetailsActivity request = ZlgScreens.opened(ConsultationDetailsActivity.class, notices);
            String shown = Screens.visibleText(request);
            assertTrue(shown, shown.contains("申请中") && shown.contains("三药联合血压仍控制不佳，请会诊调整方案"));

            Screens.tap(request.findViewById(R.id.tv_agree));
            // Agreeing asks for confirmation in a dialog, which must be answered with "确定" before
            // the state changes.
            Dialog confirm = ShadowDialog.getLatestDialog();
            Screens.tap(Screens.withText(confirm.getWindow().getDecorView(), "确定"));
            String agreed = Screens.visibleText(request);
            assertTrue(agreed, agreed.contains("已同意") && agreed.contains("进入会诊室"));
            // The agreement is stored on the first consDocs entry of the live ZC1 row as fgAgree
            // "1".
            assertEquals("1", seededDoctor(consultation).get("fgAgree").getAsString());
        } finally {
            consultation.add("detail", seeded);
            // The notice's isOpen flag is set back to 0 so later tests see it as it was seeded.
            StandIn.SERVER.store.find("zlgServiceNotices", "id", "ZN2").addProperty("isOpen", 0);
        }
    }

    /** The invited doctor refuses with a reason picked from the list and his words; the request then shows both. */
    @Test
    public void theInvitedDoctorRefusesWithAReason() {
        JsonObject consultation = StandIn.SERVER.store.find("zlgConsultations", "idConsReq", "ZC1");
        JsonObject seeded = consultation.getAsJsonObject("detail").deepCopy();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            // As the consultation notice opens the request.
            Consultation.RowsBean item = new Consultation.RowsBean();
            // Only the request id is set on the item; with state 1 that is enough for the details
            // screen to load ZC1.
            item.setIdConsReq("ZC1");
            ConsultationDetailsActivity request = Screens.open(new Intent(main, ConsultationDetailsActivity.class).putExtra("state", 1).putExtra("item", item));
            Screens.tap(request.findViewById(R.id.tv_refuse));
            // The refuse screen is opened straight from the intent the details screen started.
            RefuseConsultationActivity refuse = Screens.open(Screens.nextStarted(request));
            Screens.tap(refuse.findViewById(R.id.tv_refuse));
            ListView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popup);
            // Position 2 is the third reason in the popup list; its text "会诊日期不符" is joined with
            // the typed words by a Chinese comma in the reason shown at the end.
            reasons.performItemClick(reasons.getChildAt(2), 2, 2);
            refuse.<EditText>findViewById(R.id.et_cancel).setText("本周在外地进修");
            Screens.tap(refuse.findViewById(R.id.tv_right));
            assertTrue(refuse.isFinishing());

            String shown = Screens.visibleText(Screens.<ConsultationDetailsActivity>open(request.getIntent()));
            assertTrue(shown, shown.contains("已拒绝") && shown.contains("拒绝原因：会诊日期不符，本周在外地进修"));
        } finally {
            consultation.add("detail", seeded);
        }
    }

    /**
     * Reads the first consDocs entry from the consultation's current detail, so it sees changes
     * made during the test.
     */
    private static JsonObject seededDoctor(JsonObject consultation) {
        return consultation.getAsJsonObject("detail").getAsJsonArray("consDocs").get(0).getAsJsonObject();
    }
}
