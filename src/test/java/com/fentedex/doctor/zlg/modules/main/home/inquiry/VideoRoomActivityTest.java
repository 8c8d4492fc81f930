/*
 * Starts VideoRoomActivity as a ringing video call from a patient, logged in as the alliance
 * doctor. After the call is answered the screen shows it is connecting. Nobody joins, so after six
 * seconds of main-looper time a 通话异常 toast shows and the screen finishes. The ringtone setting and
 * the MediaPlayer info are set before the activity is built, as in the voice-call test.
 */
package com.fentedex.doctor.zlg.modules.main.home.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoRoomActivityTest {

    /** The doctor answers a patient's video call; with no call service no one joins, and the call ends as abnormal. */
    @Test
    public void anAnsweredVideoCallThatNoOneJoinsEndsAsAbnormal() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // The device's ringtone, as a phone has one.
        android.provider.Settings.System.putString(main.getContentResolver(),
                android.provider.Settings.System.RINGTONE, "content://media/internal/audio/media/1");
        // Every media source gets a 3000 ms duration and no preparation delay, so the shadow
        // player accepts the ringtone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(main, VideoRoomActivity.class)
                .putExtra("conversationId", "pat_30001").putExtra("orderId", "ZO1").putExtra("roomId", "1234")
                .putExtra("name", "王建国").putExtra("headImg", "");
        VideoRoomActivity call = Robolectric.buildActivity(VideoRoomActivity.class, intent).setup().get();
        Screens.idle();
        assertTrue(Screens.visibleText(call), Screens.visibleText(call).contains("患者-王建国"));

        // llPhoneOpen answers the call.
        Screens.tap(call.findViewById(R.id.llPhoneOpen));
        assertTrue(Screens.visibleText(call), Screens.visibleText(call).contains("正在连接"));
        // Advancing the paused main looper by six seconds runs the delayed tasks due in that span,
        // so the screen's wait for someone to join ends without real waiting; that wait must be
        // six seconds or less for the asserts to hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("通话异常", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }
}
