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

/** The older team screens, started with the doctor's id as the community home's team tile starts them. */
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

    /** The doctor's own team shows him as its leader; his row opens his patients (张建华 under Z, 李秀英 under L), no one else's. */
    @Test
    public void ownTeamOpensTheLeadersPatients() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        SecondDocGroupActivity team = Screens.open(new Intent(main, SecondDocGroupActivity.class).putExtra("docId", "z1001"));
        assertTrue(Screens.visibleText(team), Screens.visibleText(team).contains("孙医生\n西湖区人民医院\n查看患者"));
        Screens.tap(team.findViewById(R.id.ll_second_root));
        String shown = Screens.visibleText(ZlgScreens.opened(PatientsActivity.class, team));
        assertTrue(shown, shown.contains("L\n李秀英") && shown.contains("\nZ\n") && !shown.contains("C\n"));
    }
}
