/*
 * Walks the e-prescription screen from start to end under Robolectric. Each test logs in the
 * seeded doctor, opens a consultation's prescription by its id, fills in the diagnosis and drugs
 * through the search and dosage screens, and then checks what the server store holds. The helpers
 * run in this order: openPrescription first, then addMainDiagnosis, then addDrug, which reaches
 * the dosage screen through dosage and confirms it there. There are four cases: a passing check
 * that ends in signing plus the detail and image screens, a daily overdose that needs a written
 * reason before signing, a doctor with prescribing closed who is sent to open the service, and a
 * single-dose overdose refused on the dosage screen. findText has package access so the other test
 * classes can reuse it to find dialog buttons by their label.
 */
package com.fentedex.prescribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.prescribe.activity.AdjustDosageActivity;
import com.fentedex.prescribe.activity.ConfirmSignActivity;
import com.fentedex.prescribe.activity.DoctorEnjoinAnalysisActivity;
import com.fentedex.prescribe.activity.OpenPrescribeActivity;
import com.fentedex.prescribe.activity.ServicePermissionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Opening an e-prescription for a consultation, its drugs and dosages, the rational-use check and the signature. */
@RunWith(RobolectricTestRunner.class)
public class OpenPrescribeActivityTest {

    /**
     * Every test here passes the last two route arguments as an empty string and false. The screen
     * that the route started is opened and returned.
     */
    private static OpenPrescribeActivity openPrescription(String idPerform) {
        PrescribeIntent.openPrescribeActivity(idPerform, "", false);
        return PrescribeFlow.opened();
    }

    /**
     * The cast fails if the id is not a TextView. The result is an empty string while the screen
     * has not yet filled the field, which the waits in this class rely on.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void addMainDiagnosis(OpenPrescribeActivity screen, String search) {
        Screens.tap(screen.findViewById(R.id.ll_add_main_diagnose));
        // Both searches type into et_search_medic. Diagnosis hits are listed in rv_search_health
        // and drug hits in rv_search_medic.
        PrescribeFlow.pickFirst(PrescribeFlow.opened(screen), R.id.et_search_medic, R.id.rv_search_health, search);
        // The chosen diagnosis reaches the prescription screen only after the search screen's
        // selection, so the test waits until the field is no longer empty.
        Screens.waitFor(() -> !text(screen, R.id.tv_main_diagnose).isEmpty());
    }

    /** Searches the drug, picks it and sets its single dose and days on the dosage screen. */
    private static AdjustDosageActivity dosage(OpenPrescribeActivity screen, String search, String single, String days) {
        Screens.tap(screen.findViewById(R.id.ll_add_medic));
        PrescribeFlow.pickFirst(PrescribeFlow.opened(screen), R.id.et_search_medic, R.id.rv_search_medic, search);
        AdjustDosageActivity adjust = PrescribeFlow.opened();
        // The dose fields are set only once the frequency is shown, which marks that the drug's
        // data has loaded into the screen.
        Screens.waitFor(() -> !text(adjust, R.id.tv_dosing_frequency).isEmpty());
        ((EditText) adjust.findViewById(R.id.et_single_dose)).setText(single);
        ((EditText) adjust.findViewById(R.id.et_medic_days)).setText(days);
        return adjust;
    }

    private static void addDrug(OpenPrescribeActivity screen, String search, String single, String days) {
        RecyclerView medics = screen.findViewById(R.id.rv_medic);
        // The rows are counted first so the wait below can tell when the confirmed drug has been
        // added, for example going from 0 rows to 1 for the first drug.
        int before = medics.getAdapter().getItemCount();
        AdjustDosageActivity adjust = dosage(screen, search, single, days);
        Screens.tap(adjust.findViewById(R.id.btn_confirm));
        Screens.waitFor(() -> medics.getAdapter().getItemCount() > before);
    }

