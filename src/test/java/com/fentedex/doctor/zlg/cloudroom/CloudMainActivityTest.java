/*
 * Follows the alliance doctor from the older version's login into the cloud clinic. The 云诊室 menu
 * row starts CloudMainActivity, and the test accepts the agreement dialog. It then checks the
 * inbox text and its three counters, advances the main looper 2 s to see that MainActivity starts
 * nothing more, and taps the second tab to narrow the list. The server store is shared by every
 * test class, so the @After removes the zlgServices row this path depends on.
 */
package com.fentedex.doctor.zlg.cloudroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.tencent.im.TcImHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CloudMainActivityTest {

    @After
    public void closeTheClinicAgain() {
        // Removes every zlgServices row with account z1001 and code 10020, so each later test
        // begins without it.
        StandIn.SERVER.store.rows("zlgServices").removeIf(s -> "z1001".equals(s.get("idAccount").getAsString()) && "10020".equals(s.get("code").getAsString()));
    }

    /** 云诊室 on the alliance home: a doctor not yet in the network hospital agrees, then sees his inbox by tab. */
    @Test
    public void doctorJoinsTheClinicAndSeesHisOrders() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // withText returns the label's TextView. The loop climbs to the RecyclerView's direct
        // child, the row view that takes the tap.
        View item = Screens.withText(main.findViewById(R.id.rvMenu), "云诊室");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        Screens.tap(item);
        // The tap only recorded the intent. open builds CloudMainActivity from it and idles until
        // its requests are answered.
        CloudMainActivity clinic = Screens.open(Screens.nextStarted(main));

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // tv_yes is the dialog's agree button. The idle that follows lets the inbox requests
        // finish before any text is read.
        Screens.tap(agreement.findViewById(R.id.tv_yes));
        Screens.idle();

        String shown = Screens.visibleText(clinic);
        assertTrue(shown, shown.contains("王医生的云诊室") && shown.contains("张建华") && shown.contains("头晕三天，血压偏高") && shown.contains("李秀英"));
        // The expected counts match the server's orders for this doctor: 1 new, 3 in all, and 2
        // distinct patients (张建华 and 李秀英).
        assertEquals("1", ((TextView) clinic.findViewById(R.id.tv_newOrderNum)).getText().toString());
        assertEquals("3", ((TextView) clinic.findViewById(R.id.tv_allOrderNum)).getText().toString());
        assertEquals("2", ((TextView) clinic.findViewById(R.id.tv_patientNum)).getText().toString());

        // Opened while the IM was not started: the clinic is not opened a second time 2 s later, and its IM login stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // peek leaves any intent queued. null means MainActivity started nothing during those 2 s
        // of looper time.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals("doc_z1001", TcImHelper.loginUserid);

        // ll_2 is the second tab. After it, 李秀英 is still listed and 张建华 is not.
        Screens.tap(clinic.findViewById(R.id.ll_2));
        shown = Screens.visibleText(clinic);
        assertTrue(shown, shown.contains("李秀英"));
        assertFalse(shown, shown.contains("张建华"));
    }
}
