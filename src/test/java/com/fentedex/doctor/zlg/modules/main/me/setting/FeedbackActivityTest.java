/*
 * Sends feedback from the me tab as the alliance doctor. Submitting with no text must show a toast
 * and keep the screen open. Written text must finish the screen and appear as the content of the
 * zlgFeedbacks row for account z1001.
 */
package com.fentedex.doctor.zlg.modules.main.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /** 意见反馈 from the me tab: an empty one is refused, a written one is kept with the doctor. */
    @Test
    public void writtenFeedbackIsKept() {
        // kept is the list that rows returns for zlgFeedbacks; finally clears that same list.
        List<JsonObject> kept = StandIn.SERVER.store.rows("zlgFeedbacks");
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
            Screens.waitFor(() -> main.findViewById(R.id.tv_hospital) != null && main.findViewById(R.id.tv_hospital).isShown());
            ZlgScreens.tapRow(main, "意见反馈");
            FeedbackActivity feedback = Screens.open(Screens.nextStarted(main));
            // Nothing has been typed yet, so this submit checks the empty case.
            Screens.tap(feedback.findViewById(R.id.bt_commit));
            assertTrue(ShadowToast.showedToast("请输入反馈内容"));
            assertFalse(feedback.isFinishing());

            feedback.<EditText>findViewById(R.id.et_content).setText("希望能按日期筛选患者");
            Screens.tap(feedback.findViewById(R.id.bt_commit));
            assertTrue(ShadowToast.showedToast("提交成功，感谢您的反馈") && feedback.isFinishing());
            // The text must reach the store unchanged, found through the doctor's account.
            assertEquals("希望能按日期筛选患者", StandIn.SERVER.store.find("zlgFeedbacks", "idAccount", "z1001").get("content").getAsString());
        } finally {
            kept.clear();
        }
    }
}
