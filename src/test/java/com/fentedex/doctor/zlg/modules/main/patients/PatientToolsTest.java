/*
 * Robolectric tests for tools reached from a patient's record hub or from the patients tab. They
 * cover a STEP patient's blood biochemistry results, binding a pressure meter through a scanned QR
 * picture and unbinding it, a meter kind with no steps, and transferring a patient to another
 * doctor. hub() opens a given doctor's patient and waits for text the caller names.
 * PatientRecordTest.open, ZlgScreens.tapRow and the local tapRow carry the taps on from there.
 * Tests that add rows to the StandIn.SERVER store remove them again in finally blocks.
 */
package com.fentedex.doctor.zlg.modules.main.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.rolloff.RolloffActivity;
import com.google.zxing.client.android.utils.ZXingUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tools of a patient's record hub: a STEP patient's biochemistry, his meters, transfer out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PatientToolsTest {

    /** 周医生, whose team runs the STEP project (cdStru 2). */
    static final String STEP_DOCTOR = "13900002002";

    /** The record hub of the doctor's patient, opened from his row in the patients tab. */
    static PatientInfoNewActivity hub(String doctor, String patient, String shown) {
        Activity main = PatientManageTest.patientsTab(doctor, patient);
        // The patient's name is found inside the smlv_patients list, and its parent, the row, is
        // tapped to open the hub.
        Screens.tap((View) Screens.withText(main.findViewById(R.id.smlv_patients), patient).getParent());
        PatientInfoNewActivity hub = Screens.open(Screens.nextStarted(main));
        // The caller names the text that must show, usually the grid cell it will tap next, so the
        // hub has loaded by the time hub() returns.
        Screens.waitFor(() -> Screens.visibleText(hub).contains(shown));
        return hub;
    }

    /** Taps the row at that position of the popup's list that shows the text. */
    private static void tapRow(View popup, String text, int position) {
        // The text only locates the list: the loop climbs to the view directly inside an
        // AdapterView.
        View row = Screens.withText(popup, text);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        // The row at the given position is clicked, not necessarily the row holding the text. With
        // 0 as the id, a list that repeats a label can still be driven by index.
        list.performItemClick(list.getChildAt(position), position, 0);
        // Lets pending main-looper work run so the click's effects have settled before the caller
        // checks them.
        Screens.idle();
    }

    @Test(timeout = 120_000)
    public void biochemistryListsTheVisitsAndShowsEachResultAgainstTheRangeOfHisGender() {
        // The hub is ready once the 血生化数据 cell shows; the records list is ready once one visit's
        // date shows, and a second visit's date is checked next.
        Activity records = PatientRecordTest.open(hub(STEP_DOCTOR, "刘德明", "血生化数据"), "血生化数据", "2026-10-08");
        assertTrue(Screens.visibleText(records).contains("2026-06-12"));
        // Tapping that visit's row opens its results screen.
        ZlgScreens.tapRow(records, "2026-10-08");
        Activity results = Screens.open(Screens.nextStarted(records));
        Screens.waitFor(() -> Screens.visibleText(results).contains("肌酐"));
        String shown = Screens.visibleText(results);
        // Creatinine's 126 shows against the 57-111 range, alongside other results; the 41-81
        // range and 98 must not appear.
        assertTrue(shown, shown.contains("126") && shown.contains("57-111") && shown.contains("3.2") && shown.contains("总胆固醇"));
        assertFalse(shown, shown.contains("41-81") || shown.contains("98"));
    }

    @Test(timeout = 120_000)
    public void aScannedPressureMeterIsBoundOnItsFreeKeyAndUnboundFromTheBoundList() throws Exception {
        PatientInfoNewActivity hub = hub(ZlgLogin.ALLIANCE_DOCTOR, "李秀英", "血压数据");
        // ll_equipment opens the list of meter kinds.
        Screens.tap(hub.findViewById(R.id.ll_equipment));
        Activity kinds = Screens.open(Screens.nextStarted(hub));
        Screens.waitFor(() -> Screens.visibleText(kinds).contains("脉搏波血压计  HEM-7136"));
        ZlgScreens.tapRow(kinds, "脉搏波血压计  HEM-7136");
        Activity bind = Screens.open(Screens.nextStarted(kinds));

        // The scanner reads the meter's QR code ("model code") from a picture in the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The camera and storage permissions are granted beforehand, so tapping the QR icon starts
        // the scanner activity.
        Screens.tap(bind.findViewById(R.id.iv_qrCode));
        // The intent is kept so the scanner's result can be matched to it.
        Intent scanning = Screens.nextStarted(bind);
        Activity scanner = Screens.open(scanning);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meter.png");
        // try-with-resources closes the stream, so the PNG is fully written before the scanner
        // reads it.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            ZXingUtils.createQRImage("HEM-7136 BP202600000001").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The scanner's own request, read from nextStarted, is answered with the picture's file
        // Uri, as if the picture had been picked from the album.
        shadowOf(scanner).receiveResult(Screens.nextStarted(scanner), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The scanner's result code and intent are then handed to the binding screen as the answer
        // to its scan request.
        shadowOf(bind).receiveResult(scanning, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Key A is another patient's: A+B, chosen first, is refused; B is bound.
        Screens.waitFor(() -> bind.findViewById(R.id.ll_abFile).isShown());
        // Only key A carries the marker that it is already bound.
        assertTrue(bind.findViewById(R.id.tv_aBinding).isShown() && !bind.findViewById(R.id.tv_bBinding).isShown());
        // With A+B still selected, binding is refused and the screen stays open.
        Screens.tap(bind.findViewById(R.id.tv_binding));
        assertFalse(bind.isFinishing());
        // Choosing B alone lets the next tap bind, and the screen then finishes.
        Screens.tap(bind.findViewById(R.id.tv_bFile));
        Screens.tap(bind.findViewById(R.id.tv_binding));
        Screens.waitFor(bind::isFinishing);

        // tv_right on the kinds list opens the list of bound meters.
        Screens.tap(kinds.findViewById(R.id.tv_right));
        Activity bound = Screens.open(Screens.nextStarted(kinds));
        Screens.waitFor(() -> Screens.visibleText(bound).contains("脉搏波血压计  HEM-7136(B)"));
        // The serial after the space in the QR text shows as the 设备编号.
        assertTrue(Screens.visibleText(bound).contains("设备编号：BP202600000001"));
        ZlgScreens.tapRow(bound, "脉搏波血压计  HEM-7136(B)");
        // Tapping the bound row shows an AlertDialog, and its positive button confirms the
        // unbinding.
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Screens.waitFor(() -> !Screens.visibleText(bound).contains("HEM-7136(B)"));
        // No meter row may remain under yltBasicsId 79002.
        assertTrue(StandIn.SERVER.store.where("zlgMeters", m -> m.get("yltBasicsId").getAsString().equals("79002")).isEmpty());
    }

    @Test(timeout = 120_000)
    public void aMeterKindWithoutStepsOpensItsBindingScreen() {
        // A kind whose addStepDevice is an empty list; its desDevice text is what the binding
        // screen has to show.
        com.google.gson.JsonObject kind = com.google.gson.JsonParser.parseString("{typeSph:'HEM-7121', nmSph:'上臂式血压计', linkTypeSph:'2', typeAddDevice:'0',"
                + " typePosition:'0', desDevice:'输入血压计背面的设备编号', addStepDevice:'[]', headUrlDevice:''}").getAsJsonObject();
        // The kind is added before the hub opens, so the kinds list loads it.
        StandIn.SERVER.store.rows("zlgMeterKinds").add(kind);
        try {
            PatientInfoNewActivity hub = hub(ZlgLogin.ALLIANCE_DOCTOR, "李秀英", "血压数据");
            Screens.tap(hub.findViewById(R.id.ll_equipment));
            Activity kinds = Screens.open(Screens.nextStarted(hub));
            Screens.waitFor(() -> Screens.visibleText(kinds).contains("上臂式血压计  HEM-7121"));
            ZlgScreens.tapRow(kinds, "上臂式血压计  HEM-7121");
            Activity bind = Screens.open(Screens.nextStarted(kinds));
            // Tapping the kind leads straight to a binding screen showing the kind's desDevice
            // text.
            assertTrue(Screens.visibleText(bind), Screens.visibleText(bind).contains("输入血压计背面的设备编号"));
        } finally {
            StandIn.SERVER.store.rows("zlgMeterKinds").remove(kind);
        }
    }

    @Test(timeout = 120_000)
    public void aPatientIsTransferredToADoctorOfTheCentreChosenInTheTree() {
        // The new id goes into user2id through Integer.parseInt, so it has to be numeric, and it
        // also goes into yltBasicsId with a leading 7.
        String added = StandIn.SERVER.store.newId();
        // The new patient is a deep copy of the user2id 9002 row, so the seeded row is left
        // untouched.
        com.google.gson.JsonObject p = StandIn.SERVER.store.find("zlgPatients", "user2id", "9002").deepCopy();
        p.addProperty("user2id", Integer.parseInt(added));
        p.addProperty("yltBasicsId", "7" + added);
        p.addProperty("realname", "吴永康");
        StandIn.SERVER.store.rows("zlgPatients").add(p);
        // The notices list is the store's own list; its size is taken now so notices added during
        // the transfer can be trimmed.
        java.util.List<com.google.gson.JsonObject> notices = StandIn.SERVER.store.rows("zlgServiceNotices");
        int seededNotices = notices.size();
        try {
            // The patients tab is opened for the added patient, whose row offers 转出.
            Activity main = PatientManageTest.patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "吴永康");
            View row = Screens.withText(main.findViewById(R.id.smlv_patients), "吴永康");
            while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
            // 转出 is looked up only inside that patient's row.
            Screens.tap(Screens.withText(row, "转出"));
            Activity roll = ZlgScreens.opened(RolloffActivity.class, main);
            Screens.waitFor(() -> Screens.visibleText(roll).contains("周医生"));
            // Choosing oneself as the receiving doctor is refused with a toast.
            ZlgScreens.tapRow(roll, "王医生");
            assertTrue(ShadowToast.showedToast("不能向自己转出"));

            // The tree of his alliance: 西湖区分中心 lists its own doctor; the alliance itself, first in the
            // list of centres, lists 周医生 again.
            Screens.tap(roll.findViewById(R.id.tv_title));
            // The tree is the content of the popup that the tv_title tap shows; the same view is
            // used again for the second choice.
            View tree = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Position 1 is clicked; per the comment above, position 0 is the alliance itself.
            tapRow(tree, "西湖区分中心", 1);
            Screens.waitFor(() -> Screens.visibleText(roll).contains("孙医生"));
            // After position 1, 孙医生 is listed and 周医生 is not.
            assertFalse(Screens.visibleText(roll).contains("周医生"));
            Screens.tap(roll.findViewById(R.id.tv_title));
            tapRow(tree, "西湖区分中心", 0);
            // Position 0 lists 周医生 again.
            Screens.waitFor(() -> Screens.visibleText(roll).contains("周医生"));

            ZlgScreens.tapRow(roll, "周医生");
            // The transfer asks for confirmation, and 确定 is tapped in the latest dialog.
            Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            Screens.waitFor(() -> ShadowToast.showedToast("患者转出成功"));
            // p itself is checked, so the transfer has to change the stored row in place.
            assertEquals("y2002", p.get("docYlt").getAsString());
        } finally {
            // Takes out the added patient and trims entries from the head of the notices list
            // until it is back to its size before the test.
            StandIn.SERVER.store.rows("zlgPatients").remove(p);
            while (notices.size() > seededNotices) notices.remove(0);
        }
    }
}
