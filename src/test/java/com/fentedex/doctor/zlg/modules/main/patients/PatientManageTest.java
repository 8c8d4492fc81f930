/*
 * Covers the patients tab of MainActivity: the listing, a swipe delete, the label filter, the
 * message for a doctor with no patients, the menu's search and a row's e-recipe button.
 * patientsTab logs in as the given doctor, switches to the tab and waits for a given text; the
 * other test classes in this package start from it. Tests set up the rows they need in the store
 * under StandIn.SERVER, act through the screens, then check both the screen and those rows.
 */
package com.fentedex.doctor.zlg.modules.main.patients;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.dallavan.examplet.doctorlibrary.DiagnosisActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.me.permission.ServicePermissionActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The older version's patients tab: the doctor's patients, a swipe deletes one, a label filters them, an empty list says so, the search and a row's e-recipe button open what they name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PatientManageTest {

    /** The patients tab of the doctor's MainActivity, once its list has come. */
    static Activity patientsTab(String doctor, String shown) {
        Activity main = ZlgLogin.asDoctor(doctor);
        Screens.tap(main.findViewById(R.id.rb_patient_manage));
        // The text is looked for in the patient list or anywhere on the screen, so a message shown
        // outside the list also ends the wait.
        Screens.waitFor(() -> Screens.visibleText(main.findViewById(R.id.smlv_patients)).contains(shown)
                || Screens.visibleText(main).contains(shown));
        return main;
    }

    @Test(timeout = 120_000)
    public void theTabListsTheDoctorsPatientsAndASwipeDeletesOne() {
        // A deepCopy of the 9002 row gets a fresh user2id, a yltBasicsId of 7 followed by that id
        // and a new name, so the test deletes a patient of its own; the 9002 row itself is left
        // unchanged.
        String added = StandIn.SERVER.store.newId();
        com.google.gson.JsonObject p = StandIn.SERVER.store.find("zlgPatients", "user2id", "9002").deepCopy();
        p.addProperty("user2id", Integer.parseInt(added));
        p.addProperty("yltBasicsId", "7" + added);
        p.addProperty("realname", "孙立新");
        StandIn.SERVER.store.rows("zlgPatients").add(p);
        Activity main = patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "孙立新");
        View list = main.findViewById(R.id.smlv_patients);
        // The new patient is waited for, then two existing patients must be listed beside it.
        assertTrue(Screens.visibleText(list), Screens.visibleText(list).contains("张建华") && Screens.visibleText(list).contains("李秀英"));

        View row = Screens.withText(list, "孙立新");
        while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
        // The row is climbed to the ListView's direct child so the 删除 action found is the one in
        // that patient's row.
        Screens.tap(Screens.withText(row, "删除"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.tap(Screens.withText(confirm.getWindow().getDecorView(), "删除"));
        Screens.waitFor(() -> !Screens.visibleText(list).contains("孙立新"));
        assertTrue(Screens.visibleText(list).contains("张建华"));
        // The delete does not remove the store row; it leaves docYlt as an empty string, found by
        // the new id.
        assertTrue(StandIn.SERVER.store.find("zlgPatients", "user2id", added).get("docYlt").getAsString().isEmpty());
    }

    @Test(timeout = 120_000)
    public void aLabelPickedInTheFilterListsOnlyItsPatients() {
        Activity main = patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "李秀英");
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Tapping ll_center_title on the PatientManageFrag opens the label filter popup.
            if (f instanceof PatientManageFrag) Screens.tap(f.getView().findViewById(R.id.ll_center_title));
        }
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup lays its labels out 200 ms after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After one label is picked and confirmed, the list must lose one patient and keep the
        // other.
        Screens.tap(Screens.withText(filter, "复诊提醒"));
        Screens.tap(filter.findViewById(R.id.tv_confirm));
        View list = main.findViewById(R.id.smlv_patients);
        Screens.waitFor(() -> !Screens.visibleText(list).contains("李秀英"));
        assertTrue(Screens.visibleText(list), Screens.visibleText(list).contains("张建华"));
    }

    @Test(timeout = 120_000)
    public void aDoctorWithoutPatientsIsToldSo() {
        // The empty-list message is the text waited for, and no patient of the other doctor may be
        // shown.
        Activity main = patientsTab(ZlgLogin.COMMUNITY_DOCTOR, "您还没有添加患者");
        assertFalse(Screens.visibleText(main).contains("张建华"));
    }

    @Test(timeout = 120_000)
    public void theMenusSearchFindsPatientsByName() {
        Activity main = patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "张建华");
        Activity search = AddPatientTest.menu(main, "搜索患者");
        android.widget.EditText keyword = search.findViewById(R.id.et_search);
        // The keyword is a single character, and the search is started by the keyboard's search
        // action on the field.
        keyword.setText("李");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View found = search.findViewById(R.id.lv_search_result);
        Screens.waitFor(() -> Screens.visibleText(found).contains("李秀英"));
        // Only names matching the keyword may be listed, so the other patient must be absent.
        assertFalse(Screens.visibleText(found).contains("张建华"));
        ZlgScreens.tapRow(search, "李秀英");
        // The hub reached from the search result must show its blood-pressure section label.
        PatientInfoNewActivity hub = ZlgScreens.opened(PatientInfoNewActivity.class, search);
        Screens.waitFor(() -> Screens.visibleText(hub).contains("血压数据"));
    }

    /** A row's e-recipe button: with the cloud clinic closed it offers to open it, once open it starts the prescription. */
    @Test(timeout = 120_000)
    public void theRecipeButtonNeedsTheCloudClinicOpen() {
        Activity main = patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "张建华");
        View row = Screens.withText(main.findViewById(R.id.smlv_patients), "张建华");
        while (row.findViewById(R.id.ll_recipe) == null) row = (View) row.getParent();
        // With the service closed the tap shows a dialog, and its 去开通 button must start
        // ServicePermissionActivity.
        Screens.tap(row.findViewById(R.id.ll_recipe));
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去开通"));
        ZlgScreens.opened(ServicePermissionActivity.class, main);

        try {
            // The zlgServices row for account z1001 and code 10020 gets serviceStatus 2 before the
            // second tap; finally removes every row matching that account and code.
            StandIn.SERVER.store.where("zlgServices", s -> "z1001".equals(s.get("idAccount").getAsString())
                    && "10020".equals(s.get("code").getAsString())).get(0).addProperty("serviceStatus", "2");
            Screens.tap(row.findViewById(R.id.ll_recipe));
            DiagnosisActivity recipe = ZlgScreens.opened(DiagnosisActivity.class, main);
            // The prescription screen shows the patient's name followed by the sex.
            Screens.waitFor(() -> Screens.visibleText(recipe).contains("张建华 男"));
        } finally {
            StandIn.SERVER.store.rows("zlgServices").removeIf(s -> "z1001".equals(s.get("idAccount").getAsString()) && "10020".equals(s.get("code").getAsString()));
        }
    }
}
