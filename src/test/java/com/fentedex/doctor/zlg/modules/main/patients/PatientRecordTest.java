package com.fentedex.doctor.zlg.modules.main.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.bean.input.PatientFunction;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A patient's record hub, opened from the patients tab, and the records it leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PatientRecordTest {

    /** 张建华's record hub, opened by tapping his row in the patients tab. */
    static PatientInfoNewActivity hub() {
        Activity main = PatientManageTest.patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "张建华");
        View list = main.findViewById(R.id.smlv_patients);
        Screens.tap((View) Screens.withText(list, "张建华").getParent());
        PatientInfoNewActivity hub = Screens.open(Screens.nextStarted(main));
        Screens.waitFor(() -> Screens.visibleText(hub).contains("事件登记"));
        return hub;
    }

    /** Taps the hub's grid cell with this name and returns the screen it opens, once it shows text. */
    static <T extends Activity> T open(PatientInfoNewActivity hub, String cell, String shown) {
        GridView grid = hub.findViewById(R.id.cgv_function);
        for (int i = 0; i < grid.getCount(); i++) {
            if (cell.equals(((PatientFunction) grid.getItemAtPosition(i)).getName())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        T screen = Screens.open(Screens.nextStarted(hub));
        Screens.waitFor(() -> Screens.visibleText(screen).contains(shown));
        return screen;
    }

    @Test(timeout = 120_000)
    public void theHubShowsTheProfileLabelsAndTheChronicDiseaseGrid() {
        String shown = Screens.visibleText(hub());
        assertTrue(shown, shown.contains("男  68岁") && shown.contains("复诊提醒") && shown.contains("慢病防控")
                && shown.contains("血压数据") && shown.contains("血糖数据") && shown.contains("病程记录"));
    }

    @Test(timeout = 120_000)
    public void bloodPressureListsEachDaysReadingsAndAverages() {
        String shown = Screens.visibleText(open(hub(), "血压数据", "152/96"));
        assertTrue(shown, shown.contains("145/92") && shown.contains("1级高血压") && shown.contains("138/88"));
    }

    @Test(timeout = 120_000)
    public void bloodSugarLogsTheReadingsWithTheirState() {
        String shown = Screens.visibleText(open(hub(), "血糖数据", "7.8mmol/L"));
        assertTrue(shown, shown.contains("空腹") && shown.contains("偏高") && shown.contains("9.6mmol/L"));
    }

    @Test(timeout = 120_000)
    public void eventsListThePatientsRegisteredEvents() {
        String shown = Screens.visibleText(open(hub(), "事件登记", "住院"));
        assertTrue(shown, shown.contains("血压控制不佳住院调整用药"));
    }

    @Test(timeout = 120_000)
    public void anEventAddedIsKeptAndListed() {
        Activity events = open(hub(), "事件登记", "住院");
        Screens.tap(Screens.withText(events.getWindow().getDecorView(), "Add"));
        Activity add = Screens.open(Screens.nextStarted(events));
        Screens.waitFor(() -> Screens.visibleText(add).contains("就医事件"));
        for (String choice : new String[]{"就医事件", "急诊"}) {
            View item = Screens.withText(add.getWindow().getDecorView(), choice);
            while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
            Screens.tap(item);
        }
        Screens.tap(add.findViewById(R.id.tvTime));
        Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        Screens.tap(add.findViewById(R.id.btnSave));
        Screens.waitFor(add::isFinishing);
        // Back on the list, which reloads as it restarts.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(events);
        Screens.waitFor(() -> Screens.visibleText(events).contains("急诊"));
        JsonObject kept = StandIn.SERVER.store.find("zlgEvents", "eventType", "E12");
        StandIn.SERVER.store.rows("zlgEvents").remove(kept);
        assertEquals("79001", kept.get("idPatient").getAsString());
    }

    @Test(timeout = 120_000)
    public void courseNotesListTheDoctorsNotes() {
        String shown = Screens.visibleText(open(hub(), "病程记录", "调整氨氯地平剂量"));
        assertTrue(shown, shown.contains("2026-11-20"));
    }

    @Test(timeout = 120_000)
    public void medicationListsThePatientsDrugs() {
        String shown = Screens.visibleText(open(hub(), "用药信息", "苯磺酸氨氯地平片"));
        assertTrue(shown, shown.contains("08:00") && shown.contains("由王医生添加"));
    }

    @Test(timeout = 120_000)
    public void theLabelsChosenForThePatientAreSaved() {
        PatientInfoNewActivity hub = hub();
        Screens.tap(hub.findViewById(R.id.ll_labels_root));
        Activity labels = Screens.open(Screens.nextStarted(hub));
        Screens.waitFor(() -> Screens.visibleText(labels).contains("高血压"));
        Screens.tap(Screens.withText(labels.getWindow().getDecorView(), "高血压"));
        Screens.tap(labels.findViewById(R.id.tv_submit));
        Screens.waitFor(labels::isFinishing);
        com.google.gson.JsonObject p = com.fentedex.doctor.StandIn.SERVER.store.find("zlgPatients", "user2id", "9001");
        assertTrue(p.toString(), p.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(801))
                && p.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(802)));
        p.add("tags", com.google.gson.JsonParser.parseString("[802]"));
    }
}
