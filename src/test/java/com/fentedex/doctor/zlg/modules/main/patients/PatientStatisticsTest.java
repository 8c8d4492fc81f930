/*
 * A Robolectric test that opens 患者统计 from the patients tab's menu as the alliance doctor. It
 * checks the summary sentence, the number of charts and where tv_doubt leads.
 */
package com.fentedex.doctor.zlg.modules.main.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.home.statistics.activity.IndicatorsAnnotationActivity;
import com.fentedex.doctor.zlg.modules.main.home.statistics.activity.PatientsStatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PatientStatisticsTest {

    /** 患者统计 sums up the doctor's own patients against the doctors' average, charts them, and explains its measures. */
    @Test(timeout = 120_000)
    public void patientStatisticsCountTheDoctorsOwnPatients() {
        Activity main = PatientManageTest.patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "张建华");
        PatientsStatisticsActivity statistics = AddPatientTest.menu(main, "患者统计");
        String shown = Screens.visibleText(statistics);
        // The whole sentence is matched, so both the patient count and the rate printed with one
        // decimal are checked.
        assertTrue(shown, shown.contains("您名下管理的患者人数为2人，控制率为50.0%"));
        // ll_chart must hold exactly four child views.
        assertEquals(4, ((ViewGroup) statistics.findViewById(R.id.ll_chart)).getChildCount());
        Screens.tap(statistics.findViewById(R.id.tv_doubt));
        // tv_doubt must start IndicatorsAnnotationActivity from the statistics screen.
        ZlgScreens.opened(IndicatorsAnnotationActivity.class, statistics);
    }
}
