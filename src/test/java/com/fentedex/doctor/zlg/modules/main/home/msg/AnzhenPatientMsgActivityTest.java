/*
 * Opens the question list with pageType 1 from the application context, as a push opens it, while
 * logged in as the alliance doctor. It switches to answered questions, opens the first one with
 * its earlier messages, and sends a reply that shows in the chat. The last line removes the
 * reply's row from zlgChatRecords by its text.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnzhenPatientMsgActivityTest {

    /** An answered question (its push opens this list) shows its messages; the doctor's new reply is kept and shown. */
    @Test
    public void doctorRepliesToAnAnsweredQuestion() {
        ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        AnzhenPatientMsgActivity questions = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AnzhenPatientMsgActivity.class).putExtra("pageType", 1));
        // rb_answer switches the list to answered questions.
        Screens.tap(questions.findViewById(R.id.rb_answer));
        assertTrue(Screens.visibleText(questions).contains("降压药能和感冒药一起吃吗"));

        // Position 1 is the first question, because the pull-to-refresh header sits at position 0.
        questions.<PullToRefreshListView>findViewById(R.id.ptrlv_content).getRefreshableView().performItemClick(null, 1, 1);
        AnzhenConversationActivity chat = Screens.open(Screens.nextStarted(questions));
        String shown = Screens.visibleText(chat);
        // Both the patient's question and the doctor's earlier answer are shown from the chat
        // records.
        assertTrue(shown, shown.contains("最近感冒了，正在吃氨氯地平，能吃感冒药吗") && shown.contains("避免含伪麻黄碱的感冒药"));

        chat.<EditText>findViewById(R.id.et_input).setText("感冒好了再复测血压");
        Screens.tap(chat.findViewById(R.id.btn_send));
        assertTrue(Screens.visibleText(chat).contains("感冒好了再复测血压"));
        // Every record with the reply's text is dropped, so a rerun starts with the same records.
        StandIn.SERVER.store.rows("zlgChatRecords").removeIf(r -> r.get("content").getAsString().equals("感冒好了再复测血压"));
    }
}
