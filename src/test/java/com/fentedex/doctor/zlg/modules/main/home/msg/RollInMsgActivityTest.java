/*
 * Checks a patient transfer from both doctors' sides. The test adds a copied patient row to the
 * shared StandIn.SERVER store and logs in as the alliance doctor. It transfers that patient from
 * the patient list through RolloffActivity, then logs in as the receiving doctor and reads his
 * transfer-in and system message screens. The store's lists are changed in place and the app reads
 * them directly, so the finally block removes the added patient and any new notices before later
 * tests run.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.rolloff.RolloffActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RollInMsgActivityTest {

    /** A patient transferred to 周医生 comes up in his transfer-in messages and, as a row, in his system messages. */
    @Test(timeout = 120_000)
    public void aTransferredPatientIsToldToTheDoctorWhoGetsHim() {
        List<JsonObject> patients = StandIn.SERVER.store.rows("zlgPatients");
        List<JsonObject> notices = StandIn.SERVER.store.rows("zlgServiceNotices");
        // The notice count before the test; cleanup drops rows from the head of the list until its
        // size is back to this number.
        int seededNotices = notices.size();
        // The row is deep-copied so the seeded patient stays unchanged. The copy gets a fresh id
        // from newId, and yltBasicsId is that id with "7" in front, so an id of "123" gives
        // "7123".
        JsonObject p = StandIn.SERVER.store.find("zlgPatients", "user2id", "9002").deepCopy();
        String added = StandIn.SERVER.store.newId();
        p.addProperty("user2id", Integer.parseInt(added));
        p.addProperty("yltBasicsId", "7" + added);
        p.addProperty("realname", "钱永福");
        patients.add(p);
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            Screens.tap(main.findViewById(R.id.rb_patient_manage));
            Screens.waitFor(() -> Screens.visibleText(main.findViewById(R.id.smlv_patients)).contains("钱永福"));
            // The patient list row is found by the patient's name. Walking up until the parent is
            // the ListView gives the whole list item, so the 转出 tap hits that patient's button and
            // not another row's.
            View row = Screens.withText(main.findViewById(R.id.smlv_patients), "钱永福");
            while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
            Screens.tap(Screens.withText(row, "转出"));
            Activity roll = ZlgScreens.opened(RolloffActivity.class, main);
            Screens.waitFor(() -> Screens.visibleText(roll).contains("周医生"));
            ZlgScreens.tapRow(roll, "周医生");
            // The confirmation dialog must be accepted before the transfer is sent; the success
            // toast is then awaited, not checked at once.
            Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            Screens.waitFor(() -> ShadowToast.showedToast("患者转出成功"));

            // A second login as the receiving doctor, so the message screens that follow are
            // loaded for the doctor who got the patient.
            MainActivity receiver = ZlgLogin.asDoctor("13900002002");
            String shown = Screens.visibleText(Screens.open(new Intent(receiver, RollInMsgActivity.class)));
            assertTrue(shown, shown.contains("王医生将患者钱永福转给您"));
            AuthenticationMsgActivity system = Screens.open(new Intent(receiver, AuthenticationMsgActivity.class));
            PullToRefreshListView list = system.findViewById(R.id.ptrl_account_record);
            // The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter. Counting the
            // wrapped adapter leaves out header views, so exactly one system message row is
            // expected.
            assertEquals(1, ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getCount());
        } finally {
            // Removes the added copy by reference, which works because the same object was added
            // to the live list.
            patients.remove(p);
            while (notices.size() > seededNotices) notices.remove(0);
        }
    }
}
