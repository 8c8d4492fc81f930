/*
 * Walks the group-message flow. The patient tab's menu opens the patient picker, the picked
 * patients are passed to the send screen, and sending closes both screens. The test then opens the
 * chat from the picked patient's row on the patient tab and waits for the message there.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.doctor.Screens;
import com.fentedex.moudle_patient.activity.ChatActivity;
import com.fentedex.moudle_patient.activity.GroupChoosePatientActivity;
import com.fentedex.moudle_patient.activity.GroupSendMsgActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A group message: the list's menu picks from the patients kept on the device, and each picked patient's chat shows the message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GroupMessageTest {

    @Test(timeout = 120_000)
    public void aMessageSentToThePickedPatientShowsInHisChat() {
        Activity home = PatientTab.open();
        // iv_right opens a PopupWindow menu, which is read back as the latest one from the
        // application's shadow.
        Screens.tap(home.findViewById(R.id.iv_right));
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(Screens.withText(menu.getContentView(), "群发消息"));
        GroupChoosePatientActivity choose = Screens.open(Screens.nextStarted(home));
        RecyclerView list = choose.findViewById(R.id.rv_list);
        Screens.waitFor(() -> Screens.visibleText(list).contains("李秀英"));

        // Confirming with nobody picked is refused with a toast, so the picker stays in front.
        Screens.tap(choose.findViewById(R.id.tv_confirm));
        assertTrue(Screens.toasted("请选择要群发的患者"));
        Screens.tap(PatientTab.row(list, "李秀英"));
        // Tapping the row picks that patient, and the title's count follows the number picked, 1
        // here.
        assertTrue(Screens.visibleText(choose).contains("全部患者( 1 )"));
        Screens.tap(choose.findViewById(R.id.tv_confirm));
        GroupSendMsgActivity send = Screens.open(Screens.nextStarted(choose));
        assertTrue(Screens.visibleText(send).contains("\"李秀英\"1位患者"));
        ((EditText) send.findViewById(R.id.et_message)).setText("本周六社区义诊，欢迎来测血压");
        Screens.tap(send.findViewById(R.id.tv_send));
        // Sending finishes the send screen and the picker together, returning to the patient tab
        // whose row is tapped next.
        Screens.waitFor(() -> send.isFinishing() && choose.isFinishing());

        Screens.tap(PatientTab.row(home, "李秀英").findViewById(R.id.ll_chat));
        ChatActivity chat = Screens.open(Screens.nextStarted(home));
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        // The message is awaited in the chat's message view, which shows that it reached this
        // patient's conversation.
        Screens.waitFor(() -> Screens.visibleText(chatLayout.getMessageLayout()).contains("本周六社区义诊，欢迎来测血压"));
    }
}
