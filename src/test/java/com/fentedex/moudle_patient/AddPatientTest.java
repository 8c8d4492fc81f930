/*
 * Drives the add-patient screen under Robolectric against the StandIn server's store. Each test
 * opens the patient tab, starts the add screen through PatentIntent, and takes the started intent
 * from the application's shadow. The first test types two ID numbers and expects a refusal toast
 * for one and a filled form for the other. The second saves a new patient twice: first with a
 * service code the server refuses, then with none. It removes what it stored. The third feeds a
 * scanned text back into the form as an activity result.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.google.gson.JsonObject;
import com.fentedex.moudle_patient.activity.AddPatientActivity;
import com.jzgx.qrcode.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Adding a patient by hand: the ID number is checked as it is typed, and a known one fills the form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddPatientTest {

    @Test(timeout = 120_000)
    public void anInvalidIdNumberIsRefusedAndAKnownOneFillsTheForm() {
        PatientTab.open();
        PatentIntent.openAddPatientActivity();
        // The add screen is not started by tapping a view of an open activity, so its intent is
        // read from the application's list of started activities.
        AddPatientActivity add = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        EditText idCard = add.findViewById(R.id.et_idCard);

        // The two ID numbers differ only in their last character. Only the first one is refused,
        // and the toast shows once pending work has run.
        idCard.setText("110105195803120011");
        Screens.idle();
        assertTrue(Screens.toasted("请输入正确的身份证号码"));

        // The server's store knows this number, so the name field is filled after a lookup.
        // waitFor is used here instead of asserting at once.
        idCard.setText("110105195803120010");
        EditText name = add.findViewById(R.id.et_name);
        Screens.waitFor(() -> "王建国".equals(name.getText().toString()));
    }

    @Test(timeout = 120_000)
    public void aNewPatientIsKeptWithHisReadingButNotWithARefusedCode() {
        PatientTab.open();
        PatentIntent.openAddPatientActivity();
        AddPatientActivity add = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // An ID number the server doesn't know leaves the form open to be filled.
        ((EditText) add.findViewById(R.id.et_idCard)).setText("320102198811230010");
        Screens.idle();
        ((EditText) add.findViewById(R.id.et_name)).setText("周晓明");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000077");
        ((EditText) add.findViewById(R.id.et_systolicBP)).setText("146");
        ((EditText) add.findViewById(R.id.et_diastolicBP)).setText("92");
        ((EditText) add.findViewById(R.id.et_server)).setText("NOSUCHCODE");
        Screens.tap(add.findViewById(R.id.tv_save));
        Screens.waitFor(() -> Screens.toasted("服务码无效"));
        // A refused service code must stop the save entirely: no patients row with this idtno may
        // exist afterwards.
        assertNull(StandIn.SERVER.store.find("patients", "idtno", "320102198811230010"));

        ((EditText) add.findViewById(R.id.et_server)).setText("");
        Screens.tap(add.findViewById(R.id.tv_save));
        // The new row is looked up right after the save and kept for the finally block. That block
        // removes it and its readings, so later tests see the store as seeded.
        JsonObject p = StandIn.SERVER.store.find("patients", "idtno", "320102198811230010");
        try {
            Activity details = Screens.open(Screens.nextStarted(add));
            Screens.waitFor(() -> Screens.visibleText(details).contains("13900000077"));
            assertTrue(Screens.visibleText(details).contains("周晓明"));
            assertEquals("146", StandIn.SERVER.store.find("bpMeasures", "idPern", p.get("idPern").getAsString()).get("high").getAsString());
        } finally {
            // Readings are matched on the new patient's idPern and removed before the patient row
            // itself.
            StandIn.SERVER.store.rows("bpMeasures").removeIf(m -> m.get("idPern").equals(p.get("idPern")));
            StandIn.SERVER.store.rows("patients").remove(p);
        }
    }

    @Test(timeout = 120_000)
    public void aScannedCodeEndingInASpaceLeavesTheServiceCodeEmpty() {
        PatientTab.open();
        PatentIntent.openAddPatientActivity();
        AddPatientActivity add = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.tap(add.findViewById(R.id.iv_scan));
        Intent scanning = Screens.nextStarted(add);
        ScanActivity scanner = Screens.open(scanning);
        ((EditText) scanner.findViewById(android.R.id.input)).setText("服务码 ");
        Screens.tap(scanner.findViewById(android.R.id.button1));
        // The scanner's result code and intent are handed to the add screen through its shadow, as
        // if the scanner had returned. The scanned text ends in a space, and the service-code
        // field must stay empty.
        Shadows.shadowOf(add).receiveResult(scanning, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());
        Screens.idle();
        assertEquals("", ((EditText) add.findViewById(R.id.et_server)).getText().toString());
    }
}
