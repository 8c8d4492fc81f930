/*
 * Drives the label screens for a logged-in doctor. A name already in use is refused with a toast,
 * and the add screen stays open. A new name is saved and handed back as the labelVo result. That
 * label is then renamed and deleted from the first tab of a freshly opened label manager. The new
 * server row is removed in a finally block, because the store reached through StandIn.SERVER is
 * shared by the tests.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.google.gson.JsonObject;
import com.fentedex.moudle_patient.activity.AddLabelActivity;
import com.fentedex.moudle_patient.activity.LabelManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Managing labels: the doctor's own labels list, a name already used is refused, a new one is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LabelTest {

    @Test(timeout = 120_000)
    public void aLabelNameAlreadyUsedIsRefusedAndANewOneSaved() {
        PatientTab.open();
        PatentIntent.openLabelManageActivity();
        // The manager's intent is read from the application's queue of started activities, not
        // from a screen the test holds.
        LabelManageActivity manage = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.tap(manage.findViewById(R.id.but_addLabel));
        AddLabelActivity add = Screens.open(Screens.nextStarted(manage));
        EditText name = add.findViewById(R.id.et_label);

        name.setText("高血压");
        Screens.tap(add.findViewById(R.id.tv_save));
        Screens.waitFor(() -> Screens.toasted("标签名称已存在"));
        // A refused name leaves the add screen open, and the same EditText is reused below for the
        // second name.
        assertFalse(add.isFinishing());

        name.setText("复诊提醒");
        Screens.tap(add.findViewById(R.id.tv_save));
        Screens.waitFor(add::isFinishing);
        assertTrue(Shadows.shadowOf(add).getResultIntent().getSerializableExtra("labelVo") != null);

        // The new label is renamed, then deleted from the doctor's own labels (the first tab).
        JsonObject label = StandIn.SERVER.store.find("patientLabels", "nmLabel", "复诊提醒");
        try {
            PatentIntent.openLabelManageActivity();
            LabelManageActivity again = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            RecyclerView labels = again.findViewById(R.id.fl_label).findViewById(R.id.rv_record);
            Screens.waitFor(() -> Screens.visibleText(labels).contains("复诊提醒"));
            Screens.tap(PatientTab.row(labels, "复诊提醒").findViewById(R.id.ll_root));
            // Tapping the row opens the edit screen. It is typed as Activity because only its
            // views are used.
            Activity check = Screens.open(Screens.nextStarted(again));
            ((EditText) check.findViewById(R.id.et_label)).setText("复诊随访");
            Screens.tap(check.findViewById(R.id.tv_save));
            Screens.waitFor(check::isFinishing);
            assertEquals("复诊随访", label.get("nmLabel").getAsString());
            Screens.tap(PatientTab.row(labels, "复诊提醒").findViewById(R.id.tv_del));
            Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            // Deletion is proven on the server, not in the list: the wait ends when no row equal
            // to the held one is left in patientLabels.
            Screens.waitFor(() -> !StandIn.SERVER.store.rows("patientLabels").contains(label));
        } finally {
            // Runs after a pass and after a failure alike. Removing a row the test already deleted
            // changes nothing.
            StandIn.SERVER.store.rows("patientLabels").remove(label);
        }
    }
}
