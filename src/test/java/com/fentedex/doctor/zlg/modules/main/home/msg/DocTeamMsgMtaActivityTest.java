package com.fentedex.doctor.zlg.modules.main.home.msg;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocTeamMsgMtaActivityTest {

    /** The team leader agrees to a join request; the doctor who asked is told at his next start. */
    @Test
    public void leaderAgreesAndTheApplicantIsTold() {
        ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        DocTeamMsgMtaActivity requests = Screens.open(new Intent(RuntimeEnvironment.getApplication(), DocTeamMsgMtaActivity.class));
        assertTrue(Screens.visibleText(requests).contains("赵医生"));
        Screens.tap(Screens.withText(requests.getWindow().getDecorView(), "同意"));
        assertTrue(Screens.visibleText(requests).contains("已同意"));

        ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
        assertTrue(ShadowToast.showedToast("您已加入医生团队"));
        JsonObject request = StandIn.SERVER.store.find("zlgTeamRequests", "idDoctorReq", "t1");
        request.addProperty("fgAdt", "1");
        request.remove("toastFlag");
    }
}
