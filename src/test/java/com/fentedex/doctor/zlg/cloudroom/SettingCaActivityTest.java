package com.fentedex.doctor.zlg.cloudroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingCaActivityTest {

    /** The cloud clinic's CA settings: updating the certificate downloads one for the signed-in doctor's account. */
    @Test
    public void certificateUpdateBindsTheCertificateToTheDoctor() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingCaActivity settings = Screens.open(new Intent(main, SettingCaActivity.class));
        Screens.tap(Screens.withText(settings.getWindow().getDecorView(), "证书更新"));
        SharedPreferencesUtil device = new SharedPreferencesUtil(settings, "permanentHBPDoctor");
        assertEquals(device.getValue("userAccount", String.class), device.getValue("CaUserAccount", String.class));
        assertEquals(ZlgLogin.ALLIANCE_DOCTOR, device.getValue("CaUserAccount", String.class));
    }
}
