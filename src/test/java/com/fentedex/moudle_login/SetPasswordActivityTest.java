/*
 * Checks that a first login with an initial password goes through the set-password screen and then
 * reaches home. The login screen finishes and the intent it started is opened as
 * SetPasswordActivity. After a new password is confirmed, that screen finishes and starts
 * HomeActivity. The test then checks the login flag in shared preferences, and checks that the
 * account row in the server store now has pwdStatus "1".
 */
package com.fentedex.moudle_login;

import static com.fentedex.moudle_login.RegisterActivityTest.openLogin;
import static com.fentedex.moudle_login.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentedex.common.constant.Globe;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @Before
    public void start() {
        RegisterActivityTest.startAfterConsent();
    }

    @Test
    public void firstLoginSetsThePasswordThenReachesHome() {
        String phone = "13800000002";
        LoginActivity login = openLogin();
        type(login, R.id.et_iphone, phone);
        type(login, R.id.et_password, "Initial2024");
        Screens.tap(login.findViewById(R.id.bt_login));
        // The tap only starts the login. The started intent is read after the screen finishes, so
        // nextStarted sees the screen that login chose.
        Screens.waitFor(login::isFinishing);

        SetPasswordActivity set = Screens.open(Screens.nextStarted(login));
        type(set, R.id.et_password, "Chosen2024");
        Screens.tap(set.findViewById(R.id.btn_confirm));
        Screens.waitFor(set::isFinishing);
        assertEquals(HomeActivity.class.getName(), Screens.nextStarted(set).getComponent().getClassName());
        assertTrue(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));
        // The account row is found by its phoneRg field. getAsString reads pwdStatus as text, so
        // the assertion holds whether the store keeps it as the number 1 or the string "1".
        assertEquals("1", StandIn.SERVER.store.find("accounts", "phoneRg", phone).get("pwdStatus").getAsString());
    }
}
