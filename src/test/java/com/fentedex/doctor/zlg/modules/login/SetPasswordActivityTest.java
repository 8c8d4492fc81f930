/*
 * Logs in a doctor whose row says he has no password of his own, then drives SetPasswordActivity.
 * A five-character password is refused with a toast and starts nothing. An eight-character one is
 * saved: a success toast, UserInfoActivity next, and isSetPass 1 on the store's row. The row is
 * deep-copied first and restored in finally.
 */
package com.fentedex.doctor.zlg.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    /** A doctor without a password of his own sets one after his first login (too short is refused); then his profile is asked for. */
    @Test
    public void theFirstLoginAsksForAPasswordThenTheProfile() {
        String phone = "13900000003";
        JsonObject doctor = StandIn.SERVER.store.find("zlgDoctors", "cellphone", phone);
        JsonObject kept = doctor.deepCopy();
        try {
            // With this doctor the login starts SetPasswordActivity, so the next started intent is
            // opened as that screen.
            LoginActivity login = ZlgLogin.submit(phone, ZlgLogin.password(phone));
            SetPasswordActivity set = Screens.open(Screens.nextStarted(login));
            set.<EditText>findViewById(R.id.et_password).setText("abc12");
            Screens.tap(set.findViewById(R.id.bt_login));
            assertTrue(ShadowToast.showedToast("新密码请大于6位，请重新输入"));
            assertNull(Screens.nextStarted(set));

            set.<EditText>findViewById(R.id.et_password).setText("abc12345");
            Screens.tap(set.findViewById(R.id.bt_login));
            assertTrue(ShadowToast.showedToast("设置密码成功"));
            assertEquals(UserInfoActivity.class.getName(), Screens.nextStarted(set).getComponent().getClassName());
            // isSetPass is read from the same JsonObject the store holds, so the saved password
            // shows up here with no new lookup.
            assertEquals(1, doctor.get("isSetPass").getAsInt());
        } finally {
            // keySet().clear() empties the stored object in place, and each kept member is added
            // back. The store keeps its own object, now equal to the seeded row.
            doctor.keySet().clear();
            kept.keySet().forEach(key -> doctor.add(key, kept.get(key)));
        }
    }
}
