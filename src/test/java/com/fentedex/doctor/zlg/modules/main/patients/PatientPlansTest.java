package com.fentedex.doctor.zlg.modules.main.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.home.qrcode.MyQcCodeActivity2;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupDetailActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupFillActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupPlanActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupTaskHistoryActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.PatientBasicInfoActivity;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** From a patient's record hub: his profile and project group, his medication plan and his follow-up plan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PatientPlansTest {

    private static JsonObject row(String table, String key, String id) {
        return StandIn.SERVER.store.find(table, key, id);
    }

    /** Taps the row of a RecyclerView that shows the text. */
    private static void tapItem(Activity screen, String text) {
        View view = Screens.withText(screen.getWindow().getDecorView(), text);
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
        assertTrue(Screens.visibleText(info), Screens.visibleText(info).contains("33010219580312****"));
        Screens.tap(info.findViewById(R.id.tv_right));
        Activity edit = Screens.open(Screens.nextStarted(info));
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900000099");
        Screens.tap(edit.findViewById(R.id.tv_right));
        Screens.waitFor(edit::isFinishing);
        PatientBasicInfoActivity shown = ZlgScreens.opened(PatientBasicInfoActivity.class, edit);
        assertTrue(Screens.visibleText(shown), Screens.visibleText(shown).contains("13900000099"));
        assertEquals("13900000099", p.get("comTele").getAsString());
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
    public void theMedicationPlanKeepsTheDrugAddedBesideOtherDoctorsPlans() {
        Activity plan = PatientRecordTest.open(PatientRecordTest.hub(), "用药计划", "由赵医生添加");
        assertTrue(Screens.visibleText(plan), Screens.visibleText(plan).contains("苯磺酸氨氯地平片"));
        Screens.tap(plan.findViewById(R.id.tv_add_medicine));
        ViewGroup own = plan.findViewById(R.id.clv_self_plan);
        View added = own.getChildAt(1);
        ((EditText) added.findViewById(R.id.et_medicine_name)).setText("缬沙坦胶囊");
        ((EditText) added.findViewById(R.id.et_medicine_amount)).setText("2");
        Screens.tap(plan.findViewById(R.id.tv_submit));
        Screens.waitFor(plan::isFinishing);
        List<JsonObject> kept = StandIn.SERVER.store.where("zlgMedicPlans", m -> "缬沙坦胶囊".equals(m.get("medicName").getAsString()));
        assertTrue(kept.toString(), kept.size() == 1 && kept.get(0).get("docYlt").getAsString().equals("y1001")
                && row("zlgMedicPlans", "id", "7101") != null && row("zlgMedicPlans", "id", "7102") != null);
        StandIn.SERVER.store.rows("zlgMedicPlans").removeAll(kept);
    }

    @Test(timeout = 120_000)
    public void anotherDoctorsPlanStoppedSaysWhoStoppedIt() {
        JsonObject other = row("zlgMedicPlans", "id", "7102");
        JsonObject kept = other.deepCopy();
        Activity plan = PatientRecordTest.open(PatientRecordTest.hub(), "用药计划", "由赵医生添加");
        Screens.tap(Screens.withText(plan.findViewById(R.id.clv_other_plan), "停药"));
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Screens.waitFor(() -> Screens.visibleText(plan).contains("由王医生已暂停"));
        assertTrue(Screens.visibleText(plan), Screens.visibleText(plan).contains("已停药") && other.get("isOpen").getAsInt() == 0);
        other.keySet().clear();
        kept.entrySet().forEach(e -> other.add(e.getKey(), e.getValue()));
    }

    @Test(timeout = 120_000)
    public void aPatientWhoHasNotReportedIsInvitedInsteadOfAPlan() {
        JsonObject p = row("zlgPatients", "user2id", "9001");
        p.addProperty("userfrom", 1);
        Activity invite = PatientRecordTest.open(PatientRecordTest.hub(), "用药计划", "该患者还未报到");
        p.remove("userfrom");
        Screens.tap(invite.findViewById(R.id.bt_attestation));
        assertEquals(MyQcCodeActivity2.class.getName(), Screens.nextStarted(invite).getComponent().getClassName());
    }

    @Test(timeout = 120_000)
    public void aFollowupTaskCancelledStaysInThePlanAsCancelled() {
        JsonObject task = row("zlgFollowupTasks", "idVisitRec", "ZV4");
        Activity plans = PatientRecordTest.open(PatientRecordTest.hub(), "随访计划", "高血压月度随访");
        tapItem(plans, "高血压月度随访");
        FollowupPlanActivity plan = Screens.open(Screens.nextStarted(plans));
        Screens.waitFor(() -> Screens.visibleText(plan).contains("未开始"));
        Screens.tap(Screens.withText(plan.findViewById(R.id.rvContent), "取消"));
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        Screens.waitFor(() -> Screens.visibleText(plan).contains("已取消"));
        assertEquals("取消任务成功", ShadowToast.getTextOfLatestToast());
        task.addProperty("fgStatTask", "1");
    }

    @Test(timeout = 120_000)
    public void aFollowupTaskFilledInIsDoneAndListedInTheHistory() {
        JsonObject task = row("zlgFollowupTasks", "idVisitRec", "ZV4");
        JsonObject kept = task.deepCopy();
        Activity plans = PatientRecordTest.open(PatientRecordTest.hub(), "随访计划", "高血压月度随访");
        assertTrue(Screens.visibleText(plans), Screens.visibleText(plans).contains("进行中"));
        tapItem(plans, "高血压月度随访");
        FollowupPlanActivity plan = Screens.open(Screens.nextStarted(plans));
        Screens.waitFor(() -> Screens.visibleText(plan).contains("未开始"));
        assertTrue(Screens.visibleText(plan), Screens.visibleText(plan).contains("已完成"));

        tapItem(plan, "未开始");
        FollowupFillActivity fill = Screens.open(Screens.nextStarted(plan));
        int[] fields = {R.id.etHBP1, R.id.etLBP1, R.id.etHR1, R.id.etHBP2, R.id.etLBP2, R.id.etHR2, R.id.etHBP3, R.id.etLBP3, R.id.etHR3};
        String[] values = {"138", "86", "70", "136", "84", "70", "134", "82", "68"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) fill.findViewById(fields[i])).setText(values[i]);
        }
        Screens.tap(fill.findViewById(R.id.btuSave));
        Screens.waitFor(fill::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", task.get("fgStatTask").getAsString());

        Screens.tap(plan.findViewById(R.id.llHistoryTask));
        FollowupTaskHistoryActivity history = Screens.open(Screens.nextStarted(plan));
        Screens.waitFor(() -> Screens.visibleText(history).contains("已完成"));
        ZlgScreens.tapRow(history, "2");
        FollowupDetailActivity detail = Screens.open(Screens.nextStarted(history));
        Screens.waitFor(() -> Screens.visibleText(detail).contains("138/86"));
        task.keySet().clear();
        kept.entrySet().forEach(e -> task.add(e.getKey(), e.getValue()));
    }
}
