package com.fentedex.doctor.zlg.cloudroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CloudRecipeEditActivityTest {

    @After
    public void dropTheRecordAndCloseTheClinic() {
        StandIn.SERVER.store.rows("zlgOutpatients").removeIf(r -> "79002".equals(r.get("idPatient").getAsString()));
        new CloudConversationActivityTest().closeTheClinicAgain();
    }

    /** 开处方 in a clinic chat: the signature is set, then a diagnosis and a drug are searched, saved and the prescription signed. */
    @Test
    public void prescriptionWrittenInTheChatIsSavedAndSigned() throws Exception {
        CloudConversationActivity chat = chatWithItsStampSet();
        assertTrue(ShadowToast.showedToast("设置个人签章成功"));
        ActivityController<CloudRecipeEditActivity> controller = Robolectric.buildActivity(CloudRecipeEditActivity.class, started(CloudRecipeEditActivity.class, chat)).setup();
        CloudRecipeEditActivity recipe = controller.get();
        Screens.idle();
        // The screen's own views (its list rows hold views of the same ids).
        assertTrue(recipe.tvName.getText().toString().contains("李秀英"));
        Screens.tap(recipe.btnNext);

        Screens.tap(recipe.tvAddDiagnosis);
        CloudDiaSearchActivity diagnoses = Screens.open(started(CloudDiaSearchActivity.class, recipe));
        search(diagnoses, "高血压");
        ZlgScreens.tapRow(diagnoses, "原发性高血压");
        controller.newIntent(started(CloudRecipeEditActivity.class, diagnoses));
        Screens.tap(recipe.btnNext);

        Screens.tap(recipe.tvAddMed);
        CloudMedSearchActivity drugs = Screens.open(started(CloudMedSearchActivity.class, recipe));
        search(drugs, "氨氯地平");
        ZlgScreens.tapRow(drugs, "苯磺酸氨氯地平片");
        CloudEditMedActivity usage = Screens.open(started(CloudEditMedActivity.class, drugs));
        // One 5 mg tablet a day for the 7 days: one box.
        usage.etIdFreqcaDef.setText("5");
        assertEquals("1", usage.tvNum.getText().toString());
        Screens.tap(usage.tvSure);
        controller.newIntent(started(CloudRecipeEditActivity.class, usage));
        Screens.tap(recipe.btnNext);
        Screens.tap(recipe.btnNext);
        // The SDK signs a moment after the prescription is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(ShadowToast.showedToast("提交成功"));
        assertTrue(recipe.isFinishing());
        // It returns to the chat it came from, as the searches return to it: both are single-task.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, recipe.getPackageManager().getActivityInfo(started(CloudConversationActivity.class, recipe).getComponent(), 0).launchMode);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, recipe.getPackageManager().getActivityInfo(recipe.getComponentName(), 0).launchMode);
        JsonObject record = StandIn.SERVER.store.find("zlgOutpatients", "idPatient", "79002");
        assertEquals("原发性高血压", record.getAsJsonArray("dieList").get(0).getAsJsonObject().get("na").getAsString());
        JsonObject prescription = record.getAsJsonArray("prescripList").get(0).getAsJsonObject();
        assertEquals("PD1", prescription.getAsJsonArray("drugList").get(0).getAsJsonObject().get("idPd").getAsString());

        // The stamp is kept: the next 开处方 opens the editor without asking for the signature again.
        Screens.tap(chat.findViewById(R.id.tvStartSign));
        started(CloudRecipeEditActivity.class, chat);
    }

    /** A diagnosis search whose text is cleared before its pause ends stays empty: the old text is not searched. */
    @Test
    public void aClearedDiagnosisSearchStaysEmpty() {
        CloudConversationActivity chat = chatWithItsStampSet();
        CloudRecipeEditActivity recipe = Robolectric.buildActivity(CloudRecipeEditActivity.class, started(CloudRecipeEditActivity.class, chat)).setup().get();
        Screens.idle();
        Screens.tap(recipe.btnNext);
        Screens.tap(recipe.tvAddDiagnosis);
        CloudDiaSearchActivity diagnoses = Screens.open(started(CloudDiaSearchActivity.class, recipe));
        ((SearchView) diagnoses.findViewById(R.id.searchEdit)).setQuery("高血压", false);
        search(diagnoses, "");
        assertNull(Screens.visibleText(diagnoses), Screens.withText(diagnoses.getWindow().getDecorView(), "原发性高血压"));
    }

    /** The 复诊续药 chat of the open clinic, after its 开处方 has set the doctor's signature. */
    private static CloudConversationActivity chatWithItsStampSet() {
        CloudMainActivity clinic = CloudConversationActivityTest.clinic();
        ZlgScreens.tapRow(clinic, "复诊续药");
        CloudConversationActivity chat = ZlgScreens.opened(CloudConversationActivity.class, clinic);
        // The doctor lets the CA SDK keep its certificate on the phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.tap(chat.findViewById(R.id.tvStartSign));
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即设置"));
        return chat;
    }

    public static void search(Activity screen, String text) {
        ((SearchView) screen.findViewById(R.id.searchEdit)).setQuery(text, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.idle();
    }

    /** The intent that started the screen of that class, among those started since. */
    public static Intent started(Class<?> screen, Activity from) {
        for (Intent intent = Screens.nextStarted(from); intent != null; intent = Screens.nextStarted(from)) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) return intent;
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }
}
