/*
 * Robolectric tests of HttpReqHelper.reqHttpResBean: each request feeds a single prepared ResBean
 * through an Observable and records which callback fired in a shared buffer. RxJava's IO and
 * main-thread schedulers are replaced with trampoline so the whole chain, callback included,
 * finishes before request returns. The tests check the codes for success, server errors, an empty
 * bean, and a session code that ends the login.
 */
package com.fentedex.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.common.CommonApplication;
import com.fentedex.common.base.BaseWebViewActivity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.doctor.Screens;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs on Robolectric because the helper needs an activity and shared preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpReqHelperTest {

    /**
     * The context each request runs against; rebuilt before each test.
     */
    private BaseWebViewActivity activity;
    /**
     * Holds what the last request's callback wrote, as "ok:data" on success or "code:message" on
     * failure.
     */
    private final StringBuilder outcome = new StringBuilder();

    @Before
    public void setUp() {
        // Starts a fresh program so state such as the login flag does not carry over.
        Screens.newProcess();
        // Trampoline runs work inline on the test thread, so asynchronous steps finish before the
        // next line.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The same for the Android main thread, where callbacks are delivered.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Requests go out once the user has consented and the libraries have started.
        ((CommonApplication) RuntimeEnvironment.getApplication()).lateInitThirdLib();
        // A real activity serves as the request's context; about:blank keeps the web view from
        // loading a real page.
        activity = Robolectric.buildActivity(BaseWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class).putExtra("web_url", "about:blank"))
                .setup().get();
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the inline ones do not reach other tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void request(String code, String msg, String data) {
        ResBean<String> bean = new ResBean<>();
        bean.setCode(code);
        bean.setMsg(msg);
        bean.setData(data);
        // Cleared on each call so assertions see only the latest request.
        outcome.setLength(0);
        // Observable.just emits the bean once and completes, like a single server reply.
        HttpReqHelper.reqHttpResBean(activity, Observable.just(bean), new HttpReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
                outcome.append("ok:").append(s);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isOnComplete) {
                outcome.append(errorCode).append(':').append(errorMsg);
            }
        });
    }

    @Test
    public void successHandsOnTheDataAndOtherCodesTheServersWords() {
        // Code 0000000000 is success and its data reaches onSuccess.
        request("0000000000", "", "done");
        assertEquals("ok:done", outcome.toString());
        // Any other code reaches onFailure with the server's own code and message.
        request("0105010043", "该手机号已注册", null);
        assertEquals("0105010043:该手机号已注册", outcome.toString());
        // A bean with no code and no message is reported as code 10011 with a generic
        // service-error message.
        request(null, null, null);
        assertEquals("10011:服务异常", outcome.toString());
    }

    @Test
    public void aSessionCodeEndsTheLogin() {
        // Marks the user as logged in so the test can see the session code clear it.
        SharedPreferenceUtils.putBoolean(Globe.SP_ISLOGIN, true);
        request("0000000415", "账号已在别处登录", null);
        // The session code reaches onFailure with an empty message rather than the server's text.
        assertEquals("0000000415:", outcome.toString());
        // The stored login flag is cleared by that code.
        assertFalse(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));
        // A dialog is shown to the user about the ended session.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        SharedPreferenceUtils.putBoolean(Globe.SP_ISLOGIN, true);
        request("0000000403", "异地登录", null);
        assertEquals("0000000415:", outcome.toString());
        assertTrue(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));
    }
}
