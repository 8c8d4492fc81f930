/*
 * Logs a doctor in through the real register and login screens, then runs the account jobs reached
 * through LoginIntent routes: password change, phone replacement, logout, lost sessions,
 * cancelling the account, the about screen, the recommend switch and the update check. logIn
 * registers a phone only when the server's accounts store lacks it, so it works whether or not an
 * earlier test created that account. serverCode sends requests with OkHttp outside the app,
 * playing a second device. changePassword also serves as an authenticated request, through which
 * the tests watch the app react to a replaced, logged-out or absent session.
 */
package com.fentedex.moudle_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseWebViewActivity;
import com.fentedex.common.bean.event.HomeUserInfoEvent;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.route.moudle.LoginIntent;
import com.fentedex.common.utils.DesUtil;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.widget.dialog.CustomProgressDialog;
import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_login.manager.UserManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jzgx.http.LifeHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The account jobs of the settings screens, as a logged-in doctor, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * The password every account is registered with; the tests that change it switch to
     * Changed2025.
     */
    private static final String PWD = "Doctor2025";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts HomeUserInfoEvent posts while this object is registered on the default EventBus,
     * which only the phone-replacement test does.
     */
    private int homeEvents;

    @Before
    public void start() {
        RegisterActivityTest.startAfterConsent();
    }

    /** Registers the phone through the register screen (once) and logs it in as a certified doctor. */
    private void logIn(String phone) {
        LoginActivity login = Screens.open(new Intent(app, LoginActivity.class));
        // Registration runs only when no accounts row has this phone yet, so a phone reused across
        // tests is registered once.
        if (StandIn.SERVER.store.find("accounts", "phoneRg", phone) == null) {
            Screens.tap(login.findViewById(R.id.tv_register));
            RegisterActivityTest.register(Screens.open(Screens.nextStarted(login)), phone, PWD);
            // The certification (a later part) gives the account its person id.
            StandIn.SERVER.store.find("accounts", "phoneRg", phone).addProperty("idPern", "p" + phone);
        }
        // The login must start HomeActivity; the started intent's component is checked without
        // opening the screen.
        assertEquals(HomeActivity.class.getName(), tryLogin(login, phone, PWD).getComponent().getClassName());
    }

    /** Types phone and password into the login screen and taps login: the screen it opens, or null with a toast. */
    private static Intent tryLogin(LoginActivity login, String phone, String pwd) {
        // Counting toasts before the tap lets the wait tell a new toast apart from earlier ones.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) login.findViewById(R.id.et_iphone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(pwd);
        Screens.tap(login.findViewById(R.id.bt_login));
        // Ends on whichever comes first, the screen finishing on success or a new toast on
        // refusal, so a refused login does not wait for a finish that never comes.
        Screens.waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        // Null on a refusal; callers pair it with a check of the toast text.
        return login.isFinishing() ? Screens.nextStarted(login) : null;
    }

    /** Opens a screen through its route, as the program's menus do. */
    private static <T extends Activity> T openRoute(Runnable route) {
        // The route starts the activity itself; the intent it started is then read back and
        // opened.
        route.run();
        return Screens.open(Screens.nextStarted());
    }

    /** Changes the password on the modify-password screen and waits for the server's answer. */
    private static ModifyPasswordActivity changePassword(String old, String newPwd) {
        ModifyPasswordActivity screen = openRoute(LoginIntent::openModifyPasswordActivity);
        ((EditText) screen.findViewById(R.id.et_password_unix)).setText(old);
        ((EditText) screen.findViewById(R.id.et_password_new)).setText(newPwd);
        ((EditText) screen.findViewById(R.id.et_password_new_2)).setText(newPwd);
        Screens.tap(screen.findViewById(R.id.btn_confirm));
        // Takes the last CustomProgressDialog shown so far, which the confirm tap is expected to
        // have opened; get throws if none was ever shown.
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CustomProgressDialog)
                .reduce((first, last) -> last).get();
        // The loading dialog closing marks the server's answer, whatever it was; callers then
        // check the toast, dialog or finish it led to.
        Screens.waitFor(() -> !loading.isShowing());
        return screen;
    }

    /** A request from another device, straight to the server: the answer's code. */
    private static String serverCode(String path, String authorization, String json) throws Exception {
        // A new OkHttpClient is used, so the request carries an authorization header only when one
        // is passed in.
        Request.Builder request = new Request.Builder().url(StandIn.SERVER.baseUrl() + path);
        if (authorization != null) request.header("authorization", authorization);
        // Without json the request stays an OkHttp GET; with json it is a POST with an
        // application/json body.
        if (json != null) request.post(RequestBody.create(MediaType.get("application/json"), json));
        // try-with-resources closes the response; only the code field of the JSON body is
        // returned.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsString();
        }
    }

    private static String loginJson(String phone, String pwd) {
        // Body for the v2 login call, with the password passed through DesUtil.encryptDES and the
        // phone sent as account.
        return "{\"account\":\"" + phone + "\",\"pwd\":\"" + DesUtil.encryptDES(pwd) + "\"}";
    }

    /** The text of the latest toast (the program's toasts show it in their own view). */

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when no dialog was shown or the latest one is dismissed, so a contains check on it
        // then fails.
        return dialog != null && dialog.isShowing() ? Screens.visibleText(dialog) : "";
    }

    @Subscribe
    public void onHomeUserInfo(HomeUserInfoEvent event) {
        homeEvents++;
    }

    @Test
    public void changingThePasswordMakesOnlyTheNewOneLogIn() {
        logIn("13770000101");
        // Returns once the loading dialog closes; on success the screen finishes and starts the
        // login screen.
        ModifyPasswordActivity screen = changePassword(PWD, "Changed2025");
        assertTrue(screen.isFinishing());
        assertTrue(Screens.toasted("密码修改成功"));
        // After the change the app sends the user back to login, and that next intent is opened
        // here.
        LoginActivity login = Screens.open(Screens.nextStarted(screen));
        // The old password is refused: null comes back and the password-error toast is shown.
        assertNull(tryLogin(login, "13770000101", PWD));
        assertTrue(Screens.toasted("密码错误"));
        assertEquals(HomeActivity.class.getName(), tryLogin(login, "13770000101", "Changed2025").getComponent().getClassName());
    }

    @Test
    public void replacingThePhoneMovesTheLoginToTheNewPhone() {
        logIn("13770000201");
        // Registered only around the replacement, so homeEvents counts just the events it posts.
        EventBus.getDefault().register(this);
        ReplacePhoneActivity screen = openRoute(LoginIntent::openReplacePhoneActivity);
        ((EditText) screen.findViewById(R.id.et_iphone)).setText("13770000202");
        Screens.tap(screen.findViewById(R.id.tv_code));
        // The SMS code is read from the server's record for the new phone once it exists.
        Screens.waitFor(() -> StandIn.SERVER.smsCode("13770000202") != null);
        ((EditText) screen.findViewById(R.id.et_code)).setText(StandIn.SERVER.smsCode("13770000202"));
        ((EditText) screen.findViewById(R.id.et_password)).setText(PWD);
        Screens.tap(screen.findViewById(R.id.btn_confirm));
        Screens.waitFor(screen::isFinishing);
        EventBus.getDefault().unregister(this);

        assertTrue(Screens.toasted("手机号更换成功"));
        // The replacement posts exactly one HomeUserInfoEvent.
        assertEquals(1, homeEvents);
        assertEquals("13770000202", UserManager.getInstence().getPhoneRg());
        // The old phone has no accounts row left, so the account moved rather than being copied.
        assertNull(StandIn.SERVER.store.find("accounts", "phoneRg", "13770000201"));
        LoginActivity login = Screens.open(new Intent(app, LoginActivity.class));
        // A freshly opened login screen is pre-filled with the new phone.
        assertEquals("13770000202", ((EditText) login.findViewById(R.id.et_iphone)).getText().toString());
        assertEquals(HomeActivity.class.getName(), tryLogin(login, "13770000202", PWD).getComponent().getClassName());
    }

    @Test
    public void loggingOutEndsTheSessionOnTheServerAndHere() throws Exception {
        logIn("13770000301");
        // Kept before logout so the same token can be sent to the server afterwards.
        String header = LifeHttp.getInstance().getToken();
        assertTrue(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));
        SettingActivity settings = openRoute(LoginIntent::openSettingActivity);
        Screens.tap(settings.findViewById(R.id.btn_loginout));
        // Logout asks for confirmation in a dialog; its tv_confirm carries on.
        assertTrue(latestDialogText().contains("确定要退出登录吗？"));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.fentedex.common.R.id.tv_confirm));
        Screens.waitFor(settings::isFinishing);

        assertFalse(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));
        assertEquals("", SharedPreferenceUtils.getString(Globe.SP_TOKEN, ""));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(settings).getComponent().getClassName());
        // The old token sent from outside now gets 0000000416 instead of the 0000000000 the
        // successful calls return, so the session ended on the server too.
        assertEquals("0000000416", serverCode("basedata/usercenter/logout", header, null));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsEndsTheLoginHere() throws Exception {
        logIn("13770000401");
        // The same doctor logs in on another device: this one's session is replaced.
        assertEquals("0000000000", serverCode("basedata/usercenter/v2/login", null, loginJson("13770000401", PWD)));
        // This authenticated request meets a replaced session: the app only shows a toast and
        // keeps its login flag.
        changePassword(PWD, "Changed2025");
        assertTrue(Screens.toasted("您的账号已在其他设备登录"));
        assertTrue(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));

        // Logged in again here, then that session is logged out on the server.
        logIn("13770000401");
        // Logs the app's current token out on the server while the app still holds it.
        assertEquals("0000000000", serverCode("basedata/usercenter/logout", LifeHttp.getInstance().getToken(), null));
        changePassword(PWD, "Changed2025");
        // This time the app clears its login flag and token and shows a dialog instead of a toast.
        assertTrue(latestDialogText().contains("您已退出登录，请重新登录"));
        assertFalse(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));
        assertEquals("", SharedPreferenceUtils.getString(Globe.SP_TOKEN, ""));
        // tv_cancel on that dialog starts the login screen.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.fentedex.common.R.id.tv_cancel));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // Without a session at all.
        changePassword(PWD, "Changed2025");
        // With no token at all the app shows a third message.
        assertTrue(latestDialogText().contains("登录已失效，请重新登录"));
        // 重新登录 closes the dialog, which the program shows only once at a time.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.fentedex.common.R.id.tv_cancel));
    }

    @Test
    public void cancelAccountShowsTheHotlineAndDialsIt() {
        logIn("13770000501");
        // The hotline comes from this preference, set before the screen opens so its text includes
        // it.
        SharedPreferenceUtils.putString(Globe.SERVICE_PHONE, "4008001234");
        LogOutActivity screen = openRoute(LoginIntent::openLogOutActivity);
        String text = Screens.visibleText(screen);
        assertTrue(text, text.contains("4008001234") && text.contains("您当前的账号为13770000501"));
        Screens.tap(screen.findViewById(R.id.btnPhone));
        // Dialling needs a confirmation in a dialog; ACTION_DIAL only opens the dialer with the
        // number filled in.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.fentedex.common.R.id.tv_confirm));
        Intent dial = Screens.nextStarted(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void aboutShowsVersionAndHotlineAndOpensTheAgreements() {
        logIn("13770000501");
        SharedPreferenceUtils.putString(Globe.SERVICE_PHONE, "4008001234");
        AboutActivity screen = openRoute(LoginIntent::openAboutActivity);
        String text = Screens.visibleText(screen);
        assertTrue(text, text.contains("当前版本：V3.2.9") && text.contains("客服热线：4008001234")
                && text.contains(ProjectConfig.getLesseeName()));
        // Each row pairs the protocol code given to HttpInterface.getProtoUrl with the title the
        // web page must get; views lists the tapped links in the same order.
        String[][] links = {{"A003", "用户协议"}, {"A004", "隐私保护条款"}};
        int[] views = {R.id.tv_agreement, R.id.tv_agreement2};
        for (int i = 0; i < views.length; i++) {
            Screens.tap(screen.findViewById(views[i]));
            assertWebPage(Screens.nextStarted(screen), links[i][0], links[i][1]);
        }
    }

    private static void assertWebPage(Intent page, String proto, String title) {
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("web_url");
        // Everything after time= is cut from the expected URL, so the check holds whatever time
        // value each URL carries.
        assertTrue(url, url.startsWith(HttpInterface.getProtoUrl(proto).replaceFirst("time=.*", "time=")));
        assertEquals(title, page.getStringExtra("title"));
    }

    @Test
    public void settingsKeepTheRecommendSwitchAndOpenTheServiceTerms() {
        logIn("13770000501");
        SettingActivity screen = openRoute(LoginIntent::openSettingActivity);
        // Each tap flips the recommend preference; the opposite default in each check makes it
        // fail unless the key was really written.
        Screens.tap(screen.findViewById(R.id.sw_recommend));
        assertFalse(SharedPreferenceUtils.getBoolean("recommend", true));
        Screens.tap(screen.findViewById(R.id.sw_recommend));
        assertTrue(SharedPreferenceUtils.getBoolean("recommend", false));
        Screens.tap(screen.findViewById(R.id.rl_clause1));
        assertWebPage(Screens.nextStarted(screen), "A004", "隐私保护条款");
    }

    @Test
    public void theUpdateCheckOffersANewerVersionOnlyWhenTheServerHasOne() {
        logIn("13770000501");
        SettingActivity screen = openRoute(LoginIntent::openSettingActivity);
        // Kept so the wait ends only on a toast shown after the tap.
        int toasts = ShadowToast.shownToastCount();
        Screens.tap(screen.findViewById(R.id.rl_check));
        Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(Screens.toasted("当前已是最新版本"));

        // Copies the current 329 row and gives it ver 330 with its own name, size, URL and notes,
        // so the server has a newer version to offer.
        JsonObject newer = StandIn.SERVER.store.find("appVersions", "ver", "329").deepCopy();
        newer.addProperty("ver", 330);
        newer.addProperty("nmVer", "3.3.0");
        newer.addProperty("sizePkg", "2097152");
        newer.addProperty("url", StandIn.SERVER.baseUrl() + "app-3.3.0.apk");
        newer.addProperty("des", "处方流转更快");
        StandIn.SERVER.store.rows("appVersions").add(newer);
        // finally removes the added row even when a check fails, so later tests see only the
        // original versions.
        try {
            // A new settings screen is opened, and tv_ver_name appears on it once it shows the
            // newer version.
            SettingActivity reopened = openRoute(LoginIntent::openSettingActivity);
            Screens.waitFor(() -> reopened.findViewById(R.id.tv_ver_name).isShown());
            assertTrue(Screens.visibleText(reopened).contains("最新版本3.3.0"));
            Screens.tap(reopened.findViewById(R.id.rl_check));
            Screens.waitFor(() -> latestDialogText().contains("发现新版本 3.3.0"));
            assertTrue(latestDialogText().contains("处方流转更快"));
        } finally {
            StandIn.SERVER.store.rows("appVersions").remove(newer);
        }
    }
}
