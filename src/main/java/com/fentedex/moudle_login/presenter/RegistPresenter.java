/*
 * Handles registration and also owns the dialog that sends an already-registered number to the
 * login screen. register runs the RegistModel request through HttpReqHelper, with the view, cast
 * to RxAppCompatActivity, as the first argument. init2LoginDialog builds the dialog once and
 * reuses it on later calls. onDetachedView clears the view and the model, but it leaves the dialog
 * fields in place.
 */
package com.fentedex.moudle_login.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.common.widget.dialog.CustomDialog;
import com.fentedex.moudle_login.R;
import com.fentedex.moudle_login.model.RegistModel;
import com.fentedex.moudle_login.view.IRegisterView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc  : 执行注册操作presenter
 * </pre>
 */
public class RegistPresenter implements IBasePresenter {

    private IRegisterView mView;
    private RegistModel mModel;
    /**
     * This field is cached so that the dialog text can be rewritten on every call to
     * init2LoginDialog, not only on the first one.
     */
    private TextView tvContent;
    /**
     * The field is created lazily on the first call and reused afterward.
     */
    private CustomDialog toLoginDialog;

    public RegistPresenter(IRegisterView mView) {
        this.mView = mView;
        this.mModel = new RegistModel();
    }

    /**
     * 执行注册操作
     * @param context           context
     * @param requestBody       参数
     */
    public void register(Context context, RequestBody requestBody){
        // A view implementation that is not an RxAppCompatActivity fails here with
        // ClassCastException.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity)mView,
                mModel.register(requestBody),
                new HttpReqCallback<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        mView.registerResult();
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg, boolean isNetworkError) {
                        // When errCode equals this code, the toast is skipped. A null errCode does
                        // not match, because TextUtils.equals returns false, so a toast is still
                        // shown in that case. Every code, including this one, is passed on to
                        // updateErrorState.
                        String reg = "0105010043";
                        if (!TextUtils.equals(errCode, reg)) {
                            mView.showToast(errMsg);
                        }
                        mView.updateErrorState(errCode);
                    }
                });
    }


    /**
     * The dialog is built only on the first call, while toLoginDialog is still null. Later calls
     * only refresh the text and show the dialog again if it is hidden.
     */
    public void init2LoginDialog(Context context, String phoneNum) {
        if (toLoginDialog == null) {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.login_dialog_registed, null);
            TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
            TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
            tvContent = dialogView.findViewById(R.id.tv_content);
            toLoginDialog = new CustomDialog.Builder(context).doubleBtnDialog(dialogView);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toLoginDialog.disMiss();
                }
            });
            //点击确定
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed first, and then the view is asked to navigate with
                    // the argument 1.
                    toLoginDialog.disMiss();
                    mView.toLogin(1);
                }
            });
        }
        // With a null or empty number, the text is left unchanged. It keeps the layout's own text
        // on the first show, or the previous number on later ones.
        if (!TextUtils.isEmpty(phoneNum)) {
            // String.format puts phoneNum into the resource string. For example, a resource
            // containing one %s has that placeholder replaced by the number.
            final String bindPhone = context.getResources().getString(R.string.gxy_jzgx_registed);
            tvContent.setText(String.format(bindPhone, phoneNum));
        }
        // This check keeps a repeated call from showing a dialog that is already visible.
        if (!toLoginDialog.isShowing()) {
            toLoginDialog.show();
        }
    }


    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

}
