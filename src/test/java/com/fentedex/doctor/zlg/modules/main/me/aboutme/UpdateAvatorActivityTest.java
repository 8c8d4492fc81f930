/*
 * Walks the avatar change for doctor z1002 from the me tab through the profile, the avatar screen
 * and the gallery picker, and feeds the gallery a 400 by 300 PNG written to its cache. It then
 * checks that the server row is flagged for review and that the uploaded image, fetched from its
 * URL, is 150 by 150. The row is deep-copied as each test object is built and put back into the
 * same object after each test.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.RadioButton;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class UpdateAvatorActivityTest {

    /**
     * JUnit builds a new instance for each test, so these fields take a fresh copy of the row
     * before every test.
     */
    private final JsonObject doctor = StandIn.SERVER.store.find("zlgDoctors", "docid", "z1002");
    private final JsonObject kept = doctor.deepCopy();

    @After
    public void putTheDoctorBack() {
        // Clearing and refilling keeps the object the store holds, so anything referring to the
        // row sees the restored fields.
        doctor.keySet().clear();
        kept.entrySet().forEach(field -> doctor.add(field.getKey(), field.getValue()));
    }

    /** The avatar from the profile: a picture from the gallery is cropped to 150 by 150, uploaded and sent for review. */
    @Test
    public void pickedPictureIsCroppedUploadedAndSentForReview() throws Exception {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
        // Camera and storage permissions are granted up front so the picker path runs without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        Screens.idle();
        Screens.tap(main.findViewById(R.id.ll_doc_info));
        UserInfoActivity profile = Screens.open(Screens.nextStarted(main));
        Screens.tap(profile.findViewById(R.id.iv_about_me_icon));
        UpdateAvatorActivity avatar = Screens.open(Screens.nextStarted(profile));
        Screens.tap(avatar.findViewById(R.id.btnSubmit));
        // The tv_select entry in the popup starts the gallery picker.
        Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select));
        PhotoSelectActivity gallery = Screens.open(Screens.nextStarted(avatar));

        File picture = new File(gallery.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400 by 300 image means the crop has to change both size and aspect ratio to reach
            // 150 by 150.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The activity the gallery started is answered with RESULT_OK and the file's URI, as it
        // would be for a picked image.
        shadowOf(gallery).receiveResult(Screens.nextStarted(gallery), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload finishes later, so the test waits until the avatar screen is finishing.
        Screens.waitFor(avatar::isFinishing);

        assertEquals("1", doctor.get("imgFlag").getAsString());
        String url = doctor.get("avator").getAsString();
        // imgFlag 1 and a URL under /gxy/DocAudit/ show the picture was filed for review.
        assertTrue(url, url.contains("/gxy/DocAudit/"));
        // The URL is fetched so the test checks the stored image itself and not only its path.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertArrayEquals(new int[]{150, 150}, new int[]{uploaded.getWidth(), uploaded.getHeight()});
        }
    }
}
