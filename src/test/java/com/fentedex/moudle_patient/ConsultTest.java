/*
 * Opens the inquiry list from the patient tab and reads its ViewPager, where page 0 holds waiting
 * inquiries and page 1 ongoing ones. The first test checks the waiting list and its counted tab
 * title, then the ongoing page. The second adds an accepted consultations row of type B09 to the
 * StandIn server's store, checks that its patient is left out of the ongoing page, and removes it
 * in finally.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_patient.activity.PatientConsultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Image-and-text inquiries: the waiting list shows the patient's inquiry and the tab counts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConsultTest {

    @Test(timeout = 120_000)
    public void theWaitingInquiriesShowWithTheirCount() {
        PatientTab.open();
        PatentIntent.openPatientConsultActivity();
        PatientConsultActivity consult = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ViewPager pager = consult.findViewById(R.id.view_pager);
        // The waiting page loads asynchronously, so a seeded patient's name is awaited before the
        // tab title and its count are checked.
        Screens.waitFor(() -> Screens.visibleText(pager).contains("王建国"));
        assertTrue(Screens.visibleText(consult).contains("待接诊("));
        // An ongoing inquiry shows when its last message came.
        pager.setCurrentItem(1);
        // The ongoing page is taken as loaded once a seeded last message shows.
        Screens.waitFor(() -> Screens.visibleText(pager).contains("好的，我看一下。"));
        String ongoing = Screens.visibleText(pager);
        // The page's whole text goes into the failure message, so a wrongly shown time can be seen
        // when the check fails.
        assertFalse("[" + ongoing + "]", ongoing.contains("1970"));
    }

    @Test(timeout = 120_000)
    public void anOngoingInquiryOfTypeB09IsNotListed() {
        // An accepted inquiry of 赵大明's of type B09, while no chat of an order is kept on the phone.
        JsonObject b09 = StandIn.SERVER.store.find("consultations", "idPerform", "1026121703").deepCopy();
        for (String key : new String[]{"idPerform", "idMedService", "idOrder"}) b09.addProperty(key, "T1026121709");
        // idPern 30005 and sdMsType B09 make this the inquiry whose patient must not appear.
        b09.addProperty("idPern", "30005");
        b09.addProperty("sdMsType", "B09");
        StandIn.SERVER.store.rows("consultations").add(b09);
        try {
            PatientTab.open();
            PatentIntent.openPatientConsultActivity();
            PatientConsultActivity consult = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            ViewPager pager = consult.findViewById(R.id.view_pager);
            // The seeded message is awaited before the absence check, so the check is not made on
            // a page that has not loaded yet.
            pager.setCurrentItem(1);
            Screens.waitFor(() -> Screens.visibleText(pager).contains("好的，我看一下。"));
            assertFalse(Screens.visibleText(pager).contains("赵大明"));
        } finally {
            StandIn.SERVER.store.rows("consultations").remove(b09);
        }
    }
}
