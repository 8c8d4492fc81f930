/*
 * Shows that a refused certification appears on the me tab and on its status screen with the
 * refusal reason. The test also checks that the retry button leads to AuthenticationActivity.
 * Before logging in, the test edits the seeded doctor's audit row in the shared server store,
 * setting fgAdt 9 and a reason. certifyAgain puts back fgAdt 2 and an empty reason afterwards,
 * because Me.meTab waits for "已认证" and later tests would otherwise never see it.
 */
package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_me.info.userInfo.authentication.AuthenticationActivity;
import com.fentedex.moudle_me.info.userInfo.authentication.AuthenticationStatusActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificationStatusTest {

    @Before
    public void start() {
        Me.start();
    }

    /** The seeded doctor is certified again for the tests that come after. */
    @org.junit.After
    public void certifyAgain() {
        JsonObject audit = StandIn.SERVER.store.find("audits", "idAccount", "10001");
        audit.addProperty("fgAdt", 2);
        audit.addProperty("sdRejReason", "");
    }

    @Test
    public void aRefusedCertificationShowsItsReasonsAndCanBeRetried() {
        JsonObject audit = StandIn.SERVER.store.find("audits", "idAccount", "10001");
        // The row is changed before logging in, because the me tab reads the certification state
        // only after a login.
        audit.addProperty("fgAdt", 9);
        audit.addProperty("sdRejReason", "执业证照片模糊");
        Activity home = Me.logIn(Me.openLogin(), "13800000001", "Doctor2024");
        Screens.tapTab(home, "我的");
        TextView state = home.findViewById(R.id.tv_me_auth_status);
        // getText returns a CharSequence, so contentEquals compares its characters rather than
        // comparing against a String object.
        Screens.waitFor(() -> "认证失败".contentEquals(state.getText()));

        AuthenticationStatusActivity status = Me.openRow(home, R.id.rl_me_auth);
        Screens.waitFor(() -> Screens.visibleText(status).contains("执业证照片模糊"));
        assertTrue(Screens.visibleText(status).contains("认证失败"));
        // but_retry is tapped through openRow, and the assertion checks the class of the activity
        // it started.
        Activity retry = Me.openRow(status, R.id.but_retry);
        assertEquals(AuthenticationActivity.class, retry.getClass());
    }
}
