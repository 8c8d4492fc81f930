/*
 * Checks the login screen against the server. A known account with the right password starts
 * HomeActivity and leaves a login flag and a token behind. A blank phone, a short phone and a
 * wrong password are each refused with their own toast, and no login flag is set.
 */
package com.fentedex.moudle_login;

import static com.fentedex.moudle_login.RegisterActivityTest.openLogin;
import static com.fentedex.moudle_login.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fentedex.common.constant.Globe;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void start() {
        RegisterActivityTest.startAfterConsent();
    }

    @Test
    public void loginWithPhoneAndPasswordReachesHome() {
        LoginActivity login = openLogin();
        type(login, R.id.et_iphone, "13800000001");
        type(login, R.id.et_password, "Doctor2024");
        Screens.tap(login.findViewById(R.id.bt_login));
        Screens.waitFor(login::isFinishing);

        Activity home = Screens.open(Screens.nextStarted(login));
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));
        // The token saved by the login must not be empty.
        assertFalse(AppUtils.getToken().isEmpty());
    }

    @Test
    public void loginRefusesEmptyOrMalformedPhoneAndWrongPassword() {
        LoginActivity login = openLogin();
        type(login, R.id.et_password, "Doctor2024");
        // A phone of spaces only is refused as empty.
        type(login, R.id.et_iphone, "   ");
        Screens.tap(login.findViewById(R.id.bt_login));
        // These two checks need no wait, since the toast is already shown when the tap returns.
        assertTrue(Screens.toasted("手机号不能为空"));

        // Ten digits instead of eleven is refused as malformed.
        type(login, R.id.et_iphone, "1380000001");
        Screens.tap(login.findViewById(R.id.bt_login));
        assertTrue(Screens.toasted("请输入正确的手机号"));

        type(login, R.id.et_iphone, "13800000001");
        type(login, R.id.et_password, "Doctor2025");
        Screens.tap(login.findViewById(R.id.bt_login));
        // A wrong password needs the server's answer, so this toast is waited for.
        Screens.waitFor(() -> Screens.toasted("密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));
    }
}
