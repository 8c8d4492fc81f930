/*
 * Runs a certificate-signing SDK through a chain of asynchronous steps before each user action:
 * signing data, making sure a stamp exists, resetting the PIN, redrawing or viewing the stamp,
 * viewing the certificate, or updating the certificate. Each public entry first asks isHasCert
 * whether a local certificate belongs to the logged-in account. If not, tryCertDown asks for
 * storage permissions and downloads one. Otherwise getUserInfo picks between downloading again on
 * a device mismatch, activating with certUpdate, or going on. Every SDK reply is a JSON string
 * parsed into CaMsgBean, and a step continues only when isSucceed is true, else it toasts the
 * message. The flows share the "permanentHBPDoctor" preferences, where "CaUserAccount" records
 * which login the downloaded certificate belongs to.
 */
package com.fentedex.doctor.zlg.cloudroom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.SdkInterface;
import cn.org.bjca.sdk.core.kit.YWXListener;

import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.cloudroom.model.CaMsgBean;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.common.ca.Base64Util;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.image.ImageUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members; every flow uses the SDK singleton from BJCASDK.getInstance() and
 * passes CAAPPID as the application identifier on each SDK call.
 */
public class CaUtil {

    //CA SDK 应用标识
    private static final String CAAPPID = "YOUR_BJCA_CLIENT_ID";

    //按顺序执行,成功再继续执行,失败执行失败回调
    public static void signData(Activity activity, String signContent , YWXListener listener) {
        // The SDK sign call takes a list, so the single signContent is wrapped in a one-element
        // list that is reused on every path that reaches sign.
        List<String> data = new ArrayList<>();
        data.add(signContent);

        showLoading();

        // Captured by all the nested callbacks below, so each step of one signing run talks to the
        // same SDK instance.
        SdkInterface caSDK = BJCASDK.getInstance();
        //最后调用这个 然后回调
        YWXListener ywxListener2 = new YWXListener() {
            @Override
            public void callback(String msg) {
                // Reached only through tryCertDown, after a fresh certificate download. The
                // account is saved first so the next isHasCert call sees a match. Then the locally
                // stored stamp picture, not a server flag, decides whether the user must draw a
                // stamp before signing.
                CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                if(bean.isSucceed()){
                    saveCaAccout();
                    if (!isHasStamp(activity)) {
                        signDrawStamp(activity, caSDK, data, listener);
                    } else {
                        sign(activity, caSDK, data, listener);
                    }
                }else{
                    DisplayUtil.showToast(bean.getMessage());
                    hideLoading();
                }
            }
        };
        // isHasCert may clear the local certificate as a side effect when the stored CA account
        // differs from the current login, and that case then falls through to the download path.
        if (isHasCert(caSDK, App.self)/*判断是否存在证书*/) {
            caSDK.getUserInfo(App.self, CAAPPID, new YWXListener() {
                @Override
                public void callback(String msg) {
                    CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                    boolean active = bean.isActive();
                    boolean existsStamp = bean.isExistsStamp();
                    boolean deviceFit = bean.isDeviceFit();
                    // A null activity is treated the same as a failed reply: the user sees the
                    // network toast and no SDK screen is opened, because later steps need an
                    // Activity to show SDK pages.
                    if (activity != null && bean.isSucceed()) {
                        // Device fit is checked before activation, so a certificate that does not
                        // fit this device is downloaded again whatever its active flag says, and
                        // the reply then goes through ywxListener2.
                        if (!deviceFit) {//设备是否匹配
                            tryCertDown(activity, caSDK, ywxListener2);
                        } else if (active) {//激活
                            tryStamp(existsStamp, activity, caSDK, data, listener);
                        } else {//未激活  需要激活证书
                            caSDK.certUpdate(activity, CAAPPID, new YWXListener() {
                                @Override
                                public void callback(String msg) {
                                    // After a successful activation, existsStamp still comes from
                                    // the earlier getUserInfo reply, because the activation reply
                                    // is not asked about the stamp.
                                    CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                                    if (bean.isSucceed()) {
                                        tryStamp(existsStamp, activity, caSDK, data, listener);
                                    } else {
                                        DisplayUtil.showToast(bean.getMessage());
                                        hideLoading();
                                    }
                                }
                            });
                        }
                    } else {
                        DisplayUtil.showToast("网络异常，请重试");
                        hideLoading();
                    }
                }

                // Local helper of this anonymous listener. It uses the server-reported existsStamp
                // flag, whereas the download path uses the local isHasStamp check. A stamp is
                // drawn first only when none exists, and signing always follows.
                void tryStamp(boolean existsStamp, Activity activity, SdkInterface caSDK, List<String> data, YWXListener listener) {
                    if (existsStamp) {//有签名
                        sign(activity, caSDK, data, listener);
                    } else {//无签名
                        signDrawStamp(activity, caSDK, data, listener);
                    }
                }
            });
        } else {
            // Reached when no certificate exists locally or the account changed. The download
            // reply goes to ywxListener2, which saves the account and continues to stamp and sign.
            tryCertDown(activity, caSDK, ywxListener2);
        }
    }

