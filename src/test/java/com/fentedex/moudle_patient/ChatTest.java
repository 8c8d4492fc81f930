/*
 * Opens the chat from a patient's row on the patient tab and checks a seeded message in the
 * history. It sends a message through the chat layout's input and send button, then closes and
 * reopens the chat to see that message loaded again. The checks read the chat layout's message
 * view and the chat provider's data source.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.moudle_patient.activity.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Chatting with a patient from his row: the history shows, and a sent message shows and stays with the conversation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChatTest {

    @Test(timeout = 120_000)
    public void theHistoryAndASentMessageShowAndTheMessageStays() {
        Activity home = PatientTab.open();
        Screens.tap(PatientTab.row(home, "王建国").findViewById(R.id.ll_chat));
        ChatActivity chat = Screens.open(Screens.nextStarted(home));
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        // The input bar being shown is taken as the sign that the chat has finished opening,
        // before the history is read.
        Screens.waitFor(() -> chatLayout.getInputLayout().isShown());
        assertTrue(Screens.visibleText(chatLayout.getMessageLayout()).contains("医生您好，这是我的复查结果。"));

        EditText input = chatLayout.getInputLayout().getInputText();
        input.setText("明天上午来复查");
        Screens.tap(chat.findViewById(com.tencent.qcloud.tim.uikit.R.id.send_btn));
        Screens.waitFor(() -> Screens.visibleText(chatLayout.getMessageLayout()).contains("明天上午来复查"));

        // The newest message is the last item in the provider's data source. It must be marked as
        // the doctor's own, and the input must be cleared by the send.
        MessageInfo sent = chatLayout.getChatManager().getChatProvider().getDataSource()
                .get(chatLayout.getChatManager().getChatProvider().getDataSource().size() - 1);
        assertTrue(sent.isSelf());
        assertEquals("", input.getText().toString());

        // The conversation keeps the message: it is there when the chat opens again.
        chat.finish();
        // Idling after finish lets the patient tab come back to the front before its row is tapped
        // again.
        Screens.idle();
        Screens.tap(PatientTab.row(home, "王建国").findViewById(R.id.ll_chat));
        // This is a new ChatActivity, so the sent message can only show if the conversation kept
        // it.
        ChatActivity again = Screens.open(Screens.nextStarted(home));
        ChatLayout againLayout = again.findViewById(R.id.chat_layout);
        Screens.waitFor(() -> Screens.visibleText(againLayout.getMessageLayout()).contains("明天上午来复查"));
    }
}
