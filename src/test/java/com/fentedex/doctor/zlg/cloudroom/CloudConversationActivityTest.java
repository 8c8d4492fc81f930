package com.fentedex.doctor.zlg.cloudroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.tencent.im.TcImHelper;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CloudConversationActivityTest {

    @After
    public void closeTheClinicAgain() {
        StandIn.SERVER.store.rows("zlgServices").removeIf(s -> "z1001".equals(s.get("idAccount").getAsString()) && "10020".equals(s.get("code").getAsString()));
    }

    /** Opens the cloud clinic from the alliance home, joining the network hospital, and returns its inbox. */
    static CloudMainActivity clinic() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        View item = Screens.withText(main.findViewById(R.id.rvMenu), "云诊室");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        Screens.tap(item);
        CloudMainActivity clinic = Screens.open(Screens.nextStarted(main));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        Screens.idle();
        return clinic;
    }

    /** A consultation from the inbox: its history from the server, each message on its sender's side, a quick reply put in the input and sent. */
    @Test
    public void historyShowsAndAQuickReplyIsSent() {
        CloudMainActivity clinic = clinic();
        // The chat tells sides by the IM id signed in when it opens: the doctor's.
        String imId = StandIn.SERVER.store.find("zlgDoctors", "docid", "z1001").get("imIdentifier").getAsString();
        Screens.waitFor(() -> imId.equals(TcImHelper.loginUserid));
        ZlgScreens.tapRow(clinic, "复诊续药");
        CloudConversationActivity chat = ZlgScreens.opened(CloudConversationActivity.class, clinic);
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        List<MessageInfo> shown = chatLayout.getChatManager().getChatProvider().getDataSource();
        // The order's three messages from the server, in their bubbles.
        Screens.waitFor(() -> shown.size() == 3);
        String bubbles = Screens.visibleText(chatLayout);
        assertTrue(bubbles, bubbles.contains("王医生，我的降压药快吃完了\n最近血压多少？\n早上一般135/85"));
        // The doctor's IM login tells his reply (to the patient) from the patient's two messages (to him).
        assertEquals(Arrays.asList(false, true, false), shown.stream().map(MessageInfo::isSelf).collect(Collectors.toList()));

        Screens.tap(chatLayout.getInputLayout().getBtnQuickSend());
        ListView replies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popup);
        replies.performItemClick(replies.getChildAt(1), 1, 1);
        EditText input = chatLayout.getInputLayout().getInputText();
        assertEquals("请按时服药，注意监测血压", input.getText().toString());
        Screens.tap(chat.findViewById(com.tencent.qcloud.tim.uikit.R.id.send_btn));
        assertEquals("请按时服药，注意监测血压", shown.get(shown.size() - 1).getExtra());
        assertTrue(shown.get(shown.size() - 1).isSelf());
    }

    /** The case history of a consultation the server holds no record for: the page says so instead of showing blank fields. */
    @Test
    public void aConsultationWithoutARecordShowsNoRecord() {
        CloudMainActivity clinic = clinic();
        ZlgScreens.tapRow(clinic, "复诊续药");
        CloudConversationActivity chat = ZlgScreens.opened(CloudConversationActivity.class, clinic);
        Screens.tap(chat.findViewById(R.id.iv_right));
        CloudCaseHistoryActivity history = ZlgScreens.opened(CloudCaseHistoryActivity.class, chat);
        assertEquals(View.GONE, history.findViewById(R.id.nsvInfo).getVisibility());
        assertTrue(Screens.visibleText(history), Screens.visibleText(history).contains("暂无病历"));
    }
}
