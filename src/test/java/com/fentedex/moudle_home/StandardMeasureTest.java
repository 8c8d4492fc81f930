package com.fentedex.moudle_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_home.adapter.StandardMeasureAdapter;
import com.fentedex.moudle_home.entity.StandardMeasurementVo;
import com.fentedex.moudle_home.measure.StandardMeasureActivity;
import com.fentedex.moudle_home.measure.fragment.MeasureFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Standard measurement from the home menu: the doctor's and the team's patients, the week filter, the reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StandardMeasureTest {

    /** The page of the doctor's own patients, or of the team's. */
    private static View page(StandardMeasureActivity screen, boolean team) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeasureFragment && fragment.getArguments().getBoolean("isTeam") == team) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page");
    }

    private static List<String> patients(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (StandardMeasurementVo.StandardMeasurementListBean.RecordsBean row : ((StandardMeasureAdapter) list.getAdapter()).getData()) {
            if (row.idPern != null) names.add(row.getPatientNm());
        }
        return names;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPatientsByWeekAndRemindsThoseBelowStandard() {
        HomeActivity home = AsDoctor.home();
        AsDoctor.tapItem(home, "规范测量");
        StandardMeasureActivity screen = AsDoctor.next(home);
        View mine = page(screen, false);
        Screens.waitFor(() -> patients(mine).size() == 3);
        assertEquals(List.of("王建国", "李秀英", "张伟"), patients(mine));
        assertEquals("3人", text(mine, R.id.tv_total));
        assertEquals("1人", text(mine, R.id.tv_no_standard_lastWeek));
        assertEquals("2人", text(mine, R.id.tv_no_standard_currWeek));
        // The team of the doctor's centre has a fourth patient, of another doctor.
        Screens.waitFor(() -> patients(page(screen, true)).size() == 4);

        Screens.tap(mine.findViewById(R.id.ll_thisWeek));
        Screens.waitFor(() -> patients(mine).equals(List.of("李秀英", "张伟")));

        View remind = mine.findViewById(R.id.but_save);
        assertTrue(remind.isEnabled());
        Screens.tap(remind);
        Screens.waitFor(() -> Screens.toasted("已发送提醒"));
        assertFalse(remind.isEnabled());
        JsonObject sent = AsDoctor.rows("measureReminders", "idEmp", "20001").get(0);
        assertEquals("[\"30002\",\"30003\"]", sent.get("idPerns").toString());
    }
}
