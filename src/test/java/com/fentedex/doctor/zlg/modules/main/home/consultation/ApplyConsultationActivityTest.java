/*
 * Robolectric test of the full consultation-application flow. It starts from the consultation
 * list, picks a patient, a searched doctor and a diagnosis, fills in phone and description, sets a
 * time on the wheel popup and saves. The picker screens' results are fed back to the apply screen
 * by hand through receiveResult. The saved request and its notice are then checked in the
 * StandIn.SERVER store and on a freshly opened list. The live store lists are trimmed back to
 * their seeded sizes in finally, so later tests see the seed data unchanged.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.FirstJudgmentActivity;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.SearchDoctorActivity;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.SelectDoctorReferralActivity;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.SelectPatientsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ApplyConsultationActivityTest {

    /** The doctor applies for a consultation with a patient, a colleague he searches for and a time in a later year from the wheels; it then lists among his applications. */
    @Test
    public void anAppliedConsultationLists() {
        // These are the store's own row lists, so the asserts below see rows as they are added;
        // the sizes are taken now so finally can strip whatever this test adds.
        List<JsonObject> consultations = StandIn.SERVER.store.rows("zlgConsultations");
        List<JsonObject> notices = StandIn.SERVER.store.rows("zlgServiceNotices");
        int seededConsultations = consultations.size(), seededNotices = notices.size();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            ConsultationListActivity list = Screens.open(new Intent(main, ConsultationListActivity.class));
            Screens.tap(list.findViewById(R.id.tv_right));
            ApplyConsultationActivity apply = ZlgScreens.opened(ApplyConsultationActivity.class, list);

            Screens.tap(apply.findViewById(R.id.ll_selectPatients));
            SelectPatientsActivity patients = ZlgScreens.opened(SelectPatientsActivity.class, apply);
            // The patient's name is a text view inside the row; tapping its parent taps the row
            // itself.
            Screens.tap((View) Screens.withText(patients.getWindow().getDecorView(), "李秀英").getParent());

            Screens.tap(apply.findViewById(R.id.ll_selectDoctor));
            // The intent is peeked before the picker opens, because receiveResult later needs that
            // same intent to route the picker's result back to apply.
            Intent pick = shadowOf(apply).peekNextStartedActivityForResult().intent;
            SelectDoctorReferralActivity doctors = ZlgScreens.opened(SelectDoctorReferralActivity.class, apply);
            Screens.tap(doctors.findViewById(R.id.ll_search));
            SearchDoctorActivity search = ZlgScreens.opened(SearchDoctorActivity.class, doctors);
            EditText words = search.findViewById(R.id.et_search);
            words.setText("赵");
            words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Screens.idle();
            ZlgScreens.tapRow(search, "赵医生");
            // tv_right on the doctor list sets its result intent, which is then handed to apply as
            // a RESULT_OK answer to the earlier pick.
            Screens.tap(doctors.findViewById(R.id.tv_right));
            shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, shadowOf(doctors).getResultIntent());
            Screens.idle();
            // The expected line joins name, title and department with two spaces each, so spacing
            // changes in the row layout would fail this.
            assertTrue(Screens.visibleText(apply), Screens.visibleText(apply).contains("赵医生  主治医师  全科"));

            Screens.tap(apply.findViewById(R.id.ll_firstJudge));
            pick = shadowOf(apply).peekNextStartedActivityForResult().intent;
            FirstJudgmentActivity diagnoses = ZlgScreens.opened(FirstJudgmentActivity.class, apply);
            ((EditText) diagnoses.findViewById(R.id.et_input)).setText("高血压");
            Screens.idle();
            ZlgScreens.tapRow(diagnoses, "原发性高血压");
            // The diagnosis screen's result is what later puts the code I10 into
            // consDetail.cdDiag.
            shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, shadowOf(diagnoses).getResultIntent());
            Screens.idle();
            ((EditText) apply.findViewById(R.id.et_patientPhone)).setText("13900000012");
            ((EditText) apply.findViewById(R.id.et_describe)).setText("血压波动大，请会诊");

            Screens.tap(apply.findViewById(R.id.ll_time));
            // The time picker is a PopupWindow rather than an activity, so it is fetched through
            // the application's shadow.
            PopupWindow time = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ViewGroup date = time.getContentView().findViewById(R.id.wv_date);
            // The first child of wv_date is taken as the year wheel.
            AbstractWheelPicker year = (AbstractWheelPicker) date.getChildAt(0);
            // Moves the year wheel 60 pixels upward so the saved time differs from the picker's
            // default.
            drag(year, -60);
            Screens.tap(time.getContentView().findViewById(R.id.tv_confirm));
            Screens.tap(apply.findViewById(R.id.tv_save));

            // Saving with every field filled must close the apply screen.
            assertTrue(apply.isFinishing());
            assertEquals(seededConsultations + 1, consultations.size());
            // The new consultation is read from index 0, so the store is expected to put new rows
            // first; finally removes from the same end.
            JsonObject sent = consultations.get(0).getAsJsonObject("detail");
            assertEquals("y1002", sent.getAsJsonArray("consDocs").get(0).getAsJsonObject().get("idDocCons").getAsString());
            assertEquals("I10", sent.getAsJsonObject("consDetail").get("cdDiag").getAsString());
            // The notice for the new request goes to z1002.
            assertEquals("z1002", notices.get(0).get("doctor").getAsString());
            // A fresh list screen reloads from the store, so the new request must show its patient
            // and description there.
            String listed = Screens.visibleText(Screens.open(new Intent(main, ConsultationListActivity.class)));
            assertTrue(listed, listed.contains("李秀英") && listed.contains("血压波动大，请会诊"));
        } finally {
            while (consultations.size() > seededConsultations) consultations.remove(0);
            while (notices.size() > seededNotices) notices.remove(0);
        }
    }

    /** Drags the wheel by dy and lets it come to rest, as a finger flicks it. */
    private static void drag(AbstractWheelPicker wheel, float dy) {
        // All three events share the same down time, so the wheel treats them as one gesture; they
        // are placed at the wheel's centre.
        long now = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling two seconds lets any scroll animation from the release run out; computeScroll is
        // then called directly so the wheel takes up its scroller's final position without waiting
        // for a draw pass.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        wheel.computeScroll();
        wheel.computeScroll();
    }
}
