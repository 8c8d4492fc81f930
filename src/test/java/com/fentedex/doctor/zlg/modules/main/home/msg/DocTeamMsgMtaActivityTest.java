/*
 * Three tests on join request t1 in zlgTeamRequests, seen by the alliance doctor as team leader:
 * agreeing to it, seeing it taken back, and refusing it with his own reason. Each restores what it
 * changes in finally. Agreeing resets fgAdt to "1", drops toastFlag and removes z1002 from
 * zlgTeamMembers. The withdrawal re-adds the same request object, and the refusal restores the
 * request's members from a deep copy. The first test logs in again as the community doctor to see
 * the toast that tells the applicant he joined.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.group.DocTeamMtaActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocTeamMsgMtaActivityTest {

    /** The team leader agrees to a join request: the doctor who asked is in the team's members, and is told at his next start. */
    @Test
    public void leaderAgreesAndTheApplicantIsTold() {
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            // The request list is started from the application context, not from the home screen.
            DocTeamMsgMtaActivity requests = Screens.open(new Intent(RuntimeEnvironment.getApplication(), DocTeamMsgMtaActivity.class));
            assertTrue(Screens.visibleText(requests).contains("赵医生"));
            // The request's 同意 button is found by its text.
            Screens.tap(Screens.withText(requests.getWindow().getDecorView(), "同意"));
            assertTrue(Screens.visibleText(requests).contains("已同意"));
            // The team page as the alliance home's team tile opens it.
            String team = Screens.visibleText(Screens.open(new Intent(main, DocTeamMtaActivity.class).putExtra("idDoctor", "-1")
                    .putExtra("idGroup", "g1").putExtra("nmGroup", "浙江医联体")));
            // The team page's members now include the applicant 赵医生.
            assertTrue(team, team.contains("赵医生"));

            // Logging in as the community doctor is the applicant's next start, when the joined
            // toast must show.
            ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
            assertTrue(ShadowToast.showedToast("您已加入医生团队"));
        } finally {
            // The request is looked up again because this test does not hold it from the start.
            JsonObject request = StandIn.SERVER.store.find("zlgTeamRequests", "idDoctorReq", "t1");
            // Resetting fgAdt, dropping toastFlag and removing z1002's membership put the request
            // and the team back as seeded.
            request.addProperty("fgAdt", "1");
            request.remove("toastFlag");
            StandIn.SERVER.store.rows("zlgTeamMembers").removeIf(m -> "z1002".equals(m.get("idDoctor").getAsString()));
        }
    }

    /** A join request that its doctor takes back leaves the leader's list when he pulls it down again, and the list shows it has none. */
    @Test
    public void aRequestTakenBackLeavesTheList() {
        // The object is held so the very same request can be put back in finally.
        JsonObject request = StandIn.SERVER.store.find("zlgTeamRequests", "idDoctorReq", "t1");
        try {
            ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            DocTeamMsgMtaActivity requests = Screens.open(new Intent(RuntimeEnvironment.getApplication(), DocTeamMsgMtaActivity.class));
            assertTrue(Screens.visibleText(requests).contains("赵医生"));
            // Removing the request from the store while the list is shown stands for the doctor
            // taking it back.
            StandIn.SERVER.store.rows("zlgTeamRequests").remove(request);
            // setRefreshing reloads the list as a pull would, and idling lets the reload finish.
            requests.<PullToRefreshListView>findViewById(R.id.ptrlv_datas).setRefreshing();
            Screens.idle();
            String shown = Screens.visibleText(requests);
            // With no requests left the list shows its empty text 暂无团队消息.
            assertTrue(shown, !shown.contains("赵医生") && shown.contains("暂无团队消息"));
        } finally {
            StandIn.SERVER.store.rows("zlgTeamRequests").add(request);
        }
    }

    /** The leader refuses a join request with 其他 and his own words, which are kept as the reason. */
    @Test
    public void leaderRefusesWithHisOwnReason() {
        ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        DocTeamMsgMtaActivity requests = Screens.open(new Intent(RuntimeEnvironment.getApplication(), DocTeamMsgMtaActivity.class));
        Screens.tap(Screens.withText(requests.getWindow().getDecorView(), "拒绝"));
        GroupRejectApplyActivity refuse = ZlgScreens.opened(GroupRejectApplyActivity.class, requests);
        // tv_refuse opens a popup of refusal reasons.
        Screens.tap(refuse.findViewById(R.id.tv_refuse));
        ListView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popup);
        // Position 2 is 其他, and picking it shows et_cancel for the leader's own words.
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        assertTrue(refuse.findViewById(R.id.et_cancel).isShown());
        refuse.<EditText>findViewById(R.id.et_cancel).setText("请先完成执业注册");
        // The copy is taken just before submitting, because the request is still unchanged until
        // tv_right sends the refusal.
        JsonObject request = StandIn.SERVER.store.find("zlgTeamRequests", "idDoctorReq", "t1"), seeded = request.deepCopy();
        try {
            Screens.tap(refuse.findViewById(R.id.tv_right));
            assertTrue(refuse.isFinishing());
            // A refusal sets fgAdt to "3" and keeps the typed words as rejReason.
            assertEquals("3 请先完成执业注册", request.get("fgAdt").getAsString() + " " + request.get("rejReason").getAsString());
        } finally {
            // keySet is backed by the object's members, so clearing it empties the request before
            // the seeded members are added back.
            request.keySet().clear();
            seeded.entrySet().forEach(e -> request.add(e.getKey(), e.getValue()));
        }
    }
}
