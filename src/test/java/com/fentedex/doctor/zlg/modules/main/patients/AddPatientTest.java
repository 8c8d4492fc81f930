/*
 * Adds patients through AddPatientActivity2, reached from the patients tab's menu, and checks both
 * the screens and the rows in the store under StandIn.SERVER. The static menu helper opens the
 * tab's popup and starts the entry named; GroupMessageTest and PatientManageTest reuse it. pick
 * drives the region picker dialog one row at a time. Tests that change rows other tests read, such
 * as the patients with user2id 9003 and 9004 or the region list, set them back at their end or in
 * finally blocks.
 */
package com.fentedex.doctor.zlg.modules.main.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.modules.main.patients.addPatient.AddPatientActivity2;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Adding a patient by ID number from the patients tab's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddPatientTest {

    /** Opens the tab's menu and picks the entry, returning the screen it starts. */
    static <T extends Activity> T menu(Activity main, String entry) {
        // Only the PatientManageFrag among the activity's fragments has its iv_right icon tapped,
        // which opens the menu popup.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof PatientManageFrag) Screens.tap(f.getView().findViewById(R.id.iv_right));
        }
        // The menu's entries are read from lv_content inside the most recent popup window the
        // application has shown.
        ListView items = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_content);
        for (int i = 0; i < items.getCount(); i++) {
            if (entry.equals(items.getItemAtPosition(i))) {
                // Each row whose item equals the entry text is clicked, with its index passed as
                // both position and id; if no entry matches, nothing is clicked.
                items.performItemClick(items.getChildAt(i), i, i);
            }
        }
        // The generic return type lets callers assign the started activity to the class they
        // expect; with type erasure a wrong class only shows up as a ClassCastException at the
        // caller's assignment.
        return Screens.open(Screens.nextStarted(main));
    }

    @Test(timeout = 120_000)
    public void anInvalidIdNumberIsRefusedAndAKnownPatientIsReportedAndOpened() {
        Activity main = PatientManageTest.patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "张建华");
        AddPatientActivity2 add = menu(main, "新增患者");
        EditText idCard = add.findViewById(R.id.et_idCard);

        // The two ID numbers differ only in their last character; this one must be refused with a
        // toast while the form stays open.
        idCard.setText("330105197001013011");
        Screens.tap(add.findViewById(R.id.tv_confirm));
        Screens.waitFor(() -> ShadowToast.showedToast("身份证不合法"));
        assertFalse(add.isFinishing());

        idCard.setText("330105197001013010");
        // Only typing the accepted number, with no tap on confirm, must fill the name field; the
        // wait covers the lookup behind it.
        Screens.waitFor(() -> "王志强".equals(((EditText) add.findViewById(R.id.et_name)).getText().toString()));
        Screens.tap(add.findViewById(R.id.tv_confirm));
        Screens.waitFor(add::isFinishing);
        // Every intent the form started is drained and the last one aimed at
        // PatientInfoNewActivity is kept, so other starts along the way do not matter.
        Intent hub = null;
        for (Intent next = Screens.nextStarted(add); next != null; next = Screens.nextStarted(add)) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(PatientInfoNewActivity.class.getName())) hub = next;
        }
        assertEquals("王志强", ((Patient) hub.getSerializableExtra("patient")).getRealname());
        // After the confirm the row with user2id 9003 must carry docYlt y1001; the next line then
        // sets docYlt to an empty string.
        assertEquals("y1001", StandIn.SERVER.store.find("zlgPatients", "user2id", "9003").get("docYlt").getAsString());
        StandIn.SERVER.store.find("zlgPatients", "user2id", "9003").addProperty("docYlt", "");
    }

    /** Two new patients typed in by hand, each with the province, city and district picked in the region picker, and opened. */
    @Test(timeout = 120_000)
    public void twoNewPatientsAreAddedByHandWithTheirRegion() {
        // Each entry holds the ID number and name, then province, city and district, so indexes 2
        // to 4 line up with the three picker levels.
        String[][] patients = {{"110101199003071233", "赵新民", "北京市", "北京市", "东城区"}, {"330106198511122429", "周雅琴", "浙江省", "杭州市", "西湖区"}};
        try {
            Activity main = PatientManageTest.patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "张建华");
            for (String[] p : patients) {
                AddPatientActivity2 add = menu(main, "新增患者");
                ((EditText) add.findViewById(R.id.et_idCard)).setText(p[0]);
                ((EditText) add.findViewById(R.id.et_name)).setText(p[1]);
                // Tapping ll_address opens the region picker as a dialog, which is then taken as
                // the latest dialog.
                Screens.tap(add.findViewById(R.id.ll_address));
                android.app.Dialog regions = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                // The three names are picked in order in the same dialog; pick waits for each name
                // to appear before tapping it, so each level's list can come after the pick before
                // it.
                for (int level = 2; level <= 4; level++) {
                    pick(regions, p[level]);
                }
                // The form's address field shows the three names joined with no separator.
                assertEquals(p[2] + p[3] + p[4], ((android.widget.TextView) add.findViewById(R.id.tv_address)).getText().toString());
                Screens.tap(add.findViewById(R.id.tv_confirm));
                Screens.waitFor(add::isFinishing);
                Intent hub = null;
                for (Intent next = Screens.nextStarted(add); next != null; next = Screens.nextStarted(add)) {
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(PatientInfoNewActivity.class.getName())) hub = next;
                }
                // The hub intent is opened so its visible text can be checked for the new patient.
                String page = Screens.visibleText(Screens.<PatientInfoNewActivity>open(hub));
                // On the patient's page province and city appear separated by a space; the page
                // text is the failure message.
                assertTrue(page, page.contains(p[1]) && page.contains(p[2] + " " + p[3]));
            }
        } finally {
            // The finally block removes rows by ID number, so the two patients added here are
            // taken out even when a step above fails; removeIf with no match changes nothing.
            for (String[] p : patients) StandIn.SERVER.store.rows("zlgPatients").removeIf(row -> p[0].equals(row.get("idcard").getAsString()));
        }
    }

    @Test(timeout = 120_000)
    public void anotherDoctorsPatientIsMovedToThisDoctorOnlyOnceConfirmed() {
        // The row with user2id 9004 must hold docYlt y1003 before the move and y1001 after;
        // finally puts y1003 back whatever happens.
        com.google.gson.JsonObject p = StandIn.SERVER.store.find("zlgPatients", "user2id", "9004");
        try {
            Activity main = PatientManageTest.patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "张建华");
            AddPatientActivity2 add = menu(main, "新增患者");
            ((EditText) add.findViewById(R.id.et_idCard)).setText("330102196509200016");
            Screens.waitFor(() -> "陈国平".equals(((EditText) add.findViewById(R.id.et_name)).getText().toString()));
            Screens.tap(add.findViewById(R.id.tv_confirm));
            // Confirming a patient already with another doctor opens an AlertDialog asking whether
            // to move the patient, instead of finishing the form; the cast fails if another kind
            // of dialog is latest.
            androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(Screens.visibleText(ask), Screens.visibleText(ask).contains("该患者已向钱医生医生报到，是否变更至您名下"));
            // Still y1003 here shows nothing is moved until the positive button is tapped.
            assertEquals("y1003", p.get("docYlt").getAsString());
            Screens.tap(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            Screens.waitFor(add::isFinishing);
            assertEquals("y1001", p.get("docYlt").getAsString());
        } finally {
            p.addProperty("docYlt", "y1003");
        }
    }

    /** A province without cities, picked after a city of another one, is the whole region the form takes. */
    @Test(timeout = 120_000)
    public void aProvinceWithoutCitiesPickedAfterAnotherProvincesCityStandsAlone() {
        // A region row is added to zlgRegions for this test only; finally removes the same object
        // again.
        com.google.gson.JsonObject hongKong = com.google.gson.JsonParser.parseString("{\"cdOrg\": \"81\", \"name\": \"香港特别行政区\", \"cdPar\": \"0\"}").getAsJsonObject();
        StandIn.SERVER.store.rows("zlgRegions").add(hongKong);
        try {
            AddPatientActivity2 add = menu(PatientManageTest.patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "张建华"), "新增患者");
            Screens.tap(add.findViewById(R.id.ll_address));
            android.app.Dialog regions = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            pick(regions, "浙江省");
            pick(regions, "杭州市");
            // Tapping ll_province after a city is picked goes back to the province list, so the
            // next pick replaces the earlier province.
            Screens.tap(regions.findViewById(R.id.ll_province));
            pick(regions, "香港特别行政区");
            // The address must be the lone province name, with nothing kept from the province and
            // city picked before.
            assertEquals("香港特别行政区", ((android.widget.TextView) add.findViewById(R.id.tv_address)).getText().toString());
        } finally {
            StandIn.SERVER.store.rows("zlgRegions").remove(hongKong);
        }
    }

    /** Taps the region picker's row of that name once the list shows it. */
    private static void pick(android.app.Dialog regions, String region) {
        // The wait lets the dialog's roll list load the level; the second lookup then takes the
        // same text view to click.
        Screens.waitFor(() -> Screens.withText(regions.findViewById(R.id.ptrl_roll), region) != null);
        android.view.View row = Screens.withText(regions.findViewById(R.id.ptrl_roll), region);
        while (!(row.getParent() instanceof ListView)) row = (android.view.View) row.getParent();
        // The text view is climbed to the ListView's direct child, because performItemClick needs
        // that row and its position in the list.
        ListView list = (ListView) row.getParent();
        // The row's position comes from the list itself, and the id passed is 0.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Screens.idle();
    }
}
