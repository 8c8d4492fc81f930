/*
 * Tests two-way referrals. The first test sends a new referral by choosing a patient, a searched
 * doctor, a diagnosis, a picture and a date, then checks the row and notice written to the shared
 * store. The second opens a refused referral, applies again with its details and checks both the
 * new row and the old one. The third checks that a diagnosis search cleared before its answer
 * arrives leaves nothing to pick. The doctor and diagnosis pickers are started for a result, so
 * their results are handed back to the apply screen with receiveResult. The finally blocks trim
 * the referral and notice lists back to their seeded sizes.
 */
package com.fentedex.doctor.zlg.modules.main.home.twowayreferral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class ApplyReferralActivityTest {

    /** From the referral list (双向转诊) the doctor refers a patient, with a picture, to a doctor he searches for; the referral waits for that doctor, who is noticed. */
    @Test
    public void theDoctorSendsAReferralToTheDoctorHeFinds() throws Exception {
        List<JsonObject> referrals = StandIn.SERVER.store.rows("zlgReferrals");
        List<JsonObject> notices = StandIn.SERVER.store.rows("zlgServiceNotices");
        // Sizes before the test; the finally block removes rows from the head of each list until
        // these sizes come back.
        int seededReferrals = referrals.size(), seededNotices = notices.size();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            // Camera and storage permissions are granted before the picture step, which opens the
            // gallery.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The home menu's 双向转诊 opens the list for a doctor in an alliance team.
            View entry = Screens.withText(main.getWindow().getDecorView(), "双向转诊");
            while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
            // entry was walked up to the RecyclerView's item view, so the tap lands on the whole
            // menu item and not its label.
            Screens.tap(entry);
            TwoWayReferralListActivity list = ZlgScreens.opened(TwoWayReferralListActivity.class, main);
            // The title bar's right button opens the apply screen.
            Screens.tap(list.findViewById(R.id.tv_right));
            ApplyReferralActivity apply = ZlgScreens.opened(ApplyReferralActivity.class, list);

            Screens.tap(apply.findViewById(R.id.ll_selectPatients));
            SelectPatientsActivity patients = ZlgScreens.opened(SelectPatientsActivity.class, apply);
            // Tapping the row holding the patient's name picks that patient, and the picker must
            // close.
            Screens.tap((View) Screens.withText(patients.getWindow().getDecorView(), "李秀英").getParent());
            assertTrue(patients.isFinishing());

            Screens.tap(apply.findViewById(R.id.ll_selectDoctor));
            // The intent started for a result is kept so the doctor picker's result can be matched
            // to this request.
            Intent pick = shadowOf(apply).peekNextStartedActivityForResult().intent;
            SelectDoctorReferralActivity doctors = ZlgScreens.opened(SelectDoctorReferralActivity.class, apply);
            Screens.tap(doctors.findViewById(R.id.ll_search));
            SearchDoctorActivity search = ZlgScreens.opened(SearchDoctorActivity.class, doctors);
            EditText words = search.findViewById(R.id.et_search);
            words.setText("赵");
            // After typing, the keyboard's search action is sent, as pressing the search key would
            // do.
            words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Screens.idle();
            ZlgScreens.tapRow(search, "赵医生");
            // The result is taken from the doctor picker, not the search screen, and delivered to
            // the apply screen as RESULT_OK.
            shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, shadowOf(doctors).getResultIntent());
            Screens.idle();

            Screens.tap(apply.findViewById(R.id.ll_firstJudge));
            pick = shadowOf(apply).peekNextStartedActivityForResult().intent;
            FirstJudgmentActivity diagnoses = ZlgScreens.opened(FirstJudgmentActivity.class, apply);
            ((EditText) diagnoses.findViewById(R.id.et_input)).setText("高血压");
            Screens.idle();
            ZlgScreens.tapRow(diagnoses, "原发性高血压");
            // Delivers the picked diagnosis to the apply screen in the same way.
            shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, shadowOf(diagnoses).getResultIntent());
            Screens.idle();

            RecyclerView pictures = apply.findViewById(R.id.rv_image);
            // The first picture slot opens a popup, and its tv_select choice starts the gallery
            // screen.
            Screens.tap(pictures.getChildAt(0).findViewById(R.id.iv_photo));
            Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_select));
            PhotoSelectActivity gallery = Screens.open(Screens.nextStarted(apply));
            // A 120 by 80 PNG is written to the cache, so there is a real file for the gallery to
            // return.
            File picture = new File(gallery.getCacheDir(), "ecg.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The file's URI is delivered as the result of whatever the gallery screen started.
            shadowOf(gallery).receiveResult(Screens.nextStarted(gallery), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // The picture list held at least one item before; waiting for two shows that the
            // picked picture was added.
            Screens.waitFor(() -> pictures.getAdapter().getItemCount() == 2);

            Screens.tap(apply.findViewById(R.id.ll_applyDate));
            // Today is selected in the calendar dialog and confirmed with iv_determine, then
            // tv_save sends the referral.
            MaterialCalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.mcv_calendar);
            calendar.setDateSelected(CalendarDay.today(), true);
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_determine));
            Screens.tap(apply.findViewById(R.id.tv_save));

            assertTrue(apply.isFinishing());
            // The new referral is read from the head of the list.
            JsonObject sent = referrals.get(0);
            assertEquals(seededReferrals + 1, referrals.size());
            assertEquals("1", sent.get("fgStatus").getAsString());
            assertEquals("y1002", sent.get("idDocRec").getAsString());
            // The stored main diagnosis code must be the one that belongs to the diagnosis picked
            // above.
            assertEquals("I10", sent.get("cdDiagMaj").getAsString());
            assertEquals("李秀英", sent.get("nmPern").getAsString());
            // The notice goes to the receiving doctor's account.
            assertEquals("z1002", notices.get(0).get("doctor").getAsString());
            // Downloads the stored picture URL and decodes it; a width of 120 matches the bitmap
            // written earlier.
            try (InputStream in = new URL(sent.get("pictures").getAsString()).openStream()) {
                assertEquals(120, BitmapFactory.decodeStream(in).getWidth());
            }
        } finally {
            while (referrals.size() > seededReferrals) referrals.remove(0);
            while (notices.size() > seededNotices) notices.remove(0);
        }
    }

    /** A referral the receiving doctor refused shows his reason to its sender, who applies again with the same referral's details. */
    @Test
    public void aRefusedReferralIsSentAgain() {
        List<JsonObject> referrals = StandIn.SERVER.store.rows("zlgReferrals");
        List<JsonObject> notices = StandIn.SERVER.store.rows("zlgServiceNotices");
        int seededReferrals = referrals.size(), seededNotices = notices.size();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            TwoWayReferralListActivity list = Screens.open(new Intent(main, TwoWayReferralListActivity.class));
            ZlgScreens.tapRow(list, "张建华");
            ReferralDetailsActivity refused = ZlgScreens.opened(ReferralDetailsActivity.class, list);
            String shown = Screens.visibleText(refused);
            // The refused referral must show the receiving doctor's reason before it is applied
            // for again.
            assertTrue(shown, shown.contains("资料不全") && shown.contains("请补充近三个月的血压记录"));

            Screens.tap(refused.findViewById(R.id.tv_save));
            ApplyReferralActivity again = ZlgScreens.opened(ApplyReferralActivity.class, refused);
            assertTrue(Screens.visibleText(again), Screens.visibleText(again).contains("赵医生"));
            // Saves without changing anything, so every value comes from the refused referral's
            // details.
            Screens.tap(again.findViewById(R.id.tv_save));

            assertTrue(again.isFinishing());
            assertEquals(seededReferrals + 1, referrals.size());
            JsonObject sent = referrals.get(0);
            assertEquals("1", sent.get("fgStatus").getAsString());
            // The new row keeps the refused referral's patient and receiving doctor.
            assertEquals("79001", sent.get("idPern").getAsString());
            assertEquals("y1002", sent.get("idDocRec").getAsString());
            // The original referral 5003 must now have status "3" after the new application.
            assertEquals("3", StandIn.SERVER.store.find("zlgReferrals", "idReferRec", "5003").get("fgStatus").getAsString());
        } finally {
            while (referrals.size() > seededReferrals) referrals.remove(0);
            while (notices.size() > seededNotices) notices.remove(0);
        }
    }

    /** A diagnosis typed and wiped out again before its answer comes leaves nothing to pick. */
    @Test
    public void aWipedOutDiagnosisSearchLeavesNothingToPick() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        ApplyReferralActivity apply = Screens.open(new Intent(main, ApplyReferralActivity.class));
        Screens.tap(apply.findViewById(R.id.ll_firstJudge));
        FirstJudgmentActivity diagnoses = ZlgScreens.opened(FirstJudgmentActivity.class, apply);
        EditText input = diagnoses.findViewById(R.id.et_input);
        input.setText("高血压");
        // The box is cleared before the looper runs, so any answer to the first search comes only
        // after the text is gone.
        input.setText("");
        Screens.idle();
        // withText finds no view showing the diagnosis, so nothing is left to pick; the screen's
        // text is the failure message.
        assertNull(Screens.visibleText(diagnoses), Screens.withText(diagnoses.getWindow().getDecorView(), "原发性高血压"));
    }
}
