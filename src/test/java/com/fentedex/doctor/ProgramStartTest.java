package com.fentedex.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.fentedex.common.ProjectConfig;
import com.fentedex.moudle_loading.GuideActivity;
import com.fentedex.moudle_login.LoginActivity;
import com.fentedex.moudle_login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The program's start, as `mvn test -Dtest=ProgramStartTest` runs it: from the launcher through the
 * first-run consent and the guide to login and, as a registered doctor, to the home screen and its
 * tabs (home, education). Each
 * screen's text is printed and its picture saved in target/start.
 * me tab. Each screen's text is printed and its picture saved in target/start.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    private int shown;

    private void show(String name, android.view.View root) {
        System.out.println("== " + name + "\n" + Screens.visibleText(root));
        Screens.savePicture(root, new File("target/start/" + (++shown) + "-" + name + ".png"));
    }

    private void show(Activity activity) {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    /** The tab that HomeActivity shows: its page's text, and the whole screen's picture. */
    private void showTab(Activity home, String tab) {
        System.out.println("== HomeActivity, " + tab + " tab\n" + Screens.visibleText(Screens.shownTab(home).getView()));
        Screens.savePicture(home.getWindow().getDecorView(), new File("target/start/" + (++shown) + "-HomeActivity-" + tab + ".png"));
    }

    @Test
    public void fromTheLauncherThroughConsentAndGuideToHome() {
        StandIn.SERVER.getClass();
        Screens.newProcess();
        SplashActivity splash = Screens.open(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class));
        show(splash);
        Dialog consent = ShadowDialog.getLatestDialog();
        show("consent", consent.getWindow().getDecorView());
        assertTrue(Screens.visibleText(consent).contains(ProjectConfig.getLesseeSplashNotice()));
        Screens.tap(consent.findViewById(com.fentedex.doctor.R.id.tv_privacy_agree));

        GuideActivity guide = Screens.open(Screens.nextStarted(splash));
        show(guide);
        Screens.tap(guide.findViewById(R.id.iv_guide));

        LoginActivity login = Screens.open(Screens.nextStarted(guide));
        show(login);
        ((EditText) login.findViewById(R.id.et_iphone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("Doctor2024");
        Screens.tap(login.findViewById(R.id.bt_login));
        Screens.waitFor(login::isFinishing);

        Activity home = Screens.open(Screens.nextStarted(login));
        assertEquals(HomeActivity.class, home.getClass());
        // The home tab, once the doctor's figures and articles have come.
        Screens.waitFor(() -> Screens.visibleText(home).contains("家庭自测血压的正确方法"));
        showTab(home, "home");
        // The doctor lets the app keep its patient list on the device (storage permission).
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tapTab(home, "患者");
        // The patients tab, once the doctor's patients have come.
        Screens.waitFor(() -> Screens.visibleText(Screens.shownTab(home).getView()).contains("王建国"));
        showTab(home, "patients");
        Screens.tapTab(home, "教育学院");
        assertEquals(com.fentedex.moudle_edu.fragment.InsEduFragment2.class, Screens.shownTab(home).getClass());
        showTab(home, "edu");
        Screens.tapTab(home, "我的");
        assertEquals(com.fentedex.moudle_me.MeFragment.class, Screens.shownTab(home).getClass());
        showTab(home, "me");
    }
}
