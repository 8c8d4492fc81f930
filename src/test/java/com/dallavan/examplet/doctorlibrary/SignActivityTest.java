package com.dallavan.examplet.doctorlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dallavan.examplet.doctorlibrary.bean.DiagnosisQuery;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    /** A visit of 王志强 with its diagnosis saved, as the diagnosis screen hands it to the drug screen. */
    private final JsonObject visit = JsonParser.parseString("{\"outpNo\": \"MZ-SIGN-1\", \"idPatient\": \"79003\", \"idAccount\": \"z1001\", "
            + "\"dieList\": [{\"cd\": \"I10\", \"idDie\": \"D1\", \"na\": \"原发性高血压\", \"sdDieopertp\": \"1\"}], \"prescripList\": [], \"pres\": []}").getAsJsonObject();

    @After
    public void dropTheVisit() {
        StandIn.SERVER.store.rows("zlgOutpatients").remove(visit);
    }

    /** A drug searched and dosed is signed into the visit's prescription, whose e-prescription the history then shows. */
    @Test
    public void drugIsSignedAndTheEPrescriptionShows() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        StandIn.SERVER.store.rows("zlgOutpatients").add(visit);
        ActivityController<DrugActivity> controller = Robolectric.buildActivity(DrugActivity.class, new Intent(main, DrugActivity.class)
                .putExtra("id_patient", "79003").putExtra("outpNo", "MZ-SIGN-1").putExtra("PatientBean", new DiagnosisQuery.PatientBean())).setup();
        DrugActivity drugs = controller.get();

        for (String name : new String[]{"氨氯地平", "厄贝沙坦"}) {
            EditUsageActivity usage = usageOfTheFirstFound(drugs, name);
            // A dose of 5 a day for a week.
            usage.etIdFreqcaDef.setText("5");
            usage.etDate.setText("7");
            Screens.tap(usage.tvSure);
            controller.newIntent(Screens.nextStarted(usage));
            Screens.idle();
        }
        // Both drugs show, on the drug screen and on the signing screen.
        assertTrue(Screens.visibleText(drugs.ryDrug).contains("厄贝沙坦片"));

        Screens.tap(drugs.tvNext);
        SignActivity sign = Screens.open(Screens.nextStarted(drugs));
        assertTrue(Screens.visibleText(sign.ryDrug).contains("厄贝沙坦片"));
        Screens.tap(sign.tvNext);
        SignSuccessActivity signed = Screens.open(Screens.nextStarted(sign));
        JsonObject drug = visit.getAsJsonArray("prescripList").get(0).getAsJsonObject().getAsJsonArray("drugList").get(0).getAsJsonObject();
        assertEquals("PD1", drug.get("idPd").getAsString());
        assertEquals(1, pictures(signed));

        // The prescription history opens the visit's e-prescription by its number.
        SignSuccessActivity history = Screens.open(new Intent(main, SignSuccessActivity.class).putExtra("idPhrmed", "MZ-SIGN-1").putExtra("cdHisPrescrip", "1"));
        assertEquals(1, pictures(history));
    }

    /** Days given as a fraction are rounded up to whole days, not taken by a crash of the dosage screen. */
    @Test
    public void fractionalDaysAreRoundedUp() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        DrugActivity drugs = Screens.open(new Intent(main, DrugActivity.class)
                .putExtra("id_patient", "79003").putExtra("outpNo", "MZ-SIGN-1").putExtra("PatientBean", new DiagnosisQuery.PatientBean()));
        EditUsageActivity usage = usageOfTheFirstFound(drugs, "氨氯地平");
        usage.etIdFreqcaDef.setText("5");
        usage.etDate.setText("1.5");
        Screens.tap(usage.tvSure);
        assertEquals(2, ((ItemsBean) Screens.nextStarted(usage).getParcelableExtra("DrugItemsBean")).getCnDaysMedord());
    }

    private static int pictures(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rvImgs)).getAdapter().getItemCount();
    }

    /** The usage screen of the first drug that the drug screen's search finds for that name. */
    private static EditUsageActivity usageOfTheFirstFound(DrugActivity drugs, String name) {
        Screens.tap(drugs.tvAddDrug);
        DrugSearchActivity search = Screens.open(Screens.nextStarted(drugs));
        ((SearchView) search.findViewById(R.id.searchEdit)).setQuery(name, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.idle();
        ((RecyclerView) search.findViewById(R.id.ry_Search)).getChildAt(0).performClick();
        return Screens.open(Screens.nextStarted(search));
    }
}
