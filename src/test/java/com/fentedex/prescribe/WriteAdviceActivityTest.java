/*
 * Drives the advice screen and its template list under Robolectric. Each test logs in the seeded
 * doctor through PrescribeFlow, opens a screen through PrescribeIntent, taps views with Screens
 * and polls with Screens.waitFor until the asynchronous load or save shows up. It then checks both
 * the views and the rows in StandIn.SERVER.store. The first test saves typed advice as a template,
 * imports it back through WriteSelfStackActivity opened for a result, then imports a public
 * template and expects its usageCount to rise by one. The second seeds eleven templates, scrolls
 * so a second page loads, deletes one and expects ten listed.
 */
package com.fentedex.prescribe;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.prescribe.activity.WriteAdviceActivity;
import com.fentedex.prescribe.activity.WriteSelfStackActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The doctor's advice templates on the consultation advice screen (the advice itself is written from the chat: ConsultActionsTest). */
@RunWith(RobolectricTestRunner.class)
public class WriteAdviceActivityTest {

    /**
     * Logs in, opens the advice screen for idPerform and returns only once the patient name shown
     * equals patient, so callers act on a screen whose data has arrived; contentEquals compares
     * the CharSequence from getText without converting it.
     */
    private static WriteAdviceActivity advice(String idPerform, String patient) {
        PrescribeFlow.logInSeededDoctor();
        PrescribeIntent.openWriteAdviceActivity(idPerform);
        WriteAdviceActivity screen = PrescribeFlow.opened();
        Screens.waitFor(() -> patient.contentEquals(((TextView) screen.findViewById(R.id.tv_patient_name)).getText()));
        return screen;
    }

    @Test
    public void adviceSavedAsATemplateIsImportedAgain() {
        // The seeded data is expected to link idPerform 1026121704 to the patient 张伟; if it does
        // not, the wait in advice never succeeds.
        WriteAdviceActivity screen = advice("1026121704", "张伟");
        EditText advice = screen.findViewById(R.id.et_advice);
        advice.setText("每周测量空腹血糖两次");
        Screens.tap(screen.findViewById(R.id.tv_save_advice));
        // Tapping save opens a dialog asking for the template's label, and getLatestDialog relies
        // on no other dialog opening in between.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_label)).setText("血糖监测");
        Screens.tap(dialog.findViewById(R.id.tv_confirm));
        // Importing only makes sense once the memo exists, so the test waits until the store holds
        // a prescribeMemos row titled 血糖监测.
        Screens.waitFor(() -> StandIn.SERVER.store.find("prescribeMemos", "memoTitle", "血糖监测") != null);

        // The field is emptied so the assertion below can only pass if the import filled it again.
        advice.setText("");
        Screens.tap(screen.findViewById(R.id.tv_import_advice));
        WriteSelfStackActivity templates = PrescribeFlow.openForResult(screen);
        RecyclerView list = templates.findViewById(R.id.recycler_view);
        // Waits until more than one row is laid out, so both the new template and at least one
        // other row can be searched.
        Screens.waitFor(() -> PrescribeFlow.layout(list).getChildCount() > 1);
        View saved = null;
        // Keeps the last row whose visible text mentions the label; if no row matches, saved stays
        // null and the tap below throws a NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.visibleText(list.getChildAt(i)).contains("血糖监测")) saved = list.getChildAt(i);
        }
        Screens.tap(saved.findViewById(R.id.tv_use));
        // Using a template finishes the template screen, and giveResult then passes its result
        // back to the advice screen, which fills et_advice.
        Screens.waitFor(templates::isFinishing);
        PrescribeFlow.giveResult(screen, templates);
        assertEquals("每周测量空腹血糖两次", advice.getText().toString());

        // A public template is used as well, and its use counted.
        JsonObject common = StandIn.SERVER.store.find("prescribeMemos", "memoTitle", "高血压生活指导");
        // common is the store's own row object, so the count read after the import sees the
        // server's update; e.g. 7 before must read 8 after.
        int used = common.get("usageCount").getAsInt();
        try {
            Screens.tap(screen.findViewById(R.id.tv_import_advice));
            WriteSelfStackActivity again = PrescribeFlow.openForResult(screen);
            RecyclerView rows = again.findViewById(R.id.recycler_view);
            Screens.waitFor(() -> PrescribeFlow.layout(rows).getChildCount() > 1);
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Taps use on each row whose visible text mentions the public template's title.
                if (Screens.visibleText(rows.getChildAt(i)).contains("高血压生活指导")) Screens.tap(rows.getChildAt(i).findViewById(R.id.tv_use));
            }
            Screens.waitFor(again::isFinishing);
            PrescribeFlow.giveResult(screen, again);
            assertEquals("低盐饮食，规律服药，每日早晚测量血压并记录", advice.getText().toString());
            assertEquals(used + 1, common.get("usageCount").getAsInt());
        } finally {
            // Restores the count even if an assertion failed, so later runs start from the same
            // value.
            common.addProperty("usageCount", used);
        }
    }

    @Test
    public void deletingATemplateOnTheSecondPageListsTheFirstAgain() {
        PrescribeFlow.logInSeededDoctor();
        // Eleven memos for account 10001, group and type PAST_HISTORY, titled 既往史1 to 既往史11; the
        // test waits for all 11 only after scrolling, so they must span two pages.
        List<JsonObject> mine = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            JsonObject memo = new JsonObject();
            memo.addProperty("idMemo", "past" + i);
            memo.addProperty("idAccount", "10001");
            memo.addProperty("cdMemoGroup", "PAST_HISTORY");
            memo.addProperty("cdMemoType", "PAST_HISTORY");
            memo.addProperty("memoTitle", "既往史" + i);
            memo.addProperty("memoContent", "高血压" + i + "年");
            memo.addProperty("usageCount", 0);
            mine.add(memo);
        }
        // The memos go straight into the shared store, and the finally block removes these same
        // objects again.
        StandIn.SERVER.store.rows("prescribeMemos").addAll(mine);
        try {
            // The group, type and title passed here match those of the seeded memos, so the list
            // shows them.
            WriteSelfStackActivity templates = Screens.open(PrescribeIntent.openWriteSelfStackActivityForResult(
                    RuntimeEnvironment.getApplication(), "PAST_HISTORY", "PAST_HISTORY", "1", "既往史"));
            RecyclerView list = templates.findViewById(R.id.recycler_view);
            // The adapter's data counts loaded templates, however many rows are laid out at the
            // moment.
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // Scrolling to the end loads the second page.
            list.scrollToPosition(rows.getItemCount() - 1);
            // Both conditions are needed: 11 items means both pages have loaded, and a laid-out
            // child is required before tapping one.
            Screens.waitFor(() -> PrescribeFlow.layout(list).getChildCount() > 0 && rows.getData().size() == 11);
            Screens.tap(list.getChildAt(0).findViewById(R.id.tv_del));
            // Deletion waits for confirmation, given by tapping the button labelled 确定 in the
            // latest dialog.
            Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            // 11 loaded minus the deleted one leaves 10 once the list is loaded again.
            assertEquals(10, rows.getData().size());
        } finally {
            StandIn.SERVER.store.rows("prescribeMemos").removeAll(mine);
        }
    }
}
