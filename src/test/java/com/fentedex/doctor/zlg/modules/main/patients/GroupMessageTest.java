/*
 * Sends a group message from the patients tab's menu, through SelectPatientsActivity and then
 * GroupMsgPatActivity, and checks the message row kept in the store under StandIn.SERVER.
 * AddPatientTest.menu starts the picking screen, pick selects a patient by climbing from the name
 * to its ll_root row, and the confirm starts the compose screen. Sending without text must be
 * refused with a toast before the message is typed and sent.
 */
package com.fentedex.doctor.zlg.modules.main.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.patients.groupsendmsg.GroupMsgPatActivity;
import com.fentedex.doctor.zlg.modules.main.patients.groupsendmsg.SelectPatientsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A message the doctor sends to patients he picks, from the patients tab's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GroupMessageTest {

    /** Taps the row of the patient with this name. */
    private static void pick(View list, String name) {
        // If the name is not shown, or no ancestor has the id ll_root, the climb fails with an
        // exception instead of tapping.
        View row = Screens.withText(list, name);
        while (row.getId() != R.id.ll_root) row = (View) row.getParent();
        Screens.tap(row);
    }

    @Test(timeout = 120_000)
    public void aMessageGoesToThePickedPatientsButNotWithoutText() {
        Activity main = PatientManageTest.patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "张建华");
        SelectPatientsActivity select = AddPatientTest.menu(main, "群发消息");
        View list = select.findViewById(R.id.ptlv_patients);
        // Waiting for the second name makes sure the list has loaded before either row is tapped.
        Screens.waitFor(() -> Screens.visibleText(list).contains("李秀英"));
        pick(list, "张建华");
        pick(list, "李秀英");
        Screens.tap(select.findViewById(R.id.tv_confirm));
        GroupMsgPatActivity compose = Screens.open(Screens.nextStarted(select));
        // The compose screen must name both picked patients in quotes, joined by 、, and give their
        // count of 2.
        assertTrue(Screens.visibleText(compose), Screens.visibleText(compose).contains("您将群发消息给\"张建华\"、\"李秀英\"2位患者"));

        // A send with the text field empty must only show the toast; the screen stays open for the
        // text.
        Screens.tap(compose.findViewById(R.id.tv_send));
        Screens.waitFor(() -> ShadowToast.showedToast("请输入群发内容"));

        ((EditText) compose.findViewById(R.id.et_describe)).setText("明早请空腹测血糖");
        Screens.tap(compose.findViewById(R.id.tv_send));
        // A finished compose screen means the send went through; the row is then found in
        // zlgGroupMessages by its text.
        Screens.waitFor(compose::isFinishing);
        JsonObject sent = StandIn.SERVER.store.find("zlgGroupMessages", "text", "明早请空腹测血糖");
        // The recipients are stored as a JSON array of string ids, here 9001 then 9002.
        assertEquals("[\"9001\",\"9002\"]", sent.get("user2ids").toString());
    }
}
