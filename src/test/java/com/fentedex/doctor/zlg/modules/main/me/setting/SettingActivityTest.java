/*
 * Drives the settings screen of a logged-in doctor under Robolectric, from MainActivity through
 * SettingActivity. A tap on the password row must start ChangePasswordActivity. The log-out button
 * must ask for confirmation and, once 确定 is tapped, start LoginActivity, leave no saved token and
 * finish the settings screen.
 */
package com.fentedex.doctor.zlg.modules.main.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.modules.login.LoginActivity;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** The older settings open the password change by its row, and log the doctor out to the login screen. */
    @Test
    public void theSettingsOpenThePasswordChangeAndLogOut() {
        // The settings screen is started from the logged-in MainActivity, so it runs with that
        // doctor's session and saved token.
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        SettingActivity settings = Screens.open(new Intent(main, SettingActivity.class));
        ZlgScreens.tapRow(settings, "修改登录密码");
        // The password screen is finished as soon as it is found, because the test only checks
        // that the row starts it; the log-out steps below act on the settings screen again.
        ZlgScreens.opened(ChangePasswordActivity.class, settings).finish();

        Screens.tap(settings.findViewById(R.id.bt_back_login));
        // The confirmation is read as the latest dialog shown, and both its message and its 确定
        // button are looked up in its own window rather than in the activity.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleText(confirm).contains("确认退出登录？"));
        Screens.tap(Screens.withText(confirm.getWindow().getDecorView(), "确定"));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(settings).getComponent().getClassName());
        // Reading the token key back from SharedPreferencesUtil and getting null shows the log-out
        // removed the login the earlier step stored.
        assertNull(new SharedPreferencesUtil(App.self).getValue("token", String.class));
        assertTrue(settings.isFinishing());
    }
}
