package com.fentedex.doctor.zlg.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.home.FragHome;
import com.fentedex.doctor.zlg.modules.main.home.FragMtaHome;
import com.fentedex.doctor.zlg.modules.main.home.msg.CredentialsMsgActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.MsgCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The home tab is the alliance home for a team of cdStru 1, with the doctor, his two patients and his latest notices. */
    @Test
    public void allianceTeamGetsTheAllianceHome() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frag_container) instanceof FragMtaHome);
        String shown = Screens.visibleText(main);
        assertTrue(shown, shown.contains("王医生") && shown.contains("患者陈阿姨血压160/100mmHg，高于正常范围") && shown.contains("爱心推荐"));
        assertEquals("2", main.<android.widget.TextView>findViewById(R.id.tvPatientTotal).getText().toString());
    }

    /** Any other team (here cdStru 2) gets the tile home, with the education articles. */
    @Test
    public void otherTeamGetsTheTileHome() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frag_container) instanceof FragHome);
        String shown = Screens.visibleText(main);
        assertTrue(shown, shown.contains("家庭自测血压的正确方法") && shown.contains("首页\n医生主页\n患者管理\n我的"));
    }

    /** A push names its screen by jPushType: it opens over the message centre, on the home tab. */
    @Test
    public void pushOpensItsNoticesOverTheMessageCentre() {
        ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        MainActivity pushed = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("jPushType", 999999)).setup().get();
        Screens.idle();
        assertTrue(pushed.<android.widget.RadioButton>findViewById(R.id.rb_home).isChecked());
        Intent first = nextScreen(pushed), second = nextScreen(pushed);
        Intent top = first.getComponent().getClassName().equals(MsgCenterActivity.class.getName()) ? second : first;
        assertEquals(MsgCenterActivity.class.getName(), (top == first ? second : first).getComponent().getClassName());
        CredentialsMsgActivity notices = Screens.open(top);
        assertTrue(Screens.visibleText(notices).contains("您的实名认证已审核通过"));
    }

    /** The next started intent that names a screen of this app, passing over any to other apps. */
    private static Intent nextScreen(MainActivity from) {
        Intent intent = Screens.nextStarted(from);
        while (intent != null && intent.getComponent() == null) {
            intent = Screens.nextStarted(from);
        }
        return intent;
    }
}
