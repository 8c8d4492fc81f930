/*
 * Drives consultation ZC2 in StandIn.SERVER's store through its whole flow as the community
 * doctor. The details screen shows it agreed, and entering its meeting opens the video room.
 * Hanging up, then handing the room's ended result to the details screen, brings a confirm dialog
 * that closes details. Reopened details show it awaiting upload, and after the conclusion is
 * uploaded it shows as done with that text. One list activity is reused for every reopening, and
 * the consultation's detail is copied first and put back in finally, so later tests see it as
 * seeded whether this one passes or fails.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsultationMeetingTest {

    /** The applicant starts an agreed, paid consultation, leaves and ends its meeting, then uploads its conclusion. */
    @Test
    public void theApplicantHoldsAConsultationAndUploadsItsConclusion() {
        // The finally block writes back into this same object, so the app's requests during the
        // test change it in place.
        JsonObject consultation = StandIn.SERVER.store.find("zlgConsultations", "idConsReq", "ZC2");
        // A deep copy, so the flow's changes to detail don't reach the saved state.
        JsonObject seeded = consultation.getAsJsonObject("detail").deepCopy();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
            // The camera, microphone and storage permissions are granted before the meeting is
            // entered.
            shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            ConsultationListActivity list = Screens.open(new Intent(main, ConsultationListActivity.class));
            ZlgScreens.tapRow(list, "陈国平");
            ConsultationDetailsActivity details = ZlgScreens.opened(ConsultationDetailsActivity.class, list);
            assertTrue(Screens.visibleText(details), Screens.visibleText(details).contains("已同意"));

            Screens.tap(details.findViewById(R.id.tv_goto));
            // Tapping tv_goto raises a dialog, and its 确定 button starts entering the meeting.
            Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            // Intents started for result with no component, the permission requests, are skipped
            // until the one naming an activity, which is the video room.
            Intent entering = shadowOf(details).getNextStartedActivityForResult().intent;
            while (entering.getComponent() == null) {
                entering = shadowOf(details).getNextStartedActivityForResult().intent; // past the permission requests
            }
            ConsultationVideoRoomActivity room = Screens.open(entering);
            assertTrue(Screens.visibleText(room), Screens.visibleText(room).contains("会议号：RCZC2"));
            Screens.tap(room.findViewById(R.id.bt_hang_up));
            // Under Robolectric the room's result does not reach details by itself, so the test
            // hands details RESULT_ENDED with the intent that started the room, as
            // onActivityResult would get it.
            shadowOf(details).receiveResult(entering, ConsultationVideoRoomActivity.RESULT_ENDED, null);
            // The dialog that follows the ended result; confirming it finishes details.
            Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
            assertTrue(details.isFinishing());

            // The same list is tapped again, so the row reads the consultation's state after the
            // meeting.
            ZlgScreens.tapRow(list, "陈国平");
            ConsultationDetailsActivity held = ZlgScreens.opened(ConsultationDetailsActivity.class, list);
            // 待上传 shows that the meeting is held and the conclusion is still to be uploaded.
            assertTrue(Screens.visibleText(held), Screens.visibleText(held).contains("待上传"));
            Screens.tap(held.findViewById(R.id.tv_right));
            UploadResultActivity upload = ZlgScreens.opened(UploadResultActivity.class, held);
            ((EditText) upload.findViewById(R.id.et_cancel)).setText("冠脉CTA排除冠心病，调整为ARB联合CCB");
            Screens.tap(upload.findViewById(R.id.tv_right));
            assertTrue(upload.isFinishing());

            ZlgScreens.tapRow(list, "陈国平");
            String done = Screens.visibleText(ZlgScreens.opened(ConsultationDetailsActivity.class, list));
            // Both the done status 已完成 and the uploaded conclusion must show on the reopened
            // details.
            assertTrue(done, done.contains("已完成") && done.contains("冠脉CTA排除冠心病，调整为ARB联合CCB"));
        } finally {
            // Gson's add replaces the existing detail member, restoring the seeded copy.
            consultation.add("detail", seeded);
        }
    }
}
