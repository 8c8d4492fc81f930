/*
 * Tests the two ways a logged-in doctor's session ends: his own logout from the me tab, or a login
 * on another device. Both start from ZlgLogin.asDoctor. The first walks the account-cancellation
 * screen and then the logout confirm dialog. The second logs the same account in again with a
 * plain OkHttp POST to the server's login path, then lets the patients tab's requests meet the
 * ended session. Both check that the token preference is gone and that LoginActivity was started.
 */
package com.fentedex.doctor.zlg.utils.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.RadioButton;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.modules.login.AccountLogOutActivity;
import com.fentedex.doctor.zlg.modules.login.LoginActivity;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.utils.MD5Util;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /** The me tab explains account cancellation (by the service line) and logs the doctor out to the login screen. */
    @Test
    public void theMeTabExplainsCancellationAndLogsOut() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        // The me tab's views can appear after the radio check, so the test waits for the hospital
        // line before looking for rows.
        Screens.waitFor(() -> main.findViewById(R.id.tv_hospital) != null && main.findViewById(R.id.tv_hospital).isShown());
        ZlgScreens.tapRow(main, "账户注销");
        AccountLogOutActivity cancellation = Screens.open(Screens.nextStarted(main));
        // The cancellation text names the account being cancelled, so the doctor's login value is
        // expected inside it.
        assertTrue(Screens.visibleText(cancellation).contains("注销账号" + ZlgLogin.ALLIANCE_DOCTOR + "后"));
        Screens.tap(cancellation.findViewById(R.id.bt_call));
        // The call button opens a dialog that must show the service number.
        assertTrue(Screens.visibleText(ShadowDialog.getLatestDialog()).contains("4000000000"));
        cancellation.finish();

        // The cancellation screen is finished first, so the logout button and its dialog belong to
        // the main activity.
        Screens.tap(main.findViewById(R.id.bt_back_login));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleText(confirm).contains("确认退出登录？"));
        Screens.tap(Screens.withText(confirm.getWindow().getDecorView(), "确定"));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
        // The read goes through App.self, the preferences the app itself uses, so null means the
        // logout cleared the stored session.
        assertNull(new SharedPreferencesUtil(App.self).getValue("token", String.class));
        assertTrue(main.isFinishing());
    }

    /** When the doctor logs in on another device, this one's next calls end the session here with the remote-login dialog. */
    @Test
    public void aLoginOnAnotherDeviceShowsTheRemoteLoginDialog() throws Exception {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // The form matches the app's own login, with type 1 and the password hashed by
        // MD5Util.getThreeMD5, so the server issues a new token for this account.
        FormBody login = new FormBody.Builder().add("phone", ZlgLogin.ALLIANCE_DOCTOR).add("type", "1")
                .add("code", MD5Util.getThreeMD5(ZlgLogin.password(ZlgLogin.ALLIANCE_DOCTOR))).build();
        // try-with-resources closes the response, and the body is read only once, since OkHttp
        // allows a single read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(StandIn.SERVER.baseUrl() + "jzgx/myinfo/login").post(login).build()).execute()) {
            assertTrue(response.body().string().contains("\"token\""));
        }
        // The patients tab asks for its lists in both answer forms: one dialog tells of the logout, no toast.
        ((RadioButton) main.findViewById(R.id.rb_patient_manage)).setChecked(true);
        // Runs pending work, so both list requests get their answers before the dialog is checked.
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = Screens.visibleText(dialog);
        assertTrue(shown, dialog.isShowing() && shown.contains("下线通知") && shown.contains("您的账号已在其他设备登录"));
        // Exactly one dialog may be showing: two failed requests must not stack two notices.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        assertFalse(ShadowToast.showedToast("您的账号已在其他设备登录"));
        // The token is already cleared while the notice is up, before the user taps anything.
        assertNull(new SharedPreferencesUtil(App.self).getValue("token", String.class));

        Screens.tap(Screens.withText(dialog.getWindow().getDecorView(), "重新登录"));
        // The notice's relogin button must start LoginActivity.
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }
}