    /**
     * Removes the SDK's locally stored certificate. isHasCert calls this whenever the logged-in
     * account and the recorded CA account differ.
     */
    public static void clearCert() {
        BJCASDK.getInstance().clearCert(App.self);
    }

    /**
     * Compares "userAccount" with "CaUserAccount" from the same preferences file. Example: the
     * login is "A" and the recorded account is "B", so the certificate is cleared and the result
     * is false whatever existsCert said before. If both values are null, TextUtils.equals treats
     * them as equal, so the result rests only on existsCert. The context argument is used only for
     * existsCert; the preferences are always read through App.self.
     */
    private static boolean isHasCert(SdkInterface caSDK, Context context) {
        SharedPreferencesUtil spu = new SharedPreferencesUtil(App.self, "permanentHBPDoctor");
        String phone = spu.getValue("userAccount", String.class);
        String caAccount = spu.getValue("CaUserAccount", String.class);
        if (!TextUtils.equals(phone, caAccount)) {
            clearCert();
        }
        // existsCert runs after the possible clearCert above, and the account comparison is
        // repeated so a mismatch gives false even if the clear left something behind.
        return caSDK.existsCert(context) && TextUtils.equals(phone, caAccount);//账号一致
    }

    /**
     * Records the current login as the certificate's owner by copying "userAccount" into
     * "CaUserAccount". Every download-success callback calls this first, and isHasCert relies on
     * it to accept the certificate later.
     */
    static void saveCaAccout() {
        SharedPreferencesUtil spu = new SharedPreferencesUtil(App.self, "permanentHBPDoctor");
        spu.setValue("CaUserAccount", spu.getValue("userAccount", String.class));
    }