    @Test
    public void prescriptionWithDiagnosisAndDrugPassesTheCheckAndIsSigned() {
        PrescribeFlow.logInSeededDoctor();
        OpenPrescribeActivity screen = openPrescription("1026121701");
        // The patient's name appearing marks that the consultation has loaded, before anything is
        // added to it.
        Screens.waitFor(() -> text(screen, R.id.tv_patient_name).equals("王建国"));
        addMainDiagnosis(screen, "高血压");
        addDrug(screen, "氨氯地平", "5", "7");
        assertEquals("原发性高血压", text(screen, R.id.tv_main_diagnose));
        // The drug row's swipe menu deletes it.
        assertTrue(Screens.visibleText(PrescribeFlow.layout(screen.findViewById(R.id.rv_medic))).contains("删除"));

        Screens.tap(screen.findViewById(R.id.tv_next));
        // The next step runs the check and then starts the signature screen for a result. Waiting
        // for that start lets openForResult find it.
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ConfirmSignActivity confirm = PrescribeFlow.openForResult(screen);
        Screens.tap(confirm.findViewById(R.id.tv_confirm));
        // giveResult hands the signature back under the recorded request, after which the
        // prescription screen submits and finishes.
        PrescribeFlow.giveResult(screen, confirm);
        Screens.waitFor(screen::isFinishing);

        assertTrue(Screens.toasted("签名成功"));
        // The status "2" is the value this file looks up after signing. Before signing, the other
        // test finds nothing under "1".
        JsonObject signed = PrescribeFlow.prescription("1026121701", "2");
        JsonObject order = signed.getAsJsonArray("dhmtcMedOrdPresInfoVOList").get(0).getAsJsonObject();
        assertEquals("苯磺酸氨氯地平片", order.get("nmOrditem").getAsString());
        assertEquals("5", order.get("quanUnitSrv").getAsString());
        assertEquals("7", order.get("daynumOrd").getAsString());
        assertEquals("I10.x00", signed.getAsJsonArray("dhmtcMedDiagInfoVOList").get(0).getAsJsonObject().get("cdDiagMaj").getAsString());

        // The prescription card of the chat opens the signed prescription's detail.
        JsonObject card = new JsonObject();
        // The card JSON wraps the signed prescription under dhmtcMedPres4InfoVO, which is the
        // shape openPrescribeDetailActivity is given here.
        card.add("dhmtcMedPres4InfoVO", signed);
        PrescribeIntent.openPrescribeDetailActivity(card.toString());
        Activity detail = PrescribeFlow.opened();
        assertTrue(Screens.visibleText(detail).contains("王建国"));
        assertTrue(Screens.visibleText(detail).contains("原发性高血压"));

        // The e-prescription card opens the image the server made of the signed prescription (its big size).
        String[] sizes = signed.get("urlPres").getAsString().split(",");
        // The whole comma-joined string is passed to the screen, which picks the size it shows.
        PrescribeIntent.openElecPrescriptionActivity(signed.get("urlPres").getAsString());
        Activity elec = PrescribeFlow.opened();
        android.widget.ImageView shown = elec.findViewById(R.id.iv_prescribe);
        // The picture is drawn when the bitmap is landscape (the placeholder is portrait).
        Screens.waitFor(() -> shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getWidth()
                > ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
        // The picture spans the screen's width, and is loaded and drawn at that width.
        assertEquals(((android.view.View) shown.getParent()).getWidth(), shown.getWidth());
        // The bitmap's width equals the view's width, so the image was decoded at the width it is
        // drawn.
        assertEquals(shown.getWidth(), ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        // The big image is fetched straight from its link, outside the app, so its pixels can be
        // checked.
        java.awt.image.BufferedImage image = image(sizes[2]);
        assertEquals(960, image.getWidth());
        assertEquals(240, image(sizes[0]).getWidth());
        // Written in the CJK font: the title's strokes are drawn (a missing glyph would leave a hollow box).
        int ink = 0;
        // Scans the block from x 300 to 659 and y 20 to 79, which is 360 by 60, or 21600 pixels.
        // Masking with 0xFF keeps the blue channel of the ARGB value, and a pixel counts as ink
        // when that channel is below 0x80, that is, dark.
        for (int x = 300; x < 660; x++) {
            for (int y = 20; y < 80; y++) if ((image.getRGB(x, y) & 0xFF) < 0x80) ink++;
        }
        // More than 2500 dark pixels must be found, about 12 percent of the block. The count
        // itself is the failure message.
        assertTrue(String.valueOf(ink), ink > 2500);
    }

    private static java.awt.image.BufferedImage image(String url) {
        // A plain blocking OkHttp call on the test thread. try-with-resources closes the response,
        // and ImageIO.read returns null when the bytes are not an image it can read.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return javax.imageio.ImageIO.read(response.body().byteStream());
        } catch (java.io.IOException e) {
            // IO failures are turned into assertion errors, so the helper needs no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void dosageOverTheDailyMaximumFailsTheCheckAndIsSignedOnlyWithAReason() {
        PrescribeFlow.logInSeededDoctor();
        OpenPrescribeActivity screen = openPrescription("1026121702");
        Screens.waitFor(() -> text(screen, R.id.tv_patient_name).equals("李秀英"));
        addMainDiagnosis(screen, "糖尿病");
        // 1500 mg twice a day is 3000 mg, over the 2000 mg a day of the drug.
        addDrug(screen, "二甲双胍", "1500", "7");

        Screens.tap(screen.findViewById(R.id.tv_next));
        // The warning is a dialog fragment, so it is found among the screen's fragments and its
        // window is then reached through getDialog.
        Screens.waitFor(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.fentedex.prescribe.widget.MedicineWarningDialog));
        com.fentedex.prescribe.widget.MedicineWarningDialog warning = (com.fentedex.prescribe.widget.MedicineWarningDialog)
                screen.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof com.fentedex.prescribe.widget.MedicineWarningDialog).findFirst().get();
        assertTrue(Screens.visibleText(warning.getDialog()).contains("本处方存在1个用药问题"));
        Screens.tap(warning.getDialog().findViewById(R.id.tv_confirm));

        // Confirming the warning starts the analysis screen for a result, which openForResult
        // opens and records.
        DoctorEnjoinAnalysisActivity analysis = PrescribeFlow.openForResult(screen);
        Screens.waitFor(() -> PrescribeFlow.layout(analysis.findViewById(R.id.recycler_view)).getChildCount() > 0);
        assertTrue(Screens.visibleText(analysis).contains("二甲双胍缓释片日剂量超量"));
        assertTrue(Screens.visibleText(analysis).contains("每日剂量3000mg，超过说明书每日最大剂量2000mg"));
        // While the check has failed and no reason has been given, the store holds no prescription
        // for this consultation under status "1".
        assertNull(PrescribeFlow.prescription("1026121702", "1"));

        Screens.tap(analysis.findViewById(R.id.tv_confirm));
        // The reason is asked for in a PopupWindow, not a dialog, so it is read from the
        // application's shadow.
        android.widget.PopupWindow pop = shadowOf(analysis.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        ((EditText) pop.getContentView().findViewById(R.id.et_input)).setText("患者血糖控制差，遵专科医嘱");
        Screens.tap(pop.getContentView().findViewById(R.id.tv_submit));
        Screens.waitFor(() -> shadowOf(analysis).peekNextStartedActivityForResult() != null);
        ConfirmSignActivity confirm = PrescribeFlow.openForResult(analysis);
        Screens.tap(confirm.findViewById(R.id.tv_confirm));
        PrescribeFlow.giveResult(analysis, confirm);
        Screens.waitFor(analysis::isFinishing);
        // The analysis screen finishes with result code 4098 once signing has gone through.
        assertEquals(4098, shadowOf(analysis).getResultCode());
        // The typed reason is kept on the signed row as signReason.
        assertEquals("患者血糖控制差，遵专科医嘱", PrescribeFlow.prescription("1026121702", "2").get("signReason").getAsString());
    }

    @Test
    public void doctorWithoutPrescribingIsSentToOpenServices() {
        PrescribeFlow.logInSeededDoctor();
        // The seeded doctor closes prescribing (as on the permission screen).
        StandIn.SERVER.store.find("prescribeOpenServices", "idAccount", "10001").addProperty("fgShelfStatus", "0");
        try {
            OpenPrescribeActivity screen = openPrescription("1026121701");
            // The not-opened dialog appears after the screen's server check, so the test waits
            // until a dialog is both present and showing.
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(Screens.visibleText(dialog).contains("您尚未开通处方服务"));
            Screens.tap(findText(dialog.getWindow().getDecorView(), "去开通"));
            // nextStarted(screen) reads the intent that the prescription screen started when the
            // button was tapped, without opening it.
            assertEquals(ServicePermissionActivity.class.getName(), Screens.nextStarted(screen).getComponent().getClassName());
        } finally {
            StandIn.SERVER.store.find("prescribeOpenServices", "idAccount", "10001").addProperty("fgShelfStatus", "1");
        }
    }

    @Test
    public void dosageOverTheSingleMaximumIsRefusedOnTheDosageScreen() {
        PrescribeFlow.logInSeededDoctor();
        OpenPrescribeActivity screen = openPrescription("1026121701");
        Screens.waitFor(() -> text(screen, R.id.tv_patient_name).equals("王建国"));
        AdjustDosageActivity adjust = dosage(screen, "氨氯地平", "20", "7");
        Screens.tap(adjust.findViewById(R.id.btn_confirm));
        // A single dose of 20 is over the limit the toast names. Confirming shows the toast and
        // leaves the dosage screen open.
        assertTrue(Screens.toasted("单次剂量不能超过10mg"));
        assertTrue(!adjust.isFinishing());
    }

    /**
     * Depth-first search from view that returns the first TextView whose text equals the string
     * exactly, or null when none matches. contentEquals lets styled text match too.
     */
    static android.view.View findText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
