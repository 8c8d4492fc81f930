/*
 * Each test works on a consultations row held in the StandIn server's store and reads its fields
 * after driving the screens, so the assertions check what the app sent to the server. Three tests
 * add a copy of a seeded waiting inquiry under a fresh id through waiting, and remove it in
 * finally. The fourth lets the app change a seeded row and then puts back a deep copy taken
 * beforehand. waitingList opens the inquiry list and waits for a patient's row. endFromTheMenu
 * opens the chat's end menu, and the dialog that follows depends on whether the record or advice
 * is written.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_patient.activity.ChatActivity;
import com.fentedex.moudle_patient.activity.InquiryDetailsActivity;
import com.fentedex.moudle_patient.activity.PatientConsultActivity;
import com.fentedex.moudle_patient.bean.PatInquiryListVo;
import com.fentedex.prescribe.activity.WriteAdviceActivity;
import com.fentedex.prescribe.activity.WriteCaseActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Image-and-text inquiries: a waiting one refused from its details, others accepted into the chat and refunded there or ended once their record or advice is written. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConsultActionsTest {

    @Test(timeout = 120_000)
    public void aRefusedInquiryEndsWithItsReason() {
        // The copy is in the store before the list opens, so it is among the waiting inquiries the
        // screen loads.
        JsonObject inquiry = waiting("T1026121705");
        try {
            PatientConsultActivity consult = waitingList("张伟");
            Screens.tap(PatientTab.row((RecyclerView) consult.findViewById(R.id.rv_record), "张伟"));
            InquiryDetailsActivity details = Screens.open(Screens.nextStarted(consult));
            Screens.waitFor(() -> Screens.visibleText(details).contains("血糖餐后偏高"));
            Screens.tap(details.findViewById(R.id.tv_reject));
            // Confirm is tapped only once the reason dialog's list has items. The refused inquiry
            // must then be stored with sdActive 2 and a non-empty reason.
            Dialog reasons = ShadowDialog.getLatestDialog();
            Screens.waitFor(() -> ((RecyclerView) reasons.findViewById(R.id.rv_record)).getAdapter().getItemCount() > 0);
            Screens.tap(reasons.findViewById(R.id.tv_confirm));
            Screens.waitFor(details::isFinishing);
            assertEquals("2", inquiry.get("sdActive").getAsString());
            assertTrue(inquiry.get("reason").getAsString().length() > 0);
        } finally {
            // This removes the same JsonObject that waiting put into the rows list.
            StandIn.SERVER.store.rows("consultations").remove(inquiry);
        }
    }

    @Test(timeout = 120_000)
    public void anAcceptedInquiryOpensTheChatWhereItIsRefunded() {
        JsonObject inquiry = waiting("T1026121706");
        try {
            PatientConsultActivity consult = waitingList("张伟");
            // Tapping the row's accept icon, rather than the row itself, accepts the inquiry and
            // goes straight into the chat. fgAccept becomes 1 on the stored inquiry.
            Screens.tap(PatientTab.row((RecyclerView) consult.findViewById(R.id.rv_record), "张伟").findViewById(R.id.iv_accepts));
            ChatActivity chat = Screens.open(Screens.nextStarted(consult));
            assertEquals("1", inquiry.get("fgAccept").getAsString());

            Screens.tap(chat.findViewById(R.id.ll_end));
            // The end menu is a PopupWindow, read back from the application's shadow as the latest
            // one shown.
            PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            Screens.tap(Screens.withText(menu.getContentView(), "退诊退费"));
            Dialog reasons = ShadowDialog.getLatestDialog();
            Screens.waitFor(() -> ((RecyclerView) reasons.findViewById(R.id.rv_record)).getAdapter().getItemCount() > 0);
            Screens.tap(reasons.findViewById(R.id.tv_confirm));
            // A refund leaves sdActive at 2, the same value a refusal leaves.
            Screens.waitFor(() -> Screens.toasted("你已退诊退费，服务已结束"));
            assertEquals("2", inquiry.get("sdActive").getAsString());
        } finally {
            StandIn.SERVER.store.rows("consultations").remove(inquiry);
        }
    }

    @Test(timeout = 120_000)
    public void anAcceptedInquiryOffersThePrescriptionAndEndsOnceItsRecordIsWritten() {
        JsonObject inquiry = waiting("T1026121707");
        try {
            PatientConsultActivity consult = waitingList("张伟");
            Screens.tap(PatientTab.row((RecyclerView) consult.findViewById(R.id.rv_record), "张伟").findViewById(R.id.iv_accepts));
            ChatActivity chat = Screens.open(Screens.nextStarted(consult));
            // A consultation of the internet hospital is written up as a case record, with 开处方 beside it.
            assertEquals(android.view.View.VISIBLE, chat.findViewById(R.id.ll_openRecipe).getVisibility());
            assertEquals("写病历", ((android.widget.TextView) chat.findViewById(R.id.tv_states)).getText().toString());

            // The first attempt to end, before any record exists, brings a dialog whose 去完成 button
            // opens the case-record writer.
            endFromTheMenu(chat);
            Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完成"));
            WriteCaseActivity record = Screens.open(Screens.nextStarted(chat));
            Screens.waitFor(() -> "张伟".contentEquals(((android.widget.TextView) record.findViewById(com.fentedex.prescribe.R.id.tv_name)).getText()));
            Screens.tap(record.findViewById(com.fentedex.prescribe.R.id.tv_next));
            // 主诉, 现病史, 既往史 and 个人史 are asked for.
            for (int field : new int[]{com.fentedex.prescribe.R.id.et_action, com.fentedex.prescribe.R.id.et_hpi, com.fentedex.prescribe.R.id.et_phi, com.fentedex.prescribe.R.id.et_myhi}) {
                ((EditText) record.findViewById(field)).setText("无");
            }
            // Two more taps move through the remaining pages. The wait below confirms that the
            // last page is reached, because the button's text turns to 提交.
            Screens.tap(record.findViewById(com.fentedex.prescribe.R.id.tv_next));
            Screens.tap(record.findViewById(com.fentedex.prescribe.R.id.tv_next));
            Screens.waitFor(() -> "提交".contentEquals(((android.widget.TextView) record.findViewById(com.fentedex.prescribe.R.id.tv_next)).getText()));
            ((EditText) record.findViewById(com.fentedex.prescribe.R.id.et_advise)).setText("继续服药，监测血压");
            // Submitting finishes the writer, and the test waits for that before trying to end
            // again.
            Screens.tap(record.findViewById(com.fentedex.prescribe.R.id.tv_next));
            Screens.waitFor(record::isFinishing);

            endFromTheMenu(chat);
            // With the record written, ending asks only for confirmation. The inquiry is stored
            // with sdActive 1, unlike the 2 left by a refusal or refund.
            Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            Screens.waitFor(() -> Screens.toasted("服务已结束"));
            assertEquals("1", inquiry.get("sdActive").getAsString());
        } finally {
            StandIn.SERVER.store.rows("consultations").remove(inquiry);
            // The case record saved under this inquiry's idPerform is removed as well, so the id
            // can be reused.
            StandIn.SERVER.store.rows("prescribeRecords").remove(StandIn.SERVER.store.find("prescribeRecords", "idPerform", "T1026121707"));
        }
    }

    @Test(timeout = 120_000)
    public void anAcceptedInquiryOfAnotherChannelEndsOnceItsAdviceIsWritten() {
        // The seeded waiting inquiry of 李秀英's of another channel (B02) than the internet hospital's.
        List<JsonObject> consultations = StandIn.SERVER.store.rows("consultations");
        // The app changes this seeded row in place. A deep copy is therefore taken first and put
        // back at the same position in finally.
        JsonObject inquiry = StandIn.SERVER.store.find("consultations", "idPerform", "1026121705");
        JsonObject seeded = inquiry.deepCopy();
        try {
            PatientConsultActivity consult = waitingList("李秀英");
            RecyclerView waiting = consult.findViewById(R.id.rv_record);
            View row = null;
            // Several rows may be visible for this patient. Each child's adapter item is checked,
            // and the row whose idPerform matches is kept.
            for (int i = 0; i < waiting.getChildCount(); i++) {
                Object item = ((BaseQuickAdapter<?, ?>) waiting.getAdapter()).getItem(waiting.getChildAdapterPosition(waiting.getChildAt(i)));
                if ("1026121705".equals(((PatInquiryListVo.UnConsultingListBean) item).idPerform)) row = waiting.getChildAt(i);
            }
            // The failure message lists the visible rows, so a miss shows what was waiting.
            assertNotNull("no inquiry 1026121705 waits in\n" + Screens.visibleText(waiting), row);
            Screens.tap(row.findViewById(R.id.iv_accepts));
            ChatActivity chat = Screens.open(Screens.nextStarted(consult));

            // Not of the internet hospital: the chat offers 写建议, without 开处方, and ending asks for the advice first.
            Screens.waitFor(() -> "写建议".contentEquals(((TextView) chat.findViewById(R.id.tv_states)).getText()));
            assertEquals(View.GONE, chat.findViewById(R.id.ll_openRecipe).getVisibility());
            endFromTheMenu(chat);
            // Ending before the advice is written shows this prompt instead of ending the inquiry.
            Dialog asked = ShadowDialog.getLatestDialog();
            Screens.waitFor(() -> Screens.visibleText(asked).contains("请完成咨询建议书写"));
            Screens.tap(Screens.withText(asked.getWindow().getDecorView(), "知道了"));

            Screens.tap(chat.findViewById(R.id.ll_caseHistory));
            WriteAdviceActivity advice = Screens.open(Screens.nextStarted(chat));
            Screens.waitFor(() -> "李秀英".contentEquals(((TextView) advice.findViewById(com.fentedex.prescribe.R.id.tv_patient_name)).getText()));
            ((EditText) advice.findViewById(com.fentedex.prescribe.R.id.et_desc)).setText("餐后血糖偏高");
            ((EditText) advice.findViewById(com.fentedex.prescribe.R.id.et_advice)).setText("控制主食，餐后散步半小时");
            Screens.tap(advice.findViewById(com.fentedex.prescribe.R.id.tv_submit));
            Screens.waitFor(advice::isFinishing);
            // The advice is stored as a prescribeRecords row under the inquiry's idPerform.
            // healthGuidance holds the advice text, and idMroup must match the inquiry's.
            JsonObject record = StandIn.SERVER.store.find("prescribeRecords", "idPerform", "1026121705");
            assertEquals("控制主食，餐后散步半小时", record.get("healthGuidance").getAsString());
            assertEquals(record.get("idMroup"), inquiry.get("idMroup"));

            endFromTheMenu(chat);
            Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            Screens.waitFor(() -> Screens.toasted("服务已结束"));
            assertEquals("1", inquiry.get("sdActive").getAsString());
        } finally {
            // The seeded row is restored at its own position, so later tests see it as it was.
            consultations.set(consultations.indexOf(inquiry), seeded);
            StandIn.SERVER.store.rows("prescribeRecords").remove(StandIn.SERVER.store.find("prescribeRecords", "idPerform", "1026121705"));
            // Chat messages tied to this order through idorder are dropped. The has check skips
            // messages without that field.
            StandIn.SERVER.store.rows("imMessages").removeIf(m -> m.has("idorder") && "1026121705".equals(m.get("idorder").getAsString()));
        }
    }

    /**
     * Opens the chat's end menu, a PopupWindow, and picks 结束问诊. Callers then read whichever dialog
     * follows.
     */
    private static void endFromTheMenu(ChatActivity chat) {
        Screens.tap(chat.findViewById(R.id.ll_end));
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(Screens.withText(menu.getContentView(), "结束问诊"));
    }

    /** A waiting inquiry of 张伟's, kept by the server until the test takes it away. */
    private static JsonObject waiting(String id) {
        List<JsonObject> rows = StandIn.SERVER.store.rows("consultations");
        // Seeded row 1 is the template. Deep copying it leaves the seeded row unchanged.
        JsonObject inquiry = rows.get(1).deepCopy();
        // All three id fields take the new id, so the copy does not share an order with its
        // template. idPern 30003 ties it to the patient the tests wait for.
        for (String key : new String[]{"idPerform", "idMedService", "idOrder"}) inquiry.addProperty(key, id);
        inquiry.addProperty("idPern", "30003");
        // The returned object is the one held in the list. Callers read its fields after the app
        // acts and remove it by this reference.
        rows.add(inquiry);
        return inquiry;
    }

    /**
     * Opens the inquiry list from the patient tab and returns once the named patient's row shows,
     * so callers can tap it at once.
     */
    private static PatientConsultActivity waitingList(String name) {
        PatientTab.open();
        PatentIntent.openPatientConsultActivity();
        PatientConsultActivity consult = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.waitFor(() -> Screens.visibleText(consult.findViewById(R.id.rv_record)).contains(name));
        return consult;
    }
}
