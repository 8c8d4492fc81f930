package com.fentedex.doctor.zlg.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The older version's own start: splash, its guide on the first start, then its login screen. */
    @Test
    public void firstStartShowsTheGuideThenLoginAndLaterStartsGoStraightToLogin() {
        StandIn.SERVER.getClass();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.getApplication() instanceof App);
        assertSame(splash.getApplication(), App.self);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        GuideActivity guide = Screens.open(Screens.nextStarted(splash));
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Screens.idle();
        Screens.tap(guide.findViewById(R.id.bt_experience));
        LoginActivity login = Screens.open(Screens.nextStarted(guide));
        String shown = Screens.visibleText(login);
        assertTrue(shown, shown.contains("《浙里管医生端服务条款》") && login.findViewById(R.id.bt_login).isShown());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(again).getComponent().getClassName());
    }
}
