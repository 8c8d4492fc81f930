/*
 * Walks the outpatient record screen, WriteCaseActivity, through its steps under Robolectric.
 * Tests log in, open the screen for idPerform 1026121702, fill fields through type and tap
 * tv_next. They then wait until that idPerform's prescribeRecords row in StandIn.SERVER.store
 * shows the step saved, with verNo rising to 1 and then 2, before checking stored fields. Other
 * tests check the back button after the first step, and how a stored treatment and an empty chief
 * complaint are handled. Rows the tests create are removed in finally blocks, because every test
 * opens the same idPerform.
 */
package com.fentedex.prescribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.prescribe.activity.WriteCaseActivity;
import com.fentedex.prescribe.widget.SaveSelfStackDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The four steps of the outpatient medical record, as the patient chat opens it. */
@RunWith(RobolectricTestRunner.class)
public class WriteCaseActivityTest {

    /**
     * Sets the text of the view with this id; the cast throws ClassCastException if that view is
     * not an EditText.
     */
    private static void type(WriteCaseActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void recordIsWrittenStepByStep() {
        PrescribeFlow.logInSeededDoctor();
        PrescribeIntent.openWriteCaseActivity("1026121702");
        WriteCaseActivity screen = PrescribeFlow.opened();
        // Waits until the patient name 李秀英 has loaded, so typing is not overwritten by the
        // screen's own data.
        Screens.waitFor(() -> "李秀英".contentEquals(((TextView) screen.findViewById(R.id.tv_name)).getText()));
        // The row is looked up once and kept by reference, so the waits below see verNo change on
        // this object; it must already exist here, or the first wait throws a
        // NullPointerException.
        JsonObject record = StandIn.SERVER.store.find("prescribeRecords", "idPerform", "1026121702");

        type(screen, R.id.et_emerContact, "王小明");
        type(screen, R.id.et_emerTel, "13900009999");
        Screens.tap(screen.findViewById(R.id.tv_next));
        // Saving the first step, emergency contact and phone, is expected to set verNo to 1.
        Screens.waitFor(() -> record.get("verNo").getAsInt() == 1);

        type(screen, R.id.et_action, "餐后血糖偏高一月");
        type(screen, R.id.et_hpi, "近一月餐后两小时血糖11mmol/L左右");
        type(screen, R.id.et_phi, "2型糖尿病5年");
        // The personal history field's hint is checked before it is filled.
        assertEquals("请输入个人史", ((EditText) screen.findViewById(R.id.et_myhi)).getHint().toString());
        type(screen, R.id.et_myhi, "无吸烟饮酒史");
        Screens.tap(screen.findViewById(R.id.tv_next));
        // Saving the second step brings verNo to 2. jsonMedMroup is stored as a JSON string, so it
        // is parsed before nmHospital is read, and that field is an empty string when nothing was
        // chosen.
        Screens.waitFor(() -> record.get("verNo").getAsInt() == 2);
        // No hospital was picked.
        assertEquals("", JsonParser.parseString(record.get("jsonMedMroup").getAsString()).getAsJsonObject().get("nmHospital").getAsString());

        // The third step (pictures of examinations) has none to add.
        Screens.tap(screen.findViewById(R.id.tv_next));
        // The last step is recognised by the next button's text changing to 提交.
        Screens.waitFor(() -> "提交".contentEquals(((TextView) screen.findViewById(R.id.tv_next)).getText()));
        type(screen, R.id.et_advise, "控制饮食，加强运动，两周后复查糖化血红蛋白");
        Screens.tap(screen.findViewById(R.id.tv_next));
        // Submitting the last step finishes the screen, and only then are the saved fields read.
        Screens.waitFor(screen::isFinishing);

        assertEquals("餐后血糖偏高一月", record.get("mainChief").getAsString());
        assertEquals("2型糖尿病5年", record.get("pastDisese").getAsString());
        assertEquals("控制饮食，加强运动，两周后复查糖化血红蛋白", record.get("healthGuidance").getAsString());
        // A submitted record is expected to carry cdMedMroupStatus "2", stored as a string.
        assertEquals("2", record.get("cdMedMroupStatus").getAsString());
    }

    @Test
    public void theSecondStepCanGoBack() {
        PrescribeFlow.logInSeededDoctor();
        PrescribeIntent.openWriteCaseActivity("1026121702");
        WriteCaseActivity screen = PrescribeFlow.opened();
        Screens.waitFor(() -> "李秀英".contentEquals(((TextView) screen.findViewById(R.id.tv_name)).getText()));
        type(screen, R.id.et_emerContact, "王小明");
        type(screen, R.id.et_emerTel, "13900009999");
        // The first step saves to the shared store, so the record is removed in finally even when
        // the assertion fails.
        try {
            Screens.tap(screen.findViewById(R.id.tv_next));
            // After moving past the first step, the back button tv_last becomes visible.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_last).getVisibility());
        } finally {
            // The other case starts from an empty record.
            StandIn.SERVER.store.rows("prescribeRecords").remove(StandIn.SERVER.store.find("prescribeRecords", "idPerform", "1026121702"));
        }
    }

    @Test
    public void storedTreatmentIsShownWithItsFreeTextParts() {
        PrescribeFlow.logInSeededDoctor();
        // A record with verNo 0 whose jsonMedMroup string holds treatmentPerformed with whether 1
        // and three parts joined by 、.
        JsonObject record = new JsonObject();
        record.addProperty("idPerform", "1026121702");
        record.addProperty("verNo", 0);
        record.addProperty("nmPern", "李秀英");
        record.addProperty("jsonMedMroup", "{\"treatmentPerformed\":{\"whether\":1,\"content\":\"针灸、理疗、手术\"}}");
        // Found before any record an earlier case left.
        StandIn.SERVER.store.rows("prescribeRecords").add(0, record);
        try {
            PrescribeIntent.openWriteCaseActivity("1026121702");
            WriteCaseActivity screen = PrescribeFlow.opened();
            Screens.waitFor(() -> "李秀英".contentEquals(((TextView) screen.findViewById(R.id.tv_name)).getText()));
            // Of the three stored parts, only 针灸 and 理疗 are expected in the free-text field, so 手术
            // must not be shown there.
            assertEquals("针灸、理疗", ((EditText) screen.findViewById(R.id.et_treat)).getText().toString());
            // The empty chief complaint is not offered to be saved as a template.
            Screens.tap(screen.findViewById(R.id.tv_save_action));
            assertTrue(Screens.toasted("请完善信息后保存"));
            // instanceof is false for null as well, so this passes when no dialog opened or
            // another one did, and fails only for a SaveSelfStackDialog.
            assertFalse(ShadowDialog.getLatestDialog() instanceof SaveSelfStackDialog);
        } finally {
            // Removes this exact object, leaving any record from another case in place.
            StandIn.SERVER.store.rows("prescribeRecords").remove(record);
        }
    }
}
