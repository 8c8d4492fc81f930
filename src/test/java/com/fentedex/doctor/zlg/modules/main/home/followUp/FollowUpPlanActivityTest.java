package com.fentedex.doctor.zlg.modules.main.home.followUp;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.followup2.FollowupTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(tasks, tasks.contains("王建国") && tasks.contains("第1次随访") && tasks.contains("遗留随访(1)") && !tasks.contains("李秀英"));
    }
}
