/*
 * Follows a prescription renewal request from a push to the renewed state. Opening MainActivity
 * with jPushType 434 leads to RecipeExtendListActivity, and the request screen hands on to the
 * library's DiagnosisActivity and DrugActivity. Each of these is built through an
 * ActivityController so the item the pick helper chooses can be passed back with newIntent. After
 * signing, a freshly opened list must show the request as renewed. The finally block deletes the
 * outpatient record the renewal produced and restores the renewal row in place.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.examplet.doctorlibrary.DiagnosisActivity;
import com.dallavan.examplet.doctorlibrary.DrugActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecipeExtendListActivityTest {

    /** A renewal push lists the patient's request with its drugs and diagnosis; diagnosed and prescribed, it is listed as renewed. */
    @Test
    public void aRenewalRequestIsPrescribedAndListedAsRenewed() {
        JsonObject renewal = StandIn.SERVER.store.find("zlgRenewals", "id", "ZR1");
        // A snapshot of the renewal row; prescribing changes the row, and the snapshot is copied
        // back in the finally block.
        JsonObject seeded = renewal.deepCopy();
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            // A second MainActivity started with the push type extra, the way a tapped
            // notification would open it.
            MainActivity pushed = Screens.open(new Intent(main, MainActivity.class).putExtra("jPushType", 434));
            RecipeExtendListActivity requests = ZlgScreens.opened(RecipeExtendListActivity.class, pushed);
            assertTrue(Screens.visibleText(requests), Screens.visibleText(requests).contains("去处理"));

            ZlgScreens.tapRow(requests, "王建国");
            RecipeExtendAppleActivity request = ZlgScreens.opened(RecipeExtendAppleActivity.class, requests);
            String shown = Screens.visibleText(request);
            assertTrue(shown, shown.contains("王建国 男 68岁") && shown.contains("浙江省杭州市")
                    && shown.contains("苯磺酸氨氯地平片") && shown.contains("原发性高血压"));

            Screens.tap(request.findViewById(R.id.btnSubmit));
            // The diagnosis screen is built from the intent the request screen started, keeping a
            // controller for the newIntent that returns the picked diagnosis.
            ActivityController<DiagnosisActivity> diagnosis = Robolectric.buildActivity(DiagnosisActivity.class, Screens.nextStarted(request)).setup();
            Screens.idle();
            assertTrue(Screens.visibleText(diagnosis.get()), Screens.visibleText(diagnosis.get()).contains("王建国 男"));
            Activity search = pick(diagnosis.get(), R.id.tv_AddDiagnosis, "高血压");
            // pick returns the search screen; the intent it started back toward the diagnosis
            // screen is handed to that same instance.
            diagnosis.newIntent(Screens.nextStarted(search));
            Screens.idle();
            Screens.tap(diagnosis.get().findViewById(R.id.tv_Next));

            ActivityController<DrugActivity> drugs = Robolectric.buildActivity(DrugActivity.class, Screens.nextStarted(diagnosis.get())).setup();
            // The usage screen is whatever the drug search started after its first result was
            // clicked.
            Activity usage = Screens.open(Screens.nextStarted(pick(drugs.get(), R.id.tv_AddDrug, "氨氯地平")));
            usage.<EditText>findViewById(R.id.et_IdFreqcaDef).setText("5");
            usage.<EditText>findViewById(R.id.et_Date).setText("28");
            Screens.tap(usage.findViewById(R.id.tv_Sure));
            drugs.newIntent(Screens.nextStarted(usage));
            Screens.idle();
            Screens.tap(drugs.get().findViewById(R.id.tv_Next));
            Activity sign = Screens.open(Screens.nextStarted(drugs.get()));
            Screens.tap(sign.findViewById(R.id.tv_next));

            // A new list screen is opened, so it is loaded again and shows the request's state
            // after signing.
            RecipeExtendListActivity again = Screens.open(new Intent(main, RecipeExtendListActivity.class));
            shown = Screens.visibleText(again);
            assertTrue(shown, shown.contains("已续方") && !shown.contains("去处理"));
        } finally {
            // Runs before the renewal is restored, because it needs the outpNo the test gave the
            // renewal; without an outpNo it matches only rows whose outpNo is an empty string.
            StandIn.SERVER.store.rows("zlgOutpatients").removeIf(r -> r.get("outpNo").getAsString().equals(
                    renewal.has("outpNo") ? renewal.get("outpNo").getAsString() : ""));
            // Restored in place, as a cleared and refilled object, so the store keeps the same
            // JsonObject.
            renewal.entrySet().clear();
            seeded.entrySet().forEach(e -> renewal.add(e.getKey(), e.getValue()));
        }
    }

    /** Taps the add button of a prescribing screen, searches the text and picks the first found; returns the search screen. */
    private static Activity pick(Activity screen, int add, String text) {
        // Taps the screen's add button and opens the search screen it started.
        Screens.tap(screen.findViewById(add));
        Activity search = Screens.open(Screens.nextStarted(screen));
        ((SearchView) search.findViewById(R.id.searchEdit)).setQuery(text, false);
        // Moves the paused main looper's clock forward two seconds, so search work posted with a
        // delay of up to that long runs before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.idle();
        ((RecyclerView) search.findViewById(R.id.ry_Search)).getChildAt(0).performClick();
        return search;
    }
}
