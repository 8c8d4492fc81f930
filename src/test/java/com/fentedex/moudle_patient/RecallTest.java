/*
 * Sends a message in the chat with 王建国, recalls it from its long-press menu and expects the
 * recalled notice in its place. It then sends a quick reply through the templates and edit
 * screens, handing each screen's result back by hand. It checks the reply shows at once in the
 * chat and again after the chat is reopened from the patient list.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.fentedex.doctor.Screens;
import com.fentedex.moudle_patient.activity.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * A message the doctor recalls from its long-press menu shows as recalled once the server takes it back;
 * a quick reply picked from his templates and changed before sending shows at once as its card and is kept with the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecallTest {

    @Test(timeout = 120_000)
    public void aRecalledMessageShowsAsRecalledAndAQuickReplyIsSent() {
        Activity home = PatientTab.open();
        Screens.tap(PatientTab.row(home, "王建国").findViewById(R.id.ll_chat));
        ChatActivity chat = Screens.open(Screens.nextStarted(home));
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        Screens.waitFor(() -> chatLayout.getInputLayout().isShown());
        chatLayout.getInputLayout().getInputText().setText("这条发错了");
        Screens.tap(chat.findViewById(com.tencent.qcloud.tim.uikit.R.id.send_btn));
        Screens.waitFor(() -> Screens.visibleText(chatLayout.getMessageLayout()).contains("这条发错了"));

        View message = Screens.withText(chatLayout.getMessageLayout(), "这条发错了");
        while (!message.performLongClick()) message = (View) message.getParent();
        // Lets the menu come up before the latest PopupMenu is read.
        Screens.idle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem recall = null;
        // The item titled 撤回 is picked by its title, and its click is then sent straight to the
        // menu's listener.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if ("撤回".contentEquals(menu.getMenu().getItem(i).getTitle())) recall = menu.getMenu().getItem(i);
        }
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(recall);
        Screens.waitFor(() -> Screens.visibleText(chatLayout.getMessageLayout()).contains("你撤回了一条消息"));
        // The recalled text must be gone, not merely followed by the notice.
        assertFalse(Screens.visibleText(chatLayout.getMessageLayout()).contains("这条发错了"));

        Screens.tap(chatLayout.getInputLayout().findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_quickSend));
        Intent toTemplates = Screens.nextStarted(chat);
        Activity templates = Screens.open(toTemplates);
        Screens.waitFor(() -> Screens.withText(templates.getWindow().getDecorView(), "请按时复查血压，记录在血压日记里。") != null);
        View template = Screens.withText(templates.getWindow().getDecorView(), "请按时复查血压，记录在血压日记里。");
        while (!template.hasOnClickListeners()) template = (View) template.getParent();
        Screens.tap(template);
        Intent toSend = Screens.nextStarted(templates);
        Activity send = Screens.open(toSend);
        ((EditText) send.findViewById(com.fentedex.moudle_me.R.id.et_content)).setText("请明天上午来复查血压。");
        Screens.tap(send.findViewById(com.fentedex.moudle_me.R.id.btn_save));
        // Results are handed back by hand, innermost first. The edit screen's result reaches the
        // templates screen, and only then is the templates screen's result read and given to the
        // chat.
        Shadows.shadowOf(templates).receiveResult(toSend, Activity.RESULT_OK, Shadows.shadowOf(send).getResultIntent());
        Shadows.shadowOf(chat).receiveResult(toTemplates, Activity.RESULT_OK, Shadows.shadowOf(templates).getResultIntent());
        // The reply shows at once in the open chat as its template card, not as [自定义消息].
        Screens.waitFor(() -> Screens.visibleText(chatLayout.getMessageLayout()).contains("请明天上午来复查血压。"));
        assertFalse(Screens.visibleText(chatLayout.getMessageLayout()).contains("[自定义消息]"));
        // The reply is kept with the conversation and drawn as a template card when it opens again.
        chat.finish();
        // Lets the finish run before the chat is opened again from the same list row.
        Screens.idle();
        Screens.tap(PatientTab.row(home, "王建国").findViewById(R.id.ll_chat));
        ChatActivity again = Screens.open(Screens.nextStarted(home));
        ChatLayout againLayout = again.findViewById(R.id.chat_layout);
        Screens.waitFor(() -> Screens.visibleText(againLayout.getMessageLayout()).contains("请明天上午来复查血压。"));
    }
}
