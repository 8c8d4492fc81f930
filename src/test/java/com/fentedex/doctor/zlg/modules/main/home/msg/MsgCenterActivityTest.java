package com.fentedex.doctor.zlg.modules.main.home.msg;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {

    /** The bell opens the message centre with its unread counts; 异常通知 lists the doctor's abnormal-reading notices. */
    @Test
    public void bellShowsCountsAndTheAbnormalNotices() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        Screens.tap(main.findViewById(R.id.llMsg));
        MsgCenterActivity centre = Screens.open(Screens.nextStarted(main));
        String shown = Screens.visibleText(centre);
        assertTrue(shown, shown.contains("报到患者\n1\n") && shown.contains("异常通知\n2\n"));

        ListView categories = centre.findViewById(R.id.lv_category);
        categories.performItemClick(null, 4, 4);
        MessagesActivity notices = Screens.open(Screens.nextStarted(centre));
        shown = Screens.visibleText(notices);
        assertTrue(shown, shown.contains("患者陈阿姨血压160/100mmHg，高于正常范围") && shown.contains("患者周大伯漏服降压药一次"));
        for (String id : new String[]{"n1", "n2"}) {
            StandIn.SERVER.store.find("zlgNotices", "id", id).addProperty("read", false);
        }
    }

    /** A doctor with no notices sees the empty list's notice. */
    @Test
    public void noNoticesShowsTheEmptyList() {
        ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
        MessagesActivity notices = Screens.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MessagesActivity.class));
        assertTrue(notices.findViewById(R.id.tv_empty).isShown());
    }
}
