/*
 * Checks the blood-pressure measuring counts as the community doctor. Pickers are started for
 * result, but under Robolectric a picker's result does not reach the screen that started it. Each
 * test therefore hands the picker's result code and intent to the starting screen with
 * receiveResult, then idles before reading the counts. The second test adds a group gzu1 led by
 * z1002 and a group gzu2 under it to zlgTeams, and removes them in finally.
 */
package com.fentedex.doctor.zlg.modules.main.home.monitor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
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
        // ll_bp_measu opens the centre view of BpMeasureActivity.
        BpMeasureActivity centre = ZlgScreens.opened(BpMeasureActivity.class, main);
        Screens.tap(centre.findViewById(R.id.bt_doctor));
        // bt_doctor opens a second BpMeasureActivity for the by-doctor view, started from the
        // first.
        BpMeasureActivity byDoctor = ZlgScreens.opened(BpMeasureActivity.class, centre);
        Screens.tap(byDoctor.findViewById(R.id.ll_center));
        // The starting intent is kept so receiveResult can match the picker's result to it.
        Intent pick = Screens.nextStarted(byDoctor);
        SelectDoctorActivity doctors = Screens.open(pick);
        assertTrue(Screens.visibleText(doctors), Screens.visibleText(doctors).contains("钱医生"));

        ZlgScreens.tapRow(doctors, "钱医生");
        // The picker's result code and result intent are handed back as the started-for-result
        // reply.
        shadowOf(byDoctor).receiveResult(pick, shadowOf(doctors).getResultCode(), shadowOf(doctors).getResultIntent());
        Screens.idle();
        String shown = Screens.visibleText(byDoctor);
        // Only 钱医生's patients are counted, two of them.
        assertTrue(shown, shown.contains("（总人数：2）"));
    }

    /** A leader of a centre with a team below his manages all centres: a centre, then a month, picked there are counted. */
    @Test
    public void aCentreLeaderPicksACentreAndAMonth() {
        List<JsonObject> teams = StandIn.SERVER.store.rows("zlgTeams");
        // gzu1 has an empty parent and gzu2 names gzu1 as its parent, making a group with a team
        // under it.
        JsonObject centre = JsonParser.parseString("{'idGroup':'gzu1','nmGroup':'赵医生团队','idPi':'z1002','parent':''}").getAsJsonObject();
        JsonObject below = JsonParser.parseString("{'idGroup':'gzu2','nmGroup':'下级团队','idPi':'z2002','parent':'gzu1'}").getAsJsonObject();
        teams.add(centre);
        teams.add(below);
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
            Screens.tap(main.findViewById(R.id.ll_bp_measu));
            BpMeasureActivity all = ZlgScreens.opened(BpMeasureActivity.class, main);
            String shown = Screens.visibleText(all);
            // With these groups in place the screen starts on all centres under the APP group,
            // counting 3.
            assertTrue(shown, shown.contains("全部中心（APP管理组）") && shown.contains("（总人数：3）"));

            Screens.tap(all.findViewById(R.id.ll_center));
            Intent pick = Screens.nextStarted(all);
            SelectCenterActivity centres = Screens.open(pick);
            // rb_no_app switches the picker to the 常规管理组 list before the centre is tapped.
            Screens.tap(centres.findViewById(R.id.rb_no_app));
            ZlgScreens.tapRow(centres, "杭州市社区卫生服务中心");
            shadowOf(all).receiveResult(pick, shadowOf(centres).getResultCode(), shadowOf(centres).getResultIntent());
            Screens.idle();
            shown = Screens.visibleText(all);
            // The picked centre's regular group counts 1.
            assertTrue(shown, shown.contains("杭州市社区卫生服务中心（常规管理组）") && shown.contains("（总人数：1）"));

            Screens.tap(all.findViewById(R.id.iv_calendar));
            pick = Screens.nextStarted(all);
            SelectDateActivity months = Screens.open(pick);
            // The row 1 is month 1; the screen then shows 01月 and its first week, 01.01-01.07.
            ZlgScreens.tapRow(months, "1");
            shadowOf(all).receiveResult(pick, shadowOf(months).getResultCode(), shadowOf(months).getResultIntent());
            Screens.idle();
            shown = Screens.visibleText(all);
            assertTrue(shown, shown.contains("01月测量情况") && shown.contains("01.01-01.07"));
        } finally {
            // Both added rows are removed so zlgTeams is as seeded for other tests.
            teams.remove(centre);
            teams.remove(below);
        }
    }
}
