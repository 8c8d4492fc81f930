/*
 * Tests the doctor's conversations with patients. A message sent from the patients tab must appear
 * in the conversation list opened by a push, and the image-text consultation setting must be saved
 * and shown again. Both tests reach PatientMsgActivity by starting MainActivity with a jPushType
 * extra of 435. The saved setting is removed from the doctor's record in StandIn.SERVER.store
 * afterwards.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.inquiry.InquiryConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PatientMsgActivityTest {

    /** The doctor writes to a patient from the patients tab; 医患互动 then lists that conversation with his message, and it opens again. */
    @Test
    public void aChatWithAPatientIsListedWithItsLastMessage() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        Screens.tap(main.findViewById(R.id.rb_patient_manage));
        View list = main.findViewById(R.id.smlv_patients);
        // The patients list fills after loading, so the test waits until the name shows before
        // searching for it.
        Screens.waitFor(() -> Screens.visibleText(list).contains("李秀英"));
        View row = Screens.withText(list, "李秀英");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        Screens.tap(row.findViewById(R.id.ll_chat));
        InquiryConversationActivity chat = ZlgScreens.opened(InquiryConversationActivity.class, main);
        chat.<EditText>findViewById(com.tencent.qcloud.tim.uikit.R.id.chat_message_input).setText("李阿姨，这周的血压记录发我看看");
        Screens.tap(chat.findViewById(com.tencent.qcloud.tim.uikit.R.id.send_btn));
        // The chat is closed and the main looper drained, so the sent message is handled before
        // the list is opened.
        chat.finish();
        Screens.idle();

        // Starting MainActivity with this push type opens the conversation list on top of it.
        MainActivity pushed = Screens.open(new Intent(main, MainActivity.class).putExtra("jPushType", 435));
        PatientMsgActivity conversations = ZlgScreens.opened(PatientMsgActivity.class, pushed);
        String shown = Screens.visibleText(conversations);
        assertTrue(shown, shown.contains("李秀英") && shown.contains("李阿姨，这周的血压记录发我看看"));
        // Tapping the same conversation must open the chat screen again.
        ZlgScreens.tapRow(conversations, "李秀英");
        ZlgScreens.opened(InquiryConversationActivity.class, conversations);
    }

    /** 服务设置 opens image-text consultation; the setting saved is what the screen shows the next time. */
    @Test
    public void theConsultationSettingSavedShowsNextTime() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        PatientMsgActivity conversations = ZlgScreens.opened(PatientMsgActivity.class,
                Screens.open(new Intent(main, MainActivity.class).putExtra("jPushType", 435)));
        Screens.tap(conversations.findViewById(R.id.tv_right));
        NewServiceSettingActivity setting = ZlgScreens.opened(NewServiceSettingActivity.class, conversations);
        CheckBox open = setting.findViewById(R.id.cb_new_service_setting);
        // The seeded doctor has the setting off, so this also shows that nothing saved earlier is
        // left over.
        assertFalse(open.isChecked());
        open.setChecked(true);
        try {
            Screens.tap(setting.findViewById(R.id.bt_new_service_setting_commit));
            // A successful save finishes the settings screen.
            assertTrue(setting.isFinishing());

            Screens.tap(conversations.findViewById(R.id.tv_right));
            // Reopening the settings must show the box checked, as read back from what was saved.
            assertTrue(ZlgScreens.opened(NewServiceSettingActivity.class, conversations).<CheckBox>findViewById(R.id.cb_new_service_setting).isChecked());
        } finally {
            // Removing askSets returns the doctor record to its seeded state, where the box shows
            // unchecked.
            StandIn.SERVER.store.find("zlgDoctors", "docid", "z1001").remove("askSets");
        }
    }
}
