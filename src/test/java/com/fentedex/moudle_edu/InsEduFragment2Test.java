/*
 * Checks that choosing the education tab on the home screen shows InsEduFragment2 and loads its
 * web view with an address built from the saved session. The token from SharedPreferenceUtils and
 * ProjectConfig.APP_LESSEE_USER are the two values the address must carry.
 */
package com.fentedex.moudle_edu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_home.AsDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The education tab: the college's page, opened with the doctor's session and tenant. */
@RunWith(RobolectricTestRunner.class)
public class InsEduFragment2Test {

    @Test
    public void opensTheCollegeWithTheDoctorsSession() {
        HomeActivity home = AsDoctor.home();
        Screens.tapTab(home, "教育学院");
        assertTrue(Screens.shownTab(home) instanceof com.fentedex.moudle_edu.fragment.InsEduFragment2);
        WebView page = home.findViewById(R.id.webView);
        // The address is the last one the fragment gave its WebView to load. It is read straight
        // after the tab switch.
        String url = shadowOf(page).getLastLoadedUrl();
        // The token follows the fixed query start directly. An empty saved token would still pass
        // as long as the prefix matches.
        assertTrue(url, url.startsWith("http://educ.ihospital.cn/gxyedu/front/showcoulist/?&status=1&token="
                + SharedPreferenceUtils.getString(Globe.SP_TOKEN, "")));
        // The tenant comes last as cdTet. Only the start and end of the address are pinned, and
        // anything between them is free.
        assertTrue(url, url.endsWith("&cdTet=" + ProjectConfig.APP_LESSEE_USER));
    }
}
