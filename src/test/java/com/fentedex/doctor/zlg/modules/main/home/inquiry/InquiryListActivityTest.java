/*
 * Walks the image-text consultation flow as the alliance doctor, from the home tile to the list,
 * into a conversation, through a reply, and into the reopened conversation. Message counts come
 * from the ChatLayout's RecyclerView adapter: one for the server's history, then two after the
 * reply. The reply is taken from the list ChatManagerKit.conversation keeps for the chat's id and
 * removed from it in finally, so the next run starts with one message again.
 */
package com.fentedex.doctor.zlg.modules.main.home.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InquiryListActivityTest {

    /** 图文咨询 lists the doctor's consultations; one opens with the patient's messages from the server, and the doctor's reply goes into it and is there when it reopens. */
    @Test
    public void doctorRepliesInAnImageTextConsultation() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // The tap goes to the tile holding the 图文咨询 text rather than to the text view itself.
        Screens.tap((View) Screens.withText(main.getWindow().getDecorView(), "图文咨询").getParent());
        InquiryListActivity inquiries = Screens.open(Screens.nextStarted(main));
        assertTrue(Screens.visibleText(inquiries).contains("陈阿姨"));

        // getRefreshableView gives the ListView inside the pull-to-refresh wrapper.
        ListView list = inquiries.<PullToRefreshListView>findViewById(R.id.ptrlv_content).getRefreshableView();
        // Position 1 is the first row, because the pull-to-refresh header occupies position 0.
        list.performItemClick(null, 1, 1);
        InquiryConversationActivity chat = Screens.open(Screens.nextStarted(inquiries));
        // The patient's message is in from the server's history (its text is read by the IM SDK's own code, which has no library here).
        RecyclerView messages = chat.<ChatLayout>findViewById(R.id.chat_layout).getMessageLayout();
        assertEquals(1, messages.getAdapter().getItemCount());

        // The input and send button are looked up by the chat UIKit's own resource ids.
        chat.<EditText>findViewById(com.tencent.qcloud.tim.uikit.R.id.chat_message_input).setText("早上起床后先测血压，再服药");
        Screens.tap(chat.findViewById(com.tencent.qcloud.tim.uikit.R.id.send_btn));
        assertTrue(Screens.visibleText(chat).contains("早上起床后先测血压，再服药"));
        assertEquals(2, messages.getAdapter().getItemCount());

        // The conversation's kept message list is what a reopened chat reads from, and the reply
        // is its last entry.
        List<MessageInfo> kept = ChatManagerKit.conversation(chat.<ChatLayout>findViewById(R.id.chat_layout).getChatManager().getCurrentChatInfo().getId());
        MessageInfo reply = kept.get(kept.size() - 1);
        try {
            // The chat is finished and reopened from the same list row, to show the reply survives
            // leaving the screen.
            chat.finish();
            list.performItemClick(null, 1, 1);
            InquiryConversationActivity reopened = Screens.open(Screens.nextStarted(inquiries));
            assertTrue(Screens.visibleText(reopened), Screens.visibleText(reopened).contains("早上起床后先测血压，再服药"));
            assertEquals(2, reopened.<ChatLayout>findViewById(R.id.chat_layout).getMessageLayout().getAdapter().getItemCount());
        } finally {
            // Removing the reply restores the list to the server's one message.
            kept.remove(reply);
        }
    }
}
