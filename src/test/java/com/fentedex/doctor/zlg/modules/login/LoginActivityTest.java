package com.fentedex.doctor.zlg.modules.login;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The older version's login: a wrong password stays on the login screen, the right one opens its MainActivity. */
    @Test
    public void passwordLoginOpensMainAndAWrongPasswordIsRefused() {
        LoginActivity refused = ZlgLogin.submit(ZlgLogin.ALLIANCE_DOCTOR, "wrong123");
        assertNull(Screens.nextStarted(refused));
        assertTrue(ShadowToast.showedToast("密码错误"));

        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        assertTrue(Screens.visibleText(main), main.findViewById(com.fentedex.doctor.zlg.R.id.rb_home).isShown());
    }
}
