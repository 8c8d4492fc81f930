/*
 * Drives the web-login QR flow under Robolectric. scan taps the header's scan icon, types a code
 * into the scanner screen and hands the scanner's result back to the home screen. It then returns
 * the confirmation screen that home starts next. One test scans a code that has a webLogins row on
 * the server and checks that row's step and idAccount after confirming. The other scans a plain
 * URL and expects the confirmation screen to stay open with an empty tip.
 */
package com.fentedex.moudle_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_home.scanlogin.Scan2LoginActivity;
import com.google.gson.JsonObject;
import com.jzgx.qrcode.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Web login by QR code from the home header: the scanner's code opens the confirmation; a code that is no login code. */
@RunWith(RobolectricTestRunner.class)
public class Scan2LoginTest {

    /** Taps scan on the home header, reads the code with the scanner and opens the screen it leads to. */
    private static Scan2LoginActivity scan(HomeActivity home, String code) {
        Screens.tap(home.findViewById(R.id.iv_scan));
        // The scanner is started for a result, so this intent is kept to match the result when it
        // is handed back to home below.
        Intent scanning = Screens.nextStarted(home);
        ScanActivity scanner = Screens.open(scanning);
        ((EditText) scanner.findViewById(android.R.id.input)).setText(code);
        Screens.tap(scanner.findViewById(android.R.id.button1));
        // Delivers the scanner's result code and intent to home as the answer to the request that
        // started the scanner, which is what leads home to start the confirmation screen read
        // next.
        shadowOf(home).receiveResult(scanning, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Lets the main looper run what the result triggered before the next started screen is
        // taken.
        Screens.idle();
        return AsDoctor.next(home);
    }

    @Test
    public void confirmsTheWebLoginOfTheScannedCode() {
        // The row is fetched before the scan, and the checks at the end read step and idAccount
        // from this same object after the confirm tap.
        JsonObject login = AsDoctor.rows("webLogins", "qrCode", "WEB-LOGIN-0001").get(0);
        HomeActivity home = AsDoctor.home();
        Scan2LoginActivity confirm = scan(home, "{\"qrCode\":\"WEB-LOGIN-0001\"}");
        // Waits until tvLogin shows text before the tip is read and the button tapped.
        Screens.waitFor(() -> ((TextView) confirm.findViewById(R.id.tvLogin)).length() > 0);
        assertEquals("高血压管理平台 登录确认", ((TextView) confirm.findViewById(R.id.tvLoginTip)).getText().toString());
        Screens.tap(confirm.findViewById(R.id.tvLogin));
        // The confirmation screen finishing is what marks the login as confirmed.
        Screens.waitFor(confirm::isFinishing);
        assertEquals("2", login.get("step").getAsString());
        assertEquals("10001", login.get("idAccount").getAsString());
    }

    @Test
    public void aCodeThatIsNoLoginCodeConfirmsNothing() {
        HomeActivity home = AsDoctor.home();
        // A URL with no qrCode JSON field, unlike the code in the first test.
        Scan2LoginActivity confirm = scan(home, "https://example.org/not-a-login");
        Screens.tap(confirm.findViewById(R.id.tvLogin));
        Screens.idle();
        // The tap has no effect: the screen stays open and the tip stays empty.
        assertFalse(confirm.isFinishing());
        assertEquals("", ((TextView) confirm.findViewById(R.id.tvLoginTip)).getText().toString());
    }
}
