/*
 * Covers the login screen's four ways in, using the ZlgLogin helpers and the shared StandIn.SERVER
 * store: password, SMS code behind a picture code, voice code, and the keyboard's done key. A
 * login counts as done when the next started intent names MainActivity. A refusal counts when no
 * intent was started and a toast was shown. The code tests read the code the store issued for the
 * phone and type it, as the doctor would. Afterwards they remove a code row for that phone, since
 * the store outlives each test.
 */
package com.fentedex.doctor.zlg.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The older version's login: a wrong password stays on the login screen, the right one opens its MainActivity. */
    @Test
    public void passwordLoginOpensMainAndAWrongPasswordIsRefused() {
        // submit opens the login screen, types the phone and password and taps login. The wrong
        // password starts nothing, so nextStarted is null, and the refusal appears only as a
        // toast.
        LoginActivity refused = ZlgLogin.submit(ZlgLogin.ALLIANCE_DOCTOR, "wrong123");
        assertNull(Screens.nextStarted(refused));
        assertTrue(ShadowToast.showedToast("密码错误"));

        // asDoctor logs in with the right password and returns the MainActivity it opened. The
        // visible text is the failure message, so a failed check shows what the screen held.
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        assertTrue(Screens.visibleText(main), main.findViewById(R.id.rb_home).isShown());
    }

    /** A second SMS code within ten minutes needs the picture code (error 1889); with it the code comes and logs the doctor in. */
    @Test
    public void anotherSmsCodeNeedsThePictureCode() {
        String phone = ZlgLogin.COMMUNITY_DOCTOR;
        // A code row timed just now for this phone is stored before the screen opens. The next
        // code request for the phone is then a second one within ten minutes, which brings up the
        // picture code.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("phone", phone);
        earlier.addProperty("code", "0000");
        earlier.addProperty("time", System.currentTimeMillis());
        StandIn.SERVER.store.rows("zlgSmsCodes").add(earlier);
        LoginActivity login = ZlgLogin.open();
        Screens.tap(login.findViewById(R.id.rb_phone));
        login.<EditText>findViewById(R.id.et_iphone).setText(phone);
        Screens.tap(login.findViewById(R.id.tv_code));
        // The picture-code popup is read from the application's shadow, which records the latest
        // PopupWindow shown.
        PopupWindow picture = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The code has no branch of its own in OkHttpUtil: its message comes from config.properties.
        assertTrue(picture.isShowing() && ShadowToast.showedToast("请输入图片验证码"));

        ImageView shown = picture.getContentView().findViewById(R.id.ivCodeImg);
        // The picture arrives after the tap, so the test waits until the ImageView has a drawable
        // before it reads the code.
        Screens.waitFor(() -> shown.getDrawable() != null);
        // The store keeps this picture code under phone "zlg". Its code is typed into the popup as
        // the doctor would read it off the image.
        String code = StandIn.SERVER.store.find("imgcodes", "phone", "zlg").get("code").getAsString();
        picture.getContentView().<EditText>findViewById(R.id.etCode).setText(code);
        Screens.tap(picture.getContentView().findViewById(R.id.tvSubmit));
        // A right picture code closes the popup; the SMS code is then in the store for this phone.
        assertFalse(picture.isShowing());

        login.<EditText>findViewById(R.id.et_code).setText(StandIn.SERVER.store.find("zlgSmsCodes", "phone", phone).get("code").getAsString());
        // Login waits until the terms box is checked, as the done-key test shows, so it is checked
        // before tapping.
        login.<CheckBox>findViewById(R.id.cb_agreement).setChecked(true);
        Screens.tap(login.findViewById(R.id.bt_login));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(login).getComponent().getClassName());
        // The store is shared across tests, so the code row found for this phone is removed once
        // the login is done.
        StandIn.SERVER.store.rows("zlgSmsCodes").remove(StandIn.SERVER.store.find("zlgSmsCodes", "phone", phone));
    }

    /** A code can be had by a phone call too; it logs the doctor in as an SMS code does. */
    @Test
    public void theVoiceCodeLogsIn() {
        String phone = ZlgLogin.ALLIANCE_DOCTOR;
        LoginActivity login = ZlgLogin.open();
        Screens.tap(login.findViewById(R.id.rb_phone));
        login.<EditText>findViewById(R.id.et_iphone).setText(phone);
        // The voice-code link is found by its text rather than an id. Its dialog tells the doctor
        // the code will come by phone call.
        Screens.tap(Screens.withText(login.getWindow().getDecorView(), "语音验证码"));
        assertTrue(Screens.visibleText(ShadowDialog.getLatestDialog()).contains("我们将通过电话方式告知您"));

        // The voice code is kept in the same zlgSmsCodes table as an SMS code, so it is read and
        // typed the same way.
        login.<EditText>findViewById(R.id.et_code).setText(StandIn.SERVER.store.find("zlgSmsCodes", "phone", phone).get("code").getAsString());
        login.<CheckBox>findViewById(R.id.cb_agreement).setChecked(true);
        Screens.tap(login.findViewById(R.id.bt_login));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(login).getComponent().getClassName());
        StandIn.SERVER.store.rows("zlgSmsCodes").remove(StandIn.SERVER.store.find("zlgSmsCodes", "phone", phone));
    }

    /** The keyboard's done key logs in only once the terms are agreed, as the login button does. */
    @Test
    public void theDoneKeyWaitsForTheTerms() {
        LoginActivity login = ZlgLogin.open();
        login.<EditText>findViewById(R.id.et_iphone).setText(ZlgLogin.ALLIANCE_DOCTOR);
        EditText password = login.findViewById(R.id.et_password);
        password.setText(ZlgLogin.password(ZlgLogin.ALLIANCE_DOCTOR));
        // onEditorAction with IME_ACTION_DONE runs the field's editor action as the keyboard's
        // done key would; idle then lets any resulting start happen.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idle();
        // Right phone and password, but the terms are unchecked, so no screen is started.
        assertNull(Screens.nextStarted(login));

        // The same password field and key are used again, with only the terms box changed.
        login.<CheckBox>findViewById(R.id.cb_agreement).setChecked(true);
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idle();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(login).getComponent().getClassName());
    }
}
