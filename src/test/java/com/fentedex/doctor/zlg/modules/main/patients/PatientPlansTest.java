/*
 * Works through screens reached from a patient's record hub: the profile edit, the project group,
 * the medication plan and the follow-up plan, plus the older follow-up record reached from
 * PatientsActivity. Each test reads or changes rows in the store under StandIn.SERVER through the
 * row helper, acts on the screens, then checks both the screens and the rows. Several tests save a
 * deepCopy of a row first, then clear its keys and add the saved entries back, so the same object
 * is put back in place with its old contents. tapItem taps a RecyclerView item by a text inside
 * it.
 */
package com.fentedex.doctor.zlg.modules.main.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.home.group.PatientsActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.FollowupListActivity;
import com.fentedex.doctor.zlg.modules.main.home.qrcode.MyQcCodeActivity2;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupDetailActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupFillActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupPlanActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupTaskHistoryActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.PatientBasicInfoActivity;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

/** From a patient's record hub: his profile and project group, his medication plan and his follow-up plan; from a team member's patients list, the older follow-up record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PatientPlansTest {

    /**
     * Returns the first row of the table whose key field matches the id, as
     * StandIn.SERVER.store.find returns it.
     */
    private static JsonObject row(String table, String key, String id) {
        return StandIn.SERVER.store.find(table, key, id);
    }

    /** Taps the row of a RecyclerView that shows the text. */
    private static void tapItem(Activity screen, String text) {
        View view = Screens.withText(screen.getWindow().getDecorView(), text);
        // The climb stops at the view whose parent is the RecyclerView, so the tap lands on the
        // item view itself; a text outside any RecyclerView makes the climb fail with an
        // exception.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        Screens.tap(view);
    }

    @Test(timeout = 120_000)
    public void theEditedProfileIsSavedAndShown() {
        JsonObject p = row("zlgPatients", "user2id", "9001");
        JsonObject kept = p.deepCopy();
        PatientInfoNewActivity hub = PatientRecordTest.hub();
        Screens.tap(hub.findViewById(R.id.rl_patient_info));
        Activity info = Screens.open(Screens.nextStarted(hub));
        // The profile shows the ID number with its last four characters replaced by asterisks.
        assertTrue(Screens.visibleText(info), Screens.visibleText(info).contains("33010219580312****"));
        Screens.tap(info.findViewById(R.id.tv_right));
        Activity edit = Screens.open(Screens.nextStarted(info));
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900000099");
        // The edit screen's tv_right saves the new phone number.
        Screens.tap(edit.findViewById(R.id.tv_right));
        Screens.waitFor(edit::isFinishing);
        // After the save the edit screen must have started PatientBasicInfoActivity, showing the
        // new number.
        PatientBasicInfoActivity shown = ZlgScreens.opened(PatientBasicInfoActivity.class, edit);
        assertTrue(Screens.visibleText(shown), Screens.visibleText(shown).contains("13900000099"));
        // The store row must hold the new number in comTele.
        assertEquals("13900000099", p.get("comTele").getAsString());
        // Clearing the key set and adding the saved entries back restores the row in place instead
        // of swapping in another object.
        p.keySet().clear();
        kept.entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
    }

    @Test(timeout = 120_000)
    public void theProjectGroupChosenIsKept() {
        JsonObject p = row("zlgPatients", "user2id", "9001");
        JsonObject kept = p.deepCopy();
        PatientInfoNewActivity hub = PatientRecordTest.hub();
        Screens.tap(hub.findViewById(R.id.ll_group_root));
        Activity group = Screens.open(Screens.nextStarted(hub));
        ((CheckBox) group.findViewById(R.id.cbGroupMta)).setChecked(true);
        Screens.tap(group.findViewById(R.id.tvSubmit));
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Screens.waitFor(group::isFinishing);
        assertEquals("[\"net\"]", p.get("groupR").toString());
        p.keySet().clear();
        kept.entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
    }

    @Test(timeout = 120_000)
    public void theChronicDiseaseGroupIsKeptOnlyWithAConsentPhoto() throws Exception {
        JsonObject doctor = row("zlgDoctors", "docid", "z1001");
        JsonObject p = row("zlgPatients", "user2id", "9001");
        JsonObject kept = p.deepCopy();
        // cdIllGroupType 1 is set on the doctor only while the hub loads and removed at once; the
        // group screen opened afterwards must still show the chronic box shown and checked.
        doctor.addProperty("cdIllGroupType", "1");
        PatientInfoNewActivity hub = PatientRecordTest.hub();
        doctor.remove("cdIllGroupType");
        Screens.tap(hub.findViewById(R.id.ll_group_root));
        Activity group = Screens.open(Screens.nextStarted(hub));
        CheckBox chronic = group.findViewById(R.id.cbGroupMd);
        assertTrue(chronic.isShown() && chronic.isChecked());
        Screens.tap(group.findViewById(R.id.tvSubmit));
        // Without a consent photo the submit must only show this toast, checked at once after the
        // tap.
        assertTrue(ShadowToast.showedToast("请上传患者知情同意书"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView photos = group.findViewById(R.id.cgv_Img);
        // Clicking the grid's first cell opens a popup, and its tv_select starts the album screen.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select));
        Activity album = Screens.open(Screens.nextStarted(group));
        File picture = new File(album.getCacheDir(), "consent.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album gets back, for the intent it started, a file Uri of the PNG written into its
        // cache directory.
        shadowOf(album).receiveResult(Screens.nextStarted(album), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Two cells in the grid show the picture was taken in.
        Screens.waitFor(() -> photos.getCount() == 2);
        Screens.tap(group.findViewById(R.id.tvSubmit));
        Screens.waitFor(group::isFinishing);
        // With the photo in place the submit goes through, groupR is the array mb and one
        // agreement entry is stored.
        assertEquals("[\"mb\"]", p.get("groupR").toString());
        assertEquals(p.toString(), 1, p.getAsJsonArray("agreement").size());
        p.keySet().clear();
        kept.entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
    }

    @Test(timeout = 120_000)
    public void theMedicationPlanKeepsTheDrugAddedBesideOtherDoctorsPlans() {
        Activity plan = PatientRecordTest.open(PatientRecordTest.hub(), "用药计划", "由赵医生添加");
        // The plan screen must already list a drug from the plans in the store.
        assertTrue(Screens.visibleText(plan), Screens.visibleText(plan).contains("苯磺酸氨氯地平片"));
        Screens.tap(plan.findViewById(R.id.tv_add_medicine));
        ViewGroup own = plan.findViewById(R.id.clv_self_plan);
        // The row added by tv_add_medicine is taken at index 1 of clv_self_plan.
        View added = own.getChildAt(1);
        ((EditText) added.findViewById(R.id.et_medicine_name)).setText("缬沙坦胶囊");
        ((EditText) added.findViewById(R.id.et_medicine_amount)).setText("2");
        Screens.tap(plan.findViewById(R.id.tv_submit));
        Screens.waitFor(plan::isFinishing);
        // The new drug must be saved exactly once under docYlt y1001, while the plan rows with ids
        // 7101 and 7102 stay in the store.
        List<JsonObject> kept = StandIn.SERVER.store.where("zlgMedicPlans", m -> "缬沙坦胶囊".equals(m.get("medicName").getAsString()));
        assertTrue(kept.toString(), kept.size() == 1 && kept.get(0).get("docYlt").getAsString().equals("y1001")
                && row("zlgMedicPlans", "id", "7101") != null && row("zlgMedicPlans", "id", "7102") != null);
        // The rows added by the submit are removed from zlgMedicPlans.
        StandIn.SERVER.store.rows("zlgMedicPlans").removeAll(kept);
    }

    @Test(timeout = 120_000)
    public void aDoseCutToOneDecimalIsSavedAsShown() {
        Activity plan = PatientRecordTest.open(PatientRecordTest.hub(), "用药计划", "由赵医生添加");
        Screens.tap(plan.findViewById(R.id.tv_add_medicine));
        View added = ((ViewGroup) plan.findViewById(R.id.clv_self_plan)).getChildAt(1);
        ((EditText) added.findViewById(R.id.et_medicine_name)).setText("缬沙坦胶囊");
        EditText amount = added.findViewById(R.id.et_medicine_amount);
        amount.setText("1.25");
        // The field keeps one decimal place, so typing 1.25 leaves 1.2 in it.
        assertEquals("1.2", amount.getText().toString());
        Screens.tap(plan.findViewById(R.id.tv_submit));
        Screens.waitFor(plan::isFinishing);
        List<JsonObject> kept = StandIn.SERVER.store.where("zlgMedicPlans", m -> "缬沙坦胶囊".equals(m.get("medicName").getAsString()));
        // The rows are removed before the assertion, so the store is cleaned even when the check
        // fails.
        StandIn.SERVER.store.rows("zlgMedicPlans").removeAll(kept);
        // howLong is compared as a float with zero tolerance, so it must be exactly 1.2f, the
        // value the field showed.
        assertEquals(kept.toString(), 1.2f, kept.get(0).get("howLong").getAsFloat(), 0f);
    }

    @Test(timeout = 120_000)
    public void anotherDoctorsPlanStoppedSaysWhoStoppedIt() {
        JsonObject other = row("zlgMedicPlans", "id", "7102");
        JsonObject kept = other.deepCopy();
        Activity plan = PatientRecordTest.open(PatientRecordTest.hub(), "用药计划", "由赵医生添加");
        // The 停药 action is looked up only in clv_other_plan, the plan of another doctor, and
        // confirmed in its dialog.
        Screens.tap(Screens.withText(plan.findViewById(R.id.clv_other_plan), "停药"));
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Screens.waitFor(() -> Screens.visibleText(plan).contains("由王医生已暂停"));
        // The plan must then read as stopped, both on the screen and in isOpen, which becomes 0.
        assertTrue(Screens.visibleText(plan), Screens.visibleText(plan).contains("已停药") && other.get("isOpen").getAsInt() == 0);
        other.keySet().clear();
        kept.entrySet().forEach(e -> other.add(e.getKey(), e.getValue()));
    }

    @Test(timeout = 120_000)
    public void theDoctorDeletesHisOwnStoppedPlan() {
        // A copy of plan 7101 gets a fresh id, another drug name, isOpen 0 and a disableName, so
        // this test deletes a stopped plan of its own.
        JsonObject stopped = row("zlgMedicPlans", "id", "7101").deepCopy();
        stopped.addProperty("id", Integer.parseInt(StandIn.SERVER.store.newId()));
        stopped.addProperty("medicName", "美托洛尔缓释片");
        stopped.addProperty("isOpen", 0);
        stopped.addProperty("disableName", "王医生");
        StandIn.SERVER.store.rows("zlgMedicPlans").add(stopped);
        Activity plan = PatientRecordTest.open(PatientRecordTest.hub(), "用药计划", "由王医生已暂停");
        View row = Screens.withText(plan.findViewById(R.id.clv_other_plan), "由王医生已暂停");
        while (row.findViewById(R.id.iv_del_plan) == null) row = (View) row.getParent();
        // The row is climbed to the view holding iv_del_plan, whose tap deletes the plan.
        Screens.tap(row.findViewById(R.id.iv_del_plan));
        Screens.waitFor(() -> !Screens.visibleText(plan).contains("由王医生已暂停"));
        // The where filter compares by identity, so it finds only the object added above, not an
        // equal row.
        assertTrue(StandIn.SERVER.store.where("zlgMedicPlans", m -> m == stopped).isEmpty());
    }

    @Test(timeout = 120_000)
    public void anEmptyPlanIsFilledFromThePatientsMedicationRecords() {
        // A medication record copied from yltBasicsId 79001 is moved to 79002 under another drug
        // name and added to zlgMedics.
        JsonObject medic = row("zlgMedics", "yltBasicsId", "79001").deepCopy();
        medic.addProperty("yltBasicsId", "79002");
        medic.addProperty("medicName", "厄贝沙坦片");
        StandIn.SERVER.store.rows("zlgMedics").add(medic);
        Activity plan = PatientRecordTest.open(PatientToolsTest.hub(ZlgLogin.ALLIANCE_DOCTOR, "李秀英", "用药计划"), "用药计划", "");
        // The screen offers the sync in a dialog; both the dialog and its 同步 button are waited
        // for.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同步") != null);
        // The record is removed before 同步 is tapped, so the name filled in must come from what the
        // screen had already loaded.
        StandIn.SERVER.store.rows("zlgMedics").remove(medic);
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同步"));
        // The synced drug must appear in the first row of clv_self_plan.
        View added = ((ViewGroup) plan.findViewById(R.id.clv_self_plan)).getChildAt(0);
        assertEquals("厄贝沙坦片", ((EditText) added.findViewById(R.id.et_medicine_name)).getText().toString());
    }

    @Test(timeout = 120_000)
    public void aPatientWhoHasNotReportedIsInvitedInsteadOfAPlan() {
        JsonObject p = row("zlgPatients", "user2id", "9001");
        // userfrom 1 is set only while the screen opens and is removed right after.
        p.addProperty("userfrom", 1);
        Activity invite = PatientRecordTest.open(PatientRecordTest.hub(), "用药计划", "该患者还未报到");
        p.remove("userfrom");
        // The screen opened instead of a plan must start MyQcCodeActivity2 from its bt_attestation
        // button.
        Screens.tap(invite.findViewById(R.id.bt_attestation));
        assertEquals(MyQcCodeActivity2.class.getName(), Screens.nextStarted(invite).getComponent().getClassName());
    }

    @Test(timeout = 120_000)
    public void aFollowupTaskCancelledStaysInThePlanAsCancelled() {
        // The task row with idVisitRec ZV4 gets fgStatTask 1 again at the end of the test.
        JsonObject task = row("zlgFollowupTasks", "idVisitRec", "ZV4");
        Activity plans = PatientRecordTest.open(PatientRecordTest.hub(), "随访计划", "高血压月度随访");
        tapItem(plans, "高血压月度随访");
        FollowupPlanActivity plan = Screens.open(Screens.nextStarted(plans));
        Screens.waitFor(() -> Screens.visibleText(plan).contains("未开始"));
        Screens.tap(Screens.withText(plan.findViewById(R.id.rvContent), "取消"));
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        Screens.waitFor(() -> Screens.visibleText(plan).contains("已取消"));
        // The latest toast must be the message for a cancelled task.
        assertEquals("取消任务成功", ShadowToast.getTextOfLatestToast());
        task.addProperty("fgStatTask", "1");
    }

    @Test(timeout = 120_000)
    public void aFollowupTaskMovesToTheDayPicked() {
        JsonObject task = row("zlgFollowupTasks", "idVisitRec", "ZV4");
        String planned = task.get("dtmVisitPlan").getAsString();
        Activity plans = PatientRecordTest.open(PatientRecordTest.hub(), "随访计划", "高血压月度随访");
        tapItem(plans, "高血压月度随访");
        FollowupPlanActivity plan = Screens.open(Screens.nextStarted(plans));
        Screens.waitFor(() -> Screens.visibleText(plan).contains("未开始"));
        View row = Screens.withText(plan.findViewById(R.id.rvContent), "未开始");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The task row is the RecyclerView item holding the not-started text; its llDate opens the
        // calendar dialog.
        Screens.tap(row.findViewById(R.id.llDate));
        android.app.Dialog calendar = ShadowDialog.getLatestDialog();
        // The day picked is ten days from today, so the expected text follows from it: %tF gives
        // the date in yyyy-MM-dd form, followed by 09:00:00.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 10);
        ((MaterialCalendarView) calendar.findViewById(R.id.mcv_calendar)).setDateSelected(CalendarDay.from(day), true);
        Screens.tap(calendar.findViewById(R.id.iv_determine));
        String moved = String.format("%tF 09:00:00", day);
        Screens.waitFor(() -> Screens.visibleText(plan).contains(moved));
        // The latest toast must be the message for a changed task date.
        assertEquals("修改随访任务日期成功", ShadowToast.getTextOfLatestToast());
        // The plan date read at the start is put back on the task row.
        task.addProperty("dtmVisitPlan", planned);
    }

    @Test(timeout = 120_000)
    public void aFollowupTaskFilledInIsDoneAndListedInTheHistory() {
        JsonObject task = row("zlgFollowupTasks", "idVisitRec", "ZV4");
        JsonObject kept = task.deepCopy();
        Activity plans = PatientRecordTest.open(PatientRecordTest.hub(), "随访计划", "高血压月度随访");
        // The plan list must show the plan as in progress, and the plan screen must show both a
        // done task and one not started.
        assertTrue(Screens.visibleText(plans), Screens.visibleText(plans).contains("进行中"));
        tapItem(plans, "高血压月度随访");
        FollowupPlanActivity plan = Screens.open(Screens.nextStarted(plans));
        Screens.waitFor(() -> Screens.visibleText(plan).contains("未开始"));
        assertTrue(Screens.visibleText(plan), Screens.visibleText(plan).contains("已完成"));

        // The not-started task is the one tapped, which opens the form to fill it in.
        tapItem(plan, "未开始");
        FollowupFillActivity fill = Screens.open(Screens.nextStarted(plan));
        // The field ids and the values pair by index, nine of each, three groups of three.
        int[] fields = {R.id.etHBP1, R.id.etLBP1, R.id.etHR1, R.id.etHBP2, R.id.etLBP2, R.id.etHR2, R.id.etHBP3, R.id.etLBP3, R.id.etHR3};
        String[] values = {"138", "86", "70", "136", "84", "70", "134", "82", "68"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) fill.findViewById(fields[i])).setText(values[i]);
        }
        Screens.tap(fill.findViewById(R.id.btuSave));
        Screens.waitFor(fill::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving must set the task's fgStatTask to 3.
        assertEquals("3", task.get("fgStatTask").getAsString());

        // llHistoryTask on the plan screen opens the history, which must list the done tasks.
        Screens.tap(plan.findViewById(R.id.llHistoryTask));
        FollowupTaskHistoryActivity history = Screens.open(Screens.nextStarted(plan));
        Screens.waitFor(() -> Screens.visibleText(history).contains("已完成"));
        ZlgScreens.tapRow(history, "2");
        FollowupDetailActivity detail = Screens.open(Screens.nextStarted(history));
        // The detail screen must show the first two values typed as 138/86.
        Screens.waitFor(() -> Screens.visibleText(detail).contains("138/86"));
        task.keySet().clear();
        kept.entrySet().forEach(e -> task.add(e.getKey(), e.getValue()));
    }

    @Test(timeout = 120_000)
    public void theOlderFollowupRecordOpensAMonthsForms() {
        // cdStru 3 on the doctor's first view holds only during login and is set to 1 after;
        // PatientsActivity is then started directly with docId z1001.
        JsonObject view = row("zlgDoctors", "docid", "z1001").getAsJsonArray("views").get(0).getAsJsonObject();
        view.addProperty("cdStru", "3");
        Activity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        view.addProperty("cdStru", "1");
        Activity patients = Screens.open(new Intent(main, PatientsActivity.class).putExtra("docId", "z1001"));
        Screens.waitFor(() -> Screens.visibleText(patients).contains("张建华"));
        View row = Screens.withText(patients.getWindow().getDecorView(), "张建华");
        while (row.findViewById(R.id.tv_followup) == null) row = (View) row.getParent();
        // The row is climbed to the view holding tv_followup, whose tap opens the follow-up
        // record.
        Screens.tap(row.findViewById(R.id.tv_followup));
        Activity record = Screens.open(Screens.nextStarted(patients));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives the month number shown before 月.
        ZlgScreens.tapRow(record, now.get(Calendar.MONTH) + 1 + "月");
        Intent forms = Screens.nextStarted(record);
        assertEquals(FollowupListActivity.class.getName(), forms.getComponent().getClassName());
        // The months extra is the year and the two-digit month: %02d turns month 3 into 03, after
        // the year and a hyphen.
        assertEquals(String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), forms.getStringExtra("months"));
    }
}
