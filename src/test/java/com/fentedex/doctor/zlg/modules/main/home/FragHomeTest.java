/*
 * Edits the seeded row of doctor z1002 so that his first view's cdStru is "0" and reco is "1". It
 * then logs in as COMMUNITY_DOCTOR and checks that the home shows the iv_shine button and that
 * tapping it opens RecommendListActivity listing a good. The row is deep-copied first and rebuilt
 * in place in finally.
 */
package com.fentedex.doctor.zlg.modules.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.recommend.RecommendListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragHomeTest {

    /** A recommending doctor whose team is of cdStru 0 gets the tile home with the floating recommend button, which lists the goods. */
    @Test
    public void theRecommendButtonListsTheGoods() {
        JsonObject doctor = StandIn.SERVER.store.find("zlgDoctors", "docid", "z1002");
        JsonObject seeded = doctor.deepCopy();
        try {
            doctor.getAsJsonArray("views").get(0).getAsJsonObject().addProperty("cdStru", "0");
            doctor.addProperty("reco", "1");
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
            // Searching under cl_root limits the lookup to that layout's view with this id.
            View button = main.findViewById(R.id.cl_root).findViewById(R.id.iv_shine);
            assertEquals(View.VISIBLE, button.getVisibility());
            Screens.tap(button);
            String shown = Screens.visibleText(ZlgScreens.opened(RecommendListActivity.class, main));
            assertTrue(shown, shown.contains("电子血压计（上臂式）"));
        } finally {
            // entrySet().clear() empties the stored object and each seeded entry is added back, so
            // the store keeps the same object with its first values.
            doctor.entrySet().clear();
            seeded.entrySet().forEach(e -> doctor.add(e.getKey(), e.getValue()));
        }
    }
}
