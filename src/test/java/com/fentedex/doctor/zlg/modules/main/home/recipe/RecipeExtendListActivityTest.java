package com.fentedex.doctor.zlg.modules.main.home.recipe;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipeExtendListActivityTest {

    /** A renewal push lists the patient's request; it shows the drugs and the diagnosis he asks to renew. */
    @Test
    public void aRenewalRequestShowsItsDrugsAndDiagnosis() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        MainActivity pushed = Screens.open(new Intent(main, MainActivity.class).putExtra("jPushType", 434));
        RecipeExtendListActivity requests = ZlgScreens.opened(RecipeExtendListActivity.class, pushed);
        assertTrue(Screens.visibleText(requests), Screens.visibleText(requests).contains("去处理"));

        ZlgScreens.tapRow(requests, "王建国");
        RecipeExtendAppleActivity request = ZlgScreens.opened(RecipeExtendAppleActivity.class, requests);
        String shown = Screens.visibleText(request);
        assertTrue(shown, shown.contains("王建国 男 68岁") && shown.contains("浙江省杭州市")
                && shown.contains("苯磺酸氨氯地平片") && shown.contains("原发性高血压"));
    }
}
