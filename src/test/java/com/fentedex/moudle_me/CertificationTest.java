package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fentedex.common.CommonApplication;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_login.LoginActivity;
import com.fentedex.moudle_login.RegisterActivity;
import com.fentedex.moudle_me.info.userInfo.authentication.AuthenticationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void start() {
        StandIn.SERVER.getClass();
        Screens.newProcess();
        ((CommonApplication) RuntimeEnvironment.getApplication()).lateInitThirdLib();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Registers phone on the register screen that login opens, then logs in with it. */
    static Activity registerAndLogIn(String phone) {
        LoginActivity login = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Screens.tap(login.findViewById(com.fentedex.moudle_login.R.id.tv_register));
        RegisterActivity register = Screens.open(Screens.nextStarted(login));
        type(register, com.fentedex.moudle_login.R.id.et_iphone, phone);
        Screens.tap(register.findViewById(com.fentedex.moudle_login.R.id.tv_code));
        Screens.waitFor(() -> StandIn.SERVER.smsCode(phone) != null);
        type(register, com.fentedex.moudle_login.R.id.et_code, StandIn.SERVER.smsCode(phone));
        type(register, com.fentedex.moudle_login.R.id.et_password, "Newpass2024");
        ((CheckBox) register.findViewById(com.fentedex.moudle_login.R.id.cb_agreement)).setChecked(true);
        Screens.tap(register.findViewById(com.fentedex.moudle_login.R.id.bt_login));
        Screens.waitFor(register::isFinishing);
        type(login, com.fentedex.moudle_login.R.id.et_password, "Newpass2024");
        Screens.tap(login.findViewById(com.fentedex.moudle_login.R.id.bt_login));
        Screens.waitFor(login::isFinishing);
        return Screens.open(Screens.nextStarted(login));
    }

    @Test
    public void aNewDoctorsLoginOpensTheCertification() {
        Activity next = registerAndLogIn("13900000701");
        assertEquals(AuthenticationActivity.class, next.getClass());
        System.out.println(Screens.visibleText(next));
    }
}
