/*
 * Opens the two QR-code card screens as the alliance doctor, taps each one's save button and
 * checks the toast that confirms the save. Permissions are granted through Robolectric's shadow
 * application before a screen opens. The first test grants the camera as well as storage, and the
 * second grants storage alone to show that saving the invite card does not need the camera.
 */
package com.fentedex.doctor.zlg.modules.main.home.qrcode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyQrCodeActivityTest {

    /** The older card shows the doctor with his team's code and saves itself to the album. */
    @Test
    public void theCardShowsTheTeamCodeAndIsSaved() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // Grants these permissions before the card opens, so permission checks made by the screen
        // or by its save action already pass.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyQrCodeActivity card = Screens.open(new Intent(main, MyQrCodeActivity.class));
        // Polls until the team code is on screen, so the text read next is taken only after the
        // card has been filled in.
        Screens.waitFor(() -> Screens.visibleText(card).contains("33010001"));
        String shown = Screens.visibleText(card);
        assertTrue(shown, shown.contains("王医生") && shown.contains("浙江省人民医院"));
        Screens.tap(card.findViewById(R.id.bt_save));
        // The latest toast's text is the assertion message, so a failure shows what was shown
        // instead.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("保存成功,请在Screensgors相册下查看"));
    }

    /** The invite card is saved to the album with the storage permission alone; saving takes no camera. */
    @Test
    public void theInviteCardIsSavedWithoutTheCamera() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // CAMERA is left out on purpose; the save must still succeed with storage permissions
        // alone.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyQcCodeActivity2 card = Screens.open(new Intent(main, MyQcCodeActivity2.class));
        Screens.tap(card.findViewById(R.id.iv_save));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("保存成功,请在相册Pictures下查看"));
    }
}
