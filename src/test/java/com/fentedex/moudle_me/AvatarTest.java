package com.fentedex.moudle_me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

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


@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    private final java.util.List<JsonObject> audits = new java.util.ArrayList<>(StandIn.SERVER.store.rows("audits"));

    @Before
    public void start() {
        Me.start();
    }

    /** The avatar sent for review is gone again: a doctor with an avatar in review can't send another. */
    @org.junit.After
    public void forgetTheAudit() {
        StandIn.SERVER.store.rows("audits").retainAll(audits);
    }

    @Test
    public void aNewAvatarIsUploadedAndSentForReview() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity profile = Me.openRow(Me.meTab(), R.id.rl_me_info);
        AvatorActivity avatar = Me.openRow(profile, R.id.iv_about_me_icon);
        Screens.tap(avatar.findViewById(R.id.tv_update_header));
        // The gallery answers with a picture.
        Me.pickPicture(avatar, "face.png");
        Screens.waitFor(() -> StandIn.SERVER.store.find("audits", "cdProcess", "06") != null);
        JsonObject audit = StandIn.SERVER.store.find("audits", "cdProcess", "06");
        // The key of the uploaded file is what goes for review, in the avatar folder 0105.
        String key = audit.getAsJsonObject("contentReqObj").getAsJsonObject("auditInfo").getAsJsonObject("idTatch").get("nmFlPathUrl").getAsString();
        assertTrue(key, key.startsWith("gxy/0105/"));
    }
}
