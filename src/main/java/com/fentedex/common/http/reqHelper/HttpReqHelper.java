/*
 * Runs HTTP calls on an IO thread, delivers results to an HttpReqCallback on the main thread, and
 * ties each subscription to an activity or fragment so it ends at DESTROY. The public reqHttp and
 * reqHttpResBean overloads choose the lifecycle transformer. The private ones build a
 * DefaultObserver that turns Rx events into callback calls, and reqSend and reqSendResBean check
 * connectivity before subscribing. The ResBean path also inspects the envelope: a failed envelope
 * becomes an onFailure call, and three session codes first clear the login flag or show a toast.
 * The remaining methods route dictionary and verification-code endpoints through this flow.
 */
package com.fentedex.common.http.reqHelper;

import android.app.Activity;
import android.util.Pair;

import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.exception.HttpReqException;
import com.fentedex.common.http.sms.CheckCode;
import com.fentedex.common.http.sms.SmsCode;
import com.fentedex.common.http.sms.VCode;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.ToastUtils;
import com.jzgx.http.Utils.NetWorkUtils;
import com.jzgx.http.bean.ResBean;
import com.jzgx.http.helper.RxPartMapUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class HttpReqHelper {

    /**
     * 只响应一个数据
     */
    public static <T> void reqHttp(RxAppCompatActivity activity, Observable<T> reqCall, final HttpReqCallback<T> reqCallback) {
        // bindUntilEvent with DESTROY ends the stream when the activity is destroyed, so no
        // success or failure arrives after the screen is gone.
        reqHttp(reqCall, reqCallback, RxLifecycle.<T, ActivityEvent>bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY));
    }

    public static <T> void reqHttp(RxFragment activity, Observable<T> reqCall, final HttpReqCallback<T> reqCallback) {
        reqHttp(reqCall, reqCallback, RxLifecycle.<T, FragmentEvent>bindUntilEvent(activity.lifecycle(), FragmentEvent.DESTROY));
    }

    /**
     * For endpoints returning ResBean: the callback receives the unwrapped data of type T, not the
     * envelope.
     */
    public static <T> void reqHttpResBean(RxAppCompatActivity activity, Observable<ResBean<T>> reqCall, final HttpReqCallback<T> reqCallback) {
        reqHttpResBean(reqCall, reqCallback, RxLifecycle.<ResBean<T>, ActivityEvent>bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY));
    }

    public static <T> void reqHttpResBean(RxFragment activity, Observable<ResBean<T>> reqCall, final HttpReqCallback<T> reqCallback) {
        reqHttpResBean(reqCall, reqCallback, RxLifecycle.<ResBean<T>, FragmentEvent>bindUntilEvent(activity.lifecycle(), FragmentEvent.DESTROY));
    }

    /**
     * Passes each emitted value straight to onSuccess without inspection; used where the response
     * has no ResBean envelope, such as the image-code body.
     */
    private static <T> void reqHttp(Observable<T> reqCall, final HttpReqCallback<T> reqCallback, LifecycleTransformer<T> bindUntilEvent) {
        reqSend(reqCall, reqCallback, bindUntilEvent, new DefaultObserver<T>() {
            @Override
            protected void onStart() {
                super.onStart();
                // Runs from onSubscribe during the subscribe call on the calling thread, before
                // the request starts; it never runs when reqSend returns early because there is no
                // network.
                reqCallback.onStart();
            }

            @Override
            public void onNext(T t) {
                reqCallback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                // parseError maps the throwable to a (code, message) pair; dealErr is true here,
                // unlike in the offline case. After onError, onComplete is not called.
                Pair<String, String> errorInfo = HttpReqException.parseError(e);
                reqCallback.onFailure(errorInfo.first, errorInfo.second, true);
            }

            @Override
            public void onComplete() {
                reqCallback.onComplete();
            }
        });
    }

    private static <T> void reqHttpResBean(Observable<ResBean<T>> reqCall, final HttpReqCallback<T> reqCallback, LifecycleTransformer<ResBean<T>> bindUntilEvent) {
        reqSendResBean(reqCall, reqCallback, bindUntilEvent, new DefaultObserver<ResBean<T>>() {
            @Override
            protected void onStart() {
                super.onStart();
                reqCallback.onStart();
            }

            @Override
            public void onNext(ResBean<T> t) {
                // A null item is reported as service error 10011 instead of being passed on.
                if (t == null) {
                    reqCallback.onFailure("10011","服务异常",true);
                } else {
                    if (!t.isSuccess()) {
                        // A failed envelope without a code also falls back to 10011 with the
                        // generic service-error message.
                        if (t.getCode() != null) {
                            // The top activity is read once for the logout or toast calls; when it
                            // is null those calls are skipped, but onFailure still fires, and in
                            // the 415 and 416 branches the login flag is still cleared.
                            Activity topActivity = ActivityUtils.getTopActivity();
                            switch (t.getCode()) {
                                // Forced logout: marks the user logged out in shared preferences,
                                // clears cached app data, calls logoutApp(false) and then
                                // forceLogout with the server message. The caller gets code
                                // 0000000415 with an empty message.
                                case "0000000415":
                                    // 强制退出
                                    SharedPreferenceUtils.putBoolean(Globe.SP_ISLOGIN, false);
                                    if (topActivity != null) {
                                        AppUtils.clearCacheApp(topActivity);
                                        AppUtils.logoutApp(false);
                                        AppUtils.forceLogout(topActivity, t.getMsg());
                                    }
                                    reqCallback.onFailure("0000000415","",true);
                                    break;
                                // Differs from the 415 branch only in skipping logoutApp; the
                                // callback still receives 0000000415, so callers cannot tell the
                                // two cases apart by code.
                                case "0000000416":
                                    // 手动退出
                                    SharedPreferenceUtils.putBoolean(Globe.SP_ISLOGIN, false);
                                    if (topActivity != null) {
                                        AppUtils.clearCacheApp(topActivity);
                                        AppUtils.forceLogout(topActivity, t.getMsg());
                                    }
                                    reqCallback.onFailure("0000000415","",true);
                                    break;
                                // Only toasts the server message; the login flag is left
                                // unchanged, yet the callback again receives 0000000415.
                                case "0000000403":
                                    //异端登录
                                    if (topActivity != null) {
                                        ToastUtils.showShort(t.getMsg());
                                    }
                                    reqCallback.onFailure("0000000415","",true);
                                    break;
                                default:
                                    // Any other code is passed through with the server's own code
                                    // and message.
                                    reqCallback.onFailure(t.getCode(), t.getMsg(),true);
                                    break;
                            }
                        } else {
                            reqCallback.onFailure("10011","服务异常",true);
                        }
                    } else {
                        // data may itself be null and is forwarded unchanged. Retrofit emits one
                        // item and then completes, so onComplete follows this branch and the
                        // failure branches above.
                        reqCallback.onSuccess(t.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Pair<String, String> errorInfo = HttpReqException.parseError(e);
                reqCallback.onFailure(errorInfo.first, errorInfo.second, true);
            }

            @Override
            public void onComplete() {
                reqCallback.onComplete();
            }
        });
    }

    /**
     * When offline, fails at once with code 10001 and dealErr false and never subscribes, so
     * neither onStart nor onComplete is called.
     */
    private static <T> void reqSend(Observable<T> reqCall, HttpReqCallback<T> reqCallback, LifecycleTransformer<T> bindUntilEvent, Observer<? super T> observer) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            reqCallback.onFailure("10001", "未连接网络,请检查网络连接状态", false);
            return;
        }
        // subscribeOn moves the network call onto the IO scheduler and observeOn delivers events
        // on the main thread. The lifecycle transformer is applied last, so it cuts the stream
        // after events reach the main thread.
        reqCall
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent)
                .subscribe(observer);
    }

    /**
     * Same steps as reqSend, typed for ResBean streams.
     */
    private static <T> void reqSendResBean(Observable<ResBean<T>> reqCall, HttpReqCallback<T> reqCallback, LifecycleTransformer<ResBean<T>> bindUntilEvent, Observer<? super ResBean<T>> observer) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            reqCallback.onFailure("10001", "未连接网络,请检查网络连接状态", false);
            return;
        }
        reqCall
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent)
                .subscribe(observer);
    }

    /**
     * Sends requestParams as a plain string request body and relays the unwrapped map. A null
     * dictionaryCallback is allowed: the request still runs, and its results are dropped.
     */
    public static void getDictionary(RxAppCompatActivity activity, String requestParams, final HttpDictionaryCallback dictionaryCallback) {
        Observable<ResBean<LinkedHashMap<String, Object>>> dictionaryData = CommonApiServiceUtils.createService().getDictionaryData(RxPartMapUtils.toRequestBodyOfString(requestParams));
        reqHttpResBean(activity, dictionaryData, new HttpReqCallback<LinkedHashMap<String, Object>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (dictionaryCallback != null) {
                    dictionaryCallback.onStart();
                }
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> data) {
                if (dictionaryCallback != null) {
                    dictionaryCallback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean dealErr) {
                if (dictionaryCallback != null) {
                    dictionaryCallback.onFailure(errorCode, errorMsg, dealErr);
                }
            }
        });

    }

    /**
     * Fragment-bound counterpart of the activity overload; neither overload relays onComplete to
     * dictionaryCallback.
     */
    public static void getDictionary(RxFragment activity, String requestParams, final HttpDictionaryCallback dictionaryCallback) {
        Observable<ResBean<LinkedHashMap<String, Object>>> dictionaryData = CommonApiServiceUtils.createService().getDictionaryData(RxPartMapUtils.toRequestBodyOfString(requestParams));
        reqHttpResBean(activity, dictionaryData, new HttpReqCallback<LinkedHashMap<String, Object>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (dictionaryCallback != null) {
                    dictionaryCallback.onStart();
                }
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> data) {
                if (dictionaryCallback != null) {
                    dictionaryCallback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean dealErr) {
                if (dictionaryCallback != null) {
                    dictionaryCallback.onFailure(errorCode, errorMsg, dealErr);
                }
            }
        });

    }

    /**
     * 获取手机验证码
     */
    public static void sendCode(RxAppCompatActivity activity, Map<String, String> param, final SmsCode smsCode) {
        // smsCode is called without a null check, so it must be non-null. Only success and failure
        // are relayed, and the dealErr flag is dropped.
        Observable<ResBean<String>> call = CommonApiServiceUtils.createService().sendCode(param);
        reqHttpResBean(activity, call, new HttpReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                smsCode.onSuccess(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean dealErr) {
                smsCode.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 获取图形验证码
     */
    public static void vCode(RxAppCompatActivity activity, Map<String, String> param, final VCode vCode) {
        // Uses reqHttp because the endpoint returns a raw ResponseBody. Codes inside the body are
        // not examined; only transport failures and non-2xx HTTP responses reach onError.
        Observable<ResponseBody> call = CommonApiServiceUtils.createService().vCode(param);
        reqHttp(activity, call, new HttpReqCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                vCode.onSuccess(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean dealErr) {
                vCode.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 效验手机验证码
     */
    public static void checkCode(RxAppCompatActivity activity, Map<String, String> param, final CheckCode checkCode) {
        // Relays results the same way as sendCode: ResBean failures, including the session codes
        // handled above, reach checkCode.onError with the translated code.
        Observable<ResBean<String>> call = CommonApiServiceUtils.createService().checkCode(param);
        reqHttpResBean(activity, call, new HttpReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                checkCode.onSuccess(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean dealErr) {
                checkCode.onError(errorCode, errorMsg);
            }
        });
    }
}
