/*
 * Checks the older version's CA settings screen with the alliance doctor signed in through the
 * login screen. Each test grants external storage read and write, opens SettingCaActivity directly
 * from an intent, and taps a row by its text. It then reads the result: either the device
 * preferences file permanentHBPDoctor for the certificate's account, or the picture path that
 * GalleryActivity is started with.
 */
package com.fentedex.doctor.zlg.cloudroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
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
        // The screen is opened from a plain intent, not through a menu. Screens.open also idles,
        // so the screen's requests are done before the tap.
        SettingCaActivity settings = Screens.open(new Intent(main, SettingCaActivity.class));
        Screens.tap(Screens.withText(settings.getWindow().getDecorView(), "证书更新"));
        // The preferences file named permanentHBPDoctor. CaUserAccount must equal both the stored
        // userAccount and 13900000001, the phone used to log in.
        SharedPreferencesUtil device = new SharedPreferencesUtil(settings, "permanentHBPDoctor");
        assertEquals(device.getValue("userAccount", String.class), device.getValue("CaUserAccount", String.class));
        assertEquals(ZlgLogin.ALLIANCE_DOCTOR, device.getValue("CaUserAccount", String.class));
    }

    /** 查看签章: the first look has the doctor draw his stamp, and each look shows the stamp kept. */
    @Test
    public void theStampDrawnIsShownAtEachLook() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingCaActivity settings = Screens.open(new Intent(main, SettingCaActivity.class));
        // There are two looks: the first draws the stamp and the second must find the kept one.
        // started fails the test if GalleryActivity was not started after a tap.
        for (int look = 0; look < 2; look++) {
            Screens.tap(Screens.withText(settings.getWindow().getDecorView(), "查看签章"));
            Intent gallery = CloudRecipeEditActivityTest.started(GalleryActivity.class, settings);
            // picUrls holds file paths. decodeFile returns null for a missing or unreadable file,
            // so a non-null bitmap shows that a real image was written.
            String picture = (String) ((java.util.List<?>) gallery.getSerializableExtra("picUrls")).get(0);
            assertNotNull(BitmapFactory.decodeFile(picture));
        }
    }
}
