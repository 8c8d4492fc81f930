/*
 * Drives LabelManageActivity, opened from the label filter popup of the patients tab, and checks
 * the zlgLabels and zlgPatients rows of the store under StandIn.SERVER. The first test adds a
 * label after a name already used is refused. The second adds its own label row, assigns it a
 * patient on the edit screen, renames it and deletes it, checking the patient's tags array at each
 * step. Results between screens are handed over with receiveResult, and the added rows are removed
 * at the end of each test.
 */
package com.fentedex.doctor.zlg.modules.main.patients;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label.LabelManageActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Label management, from the patients tab's label filter: a name already used is refused, a new one is kept, one renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LabelManageTest {

    /** 标签管理, opened from the patients tab's label filter. */
    private static LabelManageActivity manage() {
        Activity main = PatientManageTest.patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "张建华");
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // The ll_center_title of the PatientManageFrag opens the label filter popup, which is
            // then read as the latest popup window.
            if (f instanceof PatientManageFrag) Screens.tap(f.getView().findViewById(R.id.ll_center_title));
        }
        View filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(filter.findViewById(R.id.tv_label_manager));
        // The manage screen is the next activity main started, opened so its views can be used.
        return Screens.open(Screens.nextStarted(main));
    }

    @Test(timeout = 120_000)
    public void aLabelNameAlreadyUsedIsRefusedAndANewOneKept() {
        LabelManageActivity manage = manage();
        // A label name from the store must already be listed on the manage screen.
        assertTrue(Screens.visibleText(manage).contains("复诊提醒"));
        EditText name = manage.findViewById(R.id.et_label_name);

        // A name that already exists must be refused with a toast, and the screen must stay open.
        name.setText("高血压");
        Screens.tap(manage.findViewById(R.id.tv_submit));
        Screens.waitFor(() -> ShadowToast.showedToast("该标签已存在"));
        assertFalse(manage.isFinishing());

        name.setText("随访提醒");
        Screens.tap(manage.findViewById(R.id.tv_submit));
        Screens.waitFor(manage::isFinishing);
        // The new label comes back to the caller as a serializable label extra in the result
        // intent.
        assertNotNull(Shadows.shadowOf(manage).getResultIntent().getSerializableExtra("label"));
        // The row the submit added is looked up by its name and removed from zlgLabels.
        StandIn.SERVER.store.rows("zlgLabels").remove(StandIn.SERVER.store.find("zlgLabels", "name", "随访提醒"));
    }

    @Test(timeout = 120_000)
    public void aLabelRenamedTagsThePatientsPickedAndOnceDeletedLeavesThem() {
        // JsonParser.parseString is lenient, so the unquoted keys and single-quoted strings parse;
        // the id is set separately, as a number parsed from newId.
        JsonObject own = com.google.gson.JsonParser.parseString("{name:'血脂偏高', type:0, docYlt:'y1001'}").getAsJsonObject();
        own.addProperty("id", Integer.parseInt(StandIn.SERVER.store.newId()));
        StandIn.SERVER.store.rows("zlgLabels").add(own);
        // The tags array of the row with user2id 9002 is checked for the label's id after the
        // rename and after the delete, and finally removes the id from it.
        JsonArray tags = StandIn.SERVER.store.find("zlgPatients", "user2id", "9002").getAsJsonArray("tags");
        try {
            LabelManageActivity manage = manage();
            ZlgScreens.tapRow(manage, "血脂偏高");
            // The intents are kept because Robolectric does not pass results between activities by
            // itself; each result is handed back to its starter with receiveResult below.
            Intent editing = Screens.nextStarted(manage);
            Activity edit = Screens.open(editing);
            Screens.tap(edit.findViewById(R.id.tv_add_patient));
            Intent picking = Screens.nextStarted(edit);
            Activity pick = Screens.open(picking);
            View list = pick.findViewById(R.id.ptlv_patients);
            Screens.waitFor(() -> Screens.visibleText(list).contains("李秀英"));
            View row = Screens.withText(list, "李秀英");
            while (row.getId() != R.id.ll_root) row = (View) row.getParent();
            // The whole ll_root row is tapped to select the patient in the picker list.
            Screens.tap(row);
            Screens.tap(pick.findViewById(R.id.bt_confirm));
            // The picker's result code and intent are delivered to the edit screen as the answer
            // to the picking intent.
            Shadows.shadowOf(edit).receiveResult(picking, Shadows.shadowOf(pick).getResultCode(), Shadows.shadowOf(pick).getResultIntent());
            Screens.waitFor(() -> Screens.visibleText(edit.findViewById(R.id.smlv_patient_list)).contains("李秀英"));

            ((EditText) edit.findViewById(R.id.et_label_name)).setText("复诊提醒");
            // Renaming to a name already used must be refused with its own toast, and the edit
            // screen must stay open.
            Screens.tap(edit.findViewById(R.id.tv_submit));
            Screens.waitFor(() -> ShadowToast.showedToast("已有相同标签"));
            assertFalse(edit.isFinishing());
            ((EditText) edit.findViewById(R.id.et_label_name)).setText("血脂异常");
            Screens.tap(edit.findViewById(R.id.tv_submit));
            Screens.waitFor(edit::isFinishing);
            // The edit screen's result is delivered to the manage screen, which must then list the
            // new name.
            Shadows.shadowOf(manage).receiveResult(editing, Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
            Screens.waitFor(() -> Screens.visibleText(manage).contains("血脂异常"));
            // The rename must reach the store row, and the patient's tags must now hold the
            // label's id; the tags are printed if this fails.
            assertTrue(tags.toString(), "血脂异常".equals(own.get("name").getAsString()) && tags.contains(own.get("id")));

            row = Screens.withText(manage.getWindow().getDecorView(), "血脂异常");
            while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
            // The 删除 action is taken from inside the ListView row that holds the renamed label,
            // then the dialog's own 删除 button confirms it.
            Screens.tap(Screens.withText(row, "删除"));
            Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
            Screens.waitFor(() -> !Screens.visibleText(manage).contains("血脂异常"));
            // After the delete, no label row has that id and the patient's tags no longer hold it.
            assertTrue(StandIn.SERVER.store.find("zlgLabels", "id", own.get("id").getAsString()) == null && !tags.contains(own.get("id")));
        } finally {
            // Both removals also run when the label is already gone; remove on a missing element
            // changes nothing.
            StandIn.SERVER.store.rows("zlgLabels").remove(own);
            tags.remove(own.get("id"));
        }
    }
}
