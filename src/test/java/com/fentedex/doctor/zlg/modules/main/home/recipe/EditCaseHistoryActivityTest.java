/*
 * Tests the medical record editor and the record page for order ZO1. The first test builds a
 * MedRec from the seeded template row, fills in and saves the editor, then reads the result back
 * through CaseHistoryActivity. The second opens the same page without saving and expects the
 * empty-record text. Because the save changes the shared outpatient row, the first test puts that
 * row back in place, and the second test relies on that when it finds no record.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.bean.input.MedRec;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditCaseHistoryActivityTest {

    /** The record of a chat's order, written and saved by the doctor, is what the chat's record page shows. */
    @Test
    public void aSavedRecordShowsOnTheOrdersRecordPage() {
        JsonObject seeded = StandIn.SERVER.store.find("zlgMedRecs", "idOrder", "ZO1");
        JsonObject rec = StandIn.SERVER.store.find("zlgOutpatients", "outpNo", "MZ20261217001");
        // A snapshot of the outpatient row taken before the save, used in the finally block to
        // undo whatever the save wrote into it.
        JsonObject kept = rec.deepCopy();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            // The chat opens the editor with the order's record template, as the server gives it.
            MedRec template = GsonUtil.getGson().fromJson(seeded, MedRec.class);
            EditCaseHistoryActivity editor = Screens.open(new Intent(main, EditCaseHistoryActivity.class).putExtra("MedRec", template));
            // The diagnosis comes from the template, so it shows before anything is typed.
            assertTrue(Screens.visibleText(editor), Screens.visibleText(editor).contains("原发性高血压"));
            ((EditText) editor.findViewById(R.id.etDesc)).setText("头晕一周，晨起明显");
            ((EditText) editor.findViewById(R.id.etSuggest)).setText("低盐饮食，氨氯地平5mg每日一次");
            Screens.tap(editor.findViewById(R.id.btnSave));
            // A successful save closes the editor; if saving failed the screen would stay open and
            // this check would fail.
            assertTrue(editor.isFinishing());

            // The userId and idOrder extras choose which record the page loads; these match the
            // template order.
            CaseHistoryActivity record = Screens.open(new Intent(main, CaseHistoryActivity.class).putExtra("userId", "40001").putExtra("idOrder", "ZO1"));
            String shown = Screens.visibleText(record);
            assertTrue(shown, shown.contains("头晕一周，晨起明显") && shown.contains("原发性高血压") && shown.contains("低盐饮食，氨氯地平5mg每日一次"));
        } finally {
            // The row is restored in place by clearing its entries and copying the snapshot's
            // entries back. The store keeps holding the same JsonObject, so anything that found it
            // earlier sees the restored values.
            rec.entrySet().clear();
            kept.entrySet().forEach(e -> rec.add(e.getKey(), e.getValue()));
        }
    }

    /** An order with no record yet says so on its record page. */
    @Test
    public void anOrderWithoutARecordSaysSo() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        CaseHistoryActivity record = Screens.open(new Intent(main, CaseHistoryActivity.class).putExtra("userId", "40001").putExtra("idOrder", "ZO1"));
        assertTrue(Screens.visibleText(record), Screens.visibleText(record).contains("暂无病历"));
    }
}
