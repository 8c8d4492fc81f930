package com.fentedex.moudle_patient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_patient.activity.PatientConsultActivity;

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
        Screens.waitFor(() -> Screens.visibleText(pager).contains("王建国"));
        assertTrue(Screens.visibleText(consult).contains("待接诊("));
        // An ongoing inquiry shows when its last message came.
        pager.setCurrentItem(1);
        Screens.waitFor(() -> Screens.visibleText(pager).contains("好的，我看一下。"));
        String ongoing = Screens.visibleText(pager);
        assertFalse("[" + ongoing + "]", ongoing.contains("1970"));
    }
}
