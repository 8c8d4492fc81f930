/*
 * Robolectric tests of the diagnosis step: a doctor signed in through ZlgLogin opens
 * DiagnosisActivity, adds a diagnosis through DiagnosisSearchActivity and moves on to
 * DrugActivity. Screens helpers tap views, open the last started intent and run pending
 * main-looper work, and each search is given two seconds of looper time after typing before
 * results are read. The first test checks the visit saved in StandIn.SERVER's zlgOutpatients rows
 * and then removes it so later tests start without it.
 */
package com.dallavan.examplet.doctorlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Robolectric runs the activities on the JVM with a simulated main looper that the tests advance
 * by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisActivityTest {

    /** The prescribing flow as a patient's e-recipe button opens it: a diagnosis searched and chosen is saved to the visit. */
    @Test
    public void diagnosisSearchedAndChosenIsSavedToTheVisit() {
        // Every test starts from a signed-in doctor and uses the returned main activity as the
        // context for intents.
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // setup() drives the activity through create, start and resume; idPhrmed and idPatient are
        // deliberately empty, and the account extra picks the patient whose data the server
        // returns.
        ActivityController<DiagnosisActivity> controller = Robolectric.buildActivity(DiagnosisActivity.class, new Intent(main, DiagnosisActivity.class)
                .putExtra("idPhrmed", "").putExtra("idPatient", "").putExtra("idAccount", "79001").putExtra("docName", "王医生").putExtra("userId", "9001")).setup();
        DiagnosisActivity diagnosis = controller.get();
        // Lets the patient data requested on start arrive before the screen is read.
        Screens.idle();
        // The first argument is the failure message, so a failing check prints all the visible
        // text.
        assertTrue(Screens.visibleText(diagnosis), Screens.visibleText(diagnosis).contains("张建华 男"));

        Screens.tap(diagnosis.findViewById(R.id.tv_AddDiagnosis));
        // The tap starts the search screen; nextStarted takes that intent and open builds the
        // activity from it.
        DiagnosisSearchActivity search = Screens.open(Screens.nextStarted(diagnosis));
        ((SearchView) search.findViewById(R.id.searchEdit)).setQuery("高血压", false);
        // Advancing the main looper by two seconds lets work posted with a delay after typing run
        // before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.idle();
        RecyclerView found = search.findViewById(R.id.ry_Search);
        // The query must match exactly two entries in the server's data.
        assertEquals(2, found.getAdapter().getItemCount());
        // Choosing the first row starts an intent back to the diagnosis screen.
        found.getChildAt(0).performClick();
        // Delivers that intent to the diagnosis activity still open, as a new intent rather than a
        // new screen.
        controller.newIntent(Screens.nextStarted(search));
        Screens.idle();
        assertTrue(Screens.visibleText(diagnosis), Screens.visibleText(diagnosis).contains("原发性高血压"));

        Screens.tap(diagnosis.findViewById(R.id.tv_Next));
        Intent drugs = Screens.nextStarted(diagnosis);
        // The next step must be the drug screen.
        assertEquals(DrugActivity.class.getName(), drugs.getComponent().getClassName());
        // The outpNo extra handed to DrugActivity is the key of the visit just saved on the
        // server.
        JsonObject visit = StandIn.SERVER.store.find("zlgOutpatients", "outpNo", drugs.getStringExtra("outpNo"));
        // The chosen diagnosis is the first entry of the visit's dieList, under field na.
        assertEquals("原发性高血压", visit.getAsJsonArray("dieList").get(0).getAsJsonObject().get("na").getAsString());
        // Cleans up so later tests see no extra visit; it runs only if every assertion above
        // passed.
        StandIn.SERVER.store.rows("zlgOutpatients").remove(visit);
    }

    /** Clearing the search text before the search runs leaves no results showing. */
    @Test
    public void clearedSearchShowsNoResults() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // Opens the search screen directly, with the request code a caller waiting for a result
        // would pass.
        DiagnosisSearchActivity search = Screens.open(new Intent(main, DiagnosisSearchActivity.class).putExtra("requestCode", 1001));
        SearchView field = search.findViewById(R.id.searchEdit);
        field.setQuery("高血压", false);
        // Clearing right after typing, before the looper runs, means the delayed search ends with
        // empty text.
        field.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.idle();
        // With no query the result list is hidden, not merely empty.
        assertEquals(View.GONE, search.findViewById(R.id.ry_Search).getVisibility());
    }
}
