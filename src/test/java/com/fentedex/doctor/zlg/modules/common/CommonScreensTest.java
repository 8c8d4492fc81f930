/*
 * Drives two screens after a doctor login. First, a WebActivity page whose JavaScript bridge is
 * called by reflection. Second, the HTTP log that an accelerometer shake opens. The first test
 * loads a page, makes the page's bridge handlers fire, and checks the intent started for the next
 * page and that the page then finishes. The second test registers an accelerometer before
 * MainActivity is built, sends one strong reading to the sensor listeners, and reads the log
 * screen's visible text.
 */
package com.fentedex.doctor.zlg.modules.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.base.ConstantValues;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWebView;

/** The older version's generic H5 page and its HTTP log. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    /** The page asks the app to open another page, and to close itself once its form is sent. */
    @Test
    public void pageOpensTheNextPageAndClosesWhenItsFormIsSent() throws Exception {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        WebActivity page = Screens.open(new Intent(main, WebActivity.class)
                .putExtra("url", "https://cdn.healthapp.example/guide/index.html").putExtra("title", "高血压防治指南"));
        assertTrue(Screens.visibleText(page).contains("高血压防治指南"));
        // The shadow of the view returned by getView() records the URLs loaded into it and the
        // JavaScript interfaces added to it.
        ShadowWebView web = shadowOf(((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wv_content)).getView());
        // The loaded URL may carry a query after '?', so only the part before it is compared;
        // split always yields that first part, even with no '?'.
        assertEquals("https://cdn.healthapp.example/guide/index.html", web.getLastLoadedUrl().split("\\?")[0]);
        // The bridge object added under this name is fetched from the shadow. Its
        // callHandler(String, String, String) is looked up by reflection, and setAccessible lets
        // the call through even where the class or method is not public.
        Object bridge = web.getJavascriptInterface("WebViewJavascriptBridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod("callHandler", String.class, String.class, String.class);
        call.setAccessible(true);

        // paramsToApp with urlParams asks the app to open a page. Its relative url is joined after
        // ConstantValues.MATH, and titleName becomes the title extra, as the next two checks show.
        call.invoke(bridge, "paramsToApp", "{\"urlParams\":{\"pageStatus\":0,\"titleName\":\"随访问卷\",\"url\":\"/h5/followup.html\"}}", "");
        // Work the bridge hands to the main looper is run before the started intent is read.
        Screens.idle();
        Intent next = Screens.nextStarted(page);
        assertEquals(ConstantValues.MATH + "/h5/followup.html", next.getStringExtra("url"));
        assertEquals("随访问卷", next.getStringExtra("title"));

        // aObjcCallback with inquiry-submit-success is the form-sent signal that makes the page
        // finish.
        call.invoke(bridge, "aObjcCallback", "inquiry-submit-success", "");
        Screens.idle();
        assertTrue(page.isFinishing());
    }

    /** Shaking the phone opens the log of the HTTP calls made. */
    @Test
    @Config(qualifiers = "h4000dp")
    public void shakingOpensTheLogOfTheCallsMade() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the login builds MainActivity, so the sensor is
        // already in the manager when the app looks it up.
        shadowOf(sensors).addSensor(accelerometer);
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // 30 on the x axis with gravity's 9.8 on z is the shake. How strong a reading must be to
        // count as one is decided by the listener.
        SensorEvent shake = SensorEventBuilder.newBuilder(accelerometer, new float[]{30f, 0f, 9.8f}).build();
        shadowOf(sensors).sendSensorEventToListeners(shake);
        // The shake starts HttpLogActivity from main, and the screen is opened from that intent.
        HttpLogActivity log = Screens.open(Screens.nextStarted(main));
        String shown = Screens.visibleText(log);
        // The home's article list, on the path the current app calls too, answered in this version's form.
        assertTrue(shown, shown.contains("gxyedu/index/eduList\n{}\n{\"header\":{\"errcode\":\"0000000000\"") && shown.contains("家庭自测血压的正确方法"));
    }
}
