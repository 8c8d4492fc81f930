/*
 * Drives the message centre from the home screen through AsDoctor. It covers unread counts per
 * category checked against the messages rows, and opening a category, which marks its messages
 * read. Messages lead to a web page or a patient page, and the patient conversation list must also
 * show a chat whose last custom message carries empty data. Opening a category changes fgRead in
 * the shared rows, so the field keeps the rows unread when the instance is built, and markUnread()
 * resets them after each test.
 */
package com.fentedex.moudle_msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fentedex.common.base.BaseWebViewActivity;
import com.fentedex.common.widget.TipView;
import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_home.AsDoctor;
import com.fentedex.moudle_msg.activity.DocPatChatActivity;
import com.fentedex.moudle_msg.activity.MessageCenterActivity;
import com.fentedex.moudle_msg.activity.MessageDetailsActivity;
import com.fentedex.moudle_patient.activity.PatientDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre from the home header: categories with unread counts, a category's messages, chats. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /** The messages unread at the start, unread again for the tests that come after. */
    private final java.util.List<com.google.gson.JsonObject> unread = AsDoctor.rows("messages", "fgRead", "0");

    @org.junit.After
    public void markUnread() {
        // JUnit builds one instance per test, so the list holds exactly the rows unread before
        // this test ran.
        for (com.google.gson.JsonObject message : unread) message.addProperty("fgRead", "0");
    }

    private static MessageCenterActivity openCentre() {
        HomeActivity home = AsDoctor.home();
        Screens.tap(home.findViewById(com.fentedex.moudle_home.R.id.fl_msg));
        MessageCenterActivity centre = AsDoctor.next(home);
        // Returns only once a known category title is visible, so callers get a loaded list.
        Screens.waitFor(() -> Screens.visibleText(centre).contains("继发性高血压"));
        return centre;
    }

    private static int unread(String category) {
        // Counts the category's rows whose fgRead is the string 0; for example, three such rows
        // give 3, which the dot must show.
        return (int) AsDoctor.rows("messages", "cdMsgBizCa", category).stream()
                .filter(m -> "0".equals(m.get("fgRead").getAsString())).count();
    }

    @Test
    public void readsACategoryAndFollowsAMessageToItsPage() {
        int unread = unread("1013");
        assertTrue(unread > 0);
        MessageCenterActivity centre = openCentre();
        View row = (View) Screens.withText(centre.getWindow().getDecorView(), "继发性高血压").getParent();
        // The dot's getText() is compared as an int with the count taken from the store before
        // opening.
        Screens.waitFor(() -> ((TipView) row.findViewById(R.id.tv_dot)).getText() == unread);

        AsDoctor.tapItem(centre, "继发性高血压");
        MessageDetailsActivity messages = AsDoctor.next(centre);
        Screens.waitFor(() -> Screens.visibleText(messages).contains("有2位患者待完成二次筛查"));
        // Opening the category must mark its messages read on the server side, bringing that
        // category's count to 0.
        Screens.waitFor(() -> unread("1013") == 0);

        AsDoctor.tapItem(messages, "有2位患者待完成二次筛查");
        Intent page = Screens.nextStarted(messages);
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web page's title travels in the intent's extras.
        assertTrue(page.getExtras().toString().contains("继发性高血压初筛表"));

        // A patient's 报到 opens the patient; its category is the list's last.
        androidx.recyclerview.widget.RecyclerView categories = centre.findViewById(R.id.rv_sys);
        // Scrolled to the end so the last category's row is bound and can be found by its text.
        categories.scrollToPosition(categories.getAdapter().getItemCount() - 1);
        Screens.idle();
        AsDoctor.tapItem(centre, "患者报到");
        MessageDetailsActivity reports = AsDoctor.next(centre);
        Screens.waitFor(() -> Screens.visibleText(reports).contains("患者王建国已向您报到"));
        AsDoctor.tapItem(reports, "患者王建国已向您报到");
        Intent patient = Screens.nextStarted(reports);
        assertEquals(PatientDetailsActivity.class.getName(), patient.getComponent().getClassName());
        // The patient page receives the patient's id as the idPern extra.
        assertEquals("30001", patient.getStringExtra("idPern"));
    }

    @Test
    public void listsTheConversationsWithPatients() {
        MessageCenterActivity centre = openCentre();
        AsDoctor.tapItem(centre, "医患互动");
        DocPatChatActivity chats = AsDoctor.next(centre);
        Screens.waitFor(() -> Screens.visibleText(chats).contains("李秀英"));
        String text = Screens.visibleText(chats);
        // The first name must appear before the second in the visible text, which checks the
        // list's order as well as the last message's content.
        assertTrue(text, text.indexOf("王建国") < text.indexOf("李秀英") && text.contains("医生您好，我今天的血压是135/85"));
        // The chat opens through the IM stand-in.
        AsDoctor.tapItem(chats, "王建国");
        assertTrue(AsDoctor.next(chats) instanceof com.fentedex.moudle_patient.activity.ChatActivity);
    }

    @Test
    public void aChatWhoseLastCustomMessageHasNoDataIsListed() {
        // The chat row is changed in place here and put back in the finally block.
        com.google.gson.JsonObject chat = AsDoctor.rows("docPatChats", "idPern", "30002").get(0);
        String content = chat.get("content").getAsString();
        // A custom element whose Data string is empty; the list must still render with this row
        // present.
        chat.addProperty("content", "[{\"MsgType\": \"TIMCustomElem\", \"MsgContent\": {\"Data\": \"\"}}]");
        try {
            MessageCenterActivity centre = openCentre();
            AsDoctor.tapItem(centre, "医患互动");
            DocPatChatActivity chats = AsDoctor.next(centre);
            Screens.waitFor(() -> Screens.visibleText(chats).contains("李秀英"));
        } finally {
            // Restored in finally so a failed wait cannot leave the altered chat for the tests
            // that come after.
            chat.addProperty("content", content);
        }
    }
}
