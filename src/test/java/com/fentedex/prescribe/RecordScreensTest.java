/*
 * Checks two route-opened screens against the test server's store. The older medical-record form
 * refuses to save without a main diagnosis, lets the diagnosis be replaced, saves history and
 * advice, and shows them again in the record detail. The prescription history lists the doctor's
 * signed rows and leaves out the unsigned ones. The history test adds its two rows to the
 * prescriptions table itself and removes them in finally, so the shared store is as it was for
 * later tests.
 */
package com.fentedex.prescribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.prescribe.activity.HistoryPrescribeActivity;
import com.fentedex.prescribe.activity.MedicRecordDetailActivity;
import com.fentedex.prescribe.activity.OpenMedicRecordActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older medical-record screens and the doctor's prescription history, opened by their routes. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {

    @Test
    public void olderRecordWithItsDiagnosisIsKeptAndShownInTheDetail() {
        PrescribeFlow.logInSeededDoctor();
        PrescribeIntent.openMedicRecordActivity("1026121701");
        OpenMedicRecordActivity record = PrescribeFlow.opened();
        Screens.waitFor(() -> "王建国".contentEquals(((TextView) record.findViewById(R.id.tv_patient_name)).getText()));
        // With no diagnosis picked yet, confirming raises the please-input toast and the record is
        // not saved.
        Screens.tap(record.findViewById(R.id.btn_confim));
        assertTrue(Screens.toasted(record.getString(R.string.gxy_jzgx_please_input_main_diagnose)));

        // The first diagnosis is added through ll_add_diagnose, while replacing it goes through
        // ll_add_main_diagnose below.
        Screens.tap(record.findViewById(R.id.ll_add_diagnose));
        PrescribeFlow.pickFirst(PrescribeFlow.opened(record), R.id.et_search_medic, R.id.rv_search_health, "高血压");
        Screens.waitFor(() -> ((TextView) record.findViewById(R.id.tv_main_diagnose)).length() > 0);
        // Editing the main diagnosis: a tap on its row opens the search again.
        Screens.tap(record.findViewById(R.id.ll_add_main_diagnose));
        PrescribeFlow.pickFirst(PrescribeFlow.opened(record), R.id.et_search_medic, R.id.rv_search_health, "糖尿病");
        // The test waits for the replacement's name, which shows the first pick was overwritten
        // and not kept next to it.
        Screens.waitFor(() -> "2型糖尿病".contentEquals(((TextView) record.findViewById(R.id.tv_main_diagnose)).getText()));
        ((EditText) record.findViewById(R.id.et_supplement)).setText("头晕一周");
        Screens.tap(record.findViewById(R.id.rb_history_yes));
        ((EditText) record.findViewById(R.id.et_history)).setText("高血压五年");
        ((EditText) record.findViewById(R.id.et_suggestion)).setText("低盐饮食");
        Screens.tap(record.findViewById(R.id.btn_confim));
        Screens.waitFor(record::isFinishing);
        // The saved record is looked up by consultation id. The field name pastDisese is the one
        // the store holds.
        JsonObject kept = StandIn.SERVER.store.find("prescribeRecords", "idPerform", "1026121701");
        assertEquals("高血压五年", kept.get("pastDisese").getAsString());
        // The edit took the first diagnosis's place.
        assertEquals(1, kept.getAsJsonArray("dhmtcMedDiagInfoVOList").size());
        assertEquals("2型糖尿病", kept.getAsJsonArray("dhmtcMedDiagInfoVOList").get(0).getAsJsonObject().get("nmDiagMaj").getAsString());

        PrescribeIntent.openMedicRecordDetailActivity("1026121701");
        MedicRecordDetailActivity detail = PrescribeFlow.opened();
        // The supplement text is shown as the detail's main complaint, and its appearance marks
        // that the detail has loaded.
        Screens.waitFor(() -> "头晕一周".contentEquals(((TextView) detail.findViewById(R.id.tv_record_main)).getText()));
        assertEquals("高血压五年", ((TextView) detail.findViewById(R.id.tv_record_history)).getText().toString());
        assertEquals("低盐饮食", ((TextView) detail.findViewById(R.id.tv_record_suggest)).getText().toString());
        assertEquals("2型糖尿病", ((TextView) detail.findViewById(R.id.tv_main_diagnose)).getText().toString());
    }

    @Test
    public void historyListsTheDoctorsSignedPrescriptions() {
        PrescribeFlow.logInSeededDoctor();
        // Built as a signed prescription on the seeded doctor's account. The copy below differs
        // only in id, status and patient name, so the status alone decides which one is listed.
        JsonObject signed = JsonParser.parseString("{\"idAccount\":\"10001\",\"idMedpres\":\"h1\",\"sdStatusPres\":\"2\","
                + "\"nmPern\":\"赵敏\",\"nmSex\":\"女\",\"age\":52,\"dtmPres\":\"2026-12-01 09:30:00\",\"nmDeptPhy\":\"心内科\","
                + "\"dhmtcMedDiagInfoVOList\":[{\"nmDeptDiag\":\"原发性高血压\",\"fgMain\":\"1\"}],"
                + "\"dhmtcMedOrdPresInfoVOList\":[{\"nmOrditem\":\"苯磺酸氨氯地平片\",\"mediSpec\":\"5mg*28片\"}]}").getAsJsonObject();
        // deepCopy also copies the nested lists, so changing the copy leaves the signed row as it
        // was.
        JsonObject unsigned = signed.deepCopy();
        unsigned.addProperty("idMedpres", "h2");
        unsigned.addProperty("sdStatusPres", "1");
        unsigned.addProperty("nmPern", "钱进");
        StandIn.SERVER.store.rows("prescriptions").add(signed);
        StandIn.SERVER.store.rows("prescriptions").add(unsigned);
        try {
            PrescribeIntent.openHistoryPrescribeActivity();
            HistoryPrescribeActivity history = PrescribeFlow.opened();
            RecyclerView list = history.findViewById(R.id.rv_tip);
            Screens.waitFor(() -> PrescribeFlow.layout(list).getChildCount() > 0);
            String shown = Screens.visibleText(history);
            // The age shows with the 岁 suffix and the drug with its spec after two spaces, as the
            // asserted text has it. The whole shown text is the failure message.
            assertTrue(shown, shown.contains("赵敏") && shown.contains("52岁") && shown.contains("原发性高血压") && shown.contains("苯磺酸氨氯地平片  5mg*28片"));
            // The unsigned row's patient must not appear anywhere on the screen.
            assertTrue(!shown.contains("钱进"));
        } finally {
            // Both rows are removed even if an assert failed, since the store outlives this test.
            StandIn.SERVER.store.rows("prescriptions").remove(signed);
            StandIn.SERVER.store.rows("prescriptions").remove(unsigned);
        }
    }
}