    /**
     * Downloads a certificate for the logged-in account, using the stored "userAccount" as the
     * account id for certDown. The given listener gets the raw download reply and is responsible
     * for saving the account and continuing the flow.
     */
    static void tryCertDown(Activity activity, SdkInterface caSDK, YWXListener ywxListener) {
        SharedPreferencesUtil spu = new SharedPreferencesUtil(App.self, "permanentHBPDoctor");
        String phone = spu.getValue("userAccount", String.class);
        // With no stored login there is no account to download for, so the flow stops here with a
        // prompt to log in again.
        if (TextUtils.isEmpty(phone)) {
            DisplayUtil.showToast("请重新登录后再试");
            hideLoading();
            return;
        }
        if (activity != null) {
            // RxPermissions emits a single Boolean for a multi-permission request, and it is true
            // only when both storage permissions are granted.
            new RxPermissions(activity).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isOk) throws Exception {
                    if (isOk) {
                        caSDK.certDown(activity, CAAPPID, phone, ywxListener);
                    } else {
                        // On denial only a toast is shown; the listener is not called, so the flow
                        // stops at this point.
                        DisplayUtil.showToast("获取读取内存权限失败");
                    }
                }
            });
        } else {
            DisplayUtil.showToast("网络异常，请重试");
            hideLoading();
        }
    }

    /**
     * Opens the SDK's stamp-drawing page and, when drawing succeeds, goes straight on to sign with
     * the same data and caller listener. A failed drawing ends the flow with the SDK's message.
     */
    private static void signDrawStamp(Activity activity, SdkInterface caSDK, List<String> data, YWXListener listener) {
        if (activity != null) {
            caSDK.drawStamp(activity, CAAPPID, new YWXListener() {
                @Override
                public void callback(String msg) {
                    CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                    if (bean.isSucceed()) {
                        sign(activity, caSDK, data, listener);
                    } else {
                        DisplayUtil.showToast(bean.getMessage());
                        hideLoading();
                    }
                }
            });
        } else {
            DisplayUtil.showToast("网络异常，请重试");
            hideLoading();
        }
    }

    /**
     * Starts the SDK signing step. The caller's listener is handed to caSDK.sign unchanged, so it
     * receives the raw sign reply and this class does not parse it.
     */
    private static void sign(Activity activity, SdkInterface caSDK, List<String> data, YWXListener listener) {
        if (activity != null) {
            BaseAppCompatActivity finalCompatActivity;
            BaseAppCompatActivity compatActivity = null;
            // Only activities of the app's base class get the loading start and finish hooks; any
            // other Activity signs without them.
            if (activity instanceof BaseAppCompatActivity) {
                compatActivity = (BaseAppCompatActivity) activity;
                compatActivity.onLoadingStartListener();
            }
            // The anonymous Runnable can only capture effectively final locals, so the
            // possibly-null reference is copied into a variable that is assigned once.
            finalCompatActivity = compatActivity;
            // The decor view's postDelayed runs the sign call on the main thread 1500 ms later.
            // The loading-finish hook fires right after caSDK.sign returns, which is not the same
            // moment as the sign callback.
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    caSDK.sign(activity, CAAPPID, data, listener);
                    if (finalCompatActivity != null) {
                        finalCompatActivity.onLoadingFinishListener();
                    }
                }
            }, 1500);
        } else {
            DisplayUtil.showToast("网络异常，请重试");
            hideLoading();
        }
    }

    /**
     * Makes sure the account has a usable certificate and a stamp, without signing anything. The
     * caller's listener gets either the drawStamp reply or, when a stamp already exists, a
     * CaMsgBean built with "0" and serialized by GsonUtil in place of an SDK reply.
     */
    public static void setStamp(Activity activity, YWXListener listener) {
        showLoading();
        SdkInterface caSDK = BJCASDK.getInstance();
        //最后调用这个 然后回调
        YWXListener ywxListener2 = new YWXListener() {
            @Override
            public void callback(String msg) {
                // Download-success path. The account is saved, then the local stamp picture
                // decides between drawing a stamp and reporting the "0" bean at once.
                CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                if(bean.isSucceed()){
                    saveCaAccout();
                    if (!isHasStamp(activity)) {
                        drawStamp(activity, caSDK, listener);
                    } else {
                        listener.callback(GsonUtil.GsonString(new CaMsgBean("0")));
                    }
                }else{
                    DisplayUtil.showToast(bean.getMessage());
                    hideLoading();
                }
            }
        };
        if (isHasCert(caSDK, App.self)) {
            caSDK.getUserInfo(App.self, CAAPPID, new YWXListener() {
                @Override
                public void callback(String msg) {
                    CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                    boolean active = bean.isActive();
                    boolean existsStamp = bean.isExistsStamp();
                    boolean deviceFit = bean.isDeviceFit();
                    // Same branching as signData: device mismatch leads to a new download, an
                    // active certificate goes to the stamp check, and an inactive one is activated
                    // first.
                    if (activity != null && bean.isSucceed()) {
                        if (!deviceFit) {
                            tryCertDown(activity, caSDK, ywxListener2);
                        } else {
                            if (active) {
                                tryStamp(existsStamp, activity, caSDK, listener);
                            } else {//未激活  需要激活证书
                                caSDK.certUpdate(activity, CAAPPID, new YWXListener() {
                                    @Override
                                    public void callback(String msg) {
                                        CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                                        if (bean.isSucceed()) {
                                            tryStamp(existsStamp, activity, caSDK, listener);
                                        } else {
                                            hideLoading();
                                            DisplayUtil.showToast(bean.getMessage());
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        DisplayUtil.showToast("网络异常，请重试");
                        hideLoading();
                    }
                }

                // Unlike the signData helper, the stamp check here does not lead to a sign call. A
                // missing stamp is drawn and the raw drawStamp reply goes to the listener; an
                // existing stamp is reported at once with the "0" bean.
                void tryStamp(boolean existsStamp, Activity activity, SdkInterface caSDK, YWXListener listener) {
                    if (!existsStamp) {//无签名
                        drawStamp(activity, caSDK, listener);
                    } else {//有签名
                        listener.callback(GsonUtil.GsonString(new CaMsgBean("0")));
                    }
                }

            });
        } else {
            tryCertDown(activity, caSDK, ywxListener2);
        }
    }

    /**
     * Passes the listener straight to the SDK with no parsing or null check on activity. Callers
     * decide what follows a drawn stamp by the listener they pass.
     */
    private static void drawStamp(Activity activity, SdkInterface caSDK, YWXListener listener){
        caSDK.drawStamp(activity, CAAPPID, listener);
    }

    /**
     * A stamp counts as present when the SDK returns a non-empty stamp picture string for this
     * device. The download-success callbacks rely on this local check.
     */
    public static boolean isHasStamp(Activity activity) {
        String stampPic = BJCASDK.getInstance().getStampPic(activity);
        return !TextUtils.isEmpty(stampPic);
    }

    /**
     * Public form of the account and certificate check. It can also clear the local certificate
     * when the login changed.
     */
    public static boolean isHasCert(Activity activity) {
        return isHasCert(BJCASDK.getInstance(), activity);
    }

    /**
     * Resets the certificate PIN and then makes sure a stamp exists. A certificate that is already
     * active goes straight to certResetPin, while an inactive one is activated and then reset. A
     * fresh download skips the PIN reset and only checks the stamp.
     */
    public static void setPassword(Activity activity) {
        showLoading();

        YWXListener ywxListener = new YWXListener() {
            @Override
            public void callback(String msg) {
                // Final listener for this flow, used after drawStamp. It only toasts success; a
                // failure also ends the flow with the SDK message.
                CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                if (bean.isSucceed()) {
                    DisplayUtil.showToast("修改签名口令成功");
                } else {
                    hideLoading();
                    DisplayUtil.showToast(bean.getMessage());
                }
            }
        };
        SdkInterface caSDK = BJCASDK.getInstance();
        YWXListener ywxListener2 = new YWXListener() {
            @Override
            public void callback(String msg) {
                // A new download already asks the user for a PIN, so this path goes from the saved
                // account to the stamp check with no certResetPin call.
                CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                if(bean.isSucceed()){
                    saveCaAccout();
                    if (!isHasStamp(activity)) {
                        drawStamp(activity, caSDK, ywxListener);
                    } else {
                        DisplayUtil.showToast("修改签名口令成功");
                    }
                }else{
                    DisplayUtil.showToast(bean.getMessage());
                    hideLoading();
                }
            }
        };
        //去向服务器申请证书
        if (isHasCert(caSDK, App.self)) {
            caSDK.getUserInfo(App.self, CAAPPID, new YWXListener() {
                @Override
                public void callback(String msg) {
                    CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                    boolean active = bean.isActive();
                    boolean existsStamp = bean.isExistsStamp();
                    boolean deviceFit = bean.isDeviceFit();
                    if (activity != null && bean.isSucceed()) {
                        if (!deviceFit) {
                            tryCertDown(activity, caSDK, ywxListener2);
                        } else {
                            if (active) {
                                //重新设置口令
                                caSDK.certResetPin(activity, CAAPPID, new YWXListener() {
                                    @Override
                                    public void callback(String msg) {
                                        CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                                        if (bean.isSucceed()) {
                                            tryStamp(bean, existsStamp, activity, caSDK, ywxListener);
                                        } else {
                                            hideLoading();
                                            DisplayUtil.showToast(bean.getMessage());
                                        }
                                    }
                                });
                            } else {//未激活  需要激活证书
                                // Activation must finish before the PIN can be reset, which is why
                                // certResetPin is nested inside the certUpdate success callback
                                // and not called next to it.
                                caSDK.certUpdate(activity, CAAPPID, new YWXListener() {
                                    @Override
                                    public void callback(String msg) {
                                        CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                                        if (bean.isSucceed()) {
                                            //激活后 重新设置下口令
                                            caSDK.certResetPin(activity, CAAPPID, new YWXListener() {
                                                @Override
                                                public void callback(String msg) {
                                                    CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                                                    if (bean.isSucceed()) {
                                                        tryStamp(bean, existsStamp, activity, caSDK, ywxListener);
                                                    } else {
                                                        hideLoading();
                                                        DisplayUtil.showToast(bean.getMessage());
                                                    }
                                                }
                                            });
                                        } else {
                                            hideLoading();
                                            DisplayUtil.showToast(bean.getMessage());
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        DisplayUtil.showToast("网络异常，请重试");
                        hideLoading();
                    }
                }

                // After a successful PIN reset a missing stamp is drawn, with the final listener
                // toasting the result; an existing stamp only gives the success toast.
                void tryStamp(CaMsgBean bean, boolean existsStamp, Activity activity, SdkInterface caSDK, YWXListener ywxListener) {
                    if (!existsStamp) {//未签名
                        drawStamp(activity, caSDK, ywxListener);
                    } else {//已有签章
                        DisplayUtil.showToast("修改签名口令成功");
                    }
                }
            });
        } else {
            tryCertDown(activity, caSDK, ywxListener2);
        }
    }

    /**
     * Uses the built-in listener that toasts the result of the stamp change.
     */
    public static void goSetCertSignature(Activity activity) {
        goSetCertSignature(activity, null);
    }

    /**
     * Always opens the stamp-drawing page once a valid certificate is in place, so an existing
     * stamp is replaced. A caller-supplied listener takes the raw drawStamp reply in place of the
     * default toast listener.
     */
    public static void goSetCertSignature(Activity activity, YWXListener listener) {
        showLoading();

        YWXListener ywxListener = listener;
        if (listener == null) {
            ywxListener = new YWXListener() {
                @Override
                public void callback(String msg) {
                    CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                    if (bean.isSucceed()) {
                        DisplayUtil.showToast("修改个人签章成功");
                    } else {
                        hideLoading();
                        DisplayUtil.showToast(bean.getMessage());
                    }
                }
            };
        }
        // ywxListener may be reassigned above, so it is not effectively final; this copy is what
        // the nested callbacks capture.
        YWXListener finalYwxListener = ywxListener;
        SdkInterface caSDK = BJCASDK.getInstance();
        YWXListener ywxListener2 = new YWXListener() {
            @Override
            public void callback(String msg) {
                CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                if(bean.isSucceed()){
                    saveCaAccout();
                    // Unlike the other flows, the download path draws a stamp without checking
                    // isHasStamp, because the purpose here is to set a new stamp.
                    drawStamp(activity, caSDK, finalYwxListener);
                }else{
                    DisplayUtil.showToast(bean.getMessage());
                    hideLoading();
                }
            }
        };
        //去向服务器申请证书
        if (isHasCert(caSDK, App.self)) {
            caSDK.getUserInfo(App.self, CAAPPID, new YWXListener() {
                @Override
                public void callback(String msg) {
                    CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                    boolean active = bean.isActive();
                    boolean existsStamp = bean.isExistsStamp();//已经存在签名
                    boolean deviceFit = bean.isDeviceFit();
                    if (activity != null && bean.isSucceed()) {
                        if (!deviceFit) {
                            tryCertDown(activity, caSDK, ywxListener2);
                        } else {
                            if (active) {
                                // The existsStamp flag from getUserInfo plays no part in this
                                // decision; an active certificate always goes to stamp drawing.
                                drawStamp(activity, caSDK, finalYwxListener);
                            } else {//未激活  需要激活证书
                                caSDK.certUpdate(activity, CAAPPID, new YWXListener() {
                                    @Override
                                    public void callback(String msg) {
                                        CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                                        if (bean.isSucceed()) {
                                            drawStamp(activity, caSDK, finalYwxListener);
                                        } else {
                                            hideLoading();
                                            DisplayUtil.showToast(bean.getMessage());
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        DisplayUtil.showToast("网络异常，请重试");
                        hideLoading();
                    }
                }
            });
        } else {
            tryCertDown(activity, caSDK, ywxListener2);
        }
    }

    /**
     * Shows the user's stamp image. A stamp is drawn first only when the SDK says none exists. The
     * final step is always showPic, whether the stamp was just drawn or already existed.
     */
    public static void goLookCertSignature(Activity activity) {
        showLoading();

        //最终回调 签章页面先获得，然后显示
        YWXListener ywxListener = new YWXListener() {
            @Override
            public void callback(String msg) {
                // Runs after drawStamp succeeds, so the picture read by showPic is the one just
                // drawn.
                CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                if (bean.isSucceed()) {
                    //签章展示页
                    showPic(activity);
                } else {
                    DisplayUtil.showToast(bean.getMessage());
                }
            }
        };
        SdkInterface caSDK = BJCASDK.getInstance();
        //存在证书并且证书有效  检查是否存在印章  否  印章申请  是 展示签章
        YWXListener ywxListener2 = new YWXListener() {
            @Override
            public void callback(String msg) {
                // Download-success path. It uses the local stamp picture to choose between drawing
                // a stamp and showing the existing one.
                CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                if(bean.isSucceed()){
                    saveCaAccout();
                    if(!isHasStamp(activity)) {
                        drawStamp(activity,caSDK,ywxListener);
                    }else{
                        showPic(activity);
                    }
                }else{
                    DisplayUtil.showToast(bean.getMessage());
                    hideLoading();
                }
            }
        };
        //去向服务器申请证书
        if (isHasCert(caSDK, App.self)) {//存在并且有效
            caSDK.getUserInfo(App.self, CAAPPID, new YWXListener() {
                @Override
                public void callback(String msg) {
                    CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                    boolean active = bean.isActive();
                    boolean existsStamp = bean.isExistsStamp();
                    boolean deviceFit = bean.isDeviceFit();
                    if (activity != null && bean.isSucceed()) {
                        if (!deviceFit) {
                            tryCertDown(activity, caSDK, ywxListener2);
                        } else {
                            if (active) {
                                tryStamp(existsStamp, activity, caSDK, ywxListener);
                            } else {//未激活  需要激活证书
                                caSDK.certUpdate(activity, CAAPPID, new YWXListener() {
                                    @Override
                                    public void callback(String msg) {
                                        CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                                        if (bean.isSucceed()) {
                                            tryStamp(existsStamp, activity, caSDK, ywxListener);
                                        } else {
                                            hideLoading();
                                            DisplayUtil.showToast(bean.getMessage());
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        DisplayUtil.showToast("网络异常，请重试");
                        hideLoading();
                    }
                }

                // The server-reported flag picks the route: with no stamp, drawing comes first and
                // ywxListener shows the picture afterwards; otherwise the picture is shown
                // directly.
                void tryStamp(boolean existsStamp, Activity activity, SdkInterface caSDK, YWXListener ywxListener) {
                    if (!existsStamp) {//直接获得
                        drawStamp(activity, caSDK, ywxListener);
                    } else {//直接展示 签章展示页
                        showPic(activity);
                    }
                }
            });
        } else {
            tryCertDown(activity, caSDK, ywxListener2);
        }
    }

    /**
     * Shows the SDK certificate page, drawing a stamp first if none exists. The showCertActivity
     * callbacks test the msg they receive.
     */
    public static void goLookCert(Activity activity) {
        // Same certificate and stamp checks as the other entries, but each route ends in the SDK's
        // certificate page.
        showLoading();
        final YWXListener certListener = new YWXListener() {
            @Override
            public void callback(String msg) {
                // Reacts only to a failed reply from the certificate page; a successful one needs
                // no further step here.
                CaMsgBean certBean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                if(!certBean.isSucceed()){
                    hideLoading();
                    DisplayUtil.showToast(certBean.getMessage());
                }
            }
        };
        //最终回调 签章页面先获得，然后显示
        YWXListener ywxListener = new YWXListener() {
            @Override
            public void callback(String msg) {
                // Reached after drawStamp. A drawn stamp leads to the certificate page with
                // certListener, while a failed drawing only toasts the message.
                CaMsgBean caMsgBean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                if (caMsgBean.isSucceed()) {
                    //证书展示页
                    BJCASDK.getInstance().showCertActivity(activity, CAAPPID, certListener);
                } else {
                    DisplayUtil.showToast(caMsgBean.getMessage());
                }
            }
        };
        SdkInterface caSDK = BJCASDK.getInstance();
        //存在证书并且证书有效  检查是否存在印章  否  印章申请  是 展示证书
        YWXListener ywxListener2 = new YWXListener() {
            @Override
            public void callback(String msg) {
                // Download-success path. The account is saved, then the local stamp picture
                // decides whether drawing comes before the certificate page.
                CaMsgBean caMsgBean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                if (caMsgBean.isSucceed()) {
                    saveCaAccout();
                    if(!isHasStamp(activity)) {
                        drawStamp(activity, caSDK, ywxListener);
                    }else{
                        BJCASDK.getInstance().showCertActivity(activity, CAAPPID, certListener);
                    }
                } else {
                    DisplayUtil.showToast(caMsgBean.getMessage());
                    hideLoading();
                }
            }
        };
        //去向服务器申请证书
        if (isHasCert(caSDK, App.self)) {//存在并且有效
            caSDK.getUserInfo(App.self, CAAPPID, new YWXListener() {
                @Override
                public void callback(String msg) {
                    CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                    boolean active = bean.isActive();
                    boolean existsStamp = bean.isExistsStamp();
                    boolean deviceFit = bean.isDeviceFit();
                    if (activity != null && bean.isSucceed()) {
                        if (!deviceFit) {
                            tryCertDown(activity, caSDK, ywxListener2);
                        } else {
                            if (active) {
                                // Both the active path and the path after activation go through
                                // the same stamp check, so a stamp always exists before the
                                // certificate page opens.
                                tryStamp(bean, existsStamp, activity, caSDK, ywxListener);
                            } else {//未激活  需要激活证书
                                caSDK.certUpdate(activity, CAAPPID, new YWXListener() {
                                    @Override
                                    public void callback(String msg) {
                                        CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                                        if (bean.isSucceed()) {
                                            tryStamp(bean, existsStamp, activity, caSDK, ywxListener);
                                        } else {
                                            hideLoading();
                                            DisplayUtil.showToast(bean.getMessage());
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        DisplayUtil.showToast("网络异常，请重试");
                        hideLoading();
                    }
                }

                // With no stamp, drawing runs first and ywxListener opens the certificate page
                // after it; otherwise the page opens at once with certListener.
                void tryStamp(CaMsgBean caMsgBean, boolean existsStamp, Activity activity, SdkInterface caSDK, YWXListener ywxListener) {
                    if (!existsStamp) {//直接获得
                        drawStamp(activity, caSDK, ywxListener);
                    } else {//直接展示 证书展示页
                        BJCASDK.getInstance().showCertActivity(activity, CAAPPID, certListener);
                    }
                }
            });
        } else {
            tryCertDown(activity, caSDK, ywxListener2);
        }
    }

    private static void hideLoading() {
    }

    private static void showLoading(){
    }

    /**
     * Turns the stamp picture from the SDK into a file the gallery screen can load. The Base64
     * string is decoded to a Bitmap, drawn over a white background and written to "stampPic.png"
     * in the app cache directory. Each call overwrites that same file. An empty string gives a
     * toast and no screen.
     */
    private static void showPic(Activity activity){
        SdkInterface caSDK = BJCASDK.getInstance();
        String base64 = caSDK.getStampPic(activity);
        if(TextUtils.isEmpty(base64)){
            DisplayUtil.showToast("用户个人签章图片未设置～");
        }else {
            String filePath = activity.getCacheDir().getAbsolutePath() + "/stampPic.png";

            Bitmap bitmap = Base64Util.base64ToBitmap(base64);
            // The background colour is parsed from "#FFFFFF", so the stamp is painted onto solid
            // white before it is saved.
            ImageUtil.saveBitmap(Base64Util.drawBg4Bitmap(Color.parseColor("#FFFFFF"), bitmap), filePath);
            // GalleryActivity takes a list of paths; a single-element list with currentPage 0
            // opens the stamp image as the only page.
            List<String> picUrls = new ArrayList<>();
            picUrls.add(filePath);
            Intent intent = new Intent(activity, GalleryActivity.class);
            intent.putExtra("currentPage", 0);
            // The cast picks the Serializable overload of putExtra; ArrayList is Serializable, so
            // the list travels inside the Intent.
            intent.putExtra("picUrls", (Serializable) picUrls);
            // FLAG_ACTIVITY_NEW_TASK lets the gallery start in a new task, which is required when
            // the context starting it is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * Makes sure the certificate is valid without touching the stamp. An active certificate only
     * reports that no update is needed, an inactive one is activated with certUpdate, and a
     * missing or mismatched one is downloaded again.
     */
    public static void goCertUpdate(Activity activity) {
        SdkInterface caSDK = BJCASDK.getInstance();
        YWXListener ywxListener2 = new YWXListener() {
            @Override
            public void callback(String msg) {
                // Download-success path for this flow. After a fresh download the account is saved
                // and the result is reported as an update, with no stamp check.
                CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                if(bean.isSucceed()){
                    saveCaAccout();
                    DisplayUtil.showToast("证书更新成功");
                }else{
                    DisplayUtil.showToast(bean.getMessage());
                    hideLoading();
                }
            }
        };
        if (isHasCert(caSDK, App.self)/*判断是否存在证书*/) {
            caSDK.getUserInfo(App.self, CAAPPID, new YWXListener() {
                @Override
                public void callback(String msg) {
                    CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                    boolean active = bean.isActive();
                    boolean existsStamp = bean.isExistsStamp();
                    boolean deviceFit = bean.isDeviceFit();
                    if (activity != null && bean.isSucceed()) {
                        // Device fit is checked first here as well, so a certificate from another
                        // device is always downloaded again before its active flag is looked at.
                        if (!deviceFit) {//设备是否匹配
                            tryCertDown(activity, caSDK, ywxListener2);
                        } else if (active) {//激活
                            DisplayUtil.showToast("证书不需要更新");
                        } else {//未激活  需要激活证书
                            caSDK.certUpdate(activity, CAAPPID, new YWXListener() {
                                @Override
                                public void callback(String msg) {
                                    CaMsgBean bean = GsonUtil.GsonToBean(msg, CaMsgBean.class);
                                    if (bean.isSucceed()) {
                                        DisplayUtil.showToast("证书更新成功");
                                    } else {
                                        hideLoading();
                                        DisplayUtil.showToast(bean.getMessage());
                                    }
                                }
                            });
                        }
                    } else {
                        DisplayUtil.showToast("网络异常，请重试");
                        hideLoading();
                    }
                }
            });
        } else {
            tryCertDown(activity, caSDK, ywxListener2);
        }
    }

}
