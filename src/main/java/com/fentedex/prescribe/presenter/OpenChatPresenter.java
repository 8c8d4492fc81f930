/*
 * Reads and updates a service's chat permission setting for the open chat screen through the open
 * chat model. servicePermissionDetail queries by system id, service id and item code, and passes
 * the result to the view so it can lay out the screen. openServicePermission sends the edited
 * settings as JSON and closes the screen when the server confirms. Each call shows its own loading
 * dialog on start and closes it on success or failure.
 */
package com.fentedex.prescribe.presenter;

import android.text.TextUtils;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.activity.OpenChatActivity;
import com.fentedex.prescribe.entity.OpenServiceVo;
import com.fentedex.prescribe.entity.ServicePermissionDetailVo;
import com.fentedex.prescribe.model.OpenChatModel;
import com.fentedex.prescribe.view.IOpenChatView;
import com.jzgx.http.helper.RxPartMapUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class OpenChatPresenter extends BasePresenter<OpenChatModel, IOpenChatView> {

    private IOpenChatView mView;
    private OpenChatActivity mContext;
    private OpenChatModel mModel;

    public OpenChatPresenter(IOpenChatView view, OpenChatActivity context) {
        super(view);
        mView = view;
        mContext = context;
        mModel = new OpenChatModel();
    }

    /**
     * 查询服务是否开启服务
     *
     * @param idSvs     系统ID
     * @param idService 绑定的服务ID
     * @param cdSvs     服务项目编码
     */
    public void servicePermissionDetail(String idSvs, String idService, String cdSvs) {
        Map<String, Object> params = new HashMap<>();
        // 系统ID
        params.put("idSvs", idSvs);
        //绑定的服务ID
        if (!TextUtils.isEmpty(idService) && idService != null) {
            params.put("idService", idService);
        }
        //服务项目编码
        params.put("cdSvs", cdSvs);

        HttpReqHelper.reqHttpResBean(mContext, mModel.servicePermissionDetail(params), new HttpReqCallback<ServicePermissionDetailVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The delayed close dialog is used here, while the save request below uses the
                // regular dialog.
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onFailure(String code, String message, boolean toastNow) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
            }

            @Override
            public void onSuccess(ServicePermissionDetailVo bean) {
                mContext.dismissDelayCloseDialog();
                // The whole response bean goes to the view unchanged, including when it is null.
                mView.updateLayout(bean);
            }
        });
    }

    /**
     * 开启服务
     */
    public void openServicePermission(boolean isOpen, OpenServiceVo openServiceVo) {

        // The settings object is serialized straight to a JSON string body, with no map step in
        // between.
        RequestBody body = RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(openServiceVo));

        HttpReqHelper.reqHttpResBean(mContext, mModel.openServicePermission(body), new HttpReqCallback<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onFailure(String code, String message, boolean toastNow) {
                mContext.dismissDialog();
                mView.showToast(message);
            }

            @Override
            public void onSuccess(Integer integer) {
                mContext.dismissDialog();
                // A missing result or 0 means the setting failed and the screen stays open. Any other
                // value shows the edit success toast and finishes the screen.
                if (integer == null || integer == 0) {
                    mView.showToast("设置失败");
                } else {
                    mView.showToast(mContext.getString(R.string.gxy_jzgx_edit_success));
                    mView.finishActivity();
                }
            }
        });

    }

    @Override
    public void onDetachedView() {
        // Clears the view and model on detach. The activity reference is kept.
        mView = null;
        mModel = null;
    }
}
