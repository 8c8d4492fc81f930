/*
 * Opens the recommend list as the alliance doctor, taps one good and checks the URL that its
 * detail page loads. The page uses the com.tencent.smtt WebView, so the test reads the URL through
 * Robolectric's shadow of the Android view that this WebView wraps.
 */
package com.fentedex.doctor.zlg.modules.main.home.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendListActivityTest {

    /** A recommended good opens its page. */
    @Test
    public void aGoodOpensItsPage() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        RecommendListActivity list = Screens.open(new Intent(main, RecommendListActivity.class));
        ZlgScreens.tapRow(list, "低钠盐（400g×2）");
        RecommendDetalis page = ZlgScreens.opened(RecommendDetalis.class, list);
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.wv_content);
        // getView returns the wrapped Android view, and its shadow records the last URL handed to
        // it for loading.
        assertEquals("https://cdn.healthapp.example/zlg/goods/2.html", shadowOf(web.getView()).getLastLoadedUrl());
    }
}
