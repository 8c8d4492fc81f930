/*
 * Drives the prescribing screens. It reuses the search and started helpers from
 * CloudRecipeEditActivityTest. RecipeEditActivity is built through an ActivityController so the
 * intents that DiaSearchActivity and EditMedActivity start back toward it can be passed to the
 * same instance with newIntent. btnNext then moves its form on a step. The After hook removes the
 * outpatient record and the clinic service row that the prescription test adds. The second test
 * checks how a decimal day count is handled, reading the drug straight from the intent bound for
 * the recipe screen.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import static com.fentedex.doctor.zlg.cloudroom.CloudRecipeEditActivityTest.search;
import static com.fentedex.doctor.zlg.cloudroom.CloudRecipeEditActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.inquiry.InquiryListActivity;
import com.fentedex.doctor.zlg.modules.main.home.msg.ConversationActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RecipeEditActivityTest {

    /**
     * Runs after each test, including a failed one, and matches rows by patient 79002 and by
     * account z1001 with code 10020, the values the prescription test creates.
     */
    @After
    public void dropTheRecordAndCloseTheClinic() {
        StandIn.SERVER.store.rows("zlgOutpatients").removeIf(r -> "79002".equals(r.get("idPatient").getAsString()));
        StandIn.SERVER.store.rows("zlgServices").removeIf(s -> "z1001".equals(s.get("idAccount").getAsString()) && "10020".equals(s.get("code").getAsString()));
    }

    /** 开处方 in a consultation's chat: a diagnosis and a drug are searched, the record saved and the prescription signed with an SMS code. */
    @Test
    public void prescriptionWrittenInTheChatIsSavedAndSigned() {
        // The doctor's cloud clinic is open, which prescribing needs.
        JsonObject clinic = StandIn.SERVER.store.find("zlgServiceKinds", "code", "10020").deepCopy();
        // The deep copy of the seeded service kind becomes a service row for account z1001. The
        // kind row stays untouched, and the After hook removes this added row by the same account
        // and code.
        clinic.addProperty("idAccount", "z1001");
        clinic.addProperty("serviceStatus", "2");
        StandIn.SERVER.store.rows("zlgServices").add(clinic);
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        Screens.tap((View) Screens.withText(main.getWindow().getDecorView(), "图文咨询").getParent());
        InquiryListActivity inquiries = Screens.open(Screens.nextStarted(main));
        ZlgScreens.tapRow(inquiries, "李秀英");
        ConversationActivity chat = ZlgScreens.opened(ConversationActivity.class, inquiries);
        Screens.tap(chat.findViewById(R.id.tvStartSign));
        // started gives the intent the chat launched for RecipeEditActivity; building it through a
        // controller keeps a handle for the newIntent calls later.
        ActivityController<RecipeEditActivity> controller = Robolectric.buildActivity(RecipeEditActivity.class, started(RecipeEditActivity.class, chat)).setup();
        RecipeEditActivity recipe = controller.get();
        // Lets pending main-looper work finish so the patient's name is filled in before tvName is
        // read.
        Screens.idle();
        assertTrue(recipe.tvName.getText().toString().contains("李秀英"));
        Screens.tap(recipe.btnNext);

        Screens.tap(recipe.tvAddDiagnosis);
        DiaSearchActivity diagnoses = Screens.open(started(DiaSearchActivity.class, recipe));
        search(diagnoses, "高血压");
        ZlgScreens.tapRow(diagnoses, "原发性高血压");
        // Hands the intent the diagnosis search started back to the existing recipe screen, as a
        // new intent; the next btnNext tap then leaves the diagnosis step.
        controller.newIntent(started(RecipeEditActivity.class, diagnoses));
        Screens.tap(recipe.btnNext);

        Screens.tap(recipe.tvAddMed);
        MedSearchActivity drugs = Screens.open(started(MedSearchActivity.class, recipe));
        search(drugs, "氨氯地平");
        ZlgScreens.tapRow(drugs, "苯磺酸氨氯地平片");
        EditMedActivity usage = Screens.open(started(EditMedActivity.class, drugs));
        usage.etIdFreqcaDef.setText("5");
        // With 5 typed as the frequency, the drug count field must read 1 before confirming.
        assertEquals("1", usage.tvNum.getText().toString());
        Screens.tap(usage.tvSure);
        controller.newIntent(started(RecipeEditActivity.class, usage));
        // Two presses of btnNext are needed here: the first leaves the drug step and the second
        // reaches signing, which opens the code popup read below.
        Screens.tap(recipe.btnNext);
        Screens.tap(recipe.btnNext);

        // 立即签署 asks for the code sent to the doctor's phone.
        View code = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The code must be requested first; smsCode then returns the code the server issued for
        // the doctor's phone, which is typed in.
        Screens.tap(code.findViewById(R.id.tvGet));
        code.<EditText>findViewById(R.id.etCode).setText(StandIn.SERVER.smsCode("13900000001"));
        Screens.tap(code.findViewById(R.id.tvSubmit));
        // Lets the submit and its answers finish before the screen and the store are checked.
        Screens.idle();

        assertTrue(recipe.isFinishing());
        // The saved record is found by patient; its first diagnosis name and first prescribed drug
        // id must match what was picked.
        JsonObject record = StandIn.SERVER.store.find("zlgOutpatients", "idPatient", "79002");
        assertEquals("原发性高血压", record.getAsJsonArray("dieList").get(0).getAsJsonObject().get("na").getAsString());
        assertEquals("PD1", record.getAsJsonArray("prescripList").get(0).getAsJsonObject().getAsJsonArray("drugList").get(0).getAsJsonObject().get("idPd").getAsString());
    }

    /** Days of use typed with a decimal point are taken, rounded up to whole days. */
    @Test
    public void drugDaysWithADecimalAreRoundedUp() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // Opens the drug search directly with an empty ItemsBeanList extra, as for a prescription
        // with no drugs yet.
        MedSearchActivity drugs = Screens.open(new Intent(main, MedSearchActivity.class).putParcelableArrayListExtra("ItemsBeanList", new ArrayList<ItemsBean>()));
        search(drugs, "氨氯地平");
        ZlgScreens.tapRow(drugs, "苯磺酸氨氯地平片");
        EditMedActivity usage = Screens.open(started(EditMedActivity.class, drugs));
        usage.etIdFreqcaDef.setText("5");
        // 2.5 days of use must become 3 whole days: 2.5 is rounded up, not down to 2.
        usage.etDate.setText("2.5");
        Screens.tap(usage.tvSure);
        // Reads the DrugItemsBean extra from the intent EditMedActivity started for
        // RecipeEditActivity, without opening that screen.
        ItemsBean drug = started(RecipeEditActivity.class, usage).getParcelableExtra("DrugItemsBean");
        assertEquals(3, drug.getCnDaysMedord());
    }
}
