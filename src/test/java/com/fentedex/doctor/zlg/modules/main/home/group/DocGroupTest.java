package com.fentedex.doctor.zlg.modules.main.home.group;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older team screens: from the community home's team tile, or started with the doctor's id as it starts them. */
@RunWith(RobolectricTestRunner.class)
public class DocGroupTest {

    /** The whole team lists the leaders of the teams below it with their sizes; one opens his team under the top leader. */
    @Test
    public void wholeTeamListsItsCentresAndOneOpensItsTeam() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        TotalDocGroupActivity total = Screens.open(new Intent(main, TotalDocGroupActivity.class).putExtra("docId", "z1001"));
        String shown = Screens.visibleText(total);
        assertTrue(shown, shown.contains("王医生\n浙江省人民医院") && shown.contains("孙医生\n1人"));

        ZlgScreens.tapRow(total, "孙医生");
        shown = Screens.visibleText(ZlgScreens.opened(SecondDocGroupActivity.class, total));
        assertTrue(shown, shown.contains("王医生\n浙江省人民医院\n总团队负责：") && shown.contains("团队负责人：\n孙医生\n西湖区人民医院") && shown.contains("暂无团队成员"));
    }

    /** A member's team tile on the community home opens his team without its top leader's part. */
    @Test
    public void memberOpensHisTeamFromTheCommunityHome() {
        MainActivity main = ZlgLogin.asDoctor("13900002002");
        Screens.tap(main.findViewById(R.id.ll_doctor_team));
        SecondDocGroupActivity team = ZlgScreens.opened(SecondDocGroupActivity.class, main);
        String shown = Screens.visibleText(team);
        assertTrue(shown, "3".equals(team.getIntent().getStringExtra("page_type")) && shown.contains("孙医生\n西湖区人民医院"));
    }

    /** The doctor's own team shows him as its leader; his row opens his patients (张建华 under Z, 李秀英 under L), no one else's and a centre leader's row his. */
    @Test
    public void ownTeamOpensTheLeadersPatients() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        SecondDocGroupActivity team = Screens.open(new Intent(main, SecondDocGroupActivity.class).putExtra("docId", "z1001"));
        assertTrue(Screens.visibleText(team), Screens.visibleText(team).contains("孙医生\n西湖区人民医院\n查看患者"));
        Screens.tap(team.findViewById(R.id.ll_second_root));
        String shown = Screens.visibleText(ZlgScreens.opened(PatientsActivity.class, team));
        assertTrue(shown, shown.contains("L\n李秀英") && shown.contains("\nZ\n") && !shown.contains("C\n"));

        // A centre leader's row opens his patients, none of them the leader's.
        ZlgScreens.tapRow(team, "孙医生");
        shown = Screens.visibleText(ZlgScreens.opened(PatientsActivity.class, team));
        assertTrue(shown, !shown.contains("李秀英"));
    }
}
