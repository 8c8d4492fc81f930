/*
 * Opens patient screens from the patients tab and checks what each one reads from or writes to the
 * server. It covers the details and their title-bar actions, the blood-pressure chart, and saving
 * an edited phone twice. It also covers medication plans and their amount input, the medication
 * record, and the whole life of a follow-up plan. Rows a test changes in StandIn.SERVER's store
 * are restored or removed in finally blocks, because the store outlives a single test. The three
 * helpers at the end find views by their shown text and tap them.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_patient.activity.FollowUpHistoryActivity;
import com.fentedex.moudle_patient.activity.MedicHistoryPlanActivity;
import com.fentedex.moudle_patient.activity.MedicPlanActivity;
import com.fentedex.moudle_patient.activity.PatientDetailsActivity;
import com.fentedex.moudle_patient.activity.blood.PatientBPActivity;
import com.google.gson.JsonObject;
import com.jzgx.mikephil.charting.charts.LineChart;
import com.jzgx.picker.materialCalendarview.MaterialCalendarViewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** What a patient's details lead to: blood pressure, medication plans and record, follow-up plans, as the server keeps them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PatientRecordsTest {

    @Test(timeout = 120_000)
    public void detailsShowThePatientAndHisBloodPressureRecords() {
        // details logs in afresh, opens the patient from the list and waits until 血压数据 shows.
        PatientDetailsActivity details = PatientTab.details("王建国");
        assertTrue(Screens.visibleText(details).contains("13900000011"));
        // The title bar's right action: the menu with delete on the details, 编辑 on his information.
        tapRight(details);
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        Screens.tap(details.findViewById(R.id.rl_patient_info));
        // Typed as BaseActivity to reach tvRight, the title bar's right action.
        BaseActivity information = Screens.open(Screens.nextStarted(details));
        tapRight(information);
        // The first tap on the right action turns 编辑 into 保存, which puts the information into
        // editing.
        assertEquals("保存", information.tvRight.getText().toString());
        information.finish();
        // tapItem climbs from the matching text to the view directly under the RecyclerView, taps
        // it and opens the screen it started.
        Activity bp = PatientTab.tapItem(details, "血压数据");
        assertEquals(PatientBPActivity.class, bp.getClass());
        // The trend chart draws the averages the server gives for the last 30 days.
        LineChart chart = bp.findViewById(R.id.lc_bp);
        // getData stays null until the chart receives data, so null is checked before entries are
        // counted.
        Screens.waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() > 0);
        // 血压规则 opens its page.
        tapRight((BaseActivity) bp);
        // Only the start of the rules page is checked; that page is not opened.
        assertNotNull(Screens.nextStarted(bp));
    }

    /** Two saves on his information: the phone changed by the first and put back by the second is kept. */
    @Test(timeout = 120_000)
    public void aPhoneChangedAndPutBackInASecondSaveIsKept() {
        // The live row is held for the final check. A deep copy is taken first so every field can
        // be put back afterwards.
        JsonObject row = StandIn.SERVER.store.find("patients", "idPern", "30001");
        JsonObject kept = row.deepCopy();
        try {
            PatientDetailsActivity details = PatientTab.details("王建国");
            Screens.tap(details.findViewById(R.id.rl_patient_info));
            // The screen gets its own copy of the patient, as the system parcels the intent.
            android.os.Parcel parcel = android.os.Parcel.obtain();
            Screens.nextStarted(details).writeToParcel(parcel, 0);
            // The read must start at the beginning, because after the write the position sits at
            // the end of the data.
            parcel.setDataPosition(0);
            BaseActivity information = Screens.open(android.content.Intent.CREATOR.createFromParcel(parcel));
            // Runs two rounds: 13900000099 is saved first, then 13900000011, the phone the patient
            // started with. Each round opens editing, types the phone and saves, leaving the
            // action on 编辑.
            for (String phone : new String[]{"13900000099", "13900000011"}) {
                tapRight(information);
                ((android.widget.EditText) information.findViewById(R.id.et_phone)).setText(phone);
                tapRight(information);
                assertEquals("编辑", information.tvRight.getText().toString());
            }
            // The server row must hold the phone from the second save, not 13900000099 from the
            // first.
            assertEquals("13900000011", row.get("comTele").getAsString());
        } finally {
            // Overwrites each field kept in the copy. A field added to the row that the copy lacks
            // would stay.
            kept.entrySet().forEach(field -> row.add(field.getKey(), field.getValue()));
        }
    }

    @Test(timeout = 120_000)
    public void medicationPlansListTheServersPlansAndShowAnEmptyPlanList() {
        Activity plans = PatientTab.tapItem(PatientTab.details("王建国"), "用药计划");
        assertEquals(MedicPlanActivity.class, plans.getClass());
        Screens.waitFor(() -> Screens.visibleText(plans).contains("苯磺酸氨氯地平片"));
        // With plans listed, the empty view is hidden.
        assertEquals(View.GONE, plans.findViewById(R.id.ll_null_view).getVisibility());
        tapRight((BaseActivity) plans);
        // The right action on the plan list opens the plan history.
        assertEquals(MedicHistoryPlanActivity.class, Screens.open(Screens.nextStarted(plans)).getClass());
        // A new plan's 保存 checks the empty row it opens with.
        Screens.tap(plans.findViewById(R.id.tv_add_plan));
        BaseActivity add = Screens.open(Screens.nextStarted(plans));
        tapRight(add);
        // The toast is matched against the string resource itself, so the check follows any change
        // to its text.
        assertTrue(Screens.toasted(add.getString(R.string.gxy_jzgx_hint_medic_name)));

        Activity none = PatientTab.tapItem(PatientTab.details("李秀英"), "用药计划");
        // 李秀英 gets no medication plans from the server, so the wait ends once the empty view
        // shows.
        Screens.waitFor(() -> none.findViewById(R.id.ll_null_view).isShown());
        assertTrue(Screens.visibleText(none).contains("暂无用药计划"));
    }

    @Test(timeout = 120_000)
    public void aSecondDotInANewPlansAmountIsNotTaken() {
        Activity plans = PatientTab.tapItem(PatientTab.details("王建国"), "用药计划");
        Screens.waitFor(() -> Screens.visibleText(plans).contains("苯磺酸氨氯地平片"));
        Screens.tap(plans.findViewById(R.id.tv_add_plan));
        Activity add = Screens.open(Screens.nextStarted(plans));
        RecyclerView rows = add.findViewById(R.id.rv_medicplan);
        // The add screen opens with one empty row. Its amount field is fetched from the view
        // holder at position 0.
        android.widget.EditText amount = ((com.chad.library.adapter.base.BaseViewHolder) rows.findViewHolderForAdapterPosition(0)).getView(R.id.et_medicine_amount);
        // Keys are appended one at a time through the field's Editable, so whatever checks the
        // field sees each key on its own. The keys 1, ., ., 5 leave 1.5 when the second dot is
        // refused.
        for (String key : new String[]{"1", ".", ".", "5"}) amount.getText().append(key);
        assertEquals("1.5", amount.getText().toString());
    }

    @Test(timeout = 120_000)
    public void followUpPlansAndTheMedicationRecordShow() {
        PatientDetailsActivity details = PatientTab.details("王建国");
        Activity plans = PatientTab.tapItem(details, "随访计划");
        // The plan list's answer carries the patient, shown above the plans.
        Screens.waitFor(() -> Screens.visibleText(plans).contains("王建国"));
        plans.finish();
        // The medication record is opened from the same details screen once the plan list is
        // finished.
        Activity record = PatientTab.tapItem(details, "用药信息");
        Screens.waitFor(() -> Screens.visibleText(record).contains("苯磺酸氨氯地平片"));
    }

    @Test(timeout = 180_000)
    public void aFollowUpPlanIsAddedPausedRescheduledAndItsTaskMovedAndCancelled() throws Exception {
        // The plan is added for 李秀英. The following steps pick its type and its cycle from dialogs.
        Activity plans = PatientTab.tapItem(PatientTab.details("李秀英"), "随访计划");
        Screens.tap(plans.findViewById(R.id.btn_add));
        Activity add = Screens.open(Screens.nextStarted(plans));
        Screens.tap(add.findViewById(R.id.rl_follow_plan_type));
        tapInDialog("高血压随访表");
        Screens.tap(add.findViewById(R.id.rl_follow_circle));
        tapInDialog("每周一次");
        Screens.tap(add.findViewById(R.id.btn_save));
        Screens.waitFor(add::isFinishing);
        // Looked up after saving by the patient id. The row object is then watched for the changes
        // the screen's requests make.
        JsonObject plan = StandIn.SERVER.store.find("followPlans", "idPern", "30002");
        try {
            Screens.waitFor(() -> Screens.visibleText(plans).contains("高血压随访表"));
            tapText(plans.findViewById(R.id.rv_follow_plan), "高血压随访表");
            Activity detail = Screens.open(Screens.nextStarted(plans));
            // The new plan's detail lists tasks up to the fourth visit.
            Screens.waitFor(() -> Screens.visibleText(detail).contains("高血压随访表第4次"));
            assertTrue(Screens.visibleText(detail).contains("月度随访计划"));

            Screens.tap(detail.findViewById(R.id.tv_pause));
            tapInDialog("是");
            // Pausing sets fgVisitStatus to 1 on the server row, and resuming below sets it back
            // to 0.
            Screens.waitFor(() -> "1".equals(plan.get("fgVisitStatus").getAsString()));
            // A paused plan keeps its period: it is started again first.
            Screens.tap(detail.findViewById(R.id.tv_pause));
            tapInDialog("是");
            Screens.waitFor(() -> "0".equals(plan.get("fgVisitStatus").getAsString()));
            Screens.tap(detail.findViewById(R.id.ll_follow_circle));
            tapInDialog("每两周一次");
            // The cycle change shows as sdPeriod 2 in the stored plan.
            Screens.waitFor(() -> "2".equals(plan.get("sdPeriod").getAsString()));

            // The last task is moved to the day the calendar hands on, and the one before it cancelled.
            RecyclerView tasks = detail.findViewById(R.id.rv_follow_plan);
            Screens.waitFor(() -> Screens.visibleText(tasks).contains("高血压随访表第4次"));
            Screens.tap(PatientTab.row(tasks, "高血压随访表第4次").findViewById(R.id.ll_plan_date));
            // The calendar dialog's private listener field is read by reflection and called with a
            // one-day range, in place of picking a date on the calendar.
            Field listener = MaterialCalendarViewDialog.class.getDeclaredField("listener");
            listener.setAccessible(true);
            ((MaterialCalendarViewDialog.OnRangeTimesListener) listener.get(ShadowDialog.getLatestDialog())).OnRangeTimes(List.of("2030-04-15"));
            // Lets the work the callback posted run before the store is polled.
            Screens.idle();
            Screens.waitFor(() -> "2030-05-15".equals(StandIn.SERVER.store.where("followTasks",
                    t -> t.get("idVisitPlan").equals(plan.get("idVisitPlan")) && t.get("noVisit").getAsInt() == 4).get(0).get("dtmVisitPlan").getAsString()));
            // The third task is cancelled from its row and confirmed, after which its row reads
            // 已注销.
            Screens.tap(PatientTab.row(tasks, "高血压随访表第3次").findViewById(R.id.tv_cancel_follow));
            tapInDialog("确定");
            Screens.waitFor(() -> Screens.visibleText(PatientTab.row(tasks, "高血压随访表第3次")).contains("已注销"));

            Screens.tap(detail.findViewById(R.id.tv_rights));
            // tv_rights opens a list that includes the cancelled third task.
            Activity history = Screens.open(Screens.nextStarted(detail));
            Screens.waitFor(() -> Screens.visibleText(history).contains("高血压随访表第3次"));
            // The plan list's right action opens FollowUpHistoryActivity.
            tapRight((BaseActivity) plans);
            Activity ended = Screens.open(Screens.nextStarted(plans));
            assertEquals(FollowUpHistoryActivity.class, ended.getClass());
        } finally {
            // Every task of the plan is removed by its idVisitPlan, then the plan row itself,
            // whether the test passed or not.
            StandIn.SERVER.store.rows("followTasks").removeIf(t -> t.get("idVisitPlan").equals(plan.get("idVisitPlan")));
            StandIn.SERVER.store.rows("followPlans").remove(plan);
        }
    }

    /** Taps the row of the dialog shown last that has this text. */
    private static void tapInDialog(String text) {
        // Searches the latest dialog's decor view, so rows inside the dialog's own lists are found
        // too.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the view, or the row or button around it, that shows this text. */
    private static void tapText(View root, String text) {
        View view = Screens.withText(root, text);
        // A missing text fails with the texts that are showing, to make the failure readable.
        if (view == null) throw new AssertionError("no " + text + " in\n" + Screens.visibleText(root));
        // Climbs until a view has a click listener or its parent is a RecyclerView, so the view is
        // a row. It also stops when no View parent is left. The view reached is the one tapped.
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        Screens.tap(view);
    }

    /** Taps the title bar's right action, which must show. */
    private static void tapRight(BaseActivity screen) {
        // The class name is the failure message, naming the screen whose action was hidden.
        assertTrue(screen.getClass().getSimpleName(), screen.tvRight.isShown());
        Screens.tap(screen.tvRight);
    }
}
