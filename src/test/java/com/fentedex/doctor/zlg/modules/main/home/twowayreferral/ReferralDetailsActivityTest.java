/*
 * Drives a referral's details screen through four flows on the referral row with idReferRec 5001:
 * the receiving doctor refuses it, the receiving doctor accepts it, the sender changes it and the
 * sender cancels it. Each test reaches the screen as a user would, through the push-opened notice
 * list or the referral list. It then asserts on the same JsonObject the server store holds,
 * because the app's saves change that row in place. Every test deep-copies the row first and, in
 * its finally block, empties the row and refills it from the copy, so the store keeps the same
 * object and later tests see the seeded values.
 */
package com.fentedex.doctor.zlg.modules.main.home.twowayreferral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.ReferralMsgActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric runs these activities on the JVM with a simulated Android framework, so no device is
 * needed.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralDetailsActivityTest {

    /** A referral notice opens the pending referral; the receiving doctor refuses it with a reason, which it then shows. */
    @Test
    public void theReceivingDoctorRefusesAReferralWithAReason() {
        // The row is looked up once and held, so the assertions below read what the app's save
        // wrote into this object.
        JsonObject referral = StandIn.SERVER.store.find("zlgReferrals", "idReferRec", "5001");
        // deepCopy detaches the seeded values; a plain reference would change along with the row
        // and could not restore it.
        JsonObject seeded = referral.deepCopy();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            // Reopening MainActivity with jPushType 6 follows the path a tapped push notice takes,
            // and the next line expects it to open the referral notice list.
            MainActivity pushed = Screens.open(new Intent(main, MainActivity.class).putExtra("jPushType", 6));
            ReferralMsgActivity notices = ZlgScreens.opened(ReferralMsgActivity.class, pushed);
            // The notice row is found by the time text it shows.
            ZlgScreens.tapRow(notices, "2026-12-16 09:30");
            ReferralDetailsActivity details = ZlgScreens.opened(ReferralDetailsActivity.class, notices);
            String shown = Screens.visibleText(details);
            // The message of assertTrue is the whole visible text, so a failure prints what the
            // screen actually showed.
            assertTrue(shown, shown.contains("王建国") && shown.contains("血压控制不佳，建议上级医院调整方案"));

            Screens.tap(details.findViewById(R.id.cb_reject));
            assertTrue(((CheckBox) details.findViewById(R.id.cb_reject)).isChecked());
            Screens.tap(details.findViewById(R.id.ll_rejectType));
            // The reason types appear in a popup window, which is reached through the application
            // shadow that records the latest popup shown.
            PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView list = reasons.getContentView().findViewById(R.id.lv_popup);
            // Picks the second reason (position 1), whose label the reopened details must show at
            // the end of the test.
            list.performItemClick(list.getChildAt(1), 1, 1);
            ((EditText) details.findViewById(R.id.et_rejectCause)).setText("请补充近三个月的血压记录");
            Screens.tap(details.findViewById(R.id.tv_save));
            // After saving, the row holds status 3, and the second reason is stored as code 2.
            assertEquals("3", referral.get("fgStatus").getAsString());
            assertEquals("2", referral.get("sdAdtFail").getAsString());

            // Tapping the same notice again opens a fresh details screen, which reads the refused
            // row back from the server.
            ZlgScreens.tapRow(notices, "2026-12-16 09:30");
            String refused = Screens.visibleText(ZlgScreens.opened(ReferralDetailsActivity.class, notices));
            assertTrue(refused, refused.contains("资料不全") && refused.contains("请补充近三个月的血压记录"));
        } finally {
            // Clearing and refilling the held object, instead of swapping in a new one, keeps
            // every reference to the row valid.
            referral.entrySet().clear();
            seeded.entrySet().forEach(e -> referral.add(e.getKey(), e.getValue()));
            // Puts notice ZN1's isOpen back to 0, so later tests that open this notice start from
            // the same state.
            StandIn.SERVER.store.find("zlgServiceNotices", "id", "ZN1").addProperty("isOpen", 0);
        }
    }

    /** Its sender changes a pending referral from its details; the same referral, still pending, keeps the change. */
    @Test
    public void theSenderChangesAPendingReferral() {
        JsonObject referral = StandIn.SERVER.store.find("zlgReferrals", "idReferRec", "5001");
        JsonObject seeded = referral.deepCopy();
        // The row count is taken first, so the test can show that saving updates the referral
        // instead of adding a new one.
        int seededReferrals = StandIn.SERVER.store.rows("zlgReferrals").size();
        // The notice list is held by reference: new notices land at index 0, which the assertion
        // below reads and the finally block trims off.
        java.util.List<JsonObject> notices = StandIn.SERVER.store.rows("zlgServiceNotices");
        int seededNotices = notices.size();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
            TwoWayReferralListActivity list = Screens.open(new Intent(main, TwoWayReferralListActivity.class));
            ZlgScreens.tapRow(list, "王建国");
            ReferralDetailsActivity details = ZlgScreens.opened(ReferralDetailsActivity.class, list);
            // The modify button opens ApplyReferralActivity for this referral.
            Screens.tap(details.findViewById(R.id.tv_modify));
            ApplyReferralActivity change = ZlgScreens.opened(ApplyReferralActivity.class, details);
            ((EditText) change.findViewById(R.id.et_describe)).setText("近一周血压180/110，请尽快接诊");
            Screens.tap(change.findViewById(R.id.tv_save));

            // isFinishing shows that the form closed itself after the save succeeded.
            assertTrue(change.isFinishing());
            assertEquals(seededReferrals, StandIn.SERVER.store.rows("zlgReferrals").size());
            assertEquals("近一周血压180/110，请尽快接诊", referral.get("descDis").getAsString());
            // Together with the unchanged count, status 1 shows the change edited the pending
            // referral in place.
            assertEquals("1", referral.get("fgStatus").getAsString());
            // The newest notice is addressed to z1001, the doctor who signs in as the receiving
            // side in the other tests.
            assertEquals("z1001", notices.get(0).get("doctor").getAsString());
        } finally {
            referral.entrySet().clear();
            seeded.entrySet().forEach(e -> referral.add(e.getKey(), e.getValue()));
            while (notices.size() > seededNotices) notices.remove(0);
        }
    }

    /** The receiving doctor accepts a referral for a day, a period picked on its screen and a place; the referral keeps them. */
    @Test
    public void theReceivingDoctorAcceptsAReferralAtADayPeriodAndPlace() {
        JsonObject referral = StandIn.SERVER.store.find("zlgReferrals", "idReferRec", "5001");
        JsonObject seeded = referral.deepCopy();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            MainActivity pushed = Screens.open(new Intent(main, MainActivity.class).putExtra("jPushType", 6));
            ReferralMsgActivity notices = ZlgScreens.opened(ReferralMsgActivity.class, pushed);
            ZlgScreens.tapRow(notices, "2026-12-16 09:30");
            ReferralDetailsActivity details = ZlgScreens.opened(ReferralDetailsActivity.class, notices);
            // The consent box starts ticked, so the accept fields can be used without tapping it.
            assertTrue(((CheckBox) details.findViewById(R.id.cb_consent)).isChecked());
            Screens.tap(details.findViewById(R.id.tv_intoDate));
            // Confirming the date popup without changing it keeps today's date, which the last
            // assertion expects.
            Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
            Screens.tap(details.findViewById(R.id.tv_intoTime));
            // The started intent is kept because receiveResult must be given the request it
            // answers.
            Intent pick = Screens.nextStarted(details);
            TimeIntervalActivity periods = Screens.open(pick);
            Screens.tap(periods.findViewById(R.id.tv_afternoon));
            // Robolectric does not pass results between activities on its own, so the picker's
            // result code and intent are handed to the details screen here.
            shadowOf(details).receiveResult(pick, shadowOf(periods).getResultCode(), shadowOf(periods).getResultIntent());
            ((EditText) details.findViewById(R.id.et_intoPlace)).setText("心内科专家门诊3诊室");
            Screens.tap(details.findViewById(R.id.tv_save));
            // Waits for the queued work of the save before the row is read.
            Screens.idle();

            // Joining four fields into one string makes a failure show all of them: status 2,
            // period code 2, the afternoon label and the typed place.
            assertEquals("2 2 下午 心内科专家门诊3诊室", referral.get("fgStatus").getAsString() + " " + referral.get("periodRecInto").getAsString()
                    + " " + referral.get("periodDtRecInto").getAsString() + " " + referral.get("addrVisits").getAsString());
            // dtRecInto holds the milliseconds of local midnight today, so the confirmed date
            // carries no time of day.
            assertEquals(java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(), referral.get("dtRecInto").getAsLong());
        } finally {
            referral.entrySet().clear();
            seeded.entrySet().forEach(e -> referral.add(e.getKey(), e.getValue()));
            StandIn.SERVER.store.find("zlgServiceNotices", "id", "ZN1").addProperty("isOpen", 0);
        }
    }

    /** Its sender cancels a pending referral with a reason; the referral is cancelled and keeps the reason. */
    @Test
    public void theSenderCancelsAPendingReferralWithAReason() {
        JsonObject referral = StandIn.SERVER.store.find("zlgReferrals", "idReferRec", "5001");
        JsonObject seeded = referral.deepCopy();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
            TwoWayReferralListActivity list = Screens.open(new Intent(main, TwoWayReferralListActivity.class));
            ZlgScreens.tapRow(list, "王建国");
            ReferralDetailsActivity details = ZlgScreens.opened(ReferralDetailsActivity.class, list);
            Screens.tap(details.findViewById(R.id.tv_cancel));
            // The cancel button starts CancelReferralActivity for a result, and the intent is kept
            // to answer it below.
            Intent ask = Screens.nextStarted(details);
            CancelReferralActivity cancel = Screens.open(ask);
            ((EditText) cancel.findViewById(R.id.et_cancel)).setText("患者已在本院住院治疗");
            // The title bar's right button submits the reason and sets the result read on the next
            // line.
            Screens.tap(cancel.findViewById(R.id.tv_right));
            shadowOf(details).receiveResult(ask, shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
            Screens.idle();
            // Status 4 together with desAdt holding the typed reason shows that the cancel was
            // saved.
            assertEquals("4 患者已在本院住院治疗", referral.get("fgStatus").getAsString() + " " + referral.get("desAdt").getAsString());
        } finally {
            referral.entrySet().clear();
            seeded.entrySet().forEach(e -> referral.add(e.getKey(), e.getValue()));
        }
    }
}
