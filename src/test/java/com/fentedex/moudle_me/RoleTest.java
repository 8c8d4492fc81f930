/*
 * Exercises the identity hub and the joining form against StandIn.SERVER's store: the real-name
 * row, an avatar change that adds an audits row, a health-manager joining that adds a youngAudits
 * row, an approved certificate's display, and the doctor form's hospital picker with its city
 * switch and search. Rows the tests add are removed again: audits by keeping a pre-test copy,
 * youngAudits for account 10001 in forgetJoining(). The hospital tests share openHospitals(),
 * which keeps the form and the picker's intent in fields so each test can hand the picker's result
 * back to the form.
 */
package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.google.gson.JsonObject;
import com.yj.younger.model.RStationedForm;
import com.yj.younger.model.Role;
import com.yj.younger.view.stationed.HospitalAct;
import com.yj.younger.view.stationed.StationedAct;
import com.yj.younger.view.stationed.StationedWaitAct;
import com.yj.younger.view.user.UserInfoAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class RoleTest {

    @Before
    public void start() {
        Me.start();
    }

    @Test
    public void theIdentityHubShowsTheRealNameState() {
        UserInfoAct hub = Me.openRow(Me.meTab(), R.id.rl_me_role);
        // The real-name row binds the state of the doctor's record through data binding.
        Screens.waitFor(() -> Screens.visibleText(hub).contains("已认证"));
    }

    @Test
    public void aNewAvatarFromTheHubIsSentForReview() throws Exception {
        // Granted first so the gallery pick in the avatar screen meets no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.util.List<JsonObject> audits = StandIn.SERVER.store.rows("audits");
        // A copy of the list as it was, so retainAll in the finally block drops the rows added
        // during the test even when an assertion fails.
        java.util.List<JsonObject> before = new java.util.ArrayList<>(audits);
        try {
            UserInfoAct hub = Me.openRow(Me.meTab(), R.id.rl_me_role);
            Screens.waitFor(() -> hub.findViewById(R.id.auth).getTag() != null);
            Activity avatar = Me.openRow(hub, R.id.avatar);
            Screens.tap(avatar.findViewById(R.id.submit));
            Me.chooseFromGallery(avatar, "avatar.png");
            Screens.waitFor(avatar::isFinishing);
            // The newest audit is taken as the last row, so this relies on the submission being
            // appended to the list.
            JsonObject audit = audits.get(audits.size() - 1);
            assertEquals("06", audit.get("cdProcess").getAsString());
            assertEquals("10001", audit.get("idAccount").getAsString());
        } finally {
            audits.retainAll(before);
        }
    }

    /** The seeded doctor's practitioner records are gone again for the tests that come after. */
    @org.junit.After
    public void forgetJoining() {
        // Runs after every test in the class, including those that add no such row; removeIf with
        // no match leaves the list unchanged.
        StandIn.SERVER.store.rows("youngAudits").removeIf(a -> "10001".equals(a.get("idAccount").getAsString()));
    }

    @Test
    public void aPractitionerJoiningIsSentForReview() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoAct hub = Me.openRow(Me.meTab(), R.id.rl_me_role);
        RecyclerView roles = hub.findViewById(R.id.roleList);
        Screens.waitFor(() -> roles.getChildCount() > 0);
        // Opens the hub's first role, whose form offers the title picked below.
        Screens.tap(roles.getChildAt(0));
        StationedAct join = Screens.open(Screens.nextStarted(hub));

        // The title, picked from the role's titles.
        Screens.tap(join.findViewById(R.id.form).findViewWithTag(com.yj.younger.model.RStationedForm.REQ_TITLE));
        Intent pickTitle = Screens.nextStarted(join);
        Activity titles = Screens.open(pickTitle);
        RecyclerView list = titles.findViewById(R.id.list);
        Screens.waitFor(() -> list.getChildCount() > 0);
        Screens.tap(Screens.withText(list, "二级健康管理师"));
        // Robolectric does not pass a finished activity's result back on its own, so the picker's
        // result code and intent are given to the form explicitly.
        shadowOf(join).receiveResult(pickTitle, shadowOf(titles).getResultCode(), shadowOf(titles).getResultIntent());
        Screens.idle();

        // The certificate, from the gallery, and its number and issuer, which show once it is there.
        RecyclerView gallery = join.findViewById(R.id.gallery);
        Screens.tap(gallery.getChildAt(0).findViewById(R.id.ii_img));
        Me.chooseFromGallery(join, "certificate.png");
        // A gallery count of 2 marks the chosen image as added.
        Screens.waitFor(() -> gallery.getAdapter().getItemCount() == 2);
        Screens.tap(join.findViewById(R.id.next));
        // Submitting without a certificate number is refused with a toast, which shows the number
        // and issuer fields are now on the form.
        assertTrue(Screens.toasted("请输入证书编号"));
        // The two fields are the form's last rows.
        android.widget.LinearLayout form = join.findViewById(R.id.form);
        ((com.ralvomex.xlibs.widget.text.EnterView2) form.getChildAt(form.getChildCount() - 2)).setText("HM20240001");
        ((com.ralvomex.xlibs.widget.text.EnterView2) form.getChildAt(form.getChildCount() - 1)).setText("浙江省卫生健康委员会");
        ((android.widget.CheckBox) join.findViewById(R.id.userProtocol)).setChecked(true);
        Screens.tap(join.findViewById(R.id.next));
        Screens.waitFor(join::isFinishing);
        // A completed submission finishes the form and starts the waiting screen; nextStarted
        // reads the intent the form launched.
        assertEquals(StationedWaitAct.class.getName(), Screens.nextStarted(join).getComponent().getClassName());

        JsonObject kept = StandIn.SERVER.store.find("youngAudits", "idAccount", "10001");
        assertEquals("emp_12", kept.get("cdProcess").getAsString());
        // The certificate sits nested inside the stored row, so the row's whole JSON is searched
        // for the number.
        assertTrue(kept.toString(), kept.toString().contains("HM20240001"));
        // The hub, refreshed, shows the role in review.
        Screens.waitFor(() -> Screens.visibleText(roles).contains("审核中"));
    }

    @Test
    public void anApprovedCertificateShowsOnlyTheFieldsItHas() {
        // Built with a type and two ids but no issuer key, so the form must cope with a missing
        // field.
        JsonObject certificate = new JsonObject();
        certificate.addProperty("sdCerttp", "29");
        certificate.addProperty("realIdCert", "HM20240001");
        certificate.addProperty("idCert", "HM20240001");
        JsonObject audit = new JsonObject();
        audit.addProperty("idAccount", "10001");
        audit.addProperty("cdProcess", "emp_12");
        audit.addProperty("fgAdt", 2);
        audit.addProperty("naSdTitle", "二级健康管理师");
        audit.add("auditContent", new com.google.gson.JsonArray());
        audit.getAsJsonArray("auditContent").add(certificate);
        // Removed again by forgetJoining() after the test.
        StandIn.SERVER.store.rows("youngAudits").add(audit);
        UserInfoAct hub = Me.openRow(Me.meTab(), R.id.rl_me_role);
        RecyclerView roles = hub.findViewById(R.id.roleList);
        Screens.waitFor(() -> Screens.visibleText(roles).contains("已认证"));
        Screens.tap(roles.getChildAt(0));
        StationedAct approved = Screens.open(Screens.nextStarted(hub));
        // The certificate has no issuer: its field is left out, not shown as "null".
        Screens.waitFor(() -> Screens.visibleText(approved).contains("HM20240001"));
        assertFalse(Screens.visibleText(approved), Screens.visibleText(approved).contains("null"));
    }

    /**
     * Set by openHospitals() for the test that calls it. JUnit builds a new instance per test, so
     * these values never carry over between tests.
     */
    StationedAct join;
    Intent pickHospital;

    /** A doctor's joining form, and the hospital picker that its hospital row opens, with the located city's first page asked for. */
    private HospitalAct openHospitals() {
        UserInfoAct hub = Me.openRow(Me.meTab(), R.id.rl_me_role);
        // The hub lists the health manager alone; only the doctor's form has the hospital row.
        StationedAct.open(hub, Role.Doctor, false, false);
        join = Screens.open(Screens.nextStarted(hub));
        Screens.tap(join.findViewById(R.id.form).findViewWithTag(RStationedForm.REQ_HOSPITAL));
        pickHospital = Screens.nextStarted(join);
        HospitalAct hospitals = Screens.open(pickHospital);
        // The picker asks for the city's hospitals a moment after it knows the city.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Screens.idle();
        return hospitals;
    }

    @Test
    public void aDoctorPicksHisHospitalFromTheLocatedCitysList() {
        HospitalAct hospitals = openHospitals();
        RecyclerView list = hospitals.findViewById(R.id.list);
        Screens.waitFor(() -> Screens.withText(list, "杭州市第一人民医院") != null);
        Screens.tap(Screens.withText(list, "杭州市第一人民医院"));
        // Same hand-back as with the title picker: the chosen hospital reaches the form only
        // through this call.
        shadowOf(join).receiveResult(pickHospital, shadowOf(hospitals).getResultCode(), shadowOf(hospitals).getResultIntent());
        Screens.idle();
        assertTrue(Screens.visibleText(join), Screens.visibleText(join).contains("杭州市第一人民医院"));
    }

    @Test
    public void theHospitalsOfACityPickedFromTheCityListShow() {
        HospitalAct hospitals = openHospitals();
        Screens.tap(hospitals.findViewById(R.id.city));
        Intent pickCity = Screens.nextStarted(hospitals);
        Activity cities = Screens.open(pickCity);
        RecyclerView cityList = cities.findViewById(R.id.list);
        Screens.waitFor(() -> Screens.withText(cityList, "宁波市") != null);
        Screens.tap(Screens.withText(cityList, "宁波市"));
        shadowOf(hospitals).receiveResult(pickCity, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // Advances the clock by the same delay used in openHospitals(), this time for the newly
        // chosen city.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = hospitals.findViewById(R.id.list);
        Screens.waitFor(() -> Screens.withText(list, "宁波市第一医院") != null);
        // The city label shows the short name, without the 市 suffix of the list entry.
        assertEquals("宁波", ((TextView) hospitals.findViewById(R.id.city)).getText().toString());
    }

    @Test
    public void aSearchWithMatchesAfterOneWithoutShowsTheMatches() {
        HospitalAct hospitals = openHospitals();
        RecyclerView list = hospitals.findViewById(R.id.list);
        EditText search = hospitals.findViewById(R.id.search);
        search.setText("不存在");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match fills the list with a single message row naming the term.
        Screens.waitFor(() -> Screens.visibleText(list).contains("未找到与'不存在'相关的医院"));
        search.setText("第一");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitFor(() -> Screens.withText(list, "杭州市第一人民医院") != null);
        // Exactly two children means the message row from the earlier search is gone and only the
        // matching hospitals are listed.
        assertEquals(2, list.getChildCount());
    }
}
