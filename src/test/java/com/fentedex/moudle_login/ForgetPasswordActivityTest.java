/*
 * Registers a phone, resets its password on the forgotten-password screen with the SMS code the
 * server issued, and then checks on the same login screen that the old password is refused and the
 * new one logs in. It uses the startAfterConsent, register, openLogin and type helpers of
 * RegisterActivityTest.
 */
package com.fentedex.moudle_login;

import static com.fentedex.moudle_login.RegisterActivityTest.openLogin;
import static com.fentedex.moudle_login.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Before
    public void start() {
        RegisterActivityTest.startAfterConsent();
    }

    @Test
    public void resetPasswordWithSmsCodeThenOnlyTheNewOneLogsIn() {
        String phone = "13900000104";
        RegisterActivityTest.register(RegisterActivityTest.openRegister(), phone, "Oldpass2024");
        LoginActivity login = openLogin();
        Screens.tap(login.findViewById(R.id.tv_forget_password));

        ForgetPasswordActivity forget = Screens.open(Screens.nextStarted(login));
        type(forget, R.id.et_iphone, phone);
        Screens.tap(forget.findViewById(R.id.tv_code));
        // Waits until the server holds a code for the phone, then types that code.
        Screens.waitFor(() -> StandIn.SERVER.smsCode(phone) != null);
        type(forget, R.id.et_code, StandIn.SERVER.smsCode(phone));
        type(forget, R.id.et_password, "Newpass2025");
        Screens.tap(forget.findViewById(R.id.btn_confirm));
        Screens.waitFor(forget::isFinishing);
        assertTrue(Screens.toasted("密码修改成功"));

        // The login screen opened before the reset is reused, with both fields typed again.
        type(login, R.id.et_iphone, phone);
        type(login, R.id.et_password, "Oldpass2024");
        Screens.tap(login.findViewById(R.id.bt_login));
        Screens.waitFor(() -> Screens.toasted("密码错误"));
        // A refused login leaves the screen open.
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "Newpass2025");
        Screens.tap(login.findViewById(R.id.bt_login));
        // Finishing the login screen here is the sign that the new password was accepted.
        Screens.waitFor(login::isFinishing);
    }
}
