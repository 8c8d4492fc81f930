/*
 * Robolectric test that the route helper in CommonIntent starts BaseWebViewActivity with a URL and
 * a title, and that the built activity shows the title and loads that URL into its web view.
 */
package com.fentedex.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.fentedex.common.R;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.doctor.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {

    @Test
    public void opensFromItsRouteWithUrlAndTitle() {
        Application app = RuntimeEnvironment.getApplication();
        // The route helper starts activities from the application, so the test first checks the
        // app class in use.
        assertTrue(app instanceof AppApplication);

        CommonIntent.openBaseWebViewActivity("https://pages.example.test/notice.html", "用药须知");

        // The started intent is only recorded by the shadow application; nothing is launched until
        // it is built below.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs the lifecycle so the title and URL extras are read and applied.
        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, started).setup().get();
        assertEquals("用药须知", activity.tvTitle.getText().toString());
        WebView webView = activity.findViewById(R.id.common_core_web_view);
        // The shadow web view records the last URL given to loadUrl, so no page is fetched.
        assertEquals("https://pages.example.test/notice.html", shadowOf(webView).getLastLoadedUrl());
    }
}
