package com.fentedex.prescribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.CommonApplication;
import com.fentedex.common.utils.DesUtil;
import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_login.LoginActivity;
import com.fentedex.moudle_login.R;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The steps of the prescribing screens that the tests share: log in, pick from a search, take a result. */
final class PrescribeFlow {

    private PrescribeFlow() {
    }

    /** A new start of the program, logged in as the phone (the seeded doctor, or one registered here). */
    static void logIn(String phone, String pwd) {
        StandIn.SERVER.getClass();
        Screens.newProcess();
        ((CommonApplication) RuntimeEnvironment.getApplication()).lateInitThirdLib();
        LoginActivity login = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_iphone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(pwd);
        Screens.tap(login.findViewById(R.id.bt_login));
        Screens.waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), Screens.nextStarted(login).getComponent().getClassName());
    }

    static final String PWD = "Doctor2025";

    /** The account of the phone, registered the first time with an SMS code the server issued (the account part's job). */
    static JsonObject registered(String phone) {
        JsonObject account = StandIn.SERVER.store.find("accounts", "phoneRg", phone);
        if (account != null) return account;
        String body = "{\"account\":\"" + phone + "\",\"code\":\"" + StandIn.SERVER.issueSmsCode(phone)
                + "\",\"pwd\":\"" + DesUtil.encryptDES(PWD) + "\"}";
        Request register = new Request.Builder().url(StandIn.SERVER.baseUrl() + "basedata/usercenter/v2/register")
                .post(RequestBody.create(MediaType.get("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(register).execute()) {
            assertTrue(response.body().string().contains("0000000000"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        account = StandIn.SERVER.store.find("accounts", "phoneRg", phone);
        // The certification (the me part) gives the account its person id.
        account.addProperty("idPern", "p" + phone);
        return account;
    }

    /** The seeded doctor, who has filed and opened prescribing. */
    static void logInSeededDoctor() {
        logIn("13800000001", "Doctor2024");
    }

    /** The screen that the route or the given screen started last. */
    static <T extends Activity> T opened(Activity... from) {
        return Screens.open(Screens.nextStarted(from));
    }

    /** Types into a search screen's field, presses Enter (the disease search asks for it) and taps the first hit once the server answered. */
    static void pickFirst(Activity search, int field, int list, String text) {
        EditText input = search.findViewById(field);
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The drug search waits half a second after the last key.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView rv = search.findViewById(list);
        Screens.waitFor(() -> layout(rv).getChildCount() > 0 && rv.getAdapter().getItemCount() > 0);
        Screens.tap(rv.getChildAt(0));
    }

    static RecyclerView layout(RecyclerView rv) {
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static Intent lastForResult;

    /** Starts the screen that the activity opened for a result. */
    static <T extends Activity> T openForResult(Activity from) {
        lastForResult = shadowOf(from).getNextStartedActivityForResult().intent;
        return Screens.open(lastForResult);
    }

    /** Hands the result of the finished screen back to the one that opened it, as the system does. */
    static void giveResult(Activity to, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(lastForResult, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Screens.idle();
    }

    /** The server's prescription of the consultation that is not signed yet, or the signed one. */
    static JsonObject prescription(String idPerform, String status) {
        for (JsonObject row : StandIn.SERVER.store.rows("prescriptions")) {
            if (idPerform.equals(row.get("idPerform").getAsString()) && status.equals(row.get("sdStatusPres").getAsString())) {
                return row;
            }
        }
        return null;
    }
}
