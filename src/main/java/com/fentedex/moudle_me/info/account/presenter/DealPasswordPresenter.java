/*
 * Drives the screen for setting a trading password. It wires a digit keypad to a password input
 * view, requests SMS codes with an image-captcha fallback, verifies the SMS code and then submits
 * the new password. The flow runs getCode, then checkCode, then dealPassword: checkCode stores the
 * server's returned value in smsCode, and dealPassword sends it as the second check code. When an
 * SMS is sent, getCaptcha starts a 60-second countdown whose subscription is kept in mDisposable
 * and released through disposable(). Each network result comes back through a callback that closes
 * the activity's loading dialogs and reports to the view.
 */
package com.fentedex.moudle_me.info.account.presenter;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.sms.CheckCode;
import com.fentedex.common.http.sms.SmsCode;
import com.fentedex.common.http.sms.VCode;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.widget.CustomGridView;
import com.fentedex.common.widget.dialog.VCodePopWindow;
import com.fentedex.common.widget.pay.DealPasswrodAdapter;
import com.fentedex.common.widget.pay.OnInputFinished;
import com.fentedex.common.widget.pay.OnPasswordListener;
import com.fentedex.common.widget.pay.PayPsdInputView;
import com.fentedex.moudle_me.info.account.DealPasswordActivity;
import com.fentedex.moudle_me.info.account.model.DealPasswordModel;
import com.fentedex.moudle_me.info.account.view.IDealPasswordView;
import com.jzgx.http.helper.RxPartMapUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class DealPasswordPresenter extends BasePresenter<DealPasswordModel, IDealPasswordView> {
    /**
     * Source of the one-second ticks for the resend countdown; it is replaced on each getCaptcha
     * call.
     */
    private Observable<Long> mObservable;
    private IDealPasswordView mView;
    /**
     * Subscription of the latest countdown, set in onSubscribe; disposable() cancels it so the
     * view stops receiving ticks.
     */
    private Disposable mDisposable;
    /**
     * Image captcha popup, created the first time the server asks for one and reused afterwards,
     * so its listener is installed only once.
     */
    private VCodePopWindow codePopWindow;
    private DealPasswordActivity mContext;
    private DealPasswrodAdapter mAdapter;
    /**
     * Receives the finished input from the password view; until setOnInputFinished is called it is
     * null and finished input is dropped.
     */
    private OnInputFinished onInputFinished;
    private PayPsdInputView ppivPayPsd;
    private DealPasswordModel mModel;
    private LinearLayout llRoot;
    /**
     * Value returned by a successful checkCode; it is null until then and is sent unchanged as
     * twoCheckCode when the password is submitted.
     */
    private String smsCode;

    /**
     * The model is built here rather than passed in, and the root layout is kept only as the
     * anchor for centering the captcha popup.
     */
    public DealPasswordPresenter(IDealPasswordView view, LinearLayout llRoot, DealPasswordActivity mContext) {
        super(view);
        this.mView = view;
        this.llRoot = llRoot;
        this.mContext = mContext;
        mModel = new DealPasswordModel();
    }

    /**
     * Can be called more than once. The keypad adapter and its key list are built only on the
     * first call, but the input view and both listeners are replaced on every call, and the input
     * is hidden and emptied at the end.
     */
    public void setAdapter(CustomGridView view, PayPsdInputView ppivPayPsd) {
        this.ppivPayPsd = ppivPayPsd;
        if (mAdapter == null) {
            mAdapter = new DealPasswrodAdapter(mContext, ppivPayPsd);
            // Keys go in display order: 1 to 9, then 10, then 0, then the delete icon's drawable
            // resource id, twelve entries in all.
            List<Integer> list = new ArrayList<>();
            for (int i = 1; i < 10; i++) {
                list.add(i);
            }
            list.add(10);
            list.add(0);
            list.add(com.fentedex.common.R.drawable.gxy_jzgx_ic_pay_del0);
            mAdapter.addData(list);
        }
        view.setAdapter(mAdapter);

        // Only completion is forwarded; the compare callbacks are empty, so matching or
        // mismatching entries get no handling here.
        this.ppivPayPsd.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {
            }

            @Override
            public void onEqual(String psd) {
            }

            @Override
            public void inputFinished(String inputPsd) {
                if (onInputFinished != null) {
                    onInputFinished.inputFinished(inputPsd);
                }
            }
        });

        // Keypad presses produce the whole password string, which is pushed into the input view;
        // the null check covers a view that has not been set.
        mAdapter.setOnPasswordListener(new OnPasswordListener() {
            @Override
            public void setPsd(String psd) {
                if (DealPasswordPresenter.this.ppivPayPsd != null) {
                    DealPasswordPresenter.this.ppivPayPsd.setPasswordString(psd);
                }
            }
        });
        // Hides digits and clears anything typed.
        this.ppivPayPsd.setShowPsd(false);
        this.ppivPayPsd.cleanPsd();
    }

    public void setOnInputFinished(OnInputFinished onInputFinished) {
        this.onInputFinished = onInputFinished;
    }

    /**
     * 设置交易密码
     *
     * @param dPwd 密码
     */
    public void dealPassword(String dPwd) {
        // The phone number comes from stored preferences. smsCode must have been filled by
        // checkCode first, or the request carries a null check code.
        String phone = SharedPreferenceUtils.getPhoneNum();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("pswDrawa", dPwd);
        params.put("twoCheckCode", smsCode);
        RequestBody body = RxPartMapUtils.toRequestBody(params);
        // On success the loading dialog is closed, a success message is shown and the screen
        // finishes. On failure only the server message is shown and the user stays on the screen.
        HttpReqHelper.reqHttpResBean(mContext, mModel.dealPassword(body), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object bean) {
                mContext.dismissDialog();
                mView.showToast(mContext.getString(com.fentedex.moudle_me.R.string.gxy_jzgx_deal_passwrod_success));
                mView.finishActivity();
            }

            @Override
            public void onFailure(String code, String msg, boolean network) {
                mContext.dismissDialog();
                mView.showToast(msg);
            }
        });
    }

    /**
     * 获取短信验证码
     */
    public void getCode(final String imgCode) {
        // imgCode is the image captcha text. Calls made from the popup pass what the user typed
        // there, so this method calls itself again through the popup listener.
        String phone = SharedPreferenceUtils.getPhoneNum();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("imgcode", imgCode);
        HttpReqHelper.sendCode(mContext, map, new SmsCode() {
            @Override
            public void onSuccess(String dPwd) {
                mContext.dismissDialog();
                mContext.dismissDelayCloseDialog();
                // A success whose result equals this fixed code means an image captcha must be
                // answered first. No countdown starts on this branch, and the popup is shown
                // centered over the root layout.
                if (!TextUtils.isEmpty(dPwd) && TextUtils.equals("0000000205", dPwd)) {//需要弹出的图形验证码弹窗
                    mView.resetStatus(true);
                    if (codePopWindow == null) {
                        codePopWindow = new VCodePopWindow(mContext);
                        codePopWindow.setListener(new VCodePopWindow.SendListener() {
                            @Override
                            public void succeed(String code) throws Exception {//用户图形验证码正确
                                mContext.showDialog();
                                // Retries the SMS request with the typed image code; the dialog is
                                // shown here because getCode itself does not show one.
                                getCode(code);
                            }

                            @Override
                            public void vCode() {//更换新的图形验证码
                                getVcode(phone);
                            }
                        });
                    }
                    codePopWindow.setPhone(phone);
                    codePopWindow.showAtLocation(llRoot, Gravity.CENTER, 0, 0);
                } else {
                    // Any other success means the SMS was sent. The view is told so, the popup is
                    // closed if it is open, and the 60-second countdown starts.
                    mView.updateCode(1);
                    mView.resetStatus(false);
                    if (null != codePopWindow && codePopWindow.isShowing()) {
                        codePopWindow.dismiss();
                    }

                    getCaptcha();
                }
            }

            @Override
            public void onError(String dCode, String message) {
                // On error the view's status is reset to true so the user can try again, and any
                // open popup is closed.
                mView.updateCode(0);
                mContext.dismissDialog();
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
                if (null != codePopWindow && codePopWindow.isShowing()) {
                    codePopWindow.dismiss();
                }
                mView.resetStatus(true);
            }
        });
    }

    /**
     * 获取图形验证码
     */
    public void getVcode(String phone) {
        // The new captcha image arrives as a raw response body and is handed to the popup to
        // redraw; if no popup exists yet, the image is dropped.
        mContext.showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        HttpReqHelper.vCode(mContext, map, new VCode() {
            @Override
            public void onSuccess(ResponseBody dPwd) {
                mContext.dismissDialog();
                if (codePopWindow != null) {
                    codePopWindow.refresh(dPwd);
                }
            }

            @Override
            public void onError(String dCode, String message) {
                mContext.dismissDialog();
                mView.showToast(message);
            }
        });
    }

    /**
     * 验证短信验证码
     *
     * @param tCode 短信验证码
     */
    public void checkCode(String tCode) {
        String phone = SharedPreferenceUtils.getPhoneNum();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", tCode);
        // Only a successful check stores the returned value and moves the view to the next step;
        // on error smsCode keeps its previous value.
        HttpReqHelper.checkCode(mContext, map, new CheckCode() {
            @Override
            public void onSuccess(String mTwoCode) {
                mContext.dismissDialog();
                smsCode = mTwoCode;
                mView.updateNextStep();
            }

            @Override
            public void onError(String dCode, String msg) {
                mContext.dismissDialog();
                mView.showToast(msg);
            }
        });
    }

    /**
     * 倒计时60s
     */
    private void getCaptcha() {
        // interval(0, 1s) emits 0, 1, 2 and so on, starting at once. take(61) stops after the 61st
        // tick, and the map turns each tick into seconds left, so the view sees 60 down to 0 over
        // sixty seconds; for example, tick 15 shows 45.
        mObservable = Observable.interval(0, 1, TimeUnit.SECONDS);
        mObservable.take(61L)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60L - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the subscription starts, before the first tick, so the view's
                        // status is set as soon as counting begins.
                        mView.resetStatus(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks arrive on the main thread because of observeOn, so the view is
                        // updated directly.
                        mView.updateNum(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.resetStatus(true);
                    }

                    @Override
                    public void onComplete() {
                        // The view's status is reset to true whether the countdown ends normally
                        // or with an error.
                        mView.resetStatus(true);
                    }
                });
    }

    /**
     * Cancels the latest countdown so no further ticks reach the view; it does nothing if no
     * countdown has started.
     */
    public void disposable() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
