/*
 * Walks the real-name flow from the identity hub: ID card photos from the gallery, then a typed
 * name, number and sex. It checks the record stored for account 10001 and how the hub's real-name
 * screen shows it once fgIdtstatus marks the account verified. Setup grants camera and storage
 * permissions, snapshots the account and sets fgIdtstatus to 0. Teardown restores the account and
 * deletes that account's realnames rows, so each test starts from the unverified seed. The second
 * test inserts a verified record directly instead of filling in the form.
 */
package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.google.gson.JsonObject;
import com.yj.younger.view.auth.AuthCardAct;
import com.yj.younger.view.auth.AuthCardResultAct;
import com.yj.younger.view.user.UserInfoAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    private JsonObject account;
    private JsonObject seeded;

    @Before
    public void start() {
        Me.start();
        // Granted before any screen opens, so the photo steps below find these permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        account = StandIn.SERVER.store.find("accounts", "idAccount", "10001");
        seeded = account.deepCopy();
        // Puts the account in the unverified state at the start of both tests; each test sets 2
        // itself when it needs the verified state.
        account.addProperty("fgIdtstatus", 0);
    }

    /** The seeded doctor as he was, for the tests that come after. */
    @After
    public void restore() {
        account.keySet().retainAll(seeded.keySet());
        for (String field : seeded.keySet()) account.add(field, seeded.get(field));
        // The account snapshot does not cover the separate realnames rows, so rows added under
        // this account are removed here.
        StandIn.SERVER.store.rows("realnames").removeIf(r -> "10001".equals(r.get("idAccount").getAsString()));
    }

    @Test
    public void theTypedIdCardIsRecordedAsTheRealName() throws Exception {
        UserInfoAct hub = Me.openRow(Me.meTab(), R.id.rl_me_role);
        // Waits until the hub has set a tag on the auth row. Later checks compare that tag with
        // Boolean.TRUE to tell the verified state from the unverified one.
        Screens.waitFor(() -> hub.findViewById(R.id.auth).getTag() != null);
        AuthCardAct card = Me.openRow(hub, R.id.auth);
        Screens.tap(card.findViewById(R.id.card_front));
        Me.chooseFromGallery(card, "front.png");
        Screens.tap(card.findViewById(R.id.card_back));
        Me.chooseFromGallery(card, "back.png");
        ((android.widget.CheckBox) card.findViewById(R.id.user_protocol)).setChecked(true);

        AuthCardResultAct result = Me.openRow(card, R.id.next);
        Me.type(result, R.id.name, "张医生");
        Me.type(result, R.id.idCard, "33010619900101123X");
        Screens.tap(result.findViewById(R.id.sex));
        // Picks the first entry of the sex list dialog. The final assertion expects 男 between the
        // name and the number, so this entry's position matters.
        ListView sexes = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sexes.performItemClick(sexes.getChildAt(0), 0, 0);
        Screens.tap(result.findViewById(R.id.next));
        Screens.waitFor(() -> StandIn.SERVER.store.find("realnames", "idAccount", "10001") != null);
        // The stored record is found by account, and its idtno must equal the number typed above.
        assertEquals("33010619900101123X", StandIn.SERVER.store.find("realnames", "idAccount", "10001").get("idtno").getAsString());

        // Once verified, the hub's real-name record shows the card's sex and number.
        account.addProperty("fgIdtstatus", 2);
        UserInfoAct verified = Me.openRow(Me.meTab(), R.id.rl_me_role);
        // TRUE here, rather than just non-null as before, shows the fresh hub has read the
        // verified status set on the row.
        Screens.waitFor(() -> Boolean.TRUE.equals(verified.findViewById(R.id.auth).getTag()));
        Activity auth = Me.openRow(verified, R.id.auth);
        Screens.waitFor(() -> Screens.visibleText(auth).contains("已认证"));
        // The name, sex and number must appear on consecutive lines of the visible text, joined by
        // newlines.
        assertTrue(Screens.visibleText(auth), Screens.visibleText(auth).contains("张医生\n男\n33010619900101123X"));
    }

    @Test
    public void theRealNameRecordShowsItsValidity() {
        account.addProperty("fgIdtstatus", 2);
        JsonObject record = new JsonObject();
        record.addProperty("idAccount", "10001");
        record.addProperty("idtno", "33010619900101123X");
        // Start-of-day epoch millis in the system zone. Converting back in that same zone lands on
        // the same calendar day, whatever zone the run uses.
        record.addProperty("validBgn", java.time.LocalDate.of(2020, 1, 2).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        record.addProperty("validEnd", java.time.LocalDate.of(2040, 1, 2).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        StandIn.SERVER.store.rows("realnames").add(record);
        UserInfoAct hub = Me.openRow(Me.meTab(), R.id.rl_me_role);
        Screens.waitFor(() -> Boolean.TRUE.equals(hub.findViewById(R.id.auth).getTag()));
        Activity auth = Me.openRow(hub, R.id.auth);
        // The two days are expected as dotted year.month.day strings joined by a hyphen.
        Screens.waitFor(() -> Screens.visibleText(auth).contains("2020.01.02-2040.01.02"));
    }
}
