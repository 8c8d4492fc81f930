/*
 * Tests the doctor-team screen reached from the home menu, on a tall screen qualifier. The first
 * test reads the team's centres and members, expands the list with the more link, and switches
 * team through a popup. The second takes the logged-in doctor's id 20001 out of the members of
 * orgs O1 and O2, so the menu entry starts the join-a-team screen instead, then puts the arrays
 * back.
 */
package com.fentedex.moudle_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_home.adapter.DoctorTeamAdapter;
import com.fentedex.moudle_home.entity.DoctorTeamEntity;
import com.fentedex.moudle_home.team.AddDoctorTeamActivity;
import com.fentedex.moudle_home.team.DoctorTeamActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The doctor team from the home menu: its members and centres, more and fewer, another team; no team. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DoctorTeamTest {

    /**
     * Reads names straight from the adapter's data rather than from views, so rows that are not
     * laid out still count.
     */
    private static List<String> members(DoctorTeamActivity team) {
        RecyclerView list = team.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (DoctorTeamEntity.DoctorTeamSelfEntity row : ((DoctorTeamAdapter) list.getAdapter()).getData()) {
            // Only rows with tag 1 give a name; rows with any other tag are left out.
            if (row.getTag() == 1) names.add(row.getNmEmp());
        }
        return names;
    }

    @Test
    public void browsesTheTeamShowsMoreAndSwitchesToAnotherTeam() {
        HomeActivity home = AsDoctor.home();
        AsDoctor.tapItem(home, "医生团队");
        DoctorTeamActivity team = AsDoctor.next(home);
        Screens.waitFor(() -> !members(team).isEmpty());
        String text = Screens.visibleText(team);
        assertTrue(text, text.contains("上级中心：\n市高血压管理总中心") && text.contains("本中心：\n城东高血压管理中心"));
        assertEquals(List.of("张医生", "李医生", "王医生"), members(team));

        Screens.tap((View) Screens.withText(team.getWindow().getDecorView(), "查看更多").getParent());
        // The tap adds exactly one member, at the end of the first three.
        assertEquals(List.of("张医生", "李医生", "王医生", "刘医生"), members(team));

        Screens.tap(team.findViewById(R.id.llTeamSelect));
        // The team list opens in a PopupWindow, which is found through the application's shadow
        // rather than in the activity's views.
        PopupWindow teams = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View other = Screens.withText(teams.getContentView(), "糖尿病联合门诊");
        while (!(other.getParent() instanceof RecyclerView)) other = (View) other.getParent();
        Screens.tap(other);
        // The new team's members arrive later, so the test waits for this list of two.
        Screens.waitFor(() -> members(team).equals(List.of("张医生", "周医生")));
        assertEquals("糖尿病联合门诊", ((TextView) team.findViewById(R.id.tvCurrentTeam)).getText().toString());
    }

    @Test
    public void aDoctorInNoTeamIsAskedToJoinOne() {
        List<JsonObject> orgs = AsDoctor.rows("orgs", "idOrg", "O1");
        orgs.addAll(AsDoctor.rows("orgs", "idOrg", "O2"));
        List<JsonArray> kept = new ArrayList<>();
        try {
            for (JsonObject org : orgs) {
                // deepCopy keeps each org's original array, because remove edits the stored array
                // in place.
                kept.add(org.getAsJsonArray("members").deepCopy());
                // Gson's equality only matches a member stored as the string 20001, not as the
                // number.
                org.getAsJsonArray("members").remove(new com.google.gson.JsonPrimitive("20001"));
            }
            HomeActivity home = AsDoctor.home();
            AsDoctor.tapItem(home, "医生团队");
            // Nothing is opened here; the test only checks the class of the intent that was
            // started.
            assertEquals(AddDoctorTeamActivity.class.getName(), Screens.nextStarted(home).getComponent().getClassName());
        } finally {
            // Runs in finally, so a failed check still restores both orgs. add replaces the edited
            // array with its copy, pairing kept and orgs by index.
            for (int i = 0; i < kept.size(); i++) orgs.get(i).add("members", kept.get(i));
        }
    }
}
