/*
 * As the alliance doctor, opens the older team messages list, agrees to request t1, and checks the
 * store's fgAdt for it and the status the row shows. The request is copied first and its members
 * are restored in place in finally, so the object other tests find in zlgTeamRequests keeps its
 * identity and its seeded values.
 */
package com.fentedex.doctor.zlg.modules.main.home.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocTeamVerifyActivityTest {

    /** The older team messages list a doctor's request to join the leader's team; the leader agrees to it. */
    @Test
    public void theLeaderAgreesToAJoinRequest() {
        // This is the store's own object, so the agreement's changes show up on it directly.
        JsonObject request = StandIn.SERVER.store.find("zlgTeamRequests", "idDoctorReq", "t1");
        JsonObject seeded = request.deepCopy();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            DocTeamVerifyActivity messages = Screens.open(new Intent(main, DocTeamVerifyActivity.class));
            View row = Screens.withText(messages.getWindow().getDecorView(), "赵医生申请加入团队");
            while (!(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
            Screens.tap(row.findViewById(R.id.tv_agree));
            // Agreeing sets fgAdt to "2".
            assertEquals("2", request.get("fgAdt").getAsString());
            assertTrue(Screens.visibleText(messages), Screens.visibleText(messages).contains("已同意"));
        } finally {
            // Clearing first and then re-adding every seeded member also drops any member the
            // agreement added.
            request.entrySet().clear();
            seeded.entrySet().forEach(e -> request.add(e.getKey(), e.getValue()));
        }
    }
}
