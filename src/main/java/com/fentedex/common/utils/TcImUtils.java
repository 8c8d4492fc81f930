/*
 * Logs in to Tencent IM with the user id and signature stored in default preferences, and shows a
 * loading dialog while the SDK reports start or in-progress. If login fails with code 6206, it
 * requests fresh IM info from the server and saves it under the same keys. It then re-initialises
 * the SDK, logs out any current session and logs in with the new credentials. A successful fresh
 * login sets the ProfileManager user model and posts AllDotReFreshEvent before the caller's
 * listener receives onSuccess.
 */
package com.fentedex.common.utils;

import android.app.Activity;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.bean.ImInfoDetailEntity;
import com.fentedex.common.bean.event.AllDotReFreshEvent;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.widget.dialog.CustomProgressDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.manager.TimLoginUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 腾讯IM 工具类
 */
public class TcImUtils {

    /**
     * Caller callback; every call site checks it for null, so passing null is allowed.
     */
    public interface OnLoginListener {
        void onSuccess();

        void onFail(int code, String msg);
    }

    public static void checkLoginState(Activity activity, OnLoginListener onLoginListener) {
        CustomProgressDialog loadingDialog = AppUtils.getLoadingDialog(activity);

        // Empty strings are passed when nothing has been stored yet.
        String userId = SharedPreferenceUtils.getString("imUserIdentifier", "");
        String userSig = SharedPreferenceUtils.getString("imUserSig", "");
        TimLoginUtils.getInstance().login(userId, userSig, new TimLoginUtils.OnIMLoginListener() {
            @Override
            public void onStart() {
                // Both onStart and onLoginIng check isShowing before show, so the one dialog is
                // shown at most once even if both fire.
                if (!loadingDialog.isShowing())
                    loadingDialog.show();
            }

            @Override
            public void onLoginIng() {
                if (!loadingDialog.isShowing())
                    loadingDialog.show();
            }

            @Override
            public void onSuccess() {
                AppUtils.closeDialog(activity, loadingDialog);

                if (onLoginListener != null)
                    onLoginListener.onSuccess();
            }

            @Override
            public void onFail(int code, String desc) {
                // The dialog is closed before either branch, so the refetch in getImInfoDetail
                // runs without it.
                AppUtils.closeDialog(activity, loadingDialog);
                // 6206: 登录凭证失效，重新获取 IM 信息后再登录
                if (code == 6206) {
                    // The refetch needs an RxAppCompatActivity for its request; for other
                    // activities nothing further happens and the listener is not called.
                    if (activity instanceof RxAppCompatActivity) {
                        getImInfoDetail((RxAppCompatActivity) activity, onLoginListener);
                    }
                } else {
                    if (onLoginListener != null)
                        onLoginListener.onFail(code, desc);
                }
            }
        });
    }

    /**
     * Fetches new IM info and stores it under the same keys checkLoginState reads. It then
     * re-initialises the SDK and logs in again. If the data is null, the listener is never called;
     * if the request fails, the listener gets onFail.
     */
    public static void getImInfoDetail(RxAppCompatActivity activity, OnLoginListener onLoginListener) {
        HttpReqHelper.reqHttpResBean(activity, CommonApiServiceUtils.createService().getImInfoDetail(),
                new HttpReqCallback<ImInfoDetailEntity>() {

                    @Override
                    public void onSuccess(ImInfoDetailEntity data) {
                        if (data != null) {
                            SharedPreferenceUtils.putInt("imAppId", data.getImAppId());
                            SharedPreferenceUtils.putString("imUserIdentifier", data.getImUserIdentifier());
                            SharedPreferenceUtils.putString("imUserSig", data.getImUserSig());

                            TimLoginUtils.getInstance().initTimSDK(activity.getApplicationContext(), data.getImAppId(), ProjectConfig.isDebug());

                            // An existing session is logged out first, and login proceeds whether
                            // the logout succeeds or fails.
                            if (TimLoginUtils.getInstance().isLogin()) {
                                TimLoginUtils.getInstance().logout(new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        loginIm(data, onLoginListener);
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        loginIm(data, onLoginListener);
                                    }
                                });
                            } else {
                                loginIm(data, onLoginListener);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isNetError) {
                        // The request's own code is dropped, and 6206 is reported together with
                        // the server message.
                        if (onLoginListener != null)
                            onLoginListener.onFail(6206, msg);
                    }
                });
    }

    /**
     * Unlike checkLoginState, this shows no progress, so onStart and onLoginIng are left empty.
     */
    private static void loginIm(ImInfoDetailEntity data, OnLoginListener onLoginListener) {
        TimLoginUtils.getInstance().login(data.getImUserIdentifier(), data.getImUserSig(), new TimLoginUtils.OnIMLoginListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoginIng() {

            }

            @Override
            public void onSuccess() {
                UserModel userModel = new UserModel();
                userModel.userId = data.getImUserIdentifier();
                userModel.userSig = data.getImUserSig();
                // Records the id and signature from the fetched data in ProfileManager's user
                // model.
                ProfileManager.getInstance().setUserModel(userModel);

                // The refresh event is posted before the listener's onSuccess is called.
                EventBus.getDefault().post(new AllDotReFreshEvent());

                if (onLoginListener != null) {
                    onLoginListener.onSuccess();
                }
            }

            @Override
            public void onFail(int code, String desc) {
                if (onLoginListener != null)
                    onLoginListener.onFail(code, desc);
            }
        });
    }
}
