package com.fentedex.doctor.zlg.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** A new doctor registers from the login screen's link with an SMS code; he is logged in and asked for his profile. */
    @Test
    public void aNewDoctorRegistersAndIsAskedForHisProfile() {
        String phone = "13900009001";
        LoginActivity login = ZlgLogin.open();
        Screens.tap(login.findViewById(R.id.ll_registered));
        RegisterActivity register = Screens.open(Screens.nextStarted(login));
        assertTrue(Screens.visibleText(register).contains("新用户注册"));
        fill(register, phone, "abc12345");

        // MainActivity with the profile screen on top of it.
        assertEquals(UserInfoActivity.class.getName(), Screens.nextStarted(register).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(register).getComponent().getClassName());
        JsonObject doctor = StandIn.SERVER.store.find("zlgDoctors", "cellphone", phone);
        StandIn.SERVER.store.rows("zlgDoctors").remove(doctor);
        StandIn.SERVER.store.rows("zlgSmsCodes").remove(StandIn.SERVER.store.find("zlgSmsCodes", "phone", phone));
        assertTrue(ShadowToast.showedToast("注册成功"));
    }

    /** A doctor who forgot his password sets a new one with an SMS code and logs in with it. */
    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        JsonObject doctor = StandIn.SERVER.store.find("zlgDoctors", "cellphone", ZlgLogin.COMMUNITY_DOCTOR);
        JsonObject kept = doctor.deepCopy();
        try {
            LoginActivity login = ZlgLogin.open();
            Screens.tap(login.findViewById(R.id.tv_forgot_password));
            RegisterActivity forgot = Screens.open(Screens.nextStarted(login));
            assertTrue(Screens.visibleText(forgot).contains("密码修改"));
            fill(forgot, ZlgLogin.COMMUNITY_DOCTOR, "new12345");
            assertTrue(ShadowToast.showedToast("修改密码成功") && forgot.isFinishing());

            LoginActivity again = ZlgLogin.submit(ZlgLogin.COMMUNITY_DOCTOR, "new12345");
            assertEquals(MainActivity.class.getName(), Screens.nextStarted(again).getComponent().getClassName());
        } finally {
            doctor.keySet().clear();
            kept.keySet().forEach(key -> doctor.add(key, kept.get(key)));
            StandIn.SERVER.store.rows("zlgSmsCodes").remove(StandIn.SERVER.store.find("zlgSmsCodes", "phone", ZlgLogin.COMMUNITY_DOCTOR));
        }
    }

    /** Types the phone, asks for the SMS code and types it, then the password; agrees to the terms and taps the button. */
    private static void fill(RegisterActivity screen, String phone, String password) {
        screen.<EditText>findViewById(R.id.et_iphone).setText(phone);
        Screens.tap(screen.findViewById(R.id.tv_code));
        String code = StandIn.SERVER.store.find("zlgSmsCodes", "phone", phone).get("code").getAsString();
        screen.<EditText>findViewById(R.id.et_code).setText(code);
        screen.<EditText>findViewById(R.id.et_password).setText(password);
        screen.<CheckBox>findViewById(R.id.cb_agreement).setChecked(true);
        Screens.tap(screen.findViewById(R.id.bt_login));
    }
}
