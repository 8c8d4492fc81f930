/*
 * Starts TrtcRoomActivity directly with a patient's call extras, as an incoming voice call. It
 * checks that the ringing screen names the patient and that the hang-up button finishes it. No
 * login is done; the ringtone setting and the MediaPlayer info are set before the activity is
 * built.
 */
package com.fentedex.doctor.zlg.modules.main.home.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TrtcRoomActivityTest {

    /** A patient's voice call rings with the patient's name; hanging up ends it. */
    @Test
    public void hangingUpARingingCallClosesTheScreen() {
        // Reading StandIn.SERVER loads the StandIn class and runs its static set-up before the
        // screen starts.
        StandIn.SERVER.getClass();
        // The device's ringtone, as a phone has one.
        android.provider.Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.System.RINGTONE, "content://media/internal/audio/media/1");
        // Without media info the shadow MediaPlayer rejects a data source; this gives every source
        // a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrtcRoomActivity.class)
                .putExtra("conversationId", "pat_30001").putExtra("orderId", "ZO1").putExtra("roomId", "1234")
                .putExtra("name", "王建国").putExtra("headImg", "");
        // setup() takes the activity through create, start and resume, so the ringing screen is
        // shown.
        TrtcRoomActivity call = Robolectric.buildActivity(TrtcRoomActivity.class, intent).setup().get();
        Screens.idle();
        // The patient's name extra is shown after the 患者- prefix.
        assertTrue(Screens.visibleText(call), Screens.visibleText(call).contains("患者-王建国"));
        // llPhoneColse is the hang-up control.
        Screens.tap(call.findViewById(R.id.llPhoneColse));
        assertTrue(call.isFinishing());
    }
}
