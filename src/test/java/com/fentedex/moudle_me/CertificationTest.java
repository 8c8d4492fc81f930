/*
 * Tests the certification of newly registered doctors. It covers the first login landing on
 * AuthenticationActivity, a form sent from the me tab kept as an audit with cdProcess "01", a
 * certificate kept while another is added, and a second certification asked for from the
 * prescribing dialog, kept as cdProcess "02". Each test registers a different phone number. What
 * the me tab shows afterwards is checked with meTab, which starts the program anew and logs in
 * again. meTab is also used by HospitalTest.
 */
package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_me.info.userInfo.authentication.AuthenticationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void start() {
        Me.start();
    }

    @Test
    public void aNewDoctorsLoginOpensTheCertification() {
        Activity next = Me.registerAndLogIn("13900000701");
        assertEquals(AuthenticationActivity.class, next.getClass());
        System.out.println(Screens.visibleText(next));
    }

    /** The me tab of a doctor who logs in anew, once it shows state. */
    static Activity meTab(String phone, String state) {
        Me.start();
        // Permissions are granted again after each new start, ahead of the picture taps that
        // follow on the form.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = Me.logIn(Me.openLogin(), phone, "Newpass2024");
        Screens.tapTab(home, "我的");
        Screens.waitFor(() -> state.contentEquals(((TextView) home.findViewById(R.id.tv_me_auth_status)).getText()));
        return home;
    }

    /** The certification form, opened from the me tab, of a new doctor whose base information is recorded, with both sides of the ID card taken. */
    static AuthenticationActivity formWithTheIdCard(String phone) throws Exception {
        Me.registerAndLogIn(phone);
        // Its base information is recorded (the profile's job).
        JsonObject account = StandIn.SERVER.store.find("accounts", "phoneRg", phone);
        account.addProperty("idPern", "p" + phone);
        account.addProperty("fgIdtstatus", 2);

        // The form is opened only after "未认证" shows, so the row tap happens once the me tab knows
        // the certification state.
        AuthenticationActivity form = Me.openRow(meTab(phone, "未认证"), R.id.rl_me_auth);
        // Each side's tap opens the photo window, and pickPicture answers it. Front comes before
        // back, and these become the two attachments checked in the test below.
        Screens.tap(form.findViewById(R.id.iv_idCard_positive));
        Me.pickPicture(form, "front.png");
        Screens.tap(form.findViewById(R.id.iv_idCard_negative));
        Me.pickPicture(form, "back.png");
        return form;
    }

    /** Adds a picture to the certificate list (one of the certification view's three). */
    static void addCertificate(Activity form, int list, String name) throws Exception {
        RecyclerView certificates = form.findViewById(list);
        // The list's last child is taken as the upload tile, so this relies on the list always
        // ending with it, also after pictures are added.
        Screens.tap(certificates.getChildAt(certificates.getChildCount() - 1).findViewById(R.id.upload_iv));
        Me.pickPicture(form, name);
    }

    @Test
    public void aCertificationSentFromTheMeTabIsKeptInReview() throws Exception {
        AuthenticationActivity form = formWithTheIdCard("13900000702");
        JsonObject account = StandIn.SERVER.store.find("accounts", "phoneRg", "13900000702");
        addCertificate(form, R.id.rv_practising_certificate, "practising.png");
        Screens.tap(form.findViewById(R.id.but_save));
        Screens.waitFor(form::isFinishing);

        // The audit is looked up by the new account's idAccount, since the seeded doctor also has
        // a row in "audits".
        JsonObject audit = StandIn.SERVER.store.find("audits", "idAccount", account.get("idAccount").getAsString());
        assertEquals("01", audit.get("cdProcess").getAsString());
        JsonArray certificates = audit.getAsJsonObject("contentReqObj").getAsJsonArray("auditInfo");
        // The ID card entry comes first with code "01" and holds two attachments, front and back.
        // The practising picture gives the second entry, whose code the test expects to be "23".
        assertEquals("01", certificates.get(0).getAsJsonObject().get("sdCerttp").getAsString());
        assertEquals(2, certificates.get(0).getAsJsonObject().getAsJsonArray("idTatch").size());
        assertEquals("23", certificates.get(1).getAsJsonObject().get("sdCerttp").getAsString());
        // The state the me tab shows on the next start comes from what the server kept.
        meTab("13900000702", "审核中");
    }

    @Test
    public void aCertificateLookedAtStaysWhenAnotherIsAdded() throws Exception {
        AuthenticationActivity form = formWithTheIdCard("13900000704");
        JsonObject account = StandIn.SERVER.store.find("accounts", "phoneRg", "13900000704");
        addCertificate(form, R.id.rv_practising_certificate, "first.png");
        RecyclerView practising = form.findViewById(R.id.rv_practising_certificate);
        // The picture just added, at child 0, is tapped to look at it. Another is then added, and
        // the test expects both to be saved: two attachments in the second entry.
        Screens.tap(practising.getChildAt(0).findViewById(R.id.upload_iv));
        addCertificate(form, R.id.rv_practising_certificate, "second.png");
        Screens.tap(form.findViewById(R.id.but_save));
        Screens.waitFor(form::isFinishing);

        JsonObject audit = StandIn.SERVER.store.find("audits", "idAccount", account.get("idAccount").getAsString());
        JsonArray certificates = audit.getAsJsonObject("contentReqObj").getAsJsonArray("auditInfo");
        assertEquals(2, certificates.get(1).getAsJsonObject().getAsJsonArray("idTatch").size());
    }

    /** A passed physician certification: the ID card and the practising licence. */
    private static JsonObject passedCertification(String idAccount) {
        // The JSON is built by joining strings around idAccount. It has the shape the tests read
        // from saved audits: contentReqObj.auditInfo, whose entries carry sdCerttp, fgAdtStatus
        // and idTatch attachments. fgAdt is 2, the same value certifyAgain restores for a
        // certified doctor.
        return com.google.gson.JsonParser.parseString("{\"idAccount\": \"" + idAccount + "\", \"cdProcess\": \"01\", \"idReqAudit\": \"90701\", \"fgAdt\": 2, "
                + "\"contentReqObj\": {\"cdProcess\": \"01\", \"auditInfo\": ["
                + "{\"sdCerttp\": \"01\", \"fgAdtStatus\": 2, \"idCert\": \"33010619900101123X\", \"idTatch\": [{\"nmFlPathUrl\": \"gxy/0201/front.png\", \"sdVwagl\": 1}, {\"nmFlPathUrl\": \"gxy/0201/back.png\", \"sdVwagl\": 2}]},"
                + "{\"sdCerttp\": \"23\", \"fgAdtStatus\": 2, \"idTatch\": [{\"nmFlPathUrl\": \"gxy/0201/practising.png\", \"sdVwagl\": 9}]}]}}").getAsJsonObject();
    }

    @Test
    public void theVCertificationAskedForByPrescribingIsKeptInReview() throws Exception {
        Me.registerAndLogIn("13900000703");
        JsonObject account = StandIn.SERVER.store.find("accounts", "phoneRg", "13900000703");
        account.addProperty("idPern", "p13900000703");
        account.addProperty("fgIdtstatus", 2);
        String idAccount = account.get("idAccount").getAsString();
        // The row is added before meTab, so the login that follows shows "已认证".
        StandIn.SERVER.store.rows("audits").add(passedCertification(idAccount));
        meTab("13900000703", "已认证");

        // Prescribing needs 医师+V: its dialog sends the doctor to certify.
        com.fentedex.common.route.moudle.PrescribeIntent.openServicePermissionActivity();
        // The activity the static call started is opened from the latest started intent.
        Activity services = Screens.open(Screens.nextStarted());
        RecyclerView list = services.findViewById(R.id.rv_service);
        // The list is filled after its data arrives. The wait ends only when the adapter holds
        // exactly 4 items.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // The list is measured and laid out by hand at 1080×1920, so its rows exist as views
        // before withText searches them.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The text's parent, the whole row, takes the tap.
        Screens.tap((android.view.View) Screens.withText(list, "处方服务").getParent());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.tap(Screens.withText(dialog.getWindow().getDecorView(), "去认证"));
        Activity form = Screens.open(Screens.nextStarted(services));

        // The ID card and practising licence passed; the other two are added.
        addCertificate(form, R.id.rv_qualification_certificate, "qualification.png");
        addCertificate(form, R.id.rv_title_certificate, "title.png");
        Screens.tap(form.findViewById(R.id.but_save));
        Screens.waitFor(form::isFinishing);

        // The lookup is by cdProcess "02", which relies on this being the only audit with that
        // code in the store.
        JsonObject audit = StandIn.SERVER.store.find("audits", "cdProcess", "02");
        assertEquals(idAccount, audit.get("idAccount").getAsString());
        JsonArray certificates = audit.getAsJsonObject("contentReqObj").getAsJsonArray("auditInfo");
        // The qualification picture is added before the title picture, and the test expects the
        // entries in the order "22" then "21".
        assertEquals("22", certificates.get(0).getAsJsonObject().get("sdCerttp").getAsString());
        assertEquals("21", certificates.get(1).getAsJsonObject().get("sdCerttp").getAsString());
        meTab("13900000703", "医师+V审核中");
    }
}
