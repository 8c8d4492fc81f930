/*
 * Drives the profile screen opened from the me tab against the account row that StandIn.SERVER's
 * store holds for one phone number. It checks that the edited skills text reaches that row, and
 * that tapping the hospital row opens a dialog rather than an editor. The test changes the shared
 * row in place, so setup snapshots it and teardown writes the snapshot back.
 */
package com.fentedex.moudle_me;

import static org.junit.Assert.assertTrue;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_me.info.userInfo.baseInfo.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private JsonObject account;
    private JsonObject seeded;

    @Before
    public void start() {
        Me.start();
        account = StandIn.SERVER.store.find("accounts", "phoneRg", "13800000001");
        // A deep copy, so edits the test makes to the live row never reach the snapshot that
        // restore() writes back.
        seeded = account.deepCopy();
    }

    /** The seeded doctor as he was, for the tests that come after. */
    @After
    public void restore() {
        // Keys the test added are dropped before the seeded ones are re-added. Without this, add()
        // alone would leave a new key such as specSkl behind if the seed had none.
        account.keySet().retainAll(seeded.keySet());
        for (String field : seeded.keySet()) account.add(field, seeded.get(field));
    }

    @Test
    public void theSkillsEditedInTheProfileAreKept() {
        UserInfoActivity profile = Me.openRow(Me.meTab(), R.id.rl_me_info);
        // The profile shows what home shows of the doctor.
        Screens.waitFor(() -> Screens.visibleText(profile).contains("城东人民医院"));
        String shown = Screens.visibleText(profile);
        assertTrue(shown, shown.contains("张医生") && shown.contains("主任医师") && shown.contains("心血管内科"));

        Me.type(profile, R.id.et_about_me_major, "高血压、糖尿病");
        Screens.tap(profile.findViewById(R.id.but_save));
        // Reads the saved value straight from the store row. The null check keeps the poll
        // returning false, instead of throwing, while specSkl is still absent.
        Screens.waitFor(() -> "高血压、糖尿病".equals(account.get("specSkl") == null ? null : account.get("specSkl").getAsString()));
        // The certified doctor stays so: his hospital is changed only through customer service.
        Screens.idle();
        Screens.tap(profile.findViewById(R.id.tv_about_me_hospital));
        assertTrue(Screens.visibleText(ShadowDialog.getLatestDialog()).contains("请联系客服"));
    }
}
