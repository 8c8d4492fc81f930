/*
 * Checks that a comment published under education article 2 is kept: the comment page lists it
 * with the signed-in doctor's name, and reopening the article from the same intent shows it again.
 * The finally block deletes comment rows with that text from the server's comment table, so
 * repeated runs do not pile up copies.
 */
package com.fentedex.doctor.zlg.modules.main.homeworld.dochome;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EduDetailActivityTest {

    /** A comment written under an article is kept: the comment page lists it, and the article shows it when opened again. */
    @Test
    public void aCommentIsListedAndComesBackWithTheArticle() {
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            // This intent is reused below to open the article a second time.
            Intent open = new Intent(main, EduDetailActivity.class).putExtra("id", 2).putExtra("read", 5);
            EduDetailActivity article = Screens.open(open);
            Screens.tap(article.findViewById(R.id.tv_down));
            // The comment box is a popup window, reached through the latest popup the application
            // shadow recorded.
            View box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((EditText) box.findViewById(R.id.et_edu_comment)).setText("家庭血压记录很实用");
            Screens.tap(box.findViewById(R.id.tv_publish));

            // Tapping the comment count opens EduCommentActivity.
            Screens.tap(article.findViewById(R.id.tv_comment_num));
            String shown = Screens.visibleText(ZlgScreens.opened(EduCommentActivity.class, article));
            assertTrue(shown, shown.contains("王医生") && shown.contains("家庭血压记录很实用"));
            shown = Screens.visibleText(Screens.open(open));
            assertTrue(shown, shown.contains("家庭血压记录很实用"));
        } finally {
            StandIn.SERVER.store.rows("zlgEduComments").removeIf(c -> "家庭血压记录很实用".equals(c.get("content").getAsString()));
        }
    }
}
