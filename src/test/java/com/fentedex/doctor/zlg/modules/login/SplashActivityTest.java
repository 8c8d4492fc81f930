/*
 * Builds SplashActivity with Robolectric and follows the intents it starts. On the first start it
 * goes to the guide and then login; on later starts, straight to login; with a doctor logged in,
 * straight to MainActivity. Each splash start idles the main looper for three seconds before the
 * next started intent is read, so delayed work posted there runs. The two version tests zero
 * BaseInstallActivity's static lastTime by reflection and add a zlgVersions row before opening the
 * login screen. One checks the offer dialog and the privacy popup; the other checks the download
 * handed to the installer.
 */
package com.fentedex.doctor.zlg.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.FragHome;
import com.fentedex.doctor.zlg.ui.InstallApkDialog;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.FilePathUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fentedex.doctor.zlg.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The older version's own start: splash, its guide on the first start, then its login screen. */
    @Test
    public void firstStartShowsTheGuideThenLoginAndLaterStartsGoStraightToLogin() {
        // Reading StandIn.SERVER initializes the StandIn class before the splash is built;
        // getClass() only makes the read a statement.
        StandIn.SERVER.getClass();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The activity runs under the app's own App class, and App.self is that same instance.
        assertTrue(splash.getApplication() instanceof App);
        assertSame(splash.getApplication(), App.self);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        GuideActivity guide = Screens.open(Screens.nextStarted(splash));
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // The pager is moved to its last page, index getCount() − 1, and the looper idled so the
        // change completes before bt_experience is tapped.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Screens.idle();
        Screens.tap(guide.findViewById(R.id.bt_experience));
        LoginActivity login = Screens.open(Screens.nextStarted(guide));
        String shown = Screens.visibleText(login);
        assertTrue(shown, shown.contains("《浙里管医生端服务条款》") && login.findViewById(R.id.bt_login).isShown());

        // A second splash in the same test finds the guide already seen and starts LoginActivity
        // with no guide.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(again).getComponent().getClassName());
    }

    /** A doctor logged in on an earlier start goes from the splash straight to his team's home, here the tile home of cdStru 2. */
    @Test
    public void aLoggedInDoctorGoesStraightToHisHome() {
        // Logging in and finishing MainActivity leaves the login in place for the next start.
        ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR).finish();
        // The guide was seen on that earlier start.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication(), "permanentHBPDoctor").setValue("Guide2.4.8", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the three seconds, a further idle runs anything the splash posted in that time
        // before its intent is read.
        Screens.idle();
        MainActivity main = Screens.open(Screens.nextStarted(splash));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frag_container) instanceof FragHome);
    }

    /** A newer version is offered with its description; the privacy terms are asked for until the doctor agrees. */
    @Test
    public void newerVersionIsOfferedAndThePrivacyTermsAreAgreedOnce() throws Exception {
        // lastTime is static, so it is set with a null target. Zeroing it before the login screen
        // opens clears whatever earlier tests in this JVM left there.
        java.lang.reflect.Field checked = com.fentedex.doctor.zlg.base.BaseInstallActivity.class.getDeclaredField("lastTime");
        checked.setAccessible(true);
        checked.set(null, 0L);
        // Version 202 has an empty url. Only the dialog's text is checked here, never a download.
        JsonObject newer = JsonParser.parseString("{\"ver\": 202, \"nmVer\": \"2.0.2\", \"url\": \"\", \"des\": \"修复已知问题\", \"fgUpdate\": 0}").getAsJsonObject();
        StandIn.SERVER.store.rows("zlgVersions").add(newer);
        LoginActivity login = ZlgLogin.open();
        // The row is removed as soon as the screen has opened, after the screen has read it, so
        // later logins are not offered it.
        StandIn.SERVER.store.rows("zlgVersions").remove(newer);
        String offered = Screens.visibleText(ShadowDialog.getLatestDialog());
        assertTrue(offered, ShadowDialog.getLatestDialog() instanceof InstallApkDialog && offered.contains("最新版本：2.0.2") && offered.contains("修复已知问题"));

        // The privacy popup appears after the offer; one second of idling lets it show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow privacy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(privacy.isShowing());
        // tvSubmit is the agree button. After it, a new login screen shows no new popup, so the
        // latest popup is still this one.
        Screens.tap(privacy.getContentView().findViewById(R.id.tvSubmit));
        assertFalse(privacy.isShowing());
        login.finish();
        ZlgLogin.open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(privacy, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** Taking the newer version downloads its package and hands it to the system installer. */
    @Test
    public void theNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        java.lang.reflect.Field checked = com.fentedex.doctor.zlg.base.BaseInstallActivity.class.getDeclaredField("lastTime");
        checked.setAccessible(true);
        checked.set(null, 0L);
        // Version 203 carries a download url, which taking the offer fetches.
        JsonObject newer = JsonParser.parseString("{\"ver\": 203, \"nmVer\": \"2.0.3\", \"url\": \"https://cdn.app.example/apk/doctor-2.0.3.apk\", \"des\": \"新增随访提醒\", \"fgUpdate\": 0}").getAsJsonObject();
        StandIn.SERVER.store.rows("zlgVersions").add(newer);
        // The doctor has let the app install packages.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.REQUEST_INSTALL_PACKAGES");
        try {
            ZlgLogin.open();
            Dialog offer = ShadowDialog.getLatestDialog();
            // Tapping tv_upgrade starts the download. The dialog closes once it is done, so the
            // test waits for that.
            Screens.tap(offer.findViewById(R.id.tv_upgrade));
            Screens.waitFor(() -> !offer.isShowing());
            // Intents started during the download are skipped until the ACTION_VIEW one that hands
            // over the package.
            Intent install = Screens.nextStarted();
            while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) install = Screens.nextStarted();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package is saved as gilgamesh.apk under the app's apk path, and its bytes must
            // read 2.0.3.
            File apk = new File(FilePathUtils.getInstance().getApkPath(RuntimeEnvironment.getApplication()), "gilgamesh.apk");
            assertEquals("2.0.3", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            // finally removes the row even when a check fails, so later tests are not offered
            // version 203.
            StandIn.SERVER.store.rows("zlgVersions").remove(newer);
        }
    }
}
