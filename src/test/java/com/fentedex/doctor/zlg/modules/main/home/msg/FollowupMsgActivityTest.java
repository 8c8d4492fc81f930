package com.fentedex.doctor.zlg.modules.main.home.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.followUp.FollowUpListDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class FollowupMsgActivityTest {

    /** A patient with a new follow-up form: his month waits for review, and opening it lists the form, locked to the doctor. */
    @Test
    public void aNewFormOfThisMonthOpensForReview() {
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            FollowupMsgActivity messages = Screens.open(new Intent(main, FollowupMsgActivity.class));
            ZlgScreens.tapRow(messages, "王建国");
            FollowUpListDetailActivity forms = ZlgScreens.opened(FollowUpListDetailActivity.class, messages);
            assertTrue(Screens.visibleText(forms), Screens.visibleText(forms).contains("NEW"));

            ZlgScreens.tapRow(forms, LocalDate.now().getMonthValue() + "月");
            FollowupListActivity month = ZlgScreens.opened(FollowupListActivity.class, forms);
            assertTrue(Screens.visibleText(month), Screens.visibleText(month).contains(LocalDate.now().withDayOfMonth(1).toString()));
            assertEquals("z1001", StandIn.SERVER.store.find("zlgFollowupForms", "uuid", "ZU1").get("lockedBy").getAsString());
        } finally {
            StandIn.SERVER.store.find("zlgFollowupForms", "uuid", "ZU1").remove("lockedBy");
        }
    }
}
