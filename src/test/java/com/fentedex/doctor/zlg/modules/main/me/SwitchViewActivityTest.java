/*
 * Exercises the view switch list for doctor z1001, whose views array the tests change in the
 * server store and then restore. One test unticks the default view, then picks that view, and
 * checks that the main screen starts and the group id is saved in preferences. The other adds 29
 * views so the list has to recycle rows, and checks that a newly ticked default survives
 * scrolling.
 */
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchViewActivityTest {

    /** The team views: unticking the default view is kept, and choosing a view opens the main screen in it. */
    @Test
    public void defaultViewIsClearedAndAChosenViewOpensTheMainScreen() {
        // The first view object is held so that the assertions and the finally block act on the
        // row the server reads.
        JsonObject view = StandIn.SERVER.store.find("zlgDoctors", "docid", "z1001").getAsJsonArray("views").get(0).getAsJsonObject();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            SwitchViewActivity views = Screens.open(new Intent(main, SwitchViewActivity.class));
            assertTrue(Screens.visibleText(views), Screens.visibleText(views).contains("浙江医联体"));
            ListView rows = views.findViewById(R.id.lv_content);
            CheckBox chosen = rows.getChildAt(0).findViewById(R.id.cb_select);
            // Row 0 starts ticked because the seeded first view has fgDefault 1, which the finally
            // block restores.
            assertTrue(chosen.isChecked());

            // Tapping the row's select area, not the row itself, toggles the default; the server
            // row then holds 0.
            Screens.tap(rows.getChildAt(0).findViewById(R.id.ll_select));
            assertFalse(chosen.isChecked());
            assertEquals("0", view.get("fgDefault").getAsString());

            // A click on the row itself chooses the view.
            rows.performItemClick(rows.getChildAt(0), 0, 0);
            assertEquals(MainActivity.class.getName(), Screens.nextStarted(views).getComponent().getClassName());
            // The chosen view's idGroup g1 is written to shared preferences.
            assertEquals("g1", new SharedPreferencesUtil(views).getValue("idGroup", String.class));
        } finally {
            view.addProperty("fgDefault", "1");
        }
    }

    /** A view made the default stays the one ticked when the list is scrolled away and back, and is the one the server keeps. */
    @Test
    public void aNewDefaultViewStaysTickedWhenTheListIsScrolled() {
        JsonArray views = StandIn.SERVER.store.find("zlgDoctors", "docid", "z1001").getAsJsonArray("views");
        JsonObject first = views.get(0).getAsJsonObject();
        // The copies get idGroup g2 to g30 and fgDefault 0, which makes 30 views; scrolling to
        // position 29 then moves the first rows off screen and back.
        for (int i = 2; i <= 30; i++) {
            JsonObject other = first.deepCopy();
            other.addProperty("idGroup", "g" + i);
            other.addProperty("fgDefault", "0");
            views.add(other);
        }
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            SwitchViewActivity switcher = Screens.open(new Intent(main, SwitchViewActivity.class));
            ListView rows = switcher.findViewById(R.id.lv_content);
            // Ticking the second row makes it the default in the server's view at index 1.
            Screens.tap(rows.getChildAt(1).findViewById(R.id.ll_select));
            assertEquals("1", views.get(1).getAsJsonObject().get("fgDefault").getAsString());
            // Scrolling to the last view and back makes the list bind the first rows again from
            // recycled views, so the checks below see a freshly bound tick state.
            rows.setSelection(29);
            Screens.idle();
            rows.setSelection(0);
            Screens.idle();
            // Row 0 lost its tick when row 1 became the default, and only row 1 shows one.
            assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.cb_select)).isChecked());
            assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.cb_select)).isChecked());
        } finally {
            while (views.size() > 1) views.remove(1);
            // With the added views removed, the first view is made the default again, as it was
            // seeded.
            first.addProperty("fgDefault", "1");
        }
    }
}
