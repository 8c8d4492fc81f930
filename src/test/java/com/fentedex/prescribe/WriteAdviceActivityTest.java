package com.fentedex.prescribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_home.AsDoctor;
import com.fentedex.moudle_msg.activity.MessageCenterActivity;
import com.fentedex.moudle_msg.activity.MessageDetailsActivity;
import com.fentedex.moudle_patient.activity.ChatActivity;
import com.fentedex.moudle_patient.activity.PatientConsultActivity;
import com.fentedex.moudle_patient.bean.PatInquiryListVo;
import com.fentedex.prescribe.activity.WriteAdviceActivity;
import com.fentedex.prescribe.activity.WriteSelfStackActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Consultation advice, as the patient chat opens it, and the doctor's advice templates. */
@RunWith(RobolectricTestRunner.class)
public class WriteAdviceActivityTest {

    private static WriteAdviceActivity advice(String idPerform, String patient) {
        PrescribeFlow.logInSeededDoctor();
        PrescribeIntent.openWriteAdviceActivity(idPerform);
        WriteAdviceActivity screen = PrescribeFlow.opened();
        Screens.waitFor(() -> patient.contentEquals(((TextView) screen.findViewById(R.id.tv_patient_name)).getText()));
        return screen;
    }

    @Test
    public void anInquiryOfAnotherChannelIsAdvisedFromItsChatAndThenEnded() {
        List<JsonObject> consultations = StandIn.SERVER.store.rows("consultations");
        JsonObject inquiry = StandIn.SERVER.store.find("consultations", "idPerform", "1026121705");
        JsonObject seeded = inquiry == null ? null : inquiry.deepCopy();
        List<JsonObject> notices = AsDoctor.rows("messages", "fgRead", "0");
        try {
            // The service notice of a new image-and-text inquiry leads to the waiting list, where 李秀英's is accepted.
            HomeActivity home = AsDoctor.home();
            Screens.tap(home.findViewById(com.fentedex.moudle_home.R.id.fl_msg));
            MessageCenterActivity centre = AsDoctor.next(home);
            Screens.waitFor(() -> Screens.visibleText(centre).contains("服务通知"));
            AsDoctor.tapItem(centre, "服务通知");
            MessageDetailsActivity messages = AsDoctor.next(centre);
            Screens.waitFor(() -> Screens.visibleText(messages).contains("您有一条新的图文问诊"));
            AsDoctor.tapItem(messages, "您有一条新的图文问诊");
            PatientConsultActivity consult = AsDoctor.next(messages);
            RecyclerView waiting = consult.findViewById(com.fentedex.moudle_patient.R.id.rv_record);
            Screens.waitFor(() -> Screens.visibleText(waiting).contains("李秀英"));
            View row = null;
            for (int i = 0; i < waiting.getChildCount(); i++) {
                Object item = ((BaseQuickAdapter<?, ?>) waiting.getAdapter()).getItem(waiting.getChildAdapterPosition(waiting.getChildAt(i)));
                if ("1026121705".equals(((PatInquiryListVo.UnConsultingListBean) item).idPerform)) row = waiting.getChildAt(i);
            }
            assertNotNull("no inquiry 1026121705 waits in\n" + Screens.visibleText(waiting), row);
            Screens.tap(row.findViewById(com.fentedex.moudle_patient.R.id.iv_accepts));
            ChatActivity chat = AsDoctor.next(consult);

            // Not of the internet hospital: the chat offers 写建议, without 开处方, and ending asks for the advice first.
            Screens.waitFor(() -> "写建议".contentEquals(((TextView) chat.findViewById(com.fentedex.moudle_patient.R.id.tv_states)).getText()));
            assertEquals(View.GONE, chat.findViewById(com.fentedex.moudle_patient.R.id.ll_openRecipe).getVisibility());
            endFromTheMenu(chat);
            Dialog asked = ShadowDialog.getLatestDialog();
            Screens.waitFor(() -> Screens.visibleText(asked).contains("请完成咨询建议书写"));
            Screens.tap(Screens.withText(asked.getWindow().getDecorView(), "知道了"));

            Screens.tap(chat.findViewById(com.fentedex.moudle_patient.R.id.ll_caseHistory));
            WriteAdviceActivity screen = AsDoctor.next(chat);
            Screens.waitFor(() -> "李秀英".contentEquals(((TextView) screen.findViewById(R.id.tv_patient_name)).getText()));
            ((EditText) screen.findViewById(R.id.et_desc)).setText("餐后血糖偏高");
            ((EditText) screen.findViewById(R.id.et_advice)).setText("控制主食，餐后散步半小时");
            Screens.tap(screen.findViewById(R.id.tv_submit));
            Screens.waitFor(screen::isFinishing);
            JsonObject record = StandIn.SERVER.store.find("prescribeRecords", "idPerform", "1026121705");
            assertEquals("控制主食，餐后散步半小时", record.get("healthGuidance").getAsString());
            assertEquals(record.get("idMroup"), inquiry.get("idMroup"));

            endFromTheMenu(chat);
            Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            Screens.waitFor(() -> Screens.toasted("服务已结束"));
            assertEquals("1", inquiry.get("sdActive").getAsString());
        } finally {
            if (seeded != null) consultations.set(consultations.indexOf(inquiry), seeded);
            StandIn.SERVER.store.rows("prescribeRecords").remove(StandIn.SERVER.store.find("prescribeRecords", "idPerform", "1026121705"));
            StandIn.SERVER.store.rows("imMessages").removeIf(m -> m.has("idorder") && "1026121705".equals(m.get("idorder").getAsString()));
            for (JsonObject notice : notices) notice.addProperty("fgRead", "0");
        }
    }

