/*
 * Edits doctor z1204's profile from the me tab and checks that the saves reach the server row. It
 * covers a changed major field, a hospital picked province by province down to the hospital list,
 * a hospital typed in by hand after a listed name is refused, and one found by search. choose
 * chains the pickers by tapping a named row and returning the intent that row started, and picked
 * hands each result to the profile's form fragment. Hospitals added by hand are saved with cdOrg
 * -1, while listed ones keep their code.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.AddHospitalActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.CityActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.DistrictActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.HospitalActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.ProvinceActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.SearchHospitalActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private final JsonObject doctor = StandIn.SERVER.store.find("zlgDoctors", "docid", "z1204");
    private final JsonObject kept = doctor.deepCopy();

    @After
    public void putTheDoctorBack() {
        // Put back in place: the server's session holds this very row.
        doctor.keySet().clear();
        kept.entrySet().forEach(field -> doctor.add(field.getKey(), field.getValue()));
    }

    /** The profile from the me tab: an edited field and a hospital picked by province, city and district are kept. */
    @Test
    public void editedProfileAndAHospitalPickedByRegionAreKept() {
        MainActivity main = ZlgLogin.asDoctor("13900001204");
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        Screens.idle();
        Screens.tap(main.findViewById(R.id.ll_doc_info));
        UserInfoActivity profile = Screens.open(Screens.nextStarted(main));
        Screens.tap(profile.findViewById(R.id.tv_about_me_hospital));
        Intent pick = Screens.nextStarted(profile);
        ProvinceActivity provinces = Screens.open(pick);
        // Each choose returns the next picker's intent, so opening it walks province, city,
        // district and then the hospital list.
        CityActivity cities = Screens.open(choose(provinces, "浙江省"));
        DistrictActivity districts = Screens.open(choose(cities, "杭州市"));
        HospitalActivity hospitals = Screens.open(choose(districts, "西湖区"));
        // The return value of this last pick is not used; the hospital list's own result intent is
        // read instead.
        choose(hospitals, "浙江省人民医院");
        // The hospital list's result goes straight to the form, skipping the pickers in between.
        picked(profile, shadowOf(hospitals).getResultIntent());
        Screens.idle();

        ((EditText) profile.findViewById(R.id.et_about_me_major)).setText("高血压、糖尿病");
        Screens.tap(profile.findViewById(R.id.but_save));
        assertEquals("高血压、糖尿病", doctor.get("major").getAsString());
        assertEquals("浙江省人民医院", doctor.get("hospital").getAsString());
        // Saving writes the major, the hospital name and the hospital code to the row.
        assertEquals("H3301003", doctor.get("cdOrg").getAsString());
    }

    /** A hospital missing from its district's list is added by hand (a listed name is refused); another is found by search. */
    @Test
    public void hospitalAddedByHandOrFoundBySearchIsKept() {
        MainActivity main = ZlgLogin.asDoctor("13900001204");
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        Screens.idle();
        Screens.tap(main.findViewById(R.id.ll_doc_info));
        UserInfoActivity profile = Screens.open(Screens.nextStarted(main));
        Screens.tap(profile.findViewById(R.id.tv_about_me_hospital));
        Intent pick = Screens.nextStarted(profile);
        // The nested choose calls walk the same province, city and district path to the hospital
        // list in one line.
        HospitalActivity hospitals = Screens.open(choose(Screens.open(choose(Screens.open(choose(Screens.open(pick), "浙江省")), "杭州市")), "西湖区"));
        Screens.tap(hospitals.findViewById(R.id.tvAddHospital));
        Intent add = Screens.nextStarted(hospitals);
        AddHospitalActivity byHand = Screens.open(add);
        EditText name = byHand.findViewById(R.id.etHospital);
        name.setText("浙江省人民医院");
        Screens.tap(byHand.findViewById(R.id.btuSubmit));
        // A name already on the list is refused with a toast, and the form stays open for another
        // name.
        assertEquals("输入医院已经存在", ShadowToast.getTextOfLatestToast());
        name.setText("西湖区社区卫生服务中心");
        Screens.tap(byHand.findViewById(R.id.btuSubmit));
        // 201 is the result code the pickers answer with; the hand-typed hospital goes back to the
        // list, whose own result then carries it to the profile.
        shadowOf(hospitals).receiveResult(add, 201, shadowOf(byHand).getResultIntent());
        picked(profile, shadowOf(hospitals).getResultIntent());
        Screens.tap(profile.findViewById(R.id.but_save));
        assertEquals("西湖区社区卫生服务中心", doctor.get("hospital").getAsString());
        // cdOrg -1 marks a hospital that did not come from the list.
        assertEquals("-1", doctor.get("cdOrg").getAsString());

        // The saved profile closes; it is opened again.
        Screens.tap(main.findViewById(R.id.ll_doc_info));
        // opened finds the newly started profile, which is a separate instance from the first one.
        profile = ZlgScreens.opened(UserInfoActivity.class, main);
        Screens.tap(profile.findViewById(R.id.tv_about_me_hospital));
        pick = Screens.nextStarted(profile);
        ProvinceActivity provinces = Screens.open(pick);
        // The search entry on the province list skips the region path.
        Screens.tap(provinces.findViewById(R.id.ll_search));
        Intent find = Screens.nextStarted(provinces);
        SearchHospitalActivity search = Screens.open(find);
        EditText words = search.findViewById(R.id.et_search);
        words.setText("协和");
        // Sending the search editor action runs the query as the keyboard's search key would.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle();
        ZlgScreens.tapRow(search, "北京协和医院");
        // The search result passes through the province list, whose result then reaches the
        // profile.
        shadowOf(provinces).receiveResult(find, 201, shadowOf(search).getResultIntent());
        picked(profile, shadowOf(provinces).getResultIntent());
        Screens.tap(profile.findViewById(R.id.but_save));
        assertEquals("北京协和医院", doctor.get("hospital").getAsString());
        assertEquals("H1101001", doctor.get("cdOrg").getAsString());
    }

    /**
     * Hands the picked hospital to the profile's form, which started the picker for request 101.
     * Robolectric's receiveResult loses it when a profile opened earlier started an equal intent.
     */
    private static void picked(UserInfoActivity profile, Intent result) {
        // Every fragment is checked, and only FragUserBasicsInfo gets request 101 with result 201.
        for (androidx.fragment.app.Fragment form : profile.getSupportFragmentManager().getFragments()) {
            if (form instanceof FragUserBasicsInfo) form.onActivityResult(101, 201, result);
        }
        // Lets the form apply the result before the caller saves.
        Screens.idle();
    }

    /** Taps the row of the picker's list that shows the name, and answers what it started. */
    private static Intent choose(Activity picker, String name) {
        // Only the rows currently laid out are searched, so the name has to be on screen.
        ListView rows = picker.findViewById(R.id.lv_hospital);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.withText(rows.getChildAt(i), name) != null) {
                // The adapter position is the first visible position plus the child index, because
                // child indexes count from the top of the visible rows.
                rows.performItemClick(rows.getChildAt(i), rows.getFirstVisiblePosition() + i, i);
                Screens.idle();
                return Screens.nextStarted(picker);
            }
        }
        // A missing name fails with the picker's visible text, to show what was listed.
        throw new AssertionError(name + " not in " + Screens.visibleText(picker));
    }
}
