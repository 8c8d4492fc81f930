/*
 * Drives the follow-up message screen end to end under Robolectric, logged in as the alliance
 * doctor: opening a patient's forms and the current month, the statistics list and its contact
 * submit, assigning a patient to a doctor, and the step-type list. Each test reads the screen's
 * visible text and checks the records it changed in StandIn.SERVER.store. Those records are shared
 * by every test, so each test that writes one puts the value back in a finally block, and later
 * tests rely on that.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.modules.main.home.followUp.FollowUpListDetailActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.FollowUpListDetailStepActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.FollowupStatisticalActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.FollowupStatisticalListActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.PiSelctDoctorActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.PiSelctUserActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class FollowupMsgActivityTest {

    /** A patient with a new follow-up form: his month waits for review, and opening it lists the form, locked to the doctor. */
    @Test
    public void aNewFormOfThisMonthOpensForReview() {
        // The finally block runs even when an assertion fails, so form ZU1 is never left locked
        // for later tests.
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            FollowupMsgActivity messages = Screens.open(new Intent(main, FollowupMsgActivity.class));
            ZlgScreens.tapRow(messages, "王建国");
            FollowUpListDetailActivity forms = ZlgScreens.opened(FollowUpListDetailActivity.class, messages);
            assertTrue(Screens.visibleText(forms), Screens.visibleText(forms).contains("NEW"));

            // The month row's label is the current month number followed by 月, so in March the row
            // tapped is "3月".
            ZlgScreens.tapRow(forms, LocalDate.now().getMonthValue() + "月");
            FollowupListActivity month = ZlgScreens.opened(FollowupListActivity.class, forms);
            // LocalDate.toString gives the ISO yyyy-MM-dd form of the first day of this month,
            // which must appear in the month's list.
            assertTrue(Screens.visibleText(month), Screens.visibleText(month).contains(LocalDate.now().withDayOfMonth(1).toString()));
            // Opening the month writes lockedBy on form ZU1 in the store; z1001 is the docid these
            // tests also use for the alliance doctor's own records.
            assertEquals("z1001", StandIn.SERVER.store.find("zlgFollowupForms", "uuid", "ZU1").get("lockedBy").getAsString());
        } finally {
            // Removing lockedBy restores the seeded form, which has no lock.
            StandIn.SERVER.store.find("zlgFollowupForms", "uuid", "ZU1").remove("lockedBy");
        }
    }

    /**
     * 统计 lists the patients with follow-up tasks not done, by letter; one shows this month's
     * reviewed blood-pressure form, and asking him to upload is kept.
     */
    @Test
    public void statisticsListThePatientsWithUnfinishedTasksAndKeepTheContact() {
        // The finally block empties the contact rows this test's submit creates, so a later run's
        // get(0) still finds its own row.
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            FollowupMsgActivity messages = Screens.open(new Intent(main, FollowupMsgActivity.class));
            // The title bar's right-hand button opens the statistics list.
            Screens.tap(messages.findViewById(R.id.tv_right));
            FollowupStatisticalListActivity list = ZlgScreens.opened(FollowupStatisticalListActivity.class, messages);
            String shown = Screens.visibleText(list);
            // Names are checked in order by their offsets in the joined text. The last check is
            // needed because a missing first name gives -1, which is smaller than any offset and
            // would pass the first comparison on its own.
            assertTrue(shown, shown.indexOf("李秀英") < shown.indexOf("王建国") && shown.indexOf("王建国") < shown.indexOf("张建华") && shown.indexOf("李秀英") >= 0);

            ZlgScreens.tapRow(list, "张建华");
            FollowupStatisticalActivity months = ZlgScreens.opened(FollowupStatisticalActivity.class, list);
            // The grid shows the blood-pressure months only after this radio button is tapped.
            Screens.tap(months.findViewById(R.id.rb_blood_pressure));
            android.widget.GridView grid = months.findViewById(R.id.gv_month);
            // The adapter's items are indexed from zero and January is at 0, so in March the item
            // read is at index 2. The expected value is compared as a String.
            assertEquals("2", grid.getAdapter().getItem(LocalDate.now().getMonthValue() - 1));

            // Submitting must both finish the screen and show the success toast. If either is
            // missing, the assertion fails.
            Screens.tap(months.findViewById(R.id.tv_submit));
            assertTrue(months.isFinishing() && ShadowToast.showedToast("提交成功"));
            // The submit adds a contact row to the store; as the first row, it must carry uuid
            // u9001.
            assertEquals("u9001", StandIn.SERVER.store.rows("zlgFollowupContacts").get(0).get("uuid").getAsString());
        } finally {
            StandIn.SERVER.store.rows("zlgFollowupContacts").clear();
        }
    }

    /** The team leader hands an unassigned patient to a doctor below him, in whose list he is then newly assigned. */
    @Test
    public void theLeaderAssignsAPatientToADoctorBelow() {
        // The record is fetched before the try, so the finally block can restore the same object
        // the screen changes.
        JsonObject patient = StandIn.SERVER.store.find("zlgFollowupPatients", "uuid", "ZU2");
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            FollowupMsgActivity messages = Screens.open(new Intent(main, FollowupMsgActivity.class));
            Screens.tap(messages.findViewById(R.id.ll_assigns));
            PiSelctUserActivity patients = ZlgScreens.opened(PiSelctUserActivity.class, messages);
            // The patient's name view sits inside its row, so its parent is searched for that
            // row's own checkbox.
            android.view.View row = (android.view.View) Screens.withText(patients.getWindow().getDecorView(), "陈立新").getParent();
            Screens.tap(row.findViewById(R.id.cb_select));
            Screens.tap(patients.findViewById(R.id.tv_send));
            PiSelctDoctorActivity doctors = ZlgScreens.opened(PiSelctDoctorActivity.class, patients);
            // Visible text puts each view on its own line, so a doctor's name and his count of 0
            // patients are joined by a newline.
            assertTrue(Screens.visibleText(doctors), Screens.visibleText(doctors).contains("周医生\n0人") && Screens.visibleText(doctors).contains("孙医生"));

            ZlgScreens.tapRow(doctors, "周医生");
            // Assigning asks for confirmation; the button is found by its label in the latest
            // dialog's window.
            Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            // After the confirmation the app goes back to the follow-up message list.
            ZlgScreens.opened(FollowupMsgActivity.class, doctors);
            // Both fields are joined in one string, so a single failure message shows the doctor
            // and the section together.
            assertEquals("z2002 selfdata", patient.get("doctor").getAsString() + " " + patient.get("section").getAsString());
        } finally {
            // The seeded values z1001 and alldata are written back, whether the assignment
            // happened or not.
            patient.addProperty("doctor", "z1001");
            patient.addProperty("section", "alldata");
        }
    }

    /** The step follow-up's list (pageType 1): a patient's kinds of forms are its tabs, and this month's form opens. */
    @Test
    public void aStepPatientsFormOpensByItsKindAndMonth() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // The pageType extra of 1 switches the message list to the step list, whose rows open
        // FollowUpListDetailStepActivity.
        FollowupMsgActivity messages = Screens.open(new Intent(main, FollowupMsgActivity.class).putExtra("pageType", 1));
        ZlgScreens.tapRow(messages, "王建国");
        FollowUpListDetailStepActivity forms = ZlgScreens.opened(FollowUpListDetailStepActivity.class, messages);
        assertTrue(Screens.visibleText(forms), Screens.visibleText(forms).contains("实验室检查"));

        // The month row is labelled the same way as in the first test, and it opens the same month
        // list.
        ZlgScreens.tapRow(forms, LocalDate.now().getMonthValue() + "月");
        FollowupListActivity month = ZlgScreens.opened(FollowupListActivity.class, forms);
        assertTrue(Screens.visibleText(month), Screens.visibleText(month).contains(LocalDate.now().withDayOfMonth(1).toString()));
    }
}
