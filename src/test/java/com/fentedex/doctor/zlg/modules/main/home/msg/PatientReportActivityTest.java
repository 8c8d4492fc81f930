/*
 * Tests the 报到患者 list and the review of patient sign-ups: accepting, the group kept on accept,
 * refusing with the first offered reason, and opening an accepted patient's page. The shared
 * helper reaches the first waiting sign-up through the bell, the message centre and the review
 * tab. Accepting changes sign-up r1 and adds patient p9001 in StandIn.SERVER.store, so those tests
 * restore r1 from a deep copy and delete that patient.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatientReportActivityTest {

    /** 报到患者 lists the sign-ups waiting for review; agreeing to one accepts the patient, who is then in the doctor's patients tab. */
    @Test
    public void doctorAcceptsAWaitingSignUp() {
        // The copy is taken before any change, so the finally block can put back every seeded
        // field.
        JsonObject signUp = StandIn.SERVER.store.find("zlgPatientRegs", "idPernRegReg", "r1"), seeded = signUp.deepCopy();
        try {
            PatientReportDetailActivity detail = waitingSignUp();
            Screens.tap(detail.findViewById(R.id.tv_agree));
            // Agreeing sets fgReg to "1" on the sign-up.
            assertEquals("1", signUp.get("fgReg").getAsString());
            assertTrue(detail.isFinishing());
            // A fresh login gives a new main screen, whose patients tab loads the list again, now
            // with the accepted patient.
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            Screens.tap(main.findViewById(R.id.rb_patient_manage));
            Screens.waitFor(() -> Screens.visibleText(main.findViewById(R.id.smlv_patients)).contains("陈阿姨"));
        } finally {
            // Accepting adds p9001 to the patients, so that row is deleted; removeIf leaves the
            // other patients.
            StandIn.SERVER.store.rows("zlgPatients").removeIf(p -> "p9001".equals(p.get("userid").getAsString()));
            // The fields are cleared and copied back into the same object that the store holds.
            signUp.keySet().clear();
            seeded.entrySet().forEach(e -> signUp.add(e.getKey(), e.getValue()));
        }
    }

    /** A sign-up that names no group is accepted into the group that the page shows. */
    @Test
    public void agreeingKeepsTheGroupShown() {
        JsonObject signUp = StandIn.SERVER.store.find("zlgPatientRegs", "idPernRegReg", "r1"), seeded = signUp.deepCopy();
        // An empty groupR makes the page fall back to the group it shows.
        signUp.addProperty("groupR", "");
        try {
            PatientReportDetailActivity detail = waitingSignUp();
            assertTrue(Screens.visibleText(detail).contains("医联体"));
            Screens.tap(detail.findViewById(R.id.tv_agree));
            // The page shows the group as 医联体 and saves it as "net".
            assertEquals("net", signUp.get("groupR").getAsString());
        } finally {
            StandIn.SERVER.store.rows("zlgPatients").removeIf(p -> "p9001".equals(p.get("userid").getAsString()));
            signUp.keySet().clear();
            seeded.entrySet().forEach(e -> signUp.add(e.getKey(), e.getValue()));
        }
    }

    /** Refusing a sign-up with the reason offered first keeps the refusal and its reason, and goes back to the list. */
    @Test
    public void doctorRefusesASignUpWithTheOfferedReason() {
        PatientReportDetailActivity detail = waitingSignUp();
        Screens.tap(detail.findViewById(R.id.tv_refuse));
        PatientRejectReportActivity refuse = Screens.open(Screens.nextStarted(detail));
        // The title bar's right-hand button sends the refusal with the reason already selected,
        // the first one offered.
        Screens.tap(refuse.findViewById(R.id.tv_right));
        JsonObject signUp = StandIn.SERVER.store.find("zlgPatientRegs", "idPernRegReg", "r1");
        try {
            // A refusal stores fgReg "9" and the reason text, joined with a space for one check.
            assertEquals("9 信息录入不完整", signUp.get("fgReg").getAsString() + " " + signUp.get("rejReason").getAsString());
            // After refusing, the next screen started is the sign-up list again.
            assertEquals(PatientReportActivity.class.getName(), Screens.nextStarted(refuse).getComponent().getClassName());
        } finally {
            // The refusal's fields are put back by hand: the status reset to "0", and the reason
            // and edit time removed.
            signUp.addProperty("fgReg", "0");
            signUp.remove("rejReason");
            signUp.remove("dtmEdt");
        }
    }

    /** An accepted patient's row opens his page, filled from the patient the stand-in keeps. */
    @Test
    public void anAcceptedPatientOpensHisPage() {
        PatientReportActivity reports = Screens.open(new Intent(ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR), PatientReportActivity.class));
        // Position 1 is the first accepted patient in the default tab.
        reports.<PullToRefreshListView>findViewById(R.id.ptrl_patient_report).getRefreshableView().performItemClick(null, 1, 1);
        String shown = Screens.visibleText(ZlgScreens.opened(PatientInfoNewActivity.class, reports));
        // The page must show the patient's name, phone and province with city from the store's
        // record.
        assertTrue(shown, shown.contains("李秀英") && shown.contains("13900000012") && shown.contains("浙江省 杭州市"));
    }

    /** The first sign-up waiting in 报到患者, opened from the bell's message centre. */
    private static PatientReportDetailActivity waitingSignUp() {
        // Each step asserts what it expects to see, so a failure points to the screen where the
        // path broke.
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        Screens.tap(main.findViewById(R.id.llMsg));
        MsgCenterActivity centre = Screens.open(Screens.nextStarted(main));
        // The second category, at position 1, opens the sign-up list.
        centre.<ListView>findViewById(R.id.lv_category).performItemClick(null, 1, 1);
        PatientReportActivity reports = Screens.open(Screens.nextStarted(centre));
        // The first tab lists the patients already accepted, with their project group.
        String accepted = Screens.visibleText(reports);
        assertTrue(accepted, accepted.contains("李秀英") && accepted.contains("医联体"));
        // This radio button switches to the sign-ups still waiting for review.
        Screens.tap(reports.findViewById(R.id.rb_check));
        assertTrue(Screens.visibleText(reports).contains("陈阿姨"));

        ListView waiting = reports.<PullToRefreshListView>findViewById(R.id.ptrl_patient_check).getRefreshableView();
        // Position 1 is used here too, and the detail page's text must show the sign-up's history.
        waiting.performItemClick(null, 1, 1);
        PatientReportDetailActivity detail = Screens.open(Screens.nextStarted(reports));
        assertTrue(Screens.visibleText(detail).contains("高血压五年"));
        return detail;
    }
}
