/*
 * Tests reservations for the difficult-case centre. The first test walks from the description
 * screen through the selection criteria, the patient form and the success screen to the detail,
 * which must show the entered patient as in review. The second opens the doctor's reservation
 * list, picks the refused one by its status text and checks that the refusal reason is shown. The
 * first test trims the shared reservation list back to its old size, so later tests see only the
 * seeded rows.
 */
package com.fentedex.doctor.zlg.modules.main.home.referral;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferralDescribeActivityTest {

    /** A reservation for the difficult-case centre is submitted and shows as in review. */
    @Test
    public void aSubmittedReservationIsInReview() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // Reservation count before submitting; the finally block trims the list back to this size.
        int before = StandIn.SERVER.store.rows("zlgReservations").size();
        try {
            ReferralDescribeActivity describe = Screens.open(new Intent(main, ReferralDescribeActivity.class));
            Screens.tap(describe.findViewById(R.id.bt_next));
            SelectionCriteriaActivity criteria = ZlgScreens.opened(SelectionCriteriaActivity.class, describe);
            ZlgScreens.tapRow(criteria, "治疗效果不佳");
            Screens.tap(criteria.findViewById(R.id.bt_next));
            PatientInfoEditActivity patient = ZlgScreens.opened(PatientInfoEditActivity.class, criteria);
            ((EditText) patient.findViewById(R.id.et_name)).setText("李秀英");
            Screens.tap(patient.findViewById(R.id.rb_female));
            ((TextView) patient.findViewById(R.id.tv_birthday)).setText("1965-07-20");
            ((EditText) patient.findViewById(R.id.et_phone)).setText("13900000012");
            ((EditText) patient.findViewById(R.id.et_idcard)).setText("110105196507200029");
            ((EditText) patient.findViewById(R.id.et_referral_doc)).setText("孙主任");
            ((EditText) patient.findViewById(R.id.et_medicaldesc)).setText("高血压二十年，近三个月血压控制不佳");
            // Saving submits the reservation; the success screen must open after it.
            Screens.tap(patient.findViewById(R.id.bt_save));

            ReferralPostSuccessActivity posted = ZlgScreens.opened(ReferralPostSuccessActivity.class, patient);
            Screens.tap(posted.findViewById(R.id.bt_go_detail));
            String shown = Screens.visibleText(ZlgScreens.opened(ReferralDetailActivity.class, posted));
            assertTrue(shown, shown.contains("李秀英") && shown.contains("信息审核中") && shown.contains("高血压二十年，近三个月血压控制不佳"));
        } finally {
            // Removes rows from the head of the list until the count matches the one taken before
            // the test.
            while (StandIn.SERVER.store.rows("zlgReservations").size() > before) {
                StandIn.SERVER.store.rows("zlgReservations").remove(0);
            }
        }
    }

    /** The doctor's reservations list a refused one, which shows the centre's reason. */
    @Test
    public void aRefusedReservationShowsWhy() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        MyReferralActivity mine = Screens.open(new Intent(main, MyReferralActivity.class));
        // The row is found by its status text, so the refused reservation is chosen wherever it
        // sits in the list.
        ZlgScreens.tapRow(mine, "预约状态：已拒绝");
        String shown = Screens.visibleText(ZlgScreens.opened(ReferralDetailActivity.class, mine));
        assertTrue(shown, shown.contains("审核未通过") && shown.contains("病例资料不全，请补充近三个月的血压记录后重新预约"));
    }
}
