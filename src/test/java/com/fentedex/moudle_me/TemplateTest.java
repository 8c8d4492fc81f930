/*
 * Tests the quick-reply template screens opened from the me tab: listing by category, refusing a
 * save with no category, saving into a chosen category, editing and deleting the seeded template
 * through its long-press menu, opening its detail, and adding a category. Every test reads and
 * changes the quickReplies rows in StandIn.SERVER's store. Setup therefore copies each row before
 * opening the screen, and teardown replaces the list's contents with those copies. Results from
 * picker screens are handed back with receiveResult.
 */
package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_me.info.reply_temp.ReplyTemplateActivity;
import com.fentedex.moudle_me.info.reply_temp.add.AddReplyTemplateActivity;
import com.fentedex.moudle_me.info.reply_temp.category.RTemplateCategoryActivity;
import com.google.gson.JsonObject;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest {

    private ReplyTemplateActivity templates;

    @Before
    public void openTemplates() {
        Me.start();
        // Deep copies, taken before the screen opens, so nothing the screen or the test changes on
        // live rows reaches the seed kept for restoreTemplates().
        for (JsonObject row : StandIn.SERVER.store.rows("quickReplies")) seeded.add(row.deepCopy());
        templates = Me.openRow(Me.meTab(), R.id.rl_me_template);
    }

    /** The templates as seeded, put back after each test for the tests that come after. */
    private final java.util.List<JsonObject> seeded = new java.util.ArrayList<>();

    @org.junit.After
    public void restoreTemplates() {
        // Clearing first removes rows a test added, not just the ones it changed, before the
        // seeded copies go back in.
        StandIn.SERVER.store.rows("quickReplies").clear();
        StandIn.SERVER.store.rows("quickReplies").addAll(seeded);
    }

    @Test
    public void theDoctorsTemplatesAreListedByCategory() {
        Screens.waitFor(() -> Screens.visibleText(templates).contains("请按时复查血压，记录在血压日记里。"));
        assertTrue(Screens.visibleText(templates).contains("我的常用"));
    }

    @Test
    public void anEmptyTemplateIsNotSaved() {
        // Counted beforehand so the last assertion shows the refused save added no row.
        int kept = StandIn.SERVER.store.rows("quickReplies").size();
        AddReplyTemplateActivity add = Me.openRow(templates, R.id.tv_add_temp);
        Screens.tap(add.findViewById(R.id.btn_save));
        assertTrue(Screens.toasted("请选择分类"));
        assertEquals(kept, StandIn.SERVER.store.rows("quickReplies").size());
    }

    @Test
    public void aTemplateIsSavedInTheCategoryChosen() {
        AddReplyTemplateActivity add = Me.openRow(templates, R.id.tv_add_temp);
        RTemplateCategoryActivity categories = Me.openRow(add, R.id.ll_select_te);
        RecyclerView list = categories.findViewById(R.id.rv_cat);
        Screens.waitFor(() -> list.getChildCount() > 0);
        Screens.tap(list.getChildAt(0).findViewById(R.id.ll_first));
        // The add screen's pending start-for-result intent is paired with the category screen's
        // result intent, with RESULT_OK as the code.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        assertEquals("我的常用", ((android.widget.TextView) add.findViewById(R.id.tv_cat)).getText().toString());

        Me.type(add, R.id.et_content, "饭后半小时测一次血糖。");
        Screens.tap(add.findViewById(R.id.btn_save));
        Screens.waitFor(add::isFinishing);
        JsonObject saved = StandIn.SERVER.store.find("quickReplies", "contentReply", "饭后半小时测一次血糖。");
        // The saved row is found by its text and must carry the id of the category chosen above.
        assertEquals("70011", saved.get("idQuickReplyDir").getAsString());
    }

    /**
     * The seeded template's text, used to find its row on screen; the edit and delete tests look
     * up its store row by id 70012.
     */
    private static final String KEPT = "请按时复查血压，记录在血压日记里。";

    /** Long-presses the doctor's seeded template and picks entry of its menu (0 edit, 1 delete). */
    private void pickOnTemplate(int entry) {
        Screens.waitFor(() -> Screens.visibleText(templates).contains(KEPT));
        // Long-presses the view found by text in the whole window, then idles so the menu fragment
        // gets attached.
        Screens.withText(templates.getWindow().getDecorView(), KEPT).performLongClick();
        Screens.idle();
        com.fentedex.common.widget.dialog.CommonListDialog menu = null;
        // Scans the attached fragments for the menu; if more than one CommonListDialog is
        // attached, the last one found is used.
        for (androidx.fragment.app.Fragment f : templates.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fentedex.common.widget.dialog.CommonListDialog) menu = (com.fentedex.common.widget.dialog.CommonListDialog) f;
        }
        Me.tapRow(menu.getDialog().findViewById(com.fentedex.common.R.id.rv_items), entry);
    }

    @Test
    public void anEditedTemplateIsKept() {
        pickOnTemplate(0);
        AddReplyTemplateActivity edit = Screens.open(Screens.nextStarted(templates));
        assertEquals(KEPT, ((android.widget.TextView) edit.findViewById(R.id.et_content)).getText().toString());
        Me.type(edit, R.id.et_content, "请每天早晚各测一次血压。");
        Screens.tap(edit.findViewById(R.id.btn_save));
        Screens.waitFor(edit::isFinishing);
        // Looked up by id, not by text, because the text has just changed.
        assertEquals("请每天早晚各测一次血压。", StandIn.SERVER.store.find("quickReplies", "idQuickReply", "70012").get("contentReply").getAsString());
    }

    @Test
    public void aDeletedTemplateIsGone() {
        pickOnTemplate(1);
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The store row and the listed line are checked separately: the row must disappear from
        // the server side and the text from the refreshed list.
        Screens.waitFor(() -> StandIn.SERVER.store.find("quickReplies", "idQuickReply", "70012") == null);
        Screens.waitFor(() -> !Screens.visibleText(templates).contains(KEPT));
    }

    @Test
    public void aTappedTemplateShowsItsDetail() {
        Screens.waitFor(() -> Screens.visibleText(templates).contains(KEPT));
        Screens.tap(Screens.withText(templates.getWindow().getDecorView(), KEPT));
        Activity detail = Screens.open(Screens.nextStarted(templates));
        assertTrue(Screens.visibleText(detail).contains(KEPT));
    }

    @Test
    public void aNewCategoryIsListedToChooseFrom() {
        AddReplyTemplateActivity add = Me.openRow(templates, R.id.tv_add_temp);
        RTemplateCategoryActivity categories = Me.openRow(add, R.id.ll_select_te);
        Activity addCategory = Me.openRow(categories, R.id.id_add_cat);
        Me.type(addCategory, R.id.et_cat_name, "随访");
        Screens.tap(addCategory.findViewById(R.id.btn_save));
        Screens.waitFor(addCategory::isFinishing);
        // Categories are kept in the quickReplies rows too, found here by titleReply; the check
        // reads that row's fgDir.
        assertEquals("1", StandIn.SERVER.store.find("quickReplies", "titleReply", "随访").get("fgDir").getAsString());
        // Passes the add-category screen's result back so the category list refreshes and shows
        // the new entry.
        shadowOf(categories).receiveResult(shadowOf(categories).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(addCategory).getResultIntent());
        Screens.waitFor(() -> Screens.visibleText(categories).contains("随访"));
    }
}
