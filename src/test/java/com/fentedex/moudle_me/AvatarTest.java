package com.fentedex.moudle_me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_me.info.userInfo.avator.AvatorActivity;
import com.fentedex.moudle_me.info.userInfo.baseInfo.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    @Before
    public void start() {
        Me.start();
    }

    @Test
    public void aNewAvatarIsUploadedAndSentForReview() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity profile = Me.openRow(Me.meTab(), R.id.rl_me_info);
        AvatorActivity avatar = Me.openRow(profile, R.id.iv_about_me_icon);
        Screens.tap(avatar.findViewById(R.id.tv_update_header));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(popup.getContentView().findViewById(com.fentedex.common.R.id.w_photo_select));

        // The gallery answers with a picture.
        File picture = new File(avatar.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = Screens.nextStarted(avatar);
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Screens.waitFor(() -> StandIn.SERVER.store.find("audits", "cdProcess", "06") != null);
        JsonObject audit = StandIn.SERVER.store.find("audits", "cdProcess", "06");
        // The key of the uploaded file is what goes for review, in the avatar folder 0105.
        String key = audit.getAsJsonObject("contentReqObj").getAsJsonObject("auditInfo").getAsJsonObject("idTatch").get("nmFlPathUrl").getAsString();
        assertTrue(key, key.startsWith("gxy/0105/"));
    }
}
