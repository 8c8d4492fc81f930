/*
 * Tests follow-up plans and the task calendar as the alliance doctor, and each test logs in before
 * it opens screens by intent or by tapping through. One test sends a template to a patient through
 * the patient picker, template picker and duration screen. It then checks the row stored in
 * zlgFollowupReminds and the patient's plan list, and empties that table in finally. The other
 * tests read the calendar's today and left-over tasks, page back a month, and open a left-over
 * task's form. The private pick helper climbs from a text to its ll_root row so the tap goes to
 * the row view rather than the text inside it.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.followup2.FollowupLeaveOverActivity;
import com.fentedex.doctor.zlg.modules.main.home.followup2.FollowupTaskActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupFillActivity;
import com.fentedex.doctor.zlg.ZlgScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class FollowUpPlanActivityTest {

    /** The follow-up plan page lists the doctor's templates; the task calendar lists today's task and counts the one left over. */
    @Test
    public void plansListTheTemplatesAndTheCalendarTodaysTasks() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        FollowUpPlanActivity plans = Screens.open(new Intent(main, FollowUpPlanActivity.class).putExtra("up_page", "0"));
        String shown = Screens.visibleText(plans);
        assertTrue(shown, shown.contains("高血压随访方案") && shown.contains("随访模板库"));

        String tasks = Screens.visibleText(Screens.open(new Intent(main, FollowupTaskActivity.class)));
        // 王建国's task is today's and is listed; 李秀英's is the left-over one, counted in 遗留随访(1) but
        // not listed among today's.
        assertTrue(tasks, tasks.contains("王建国") && tasks.contains("第1次随访") && tasks.contains("遗留随访(1)") && !tasks.contains("李秀英"));
    }

    /** The task calendar's previous-month button pages back: a day picked then is of last month. */
    @Test
    public void thePreviousMonthButtonPagesBack() {
        FollowupTaskActivity tasks = Screens.open(new Intent(ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR), FollowupTaskActivity.class));
        Screens.tap(tasks.findViewById(R.id.tvPreMonth));
        View calendar = tasks.findViewById(R.id.calendarView);
        // One ACTION_UP at the calendar's top-right corner (x width − 1, y 1) acts as a tap on a
        // day there; uptimeMillis gives both the down time and the event time.
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, calendar.getWidth() - 1, 1, 0));
        // Idling lets the calendar's day listener write tvDate before it is read.
        Screens.idle();
        String shown = ((TextView) tasks.findViewById(R.id.tvDate)).getText().toString();
        // Only the year-and-month prefix is checked, so it doesn't matter which day sits under the
        // touch; minusMonths rolls the year back, so a January run expects December of the year
        // before.
        assertTrue(shown, shown.startsWith(LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy年MM月"))));
    }

    /** Taps the row (ll_root) that shows the text. */
    private static void pick(android.app.Activity screen, String text) {
        // withText finds the view showing the text somewhere under the screen's decor view.
        View row = Screens.withText(screen.getWindow().getDecorView(), text);
        while (row.getId() != R.id.ll_root) row = (View) row.getParent();
        Screens.tap(row);
    }

    /** A template sent to a picked patient for three months is kept as his plan, and his plan list shows it with its period. */
    @Test
    public void aTemplateSentToAPatientIsListedAsHisPlan() {
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            FollowUpPlanActivity plans = Screens.open(new Intent(main, FollowUpPlanActivity.class).putExtra("up_page", "0"));
            Screens.tap(plans.findViewById(R.id.ll_select_patient));
            // The picked patient screen is built from whatever intent the tap on ll_select_patient
            // started.
            android.app.Activity patients = Screens.open(Screens.nextStarted(plans));
            // The patient list fills after a load, so the test waits until 李秀英 shows before
            // picking.
            Screens.waitFor(() -> Screens.visibleText(patients).contains("李秀英"));
            pick(patients, "李秀英");
            Screens.tap(patients.findViewById(R.id.bt_confirm));
            SelectFollowupActivity templates = Screens.open(Screens.nextStarted(patients));
            pick(templates, "高血压随访方案");
            Screens.tap(templates.findViewById(R.id.tv_submit));
            FollowupSetDurationActivity duration = Screens.open(Screens.nextStarted(templates));
            Screens.tap(duration.findViewById(R.id.tv_duration));
            // tv_duration opens a popup window, and its period list lv_content is found through
            // the latest PopupWindow.
            ListView periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_content);
            // Position 3, with child 3 and id 3, picks the fourth period; the checks below show it
            // is the three-month period, stored as rtype 90 and shown as 三月.
            periods.performItemClick(periods.getChildAt(3), 3, 3);
            Screens.tap(duration.findViewById(R.id.tv_popup_submit));
            assertTrue(ShadowToast.showedToast("随访计划发送成功"));
            // Row 0 is read, so the table must start empty; userid and rtype are joined with a
            // space so one assert shows both values.
            assertEquals("u9002 90", StandIn.SERVER.store.rows("zlgFollowupReminds").get(0).get("userid").getAsString()
                    + " " + StandIn.SERVER.store.rows("zlgFollowupReminds").get(0).get("rtype").getAsString());

            // The plan list is opened for the patient u9002 with docName 王医生, the name the plan's
            // author line is built from.
            String shown = Screens.visibleText(Screens.open(new Intent(main, EditFollowupActivity.class).putExtra("uuid", "u9002").putExtra("docName", "王医生")));
            // The author line shows docName followed by 医生, hence the doubled 王医生医生.
            assertTrue(shown, shown.contains("三月\n高血压随访方案") && shown.contains("该随访计划由王医生医生制订"));
        } finally {
            // Emptying the table keeps it empty for the next run, whose row-0 check depends on
            // that.
            StandIn.SERVER.store.rows("zlgFollowupReminds").clear();
        }
    }

    /** The task calendar's left-over tasks: the task past its day is listed and opens its form to fill in. */
    @Test
    public void aTaskLeftOverOpensItsFormToFill() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        FollowupTaskActivity tasks = Screens.open(new Intent(main, FollowupTaskActivity.class));
        // llLeaveOver opens the list of tasks left past their day.
        Screens.tap(tasks.findViewById(R.id.llLeaveOver));
        FollowupLeaveOverActivity left = ZlgScreens.opened(FollowupLeaveOverActivity.class, tasks);
        String shown = Screens.visibleText(left);
        // Only 李秀英's left-over task is listed, not 王建国's task for today.
        assertTrue(shown, shown.contains("李秀英") && !shown.contains("王建国"));
        ZlgScreens.tapRow(left, "李秀英");
        // The fill form is told whose task it is through the name extra.
        assertEquals("李秀英", ZlgScreens.opened(FollowupFillActivity.class, left).getIntent().getStringExtra("name"));
    }
}
