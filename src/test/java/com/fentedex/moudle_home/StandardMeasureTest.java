/*
 * Opens the standard-measurement screen from the home menu and checks its two MeasureFragment
 * pages, told apart by their isTeam argument. The doctor's own page is checked for its list and
 * totals, and the hint's clickable span for the rules shown on the help screen. The team page must
 * show one extra patient. The this-week filter narrows the list, and the reminder sends the shown
 * patients' ids to the server. The helpers read each page's RecyclerView adapter data rather than
 * drawn rows. The test runs with a 1600dp-tall screen qualifier.
 */
package com.fentedex.moudle_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_home.adapter.MeasureHelperAdapter;
import com.fentedex.moudle_home.adapter.StandardMeasureAdapter;
import com.fentedex.moudle_home.entity.StandardMeasurementVo;
import com.fentedex.moudle_home.measure.StandardMeasureActivity;
import com.fentedex.moudle_home.measure.fragment.MeasureFragment;
import com.fentedex.moudle_home.measure.helper.MeasureHelperActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Standard measurement from the home menu: the doctor's and the team's patients, the rules, the week filter, the reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StandardMeasureTest {

    /** The page of the doctor's own patients, or of the team's. */
    private static View page(StandardMeasureActivity screen, boolean team) {
        // Scans every fragment the activity holds and throws if no MeasureFragment carries the
        // wanted isTeam flag; getArguments is taken to be non-null for each MeasureFragment.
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
        // Rows with a null idPern are skipped, so only rows carrying a patient id count as
        // patients, and every size check and list comparison below depends on that filter.
        for (StandardMeasurementVo.StandardMeasurementListBean.RecordsBean row : ((StandardMeasureAdapter) list.getAdapter()).getData()) {
            if (row.idPern != null) names.add(row.getPatientNm());
        }
        return names;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPatientsByWeekAndRemindsThoseBelowStandard() throws InterruptedException {
        HomeActivity home = AsDoctor.home();
        AsDoctor.tapItem(home, "规范测量");
        StandardMeasureActivity screen = AsDoctor.next(home);
        View mine = page(screen, false);
        // Waits until three rows with ids are in the adapter, then checks their order and the
        // three counters.
        Screens.waitFor(() -> patients(mine).size() == 3);
        assertEquals(List.of("王建国", "李秀英", "张伟"), patients(mine));
        assertEquals("3人", text(mine, R.id.tv_total));
        assertEquals("1人", text(mine, R.id.tv_no_standard_lastWeek));
        assertEquals("2人", text(mine, R.id.tv_no_standard_currWeek));
        // The rules of the project, on the help screen that the hint opens.
        TextView hint = mine.findViewById(R.id.tv_helper_hint);
        // The hint is usable only once its text is a Spanned holding a ClickableSpan, so both are
        // waited for before a span is taken.
        Screens.waitFor(() -> hint.getText() instanceof Spanned
                && ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class).length > 0);
        Thread.sleep(600); // as Screens.tap: the app ignores taps less than half a second apart
        ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class)[0].onClick(hint);
        RecyclerView help = AsDoctor.<MeasureHelperActivity>next(screen).findViewById(R.id.recycler_view);
        // Item 1 of the help adapter's data holds the project rules under desc, which must name
        // both measuring windows.
        String rules = ((MeasureHelperAdapter) help.getAdapter()).getData().get(1).get("desc");
        assertTrue(rules, rules.contains("晨起测量：06:00 - 10:00") && rules.contains("睡前测量：20:00 - 23:00"));
        // The team of the doctor's centre has a fourth patient, of another doctor.
        Screens.waitFor(() -> patients(page(screen, true)).size() == 4);

        // Switching to this week drops the first patient and keeps the other two in order.
        Screens.tap(mine.findViewById(R.id.ll_thisWeek));
        Screens.waitFor(() -> patients(mine).equals(List.of("李秀英", "张伟")));

        View remind = mine.findViewById(R.id.but_save);
        assertTrue(remind.isEnabled());
        // The reminder can be sent once: after the toast the button is disabled.
        Screens.tap(remind);
        Screens.waitFor(() -> Screens.toasted("已发送提醒"));
        assertFalse(remind.isEnabled());
        // The server's first measureReminders row for idEmp 20001 holds the ids sent, which must
        // match the two patients of this week's list in the same order.
        JsonObject sent = AsDoctor.rows("measureReminders", "idEmp", "20001").get(0);
        assertEquals("[\"30002\",\"30003\"]", sent.get("idPerns").toString());
    }
}
