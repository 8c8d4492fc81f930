/*
 * Drives four screens that open only through their routes, using Robolectric, and logs in the
 * seeded doctor at the start of each test. The first test clears the CA certificate behind a
 * warning dialog. The second adds a quick phrase on a tab and returns it as the activity result.
 * The third opens an empty personal drug set that leads on to the drug search, and the fourth
 * opens the advice detail by its route path. PrescribeFlow.logIn begins with Screens.newProcess,
 * so each test starts from a fresh program. The quick-phrase test must call
 * PrescribeFlow.openForResult before giveResult, because giveResult hands the child's result back
 * under the intent that openForResult recorded.
 */
package com.fentedex.prescribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.route.provider.IPrescribeProvider;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.prescribe.activity.AdviceDesActivity;
import com.fentedex.prescribe.activity.SearchMedicActivity;
import com.fentedex.prescribe.activity.SettingCaActivity;
import com.fentedex.prescribe.activity.WriteQuickActivity;
import com.fentedex.prescribe.activity.WriteQuickAddOrUpdateActivity;
import com.fentedex.prescribe.activity.WriteSelfStackAddOrUpdateActivity;
import com.fentedex.prescribe.fragment.WriteQuickFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The screens that only their routes open: CA settings, quick phrases, the personal drug set and advice detail. */
@RunWith(RobolectricTestRunner.class)
public class DoctorSettingScreensTest {

    @Test
    public void caCertificateIsClearedAfterTheWarning() {
        PrescribeFlow.logInSeededDoctor();
        PrescribeIntent.openSettingCaActivity();
        SettingCaActivity ca = PrescribeFlow.opened();
        // The clear button first raises a warning dialog, and the test checks that the dialog
        // shows the warning text before it goes on.
        Screens.tap(ca.findViewById(R.id.btn_clear));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleText(warning).contains(ca.getString(R.string.gxy_jzgx_warning_desc)));
        // The dialog's clear button is found by its label with OpenPrescribeActivityTest.findText,
        // which searches the dialog's view tree.
        Screens.tap(OpenPrescribeActivityTest.findText(warning.getWindow().getDecorView(), "清除"));
        assertTrue(Screens.toasted("证书已清除"));
    }

    @Test
    public void quickPhraseAddedToATabIsUsedAsTheResult() {
        PrescribeFlow.logInSeededDoctor();
        WriteQuickActivity quick = Screens.open(PrescribeIntent.openWriteQuickActivityForResult(RuntimeEnvironment.getApplication()));
        Screens.tap(quick.findViewById(R.id.ll_add));
        // openForResult records the intent that the quick screen started, so giveResult below can
        // hand back the add screen's result under that same request.
        WriteQuickAddOrUpdateActivity add = PrescribeFlow.openForResult(quick);
        ((EditText) add.findViewById(R.id.et_title)).setText("头晕");
        ((EditText) add.findViewById(R.id.et_content)).setText("反复头晕三天，晨起明显");
        Screens.tap(add.findViewById(R.id.but_save));
        // Saving is asynchronous, so the test waits for the add screen to finish before the store
        // lookup below looks for the memo.
        Screens.waitFor(add::isFinishing);
        JsonObject kept = StandIn.SERVER.store.find("prescribeMemos", "memoContent", "反复头晕三天，晨起明显");
        // Kept under the code of the tab it was added on (主诉).
        assertTrue(kept.toString(), kept.toString().contains("DESC_CHIEF") && "头晕".equals(kept.get("memoTitle").getAsString()));
        // Robolectric does not route a finished child's result to its parent by itself, so the
        // result is handed back here before the list is checked.
        PrescribeFlow.giveResult(quick, add);

        // The first tab (主诉) shows the phrase.
        android.view.View pager = quick.findViewById(R.id.viewPager);
        // The pager is measured and laid out by hand at 1080 by 1920, so its pages are laid out
        // and a fragment with a view can be found below.
        pager.measure(1080, 1920);
        pager.layout(0, 0, 1080, 1920);
        // Takes the first WriteQuickFragment that has a view, which the comment above takes to be
        // the first tab.
        RecyclerView list = quick.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WriteQuickFragment && f.getView() != null).findFirst().get().getView().findViewById(R.id.recycler_view);
        // PrescribeFlow.layout measures the list again on every poll, so rows bound after the
        // server replies appear as children. Exactly one row is expected: the phrase just added.
        Screens.waitFor(() -> PrescribeFlow.layout(list).getChildCount() == 1);
        // The row shows the phrase's title and content.
        assertTrue(Screens.visibleText(list.getChildAt(0)).startsWith("头晕\n反复头晕三天，晨起明显\n"));
        // The use button finishes the quick screen with SELECT_QUICK_ITEM_RESULT_CODE, and the
        // phrase's content, not its title, goes under resultData.
        Screens.tap(list.getChildAt(0).findViewById(R.id.tv_use));
        assertTrue(quick.isFinishing());
        assertEquals(WriteQuickActivity.SELECT_QUICK_ITEM_RESULT_CODE, shadowOf(quick).getResultCode());
        assertEquals("反复头晕三天，晨起明显", shadowOf(quick).getResultIntent().getStringExtra("resultData"));
    }

    @Test
    public void personalDrugSetOpensAsANewSetAndSearchesItsDrugs() {
        PrescribeFlow.logInSeededDoctor();
        // The two flags are passed as true and false. With them the screen opens with the new-set
        // title and an empty drug list, as the next asserts check.
        Activity set = Screens.open(PrescribeIntent.openWriteSelfStackAddOrUpdateActivityForResult(RuntimeEnvironment.getApplication(), true, false));
        assertTrue(set instanceof WriteSelfStackAddOrUpdateActivity);
        assertTrue(Screens.visibleText(set).contains("新增个人组套"));
        assertEquals(0, ((RecyclerView) set.findViewById(R.id.rv_medic)).getAdapter().getItemCount());
        Screens.tap(set.findViewById(R.id.ll_add_medic));
        // Only the class named by the started intent is checked, so the search screen itself is
        // never opened.
        assertEquals(SearchMedicActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void adviceDetailOpensFromItsRoute() {
        PrescribeFlow.logInSeededDoctor();
        // The screen is opened through the route constant with no extras, and the test only checks
        // that it inflated its patient-name view.
        ARouter.getInstance().build(IPrescribeProvider.ADVICE_DES_ACTIVITY).navigation();
        AdviceDesActivity advice = PrescribeFlow.opened();
        assertTrue(advice.findViewById(R.id.tv_patient_name) instanceof TextView);
    }
}
