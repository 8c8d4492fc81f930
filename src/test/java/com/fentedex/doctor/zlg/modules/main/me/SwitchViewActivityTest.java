package com.fentedex.doctor.zlg.modules.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchViewActivityTest {

    /** The team views: unticking the default view is kept, and choosing a view opens the main screen in it. */
    @Test
    public void defaultViewIsClearedAndAChosenViewOpensTheMainScreen() {
        JsonObject view = StandIn.SERVER.store.find("zlgDoctors", "docid", "z1001").getAsJsonArray("views").get(0).getAsJsonObject();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            SwitchViewActivity views = Screens.open(new Intent(main, SwitchViewActivity.class));
            assertTrue(Screens.visibleText(views), Screens.visibleText(views).contains("浙江医联体"));
            ListView rows = views.findViewById(R.id.lv_content);
            CheckBox chosen = rows.getChildAt(0).findViewById(R.id.cb_select);
            assertTrue(chosen.isChecked());

            Screens.tap(rows.getChildAt(0).findViewById(R.id.ll_select));
            assertFalse(chosen.isChecked());
            assertEquals("0", view.get("fgDefault").getAsString());

            rows.performItemClick(rows.getChildAt(0), 0, 0);
            assertEquals(MainActivity.class.getName(), Screens.nextStarted(views).getComponent().getClassName());
            assertEquals("g1", new SharedPreferencesUtil(views).getValue("idGroup", String.class));
        } finally {
            view.addProperty("fgDefault", "1");
        }
    }
}
