/*
 * Tests the statistics search. DataStatisticsActivity opens with group name and code extras, and
 * tapping ll_search starts SearchStatisticsActivity for a result. Robolectric does not pass that
 * result back by itself, so the first test keeps the started intent and hands the search screen's
 * result code and intent to the statistics screen with receiveResult. The second test checks only
 * the search screen, after typing and then clearing its box.
 */
package com.fentedex.doctor.zlg.modules.main.home.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.statistics.activity.DataStatisticsActivity;
import com.fentedex.doctor.zlg.modules.main.home.statistics.activity.SearchStatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchStatisticsTest {

    /** The statistics search offers the team's region, finds a centre by part of its name, and picking it counts that centre alone. */
    @Test
    public void searchedCentreIsCountedAlone() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        DataStatisticsActivity statistics = Screens.open(new Intent(main, DataStatisticsActivity.class).putExtra("nmGroup", "浙江医联体").putExtra("cdGroup", "ZJYLT"));
        Screens.tap(statistics.findViewById(R.id.ll_search));
        // Peeking keeps the started intent in the queue; the intent is kept to match the result
        // below to this request.
        Intent asked = shadowOf(statistics).peekNextStartedActivityForResult().intent;
        SearchStatisticsActivity search = ZlgScreens.opened(SearchStatisticsActivity.class, statistics);
        assertTrue(Screens.visibleText(search), Screens.visibleText(search).contains("杭州市"));
        ((EditText) search.findViewById(R.id.et_search)).setText("西湖");
        // Lets the filtering for the typed text run before a result row is tapped.
        Screens.idle();
        ZlgScreens.tapRow(search, "西湖区分中心");

        // The result set by the search screen is delivered to the statistics screen as the answer
        // to the kept request.
        shadowOf(statistics).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Screens.idle();
        assertEquals("西湖区人民医院", ((TextView) statistics.findViewById(R.id.tv_hospital)).getText().toString());
        // Doctor and patient counts of 1 show that only the picked centre is counted.
        assertEquals("1", ((TextView) statistics.findViewById(R.id.tv_doc_num1)).getText().toString());
        assertEquals("1", ((TextView) statistics.findViewById(R.id.tv_patient_num1)).getText().toString());
    }

    /** Clearing the search box brings back the region tags, so another region can be chosen. */
    @Test
    public void clearingTheSearchBringsBackTheRegions() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        DataStatisticsActivity statistics = Screens.open(new Intent(main, DataStatisticsActivity.class).putExtra("nmGroup", "浙江医联体").putExtra("cdGroup", "ZJYLT"));
        Screens.tap(statistics.findViewById(R.id.ll_search));
        SearchStatisticsActivity search = ZlgScreens.opened(SearchStatisticsActivity.class, statistics);
        ((EditText) search.findViewById(R.id.et_search)).setText("西湖");
        Screens.idle();
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        Screens.idle();
        assertTrue(Screens.visibleText(search), Screens.visibleText(search.findViewById(R.id.ll_tag)).contains("杭州市"));
    }
}
