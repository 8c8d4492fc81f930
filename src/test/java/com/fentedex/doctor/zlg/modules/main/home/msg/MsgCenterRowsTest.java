/*
 * Checks more rows of the message centre and the questions list. The centre's phone and
 * consultation rows show their counts and open their lists, and an unanswered question can be
 * taken from its detail page. A question with one picture sends exactly that picture to the
 * gallery. Questions are added to StandIn.SERVER.store as parsed Gson objects and removed
 * afterwards by identity.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterRowsTest {

    /** The phone row counts the waiting phone orders and the consultation row the unopened notices; each opens its list. */
    @Test
    public void phoneAndConsultationRowsCountAndOpenTheirLists() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        Screens.tap(main.findViewById(R.id.llMsg));
        MsgCenterActivity centre = Screens.open(Screens.nextStarted(main));
        String shown = Screens.visibleText(centre);
        // Each count follows its label on its own line, as in the centre's other rows.
        assertTrue(shown, shown.contains("电话咨询\n1\n") && shown.contains("会诊预约\n1\n"));

        ListView categories = centre.findViewById(R.id.lv_category);
        // The first category, at position 0, opens the phone orders, and the one at position 3
        // opens the consultation notices; the centre stays open, so both are tapped from it.
        categories.performItemClick(null, 0, 0);
        ZlgScreens.opened(PhoneOrderListActivity.class, centre);
        categories.performItemClick(null, 3, 3);
        shown = Screens.visibleText(ZlgScreens.opened(ConsultationMsgActivity.class, centre));
        assertTrue(shown, shown.contains("赵医生邀请您参加患者张伟的远程会诊"));
    }

    /** A question not answered yet is listed apart; the doctor who takes it answers in its conversation, and it is no longer anyone else's to take. */
    @Test
    public void anUnansweredQuestionIsTakenOnce() {
        ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // The question has answered set to false and isNew set to 1, so the list shows it among
        // the questions still waiting.
        JsonObject question = JsonParser.parseString("{\"id\": 502, \"docid\": \"z1001\", \"userid\": \"p9001\", \"realname\": \"陈阿姨\", \"avator\": \"\","
                + " \"title\": \"早上血压偏高怎么办\", \"content\": \"这几天早上量血压都在150左右\", \"create_time\": \"2026-12-16 07:30:00\","
                + " \"answered\": false, \"evaluate_int\": 0, \"isNew\": 1}").getAsJsonObject();
        StandIn.SERVER.store.rows("zlgQuestions").add(question);
        AnzhenPatientMsgActivity questions = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AnzhenPatientMsgActivity.class));
        String shown = Screens.visibleText(questions);
        // A question seeded as already answered must not appear in this list.
        assertTrue(shown, shown.contains("早上血压偏高怎么办") && !shown.contains("降压药能和感冒药一起吃吗"));

        // Position 1 is used rather than 0, as in the other list taps in these tests.
        questions.<PullToRefreshListView>findViewById(R.id.ptrlv_content).getRefreshableView().performItemClick(null, 1, 1);
        QuestionDetailOrEvaluateActivity detail = ZlgScreens.opened(QuestionDetailOrEvaluateActivity.class, questions);
        assertTrue(Screens.visibleText(detail), Screens.visibleText(detail).contains("这几天早上量血压都在150左右"));
        // Tapping answer opens the conversation with the patient.
        Screens.tap(detail.findViewById(R.id.tv_answer));
        ZlgScreens.opened(AnzhenConversationActivity.class, detail);

        // A second tap from the same page finds the question already taken: the button is disabled
        // and its text changes to the taken message.
        Screens.tap(detail.findViewById(R.id.tv_answer));
        assertFalse(detail.findViewById(R.id.tv_answer).isEnabled());
        assertTrue(((TextView) detail.findViewById(R.id.tv_answer)).getText().toString().equals("该问题已被抢答"));
        StandIn.SERVER.store.rows("zlgQuestions").remove(question);
    }

    /** A question's one picture opens alone in the gallery, though the page is filled twice. */
    @Test
    public void aQuestionsPictureOpensAlone() {
        ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // The picture lies on the stand-in server, on this machine.
        String picture = System.getProperty("doctor.server.url") + "ankle.png";
        JsonObject question = JsonParser.parseString("{\"id\": 503, \"docid\": \"z1001\", \"userid\": \"p9001\", \"realname\": \"陈阿姨\", \"avator\": \"\","
                + " \"title\": \"脚踝有点肿\", \"content\": \"吃了降压药以后脚踝有点肿\", \"create_time\": \"2026-12-16 08:00:00\","
                + " \"answered\": false, \"evaluate_int\": 0, \"isNew\": 1, \"resource\": [{\"path\": \"" + picture + "\"}]}").getAsJsonObject();
        StandIn.SERVER.store.rows("zlgQuestions").add(question);
        try {
            AnzhenPatientMsgActivity questions = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AnzhenPatientMsgActivity.class));
            ZlgScreens.tapRow(questions, "脚踝有点肿");
            QuestionDetailOrEvaluateActivity detail = ZlgScreens.opened(QuestionDetailOrEvaluateActivity.class, questions);
            // The first description image view opens the gallery with the page's picture list.
            Screens.tap(detail.findViewById(R.id.iv_describe1));
            Intent gallery = Screens.nextStarted(detail);
            // The list must equal a one-element list, so any repeated or extra URL fails the test.
            assertEquals(Collections.singletonList(picture), gallery.getStringArrayListExtra("picUrls"));
        } finally {
            // The finally block removes the question even when an assertion fails.
            StandIn.SERVER.store.rows("zlgQuestions").remove(question);
        }
    }
}
