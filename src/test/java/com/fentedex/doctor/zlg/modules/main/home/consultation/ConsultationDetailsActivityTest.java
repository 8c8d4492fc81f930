package com.fentedex.doctor.zlg.modules.main.home.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.ConsultationMsgActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
            MainActivity pushed = Screens.open(new Intent(main, MainActivity.class).putExtra("jPushType", 8));
            ConsultationMsgActivity notices = ZlgScreens.opened(ConsultationMsgActivity.class, pushed);
            ZlgScreens.tapRow(notices, "2026-12-16 10:20");
            ConsultationDetailsActivity request = ZlgScreens.opened(ConsultationDetailsActivity.class, notices);
            String shown = Screens.visibleText(request);
            assertTrue(shown, shown.contains("申请中") && shown.contains("三药联合血压仍控制不佳，请会诊调整方案"));

            Screens.tap(request.findViewById(R.id.tv_agree));
            Dialog confirm = ShadowDialog.getLatestDialog();
            Screens.tap(Screens.withText(confirm.getWindow().getDecorView(), "确定"));
            String agreed = Screens.visibleText(request);
            assertTrue(agreed, agreed.contains("已同意") && agreed.contains("进入会诊室"));
            assertEquals("1", seededDoctor(consultation).get("fgAgree").getAsString());
        } finally {
            consultation.add("detail", seeded);
            StandIn.SERVER.store.find("zlgServiceNotices", "id", "ZN2").addProperty("isOpen", 0);
        }
    }

    private static JsonObject seededDoctor(JsonObject consultation) {
        return consultation.getAsJsonObject("detail").getAsJsonArray("consDocs").get(0).getAsJsonObject();
    }
}