    private static void endFromTheMenu(ChatActivity chat) {
        Screens.tap(chat.findViewById(com.fentedex.moudle_patient.R.id.ll_end));
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(Screens.withText(menu.getContentView(), "结束问诊"));
    }

    @Test
    public void adviceSavedAsATemplateIsImportedAgain() {
        WriteAdviceActivity screen = advice("1026121704", "张伟");
        EditText advice = screen.findViewById(R.id.et_advice);
        advice.setText("每周测量空腹血糖两次");
        Screens.tap(screen.findViewById(R.id.tv_save_advice));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_label)).setText("血糖监测");
        Screens.tap(dialog.findViewById(R.id.tv_confirm));
        Screens.waitFor(() -> StandIn.SERVER.store.find("prescribeMemos", "memoTitle", "血糖监测") != null);

        advice.setText("");
        Screens.tap(screen.findViewById(R.id.tv_import_advice));
        WriteSelfStackActivity templates = PrescribeFlow.openForResult(screen);
        RecyclerView list = templates.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> PrescribeFlow.layout(list).getChildCount() > 1);
        View saved = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.visibleText(list.getChildAt(i)).contains("血糖监测")) saved = list.getChildAt(i);
        }
        Screens.tap(saved.findViewById(R.id.tv_use));
        Screens.waitFor(templates::isFinishing);
        PrescribeFlow.giveResult(screen, templates);
        assertEquals("每周测量空腹血糖两次", advice.getText().toString());

        // A public template is used as well, and its use counted.
        JsonObject common = StandIn.SERVER.store.find("prescribeMemos", "memoTitle", "高血压生活指导");
        int used = common.get("usageCount").getAsInt();
        try {
            Screens.tap(screen.findViewById(R.id.tv_import_advice));
            WriteSelfStackActivity again = PrescribeFlow.openForResult(screen);
            RecyclerView rows = again.findViewById(R.id.recycler_view);
            Screens.waitFor(() -> PrescribeFlow.layout(rows).getChildCount() > 1);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (Screens.visibleText(rows.getChildAt(i)).contains("高血压生活指导")) Screens.tap(rows.getChildAt(i).findViewById(R.id.tv_use));
            }
            Screens.waitFor(again::isFinishing);
            PrescribeFlow.giveResult(screen, again);
            assertEquals("低盐饮食，规律服药，每日早晚测量血压并记录", advice.getText().toString());
            assertEquals(used + 1, common.get("usageCount").getAsInt());
        } finally {
            common.addProperty("usageCount", used);
        }
    }
}
