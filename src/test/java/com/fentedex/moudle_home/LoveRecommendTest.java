/*
 * Tests the service-package screens from the home menu. packagePage logs in, opens the package
 * list, taps one package and waits until its BridgeWebView has an address, and both tests start
 * from there. The first plays the page's side of the JS bridge and decodes the callback the
 * activity evaluates, then opens the share popup and the recommend dialog. The second reports a
 * failed sub-resource load to the web view's client and checks that the page stays shown.
 */
package com.fentedex.moudle_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_home.recommend.LoveRecommendActivity;
import com.fentedex.moudle_home.recommend.details.LoveRecommendDetailsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jzgx.webview.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Service packages from the home menu: the list, a package's page with its details, sharing and recommending it. */
@RunWith(RobolectricTestRunner.class)
public class LoveRecommendTest {

    @Test
    public void opensAPackageWhosePageGetsItsDetailsThenSharesAndRecommendsIt() {
        LoveRecommendDetailsActivity details = packagePage();
        BridgeWebView page = details.findViewById(R.id.twv);
        // The address carries no package data, so the details have to come over the bridge.
        assertEquals("https://cdn.healthapp.example/filialObedienceSP/filialObedienceSP.html", page.getUrl());
        // The page asks for the details through the bridge, as its script does once loaded.
        page.send("ServicePackageDetails", "", "cb1");
        Screens.idle();
        // The reply is the last script evaluated on the wrapped WebView, a _callback call carrying
        // the request id cb1.
        String answer = shadowOf(page.getView()).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("WebViewJavascriptBridge._callback(\"cb1\","));
        // The callback's second argument is a JSON string literal. The first parse, of the text
        // from after the first comma up to the closing parenthesis, yields that string, and the
        // second parse turns it into the object. That comma is the one right after "cb1", since
        // the id has none of its own.
        JsonObject sent = JsonParser.parseString(JsonParser.parseString(answer.substring(answer.indexOf(',') + 1, answer.length() - 1)).getAsString()).getAsJsonObject();
        assertEquals("家庭血压监测服务包", sent.get("nmSvs").getAsString());
        assertEquals("199.00", sent.get("priceDiscount").getAsString());

        Screens.tap(details.findViewById(R.id.tv_right));
        // Sharing opens as a PopupWindow, found through the application's shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        Screens.tap(details.findViewById(R.id.bt_recommend));
        DialogFragment dialog = null;
        // The recommend dialog is a DialogFragment. The loop keeps the last one among the
        // activity's fragments, and dialog stays null if there is none.
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) dialog = (DialogFragment) f;
        }
        assertTrue(Screens.visibleText(dialog.getDialog()).contains("家庭血压监测服务包"));
    }

    /** The page of the service package 家庭血压监测服务包, opened from the home menu's list, once its address is loading. */
    private static LoveRecommendDetailsActivity packagePage() {
        HomeActivity home = AsDoctor.home();
        AsDoctor.tapItem(home, "关怀推荐");
        LoveRecommendActivity list = AsDoctor.next(home);
        Screens.waitFor(() -> Screens.visibleText(list).contains("老年高血压关怀包"));
        AsDoctor.tapItem(list, "家庭血压监测服务包");
        LoveRecommendDetailsActivity details = AsDoctor.next(list);
        // getUrl is non-null once the view has been given its address, so both tests begin while
        // the page is loading.
        Screens.waitFor(() -> ((BridgeWebView) details.findViewById(R.id.twv)).getUrl() != null);
        return details;
    }

    @Test
    public void aPictureOfThePageThatFailsLeavesThePageShown() {
        LoveRecommendDetailsActivity details = packagePage();
        BridgeWebView page = details.findViewById(R.id.twv);
        // The page loaded; one of its pictures fails, as the web view reports it.
        android.webkit.WebResourceRequest picture = (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{android.webkit.WebResourceRequest.class},
                (proxy, method, args) -> "isForMainFrame".equals(method.getName()) ? (Object) false : android.net.Uri.parse("https://cdn.healthapp.example/pic.png"));
        // The request is a Proxy: isForMainFrame answers false and every other method returns the
        // picture's Uri, so only a sub-resource failure is reported.
        shadowOf(page.getView()).getWebViewClient().onReceivedError(page.getView(), picture, new android.webkit.WebResourceError() {
            @Override
            public int getErrorCode() {
                return android.webkit.WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        // A failed picture must not hide the web view, which stays VISIBLE.
        assertEquals(android.view.View.VISIBLE, page.getVisibility());
    }
}
