/*
 * Changes the community doctor's login password from the me tab. A wrong old password must be
 * refused with a toast, the right one must succeed, and logging in with the new password must
 * start MainActivity. The doctor's row is snapshotted first and restored in finally.
 */
package com.fentedex.doctor.zlg.modules.main.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    /** From the me tab the doctor changes his password: a wrong old one is refused, then the new one logs him in. */
    @Test
    public void thePasswordIsChangedWithTheOldOne() {
        String phone = ZlgLogin.COMMUNITY_DOCTOR;
        JsonObject doctor = StandIn.SERVER.store.find("zlgDoctors", "cellphone", phone);
        JsonObject kept = doctor.deepCopy();
        try {
            MainActivity main = ZlgLogin.asDoctor(phone);
            ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
            // Waits until tv_hospital is shown before looking for the tab's rows.
            Screens.waitFor(() -> main.findViewById(R.id.tv_hospital) != null && main.findViewById(R.id.tv_hospital).isShown());
            ZlgScreens.tapRow(main, "修改登录密码");
            ChangePasswordActivity change = Screens.open(Screens.nextStarted(main));
            // The new password and its repeat already match, so the refusal can only come from the
            // old password.
            change.<EditText>findViewById(R.id.et_old_password).setText("wrong123");
            change.<EditText>findViewById(R.id.et_password).setText("new12345");
            change.<EditText>findViewById(R.id.et_password_again).setText("new12345");
            Screens.tap(change.findViewById(R.id.bt_commit));
            assertTrue(ShadowToast.showedToast("原密码错误"));
            assertFalse(change.isFinishing());

            // Only the old password is corrected; both new fields keep new12345.
            change.<EditText>findViewById(R.id.et_old_password).setText(ZlgLogin.password(phone));
            Screens.tap(change.findViewById(R.id.bt_commit));
            assertTrue(ShadowToast.showedToast("修改密码成功") && change.isFinishing());
            // Submitting the login form with the new password must start MainActivity.
            assertEquals(MainActivity.class.getName(), Screens.nextStarted(ZlgLogin.submit(phone, "new12345")).getComponent().getClassName());
        } finally {
            // Cleared and refilled in place, so the store keeps the same row object with its
            // original fields.
            doctor.keySet().clear();
            kept.keySet().forEach(key -> doctor.add(key, kept.get(key)));
        }
    }
}
