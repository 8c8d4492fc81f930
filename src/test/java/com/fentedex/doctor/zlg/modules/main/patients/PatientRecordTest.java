/*
 * Robolectric tests that follow an alliance doctor from the patients tab into one patient's record
 * hub, and from there into the screens its grid cells and header views open. Each screen's text,
 * chart points, saved rows or started intents are checked against the rows held by the store
 * behind StandIn.SERVER. hub() taps the patient's row and waits until the grid has loaded. open()
 * then taps a named grid cell and waits for given text, so every test begins from a newly opened
 * hub. The store is reached statically, so tests that add or change rows put them back afterwards,
 * some inside finally blocks.
 */
package com.fentedex.doctor.zlg.modules.main.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.bean.input.PatientFunction;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A patient's record hub, opened from the patients tab, and the records it leads to, with an event and a note added. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PatientRecordTest {

    /** 张建华's record hub, opened by tapping his row in the patients tab. */
    static PatientInfoNewActivity hub() {
        Activity main = PatientManageTest.patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "张建华");
        View list = main.findViewById(R.id.smlv_patients);
        // Screens.withText finds the view holding the name, and the tap goes to its parent, the
        // row container, rather than to the label itself.
        Screens.tap((View) Screens.withText(list, "张建华").getParent());
        // nextStarted reads the intent that the tap just started and open brings that activity up,
        // so the tap has to come first.
        PatientInfoNewActivity hub = Screens.open(Screens.nextStarted(main));
        // The grid is filled after the hub opens; waiting for the 事件登记 cell's text makes sure the
        // grid's items exist before open() searches them.
        Screens.waitFor(() -> Screens.visibleText(hub).contains("事件登记"));
        return hub;
    }

    /** Taps the hub's grid cell with this name and returns the screen it opens, once it shows text. */
    static <T extends Activity> T open(PatientInfoNewActivity hub, String cell, String shown) {
        // Each item of the cgv_function grid is a PatientFunction, and its getName() is the cell
        // label that callers pass in.
        GridView grid = hub.findViewById(R.id.cgv_function);
        for (int i = 0; i < grid.getCount(); i++) {
            // Cells are matched by name, not by a fixed position. Every matching cell is clicked,
            // and when nothing matches no click happens and no screen is started.
            if (cell.equals(((PatientFunction) grid.getItemAtPosition(i)).getName())) {
                // The position i is passed as both the position and the id of the click.
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        // T is inferred from the caller's variable, so each test gets the screen type it expects
        // without a cast.
        T screen = Screens.open(Screens.nextStarted(hub));
        // Waiting for the caller's text proves the screen has loaded its data, not merely been
        // created.
        Screens.waitFor(() -> Screens.visibleText(screen).contains(shown));
        return screen;
    }

    @Test(timeout = 120_000)
    public void theHubShowsTheProfileLabelsAndTheChronicDiseaseGrid() {
        // hub() has already waited for 事件登记, so the gender and age label and the other grid names
        // are checked against a loaded hub.
        String shown = Screens.visibleText(hub());
        assertTrue(shown, shown.contains("男  68岁") && shown.contains("复诊提醒") && shown.contains("慢病防控")
                && shown.contains("血压数据") && shown.contains("血糖数据") && shown.contains("病程记录"));
    }

    @Test(timeout = 120_000)
    public void theBaselineSurveyOpensThePatientsPage() {
        PatientInfoNewActivity hub = hub();
        // The ll_patientTabl header view starts a page activity; only its intent is inspected, and
        // it is never opened.
        Screens.tap(hub.findViewById(R.id.ll_patientTabl));
        Intent page = Screens.nextStarted(hub);
        assertEquals("基线调查表", page.getStringExtra("title"));
        // The page url has to end with the patient's account id 79001, the same value his store
        // rows carry under yltBasicsId.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("?idPatientAccount=79001"));
    }

    @Test(timeout = 120_000)
    public void bloodPressureListsEachDaysReadingsAndAverages() {
        // The screen is ready once the 152/96 reading shows; the other readings and the 1级高血压
        // grade are checked next.
        Activity bp = open(hub(), "血压数据", "152/96");
        String shown = Screens.visibleText(bp);
        assertTrue(shown, shown.contains("145/92") && shown.contains("1级高血压") && shown.contains("138/88"));
        // The rules page gives the measuring times that came with the chart.
        drawn(bp, R.id.lc_bp);
        // drawn() above waits until the lc_bp chart has points, so tv_right is tapped only after
        // the chart's data, which the rules page shows, has arrived.
        Screens.tap(bp.findViewById(R.id.tv_right));
        Activity rules = Screens.open(Screens.nextStarted(bp));
        assertTrue(Screens.visibleText(rules), Screens.visibleText(rules).contains("早上起床后（06:00-12:00）和晚上睡觉前（18:00-24:00）"));
    }

    @Test(timeout = 120_000)
    public void bloodSugarLogsTheReadingsWithTheirState() {
        // The 7.8mmol/L reading marks the list as loaded; the check then wants the 空腹 state, the
        // 偏高 flag and the 9.6mmol/L reading.
        String shown = Screens.visibleText(open(hub(), "血糖数据", "7.8mmol/L"));
        assertTrue(shown, shown.contains("空腹") && shown.contains("偏高") && shown.contains("9.6mmol/L"));
    }

    /** The points of the chart's first line, once it has some. */
    private static java.util.List<Entry> drawn(Activity screen, int chart) {
        LineChart lines = screen.findViewById(chart);
        // Polls until the chart has data, at least one data set and a point in the first set. The
        // && checks stop early, so a chart with no data yet is not dereferenced.
        Screens.waitFor(() -> lines.getData() != null && lines.getData().getDataSetCount() > 0 && lines.getData().getDataSetByIndex(0).getEntryCount() > 0);
        java.util.List<Entry> points = new java.util.ArrayList<>();
        // Copies the first data set's entries in index order; any further data sets are ignored.
        for (int i = 0; i < lines.getData().getDataSetByIndex(0).getEntryCount(); i++) points.add(lines.getData().getDataSetByIndex(0).getEntryForIndex(i));
        return points;
    }

    @Test(timeout = 120_000)
    public void theTrendChartsDrawTheKeptReadings() {
        // One hub serves both charts: open() is called on it twice, each time tapping a grid cell
        // and reading the next intent it starts.
        PatientInfoNewActivity hub = hub();
        java.util.List<Entry> pressure = drawn(open(hub, "血压数据", "152/96"), R.id.lc_bp);
        // Every stored pressure measure of patient 79001 must become exactly one point. For the
        // 152 reading, the mapping in the comment below gives (152 - 50) * 1.5 + 75 = 102 * 1.5 +
        // 75 = 228, the Y value searched for.
        assertEquals(StandIn.SERVER.store.where("zlgBpMeasures", m -> m.get("yltBasicsId").getAsString().equals("79001")).size(), pressure.size());
        // The systolic line maps 152 to (152 - 50) * 1.5 + 75.
        assertTrue(pressure.toString(), pressure.stream().anyMatch(e -> e.getY() == 228f));
        // The day chart draws today's fasting readings: one taken now, with the seeded 7.8 when it fell today.
        JsonObject now = com.google.gson.JsonParser.parseString("{id:'BS90', yltBasicsId:'79001', scope:'1', scopeName:'空腹', value:'6.4'}").getAsJsonObject();
        // Stamped one second before now, so the reading lies in the past and, except within a
        // second of midnight, falls on today's date.
        now.addProperty("time", System.currentTimeMillis() - 1000);
        // The row goes into the store before the sugar screen opens, so the screen's load includes
        // it.
        StandIn.SERVER.store.rows("zlgBsMeasures").add(now);
        // Today's date is formatted as yyyy-MM-dd in the default time zone, and each stored time
        // is formatted the same way, so rows match by calendar day.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The expected count is this patient's scope 1 rows dated today: the BS90 row, plus the
        // seeded 7.8 reading if its time falls today, so the count is 1 or 2.
        long kept = StandIn.SERVER.store.where("zlgBsMeasures", m -> m.get("yltBasicsId").getAsString().equals("79001") && m.get("scope").getAsString().equals("1")
                && today.equals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(m.get("time").getAsLong())))).size();
        java.util.List<Entry> sugar = drawn(open(hub, "血糖数据", "7.8mmol/L"), R.id.lc_bsDay);
        // The row is taken out before the assertions, so a failed assertion below does not leave
        // it in the store.
        StandIn.SERVER.store.rows("zlgBsMeasures").remove(now);
        assertEquals(kept, sugar.size());
        assertTrue(sugar.toString(), sugar.stream().anyMatch(e -> e.getY() == 6.4f));
    }

    @Test(timeout = 120_000)
    public void theAfterMealSugarChartReachesAHighReadingAndItsLimitLine() {
        // A scope 2 (午餐后) reading of 14.2, stamped just before now so it counts among today's
        // readings.
        JsonObject high = com.google.gson.JsonParser.parseString("{id:'BS91', yltBasicsId:'79001', scope:'2', scopeName:'午餐后', value:'14.2'}").getAsJsonObject();
        high.addProperty("time", System.currentTimeMillis() - 1000);
        StandIn.SERVER.store.rows("zlgBsMeasures").add(high);
        // The finally block removes the added reading even if a wait below times out or an
        // assertion fails.
        try {
            Activity sugar = open(hub(), "血糖数据", "7.8mmol/L");
            // tv_eatAfter switches the lc_bsDay chart to after-meal readings, so its points change
            // after the tap.
            Screens.tap(sugar.findViewById(R.id.tv_eatAfter));
            // drawn() is called again on every poll because the chart is redrawn after the switch;
            // each call also waits until the chart has points.
            Screens.waitFor(() -> drawn(sugar, R.id.lc_bsDay).stream().anyMatch(e -> e.getY() == 14.2f));
            float top = ((LineChart) sugar.findViewById(R.id.lc_bsDay)).getAxisLeft().getAxisMaximum();
            // Both the 14.2 reading and 11.1 must lie below the left axis's top.
            assertTrue(String.valueOf(top), top > 14.2f && top > 11.1f);
        } finally {
            StandIn.SERVER.store.rows("zlgBsMeasures").remove(high);
        }
    }

    @Test(timeout = 120_000)
    public void eventsListThePatientsRegisteredEvents() {
        // The list is ready once the seeded 住院 event shows, and its description is then checked.
        String shown = Screens.visibleText(open(hub(), "事件登记", "住院"));
        assertTrue(shown, shown.contains("血压控制不佳住院调整用药"));
    }

    @Test(timeout = 120_000)
    public void anEventAddedIsListedAsTheDoctorsOwnAndDeleted() {
        Activity events = open(hub(), "事件登记", "住院");
        // The 添加事件 entry is found by its text anywhere in the window, not by id.
        Screens.tap(Screens.withText(events.getWindow().getDecorView(), "添加事件"));
        Activity add = Screens.open(Screens.nextStarted(events));
        Screens.waitFor(() -> Screens.visibleText(add).contains("就医事件"));
        // 就医事件 is chosen first and 急诊 second, one after the other on the add screen.
        for (String choice : new String[]{"就医事件", "急诊"}) {
            // The loop climbs from the label to the view whose parent is a RecyclerView, that is,
            // the list row, and the row is what gets tapped.
            View item = Screens.withText(add.getWindow().getDecorView(), choice);
            while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
            Screens.tap(item);
        }
        // tvTime shows a popup window; tapping its tv_confirm takes the time the popup already
        // offers.
        Screens.tap(add.findViewById(R.id.tvTime));
        Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        Screens.tap(add.findViewById(R.id.btnSave));
        // The add screen finishing is the sign that the save went through.
        Screens.waitFor(add::isFinishing);
        // Back on the list, which reloads as it restarts.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(events);
        // callActivityOnRestart above makes the list reload, and the new 急诊 event appears once
        // that reload finishes.
        Screens.waitFor(() -> Screens.visibleText(events).contains("急诊"));
        // Each event is listed once: the add row at the head shows none of an event's texts.
        assertEquals(Screens.visibleText(events), 2, java.util.Arrays.stream(Screens.visibleText(events).split("\n")).filter(l -> l.equals("急诊") || l.equals("住院")).count());
        // The saved event is the store row whose eventType is E12. The finally block below removes
        // it, which does nothing if the delete already took it out.
        JsonObject kept = StandIn.SERVER.store.find("zlgEvents", "eventType", "E12");
        try {
            // The event must be saved against patient id 79001.
            assertEquals("79001", kept.get("idPatient").getAsString());
            // The doctor's own event says so and can be deleted.
            View row = Screens.withText(events.getWindow().getDecorView(), "本人");
            while (row.findViewById(R.id.ivDel) == null) row = (View) row.getParent();
            // The loop climbs from the 本人 label until it reaches a view that contains ivDel, the
            // delete icon of the event's own row.
            Screens.tap(row.findViewById(R.id.ivDel));
            // Deleting asks for confirmation; the 删除 button is found in the latest dialog's
            // window.
            Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
            Screens.waitFor(() -> !Screens.visibleText(events).contains("急诊"));
            // The seeded 住院 event stays listed while the store no longer holds any E12 row.
            assertTrue(Screens.visibleText(events).contains("住院") && StandIn.SERVER.store.find("zlgEvents", "eventType", "E12") == null);
        } finally {
            StandIn.SERVER.store.rows("zlgEvents").remove(kept);
        }
    }

    @Test(timeout = 120_000)
    public void courseNotesListTheDoctorsNotes() {
        String shown = Screens.visibleText(open(hub(), "病程记录", "调整氨氯地平剂量"));
        assertTrue(shown, shown.contains("2026-11-20"));
    }

    @Test(timeout = 120_000)
    public void aCourseNoteNeedsADescriptionAndIsListedOnceSaved() {
        Activity notes = open(hub(), "病程记录", "调整氨氯地平剂量");
        // tv_add_disease_course opens the add screen. Its intent is kept because the result of
        // that screen has to be matched to it later.
        Screens.tap(notes.findViewById(R.id.tv_add_disease_course));
        Intent adding = Screens.nextStarted(notes);
        Activity add = Screens.open(adding);
        // Saving with an empty description must only show a toast asking for one.
        Screens.tap(add.findViewById(R.id.bt_save));
        assertTrue(ShadowToast.showedToast("请填写病情描述"));
        ((EditText) add.findViewById(R.id.et_disease_desc)).setText("加用利尿剂后血压平稳");
        Screens.tap(add.findViewById(R.id.bt_save));
        // The add screen finishing is the sign that the filled-in note was saved.
        Screens.waitFor(add::isFinishing);
        // The add screen's result code and intent are handed to the list by hand through its
        // shadow, matched to the intent that started the add screen; the new note shows only after
        // this.
        shadowOf(notes).receiveResult(adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Screens.waitFor(() -> Screens.visibleText(notes).contains("加用利尿剂后血压平稳"));
        // Every note with the new text is removed, so later tests see only the seeded notes; this
        // runs only when the checks above pass.
        StandIn.SERVER.store.rows("zlgCourses").removeIf(c -> c.get("medicaldesc").getAsString().equals("加用利尿剂后血压平稳"));
    }

    @Test(timeout = 120_000)
    public void theDoctorEditsHisOwnNoteInPlace() {
        Activity notes = open(hub(), "病程记录", "调整氨氯地平剂量");
        // The edit changes this stored row in place, so a deep copy keeps its fields for restoring
        // afterwards.
        JsonObject kept = StandIn.SERVER.store.find("zlgCourses", "id", "95001");
        JsonObject before = kept.deepCopy();
        String text = kept.get("medicaldesc").getAsString();
        // The row count is taken first to prove that the edit updates the note rather than adding
        // one.
        int rows = StandIn.SERVER.store.rows("zlgCourses").size();
        // Tapping the note's row, found through the parent of its text, opens the edit screen; the
        // intent is kept for handing back the result.
        Screens.tap((View) Screens.withText(notes.getWindow().getDecorView(), text).getParent());
        Intent editing = Screens.nextStarted(notes);
        Activity edit = Screens.open(editing);
        ((EditText) edit.findViewById(R.id.et_disease_desc)).setText("血压已平稳，维持原剂量");
        Screens.tap(edit.findViewById(R.id.bt_save));
        Screens.waitFor(edit::isFinishing);
        // The result is handed back to the list by hand, the same way as when a note is added.
        shadowOf(notes).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Screens.waitFor(() -> Screens.visibleText(notes).contains("血压已平稳，维持原剂量"));
        // The text is captured before the restore so the checks see the edited list.
        String shown = Screens.visibleText(notes);
        // Copies each field of the saved copy back into the row. A field that only the edit added
        // is not removed.
        before.entrySet().forEach(e -> kept.add(e.getKey(), e.getValue()));
        assertEquals(rows, StandIn.SERVER.store.rows("zlgCourses").size());
        // The old text must be gone and the note must credit its author with a line beginning 由.
        assertTrue(shown, !shown.contains(text) && shown.contains("由王医生"));
    }

    @Test(timeout = 120_000)
    public void medicationListsThePatientsDrugs() {
        // The list is ready once the seeded drug name shows; the check then wants its 08:00 time
        // and the line saying who added it.
        String shown = Screens.visibleText(open(hub(), "用药信息", "苯磺酸氨氯地平片"));
        assertTrue(shown, shown.contains("08:00") && shown.contains("由王医生添加"));
    }

    @Test(timeout = 120_000)
    public void aDoseWithAZeroAfterThePointIsShownAsRecorded() {
        // A deep copy of one of the patient's medicine rows, so the seeded row stays as it was.
        JsonObject medic = StandIn.SERVER.store.find("zlgMedics", "yltBasicsId", "79001").deepCopy();
        medic.addProperty("medicName", "缬沙坦胶囊");
        // 2.05 has a zero right after the point, so the check fails if the screen drops that zero
        // or shortens the number.
        medic.addProperty("howLong", 2.05);
        StandIn.SERVER.store.rows("zlgMedics").add(medic);
        try {
            String shown = Screens.visibleText(open(hub(), "用药信息", "缬沙坦胶囊"));
            // The dose must show in full, followed by the 片/次 unit.
            assertTrue(shown, shown.contains("2.05片/次"));
        } finally {
            StandIn.SERVER.store.rows("zlgMedics").remove(medic);
        }
    }

    @Test(timeout = 120_000)
    public void theLabelsChosenForThePatientAreSaved() {
        PatientInfoNewActivity hub = hub();
        // ll_labels_root opens the label picker for this patient.
        Screens.tap(hub.findViewById(R.id.ll_labels_root));
        Activity labels = Screens.open(Screens.nextStarted(hub));
        Screens.waitFor(() -> Screens.visibleText(labels).contains("高血压"));
        // Tapping 高血压 selects that label before tv_submit saves the choice.
        Screens.tap(Screens.withText(labels.getWindow().getDecorView(), "高血压"));
        Screens.tap(labels.findViewById(R.id.tv_submit));
        Screens.waitFor(labels::isFinishing);
        // The patient's row is the one with user2id 9001.
        com.google.gson.JsonObject p = com.fentedex.doctor.StandIn.SERVER.store.find("zlgPatients", "user2id", "9001");
        // The saved tags must hold both 801 and 802.
        assertTrue(p.toString(), p.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(801))
                && p.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(802)));
        // The tags are put back to just 802; this runs only when the assertion above passes.
        p.add("tags", com.google.gson.JsonParser.parseString("[802]"));
    }
}
