/*
 * Drives the CA settings screen by sending service permission requests through the CA model with
 * the screen as the request context, and by building the certificate clear warning dialog. The
 * network calls use the shared request helper with typed callbacks. On failure they close the
 * screen's delayed close dialog and show the server message. The view and model references are
 * cleared when the view detaches.
 */
package com.fentedex.prescribe.presenter;

import android.content.DialogInterface;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.activity.SettingCaActivity;
import com.fentedex.prescribe.entity.ServicePermissionDetailVo;
import com.fentedex.prescribe.model.CaModel;
import com.fentedex.prescribe.view.ICaView;
import com.jzgx.http.helper.RxPartMapUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CaPresenter extends BasePresenter<CaModel, ICaView> {

    private ICaView mView;
    private SettingCaActivity mContext;
    private CaModel mModel;

    public CaPresenter(ICaView view, SettingCaActivity context) {
        super(view);
        mView = view;
        mContext = context;
        mModel = new CaModel();
    }


    /**
     * Sends an empty parameter map, so the request carries no filters of its own.
     */
    public void servicePermissionDetail() {
        HashMap<String, Object> params = new HashMap<>();
        HttpReqHelper.reqHttpResBean(mContext, mModel.servicePermissionDetail(params), new HttpReqCallback<ServicePermissionDetailVo>() {
            @Override
            public void onFailure(String code, String message, boolean toastNow) {
                // Closes the activity's delayed close dialog before showing the server message, so
                // the toast does not sit behind a loading dialog.
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
            }

            @Override
            public void onSuccess(ServicePermissionDetailVo bean) {

            }
        });
    }

    /**
     * 开启服务
     */
    public void openServicePermission() {
        Map<String, Object> params = new HashMap<>();
        // An empty map still becomes a request body, because the model's open call takes a body
        // and not a map.
        RequestBody requestBody = RxPartMapUtils.toRequestBody(params);
        HttpReqHelper.reqHttpResBean(mContext, mModel.openServicePermission(requestBody), new HttpReqCallback<Integer>() {
            @Override
            public void onFailure(String code, String message, boolean toastNow) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
            }

            @Override
            public void onSuccess(Integer integer) {

            }
        });
    }

    /**
     * 初始化弹框
     */
    public void initClearDialog() {
        String title = mContext.getString(R.string.gxy_jzgx_warning);
        String tip = mContext.getString(R.string.gxy_jzgx_warning_desc);
        String leftBtnStr = mContext.getString(R.string.gxy_jzgx_clear);

        // The left button uses the clear label and the right label is null. The first listener
        // closes the dialog and shows the certificate cleared toast. The second listener only
        // closes the dialog.
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext,
                title,
                tip,
                leftBtnStr,
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mContext.showToast(R.string.gxy_jzgx_clear_cert_success);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

    }

    /**
     * Drops the view and model references once the view detaches, so the presenter does not hold
     * them past the screen's life.
     */
    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }
}
