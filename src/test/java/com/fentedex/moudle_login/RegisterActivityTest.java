/*
 * Tests registration and holds the helpers the other login tests import. startAfterConsent gives
 * each test a new process with the StandIn server up and the late third-party libraries started.
 * type fills a field, openLogin and openRegister open screens by intent, and register runs the
 * whole SMS-code registration. The tests cover a registration followed by a login, the picture
 * code needed when the same phone asks for a second SMS, and the refusal of a wrong SMS code and
 * of an already registered phone.
 */
package com.fentedex.moudle_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.fentedex.common.CommonApplication;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** A new start of the program after the first-run consent, with the stand-in server up. */
    @Before
    public void start() {
        startAfterConsent();
    }

    static void startAfterConsent() {
        // getClass is called only so that StandIn is loaded and SERVER initialised before the new
        // process starts.
        StandIn.SERVER.getClass();
        Screens.newProcess();
        ((CommonApplication) RuntimeEnvironment.getApplication()).lateInitThirdLib();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static LoginActivity openLogin() {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    static RegisterActivity openRegister() {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
    }

    /** Asks for an SMS code on the register screen and registers phone with the code the server issued. */
    static void register(RegisterActivity register, String phone, String pwd) {
        type(register, R.id.et_iphone, phone);
        Screens.tap(register.findViewById(R.id.tv_code));
        // The server records each code it sends, so a code being present means the SMS request has
        // completed.
        Screens.waitFor(() -> StandIn.SERVER.smsCode(phone) != null);
        type(register, R.id.et_code, StandIn.SERVER.smsCode(phone));
        type(register, R.id.et_password, pwd);
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        // The agreement box is ticked first; bt_login is the register button on this screen.
        Screens.tap(register.findViewById(R.id.bt_login));
        // The register screen finishing means the account was created.
        Screens.waitFor(register::isFinishing);
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        String phone = "13900000101";
        LoginActivity login = openLogin();
        Screens.tap(login.findViewById(R.id.tv_register));
        // Registering from the login screen returns there with the new phone filled in.
        register(Screens.open(Screens.nextStarted(login)), phone, "Newpass2024");
        assertTrue(Screens.toasted("注册成功"));
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_iphone)).getText().toString());
        assertNotNull(StandIn.SERVER.store.find("accounts", "phoneRg", phone));

        type(login, R.id.et_password, "Newpass2024");
        Screens.tap(login.findViewById(R.id.bt_login));
        Screens.waitFor(login::isFinishing);
        // UserManager now holds the logged-in phone.
        assertEquals(phone, com.fentedex.moudle_login.manager.UserManager.getInstence().getPhoneRg());
    }

    @Test
    public void secondSmsWithinTenMinutesNeedsThePictureCode() {
        String phone = "13900000102";
        RegisterActivity first = openRegister();
        type(first, R.id.et_iphone, phone);
        Screens.tap(first.findViewById(R.id.tv_code));
        Screens.waitFor(() -> StandIn.SERVER.smsCode(phone) != null);
        // The first code is kept to show that the second request issues no new one until the
        // picture code is solved.
        String firstCode = StandIn.SERVER.smsCode(phone);

        RegisterActivity again = openRegister();
        type(again, R.id.et_iphone, phone);
        Screens.tap(again.findViewById(R.id.tv_code));
        // Waits for the picture-code window and for its image to hold a BitmapDrawable, so the
        // picture has loaded before the code is typed.
        Screens.waitFor(() -> popup(again) != null
                && ((ImageView) popup(again).findViewById(com.fentedex.common.R.id.w_vcode_img)).getDrawable() instanceof BitmapDrawable);
        // No new SMS code has been issued yet.
        assertEquals(firstCode, StandIn.SERVER.smsCode(phone));

        View popup = popup(again);
        // The picture code is read from the server's imgcodes row for this phone.
        String picture = StandIn.SERVER.store.find("imgcodes", "phone", phone).get("code").getAsString();
        ((EditText) popup.findViewById(com.fentedex.common.R.id.w_vcode_input)).setText(picture);
        Screens.tap(popup.findViewById(com.fentedex.common.R.id.w_vcode_submit));
        // Submitting closes the window and gets a new SMS code issued.
        Screens.waitFor(() -> popup(again) == null);
        assertNotEquals(firstCode, StandIn.SERVER.smsCode(phone));
        // The code button is disabled after the new code is sent.
        assertFalse(again.findViewById(R.id.tv_code).isEnabled());
    }

    @Test
    public void registerRefusesAWrongCodeAndARegisteredPhone() {
        String phone = "13900000103";
        LoginActivity login = openLogin();
        RegisterActivity register = openRegister();
        type(register, R.id.et_iphone, phone);
        Screens.tap(register.findViewById(R.id.tv_code));
        Screens.waitFor(() -> StandIn.SERVER.smsCode(phone) != null);
        // Picks a value certain to differ from the issued code: 111111 if that code is 000000,
        // else 000000.
        String wrong = StandIn.SERVER.smsCode(phone).equals("000000") ? "111111" : "000000";
        type(register, R.id.et_code, wrong);
        type(register, R.id.et_password, "Newpass2024");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        Screens.tap(register.findViewById(R.id.bt_login));
        Screens.waitFor(() -> Screens.toasted("验证码错误"));
        // No account was created for the phone.
        assertNull(StandIn.SERVER.store.find("accounts", "phoneRg", phone));
        assertFalse(register.isFinishing());

        // 13800000001 is the account LoginActivityTest logs in with, so it is already registered.
        type(register, R.id.et_iphone, "13800000001");
        Screens.tap(register.findViewById(R.id.bt_login));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.visibleText(ShadowDialog.getLatestDialog()).contains("手机号13800000001已注册"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming this dialog closes registration and puts that phone into the login screen
        // opened earlier.
        Screens.tap(dialog.findViewById(R.id.tv_confirm));
        assertTrue(register.isFinishing());
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_iphone)).getText().toString());
    }

    /** The picture-code window shown over the screen, or null. */
    private static View popup(Activity screen) {
        // Popup windows are added to the window manager, not to the activity's own view tree, so
        // they are searched through the shadow's view list.
        WindowManager windows = (WindowManager) screen.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            // The first window holding w_vcode_input is taken as the picture-code window.
            if (view.findViewById(com.fentedex.common.R.id.w_vcode_input) != null) return view;
        }
        return null;
    }
}
