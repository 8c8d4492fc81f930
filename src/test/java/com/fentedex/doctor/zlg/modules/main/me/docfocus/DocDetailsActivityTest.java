/*
 * Opens the doctor-details screen for doctor y1002 as the alliance doctor and checks the profile
 * text. It then taps the follow icon twice, checking StandIn.SERVER's zlgFollows rows after each
 * tap: one row for y1002, then none.
 */
package com.fentedex.doctor.zlg.modules.main.me.docfocus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocDetailsActivityTest {

    /** Another doctor's profile, as a doctor picker opens it: following him is kept, unfollowing drops it. */
    @Test
    public void anotherDoctorIsFollowedAndUnfollowed() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // The doctor to show is passed only through the idDocFollow extra.
        DocDetailsActivity details = Screens.open(new Intent(main, DocDetailsActivity.class).putExtra("idDocFollow", "y1002"));
        String shown = Screens.visibleText(details);
        assertTrue(shown, shown.contains("赵医生") && shown.contains("杭州市第一医院") && shown.contains("主治医师 全科"));

        Screens.tap(details.findViewById(R.id.iv_focus));
        // Counting rows by idDocFollow proves the tap reached the store, not just the icon.
        assertEquals(1, StandIn.SERVER.store.where("zlgFollows", f -> f.get("idDocFollow").getAsString().equals("y1002")).size());

        // The same icon toggles, so a second tap must remove the row.
        Screens.tap(details.findViewById(R.id.iv_focus));
        assertEquals(0, StandIn.SERVER.store.where("zlgFollows", f -> f.get("idDocFollow").getAsString().equals("y1002")).size());
    }
}
