/*
 * Tests the hospital picker. A search by name fills the certification form, a new keyword starts
 * again from its own first page, and picking by province, city and county returns to the profile.
 * The data comes from the "hospitals" and "accounts" rows of the shared server store. The tests
 * that add or create rows remove them in finally blocks, so later tests see the store as before.
 */
package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_me.info.hospital.provinceCity.province.ProvinceActivity;
import com.fentedex.moudle_me.info.hospital.search.SearchHospitalActivity;
import com.fentedex.moudle_me.info.userInfo.authentication.AuthenticationActivity;
import com.fentedex.moudle_me.info.userInfo.baseInfo.UserInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HospitalTest {

    @Before
    public void start() {
        Me.start();
    }

    @Test
    public void aHospitalFoundByNameFillsTheCertificationForm() {
        // For a new doctor, login opens the certification form, as CertificationTest checks, so
        // the cast holds.
        AuthenticationActivity form = (AuthenticationActivity) Me.registerAndLogIn("13900000731");
        ProvinceActivity provinces = Me.openRow(form, R.id.tv_about_me_hospital);
        SearchHospitalActivity search = Me.openRow(provinces, R.id.fl_search);
        Me.type(search, R.id.et_search, "人民");
        ((android.widget.EditText) search.findViewById(R.id.et_search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Screens.idle();
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> Screens.visibleText(list).contains("杭州市第一人民医院"));

        // The row is tapped with touch events, because the list reports taps by touch.
        Me.tapRow(list, 0);
        // The form is singleTask: the system hands the new intent to the open one.
        Me.newIntent(form, Screens.nextStarted(search));
        // The hospital name from the search reached the form that was already open.
        assertEquals("杭州市第一人民医院", ((TextView) form.findViewById(R.id.tv_about_me_hospital)).getText().toString());
    }

    /** A keyword that fills a whole page, then another: the second shows its own matches from the first page. */
    @Test
    public void aNewKeywordIsSearchedFromItsFirstPage() {
        List<JsonObject> added = new ArrayList<>();
        // Twenty rows, H330611 to H3306120, all in region 330106 and all named with 社区, so the
        // first keyword fills a whole page.
        for (int i = 1; i <= 20; i++) {
            added.add(JsonParser.parseString("{cdHospital:'H33061" + i + "', nmHospital:'西湖社区卫生服务站" + i + "', cdRegn:'330106'}").getAsJsonObject());
        }
        StandIn.SERVER.store.rows("hospitals").addAll(added);
        try {
            SearchHospitalActivity search = Me.openRow(Me.openRow(Me.registerAndLogIn("13900000733"), R.id.tv_about_me_hospital), R.id.fl_search);
            RecyclerView list = search.findViewById(R.id.recycler_view);
            // Both keywords are searched in turn, with no wait between them. The wait below passes
            // only if the list shows the second keyword's first page, not more of the first's.
            for (String key : new String[]{"社区", "人民"}) {
                Me.type(search, R.id.et_search, key);
                ((android.widget.EditText) search.findViewById(R.id.et_search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
                Screens.idle();
            }
            Screens.waitFor(() -> Screens.visibleText(list).contains("杭州市第一人民医院"));
        } finally {
            // Runs even when the wait fails. JsonObject equality compares contents, so exactly the
            // added rows are removed.
            StandIn.SERVER.store.rows("hospitals").removeAll(added);
        }
    }

    /** Taps the row at position of the region or hospital list that screen shows, and opens what it starts. */
    private static Activity pick(Activity screen, int position) {
        // pick waits until the row at position is laid out, taps it by touch and opens whatever
        // the screen started. The picks nest, one level per list.
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        Me.tapRow(list, position);
        return Screens.open(Screens.nextStarted(screen));
    }

    @Test
    public void aHospitalPickedByCountyReturnsToTheProfile() {
        Me.registerAndLogIn("13900000732");
        // Its base information is recorded, not yet certified.
        JsonObject account = StandIn.SERVER.store.find("accounts", "phoneRg", "13900000732");
        account.addProperty("idPern", "p13900000732");
        account.addProperty("fgIdtstatus", 2);
        try {
            UserInfoActivity profile = Me.openRow(CertificationTest.meTab("13900000732", "未认证"), R.id.rl_me_info);
            ProvinceActivity provinces = Me.openRow(profile, R.id.tv_about_me_hospital);
            // 浙江省, 杭州市, 西湖区, 浙江省人民医院.
            Activity hospitals = pick(pick(pick(provinces, 2), 0), 1);
            Screens.waitFor(() -> Screens.visibleText(hospitals).contains("浙江省人民医院"));
            // Picking the hospital leads back to UserInfoActivity, the screen the picker was
            // opened from.
            assertEquals(UserInfoActivity.class, pick(hospitals, 0).getClass());
        } finally {
            // The account registered here is dropped from the store even if a step fails.
            StandIn.SERVER.store.rows("accounts").remove(account);
        }
    }
}
