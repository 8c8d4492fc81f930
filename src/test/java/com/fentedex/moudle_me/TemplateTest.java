package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_me.info.reply_temp.ReplyTemplateActivity;
import com.fentedex.moudle_me.info.reply_temp.add.AddReplyTemplateActivity;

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
}
