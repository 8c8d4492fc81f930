package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;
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
        templates = Me.openRow(Me.meTab(), R.id.rl_me_template);
    }

    @Test
    public void theDoctorsTemplatesAreListedByCategory() {
        Screens.waitFor(() -> Screens.visibleText(templates).contains("请按时复查血压，记录在血压日记里。"));
        assertTrue(Screens.visibleText(templates).contains("我的常用"));
    }

    @Test
    public void anEmptyTemplateIsNotSaved() {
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
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        assertEquals("我的常用", ((android.widget.TextView) add.findViewById(R.id.tv_cat)).getText().toString());

        Me.type(add, R.id.et_content, "饭后半小时测一次血糖。");
        Screens.tap(add.findViewById(R.id.btn_save));
        Screens.waitFor(add::isFinishing);
        JsonObject saved = StandIn.SERVER.store.find("quickReplies", "contentReply", "饭后半小时测一次血糖。");
        assertEquals("70011", saved.get("idQuickReplyDir").getAsString());
    }
}
