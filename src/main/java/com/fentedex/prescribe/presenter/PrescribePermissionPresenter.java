/*
 * Drives an activity's service permission screen. It fetches the permission detail for the view,
 * feeds tip strings into a RecyclerView adapter, and opens or closes the service. Requests use the
 * activity for lifecycle and dialogs. Results reach the screen through the view interface, which
 * also finishes the activity after a successful change.
 */
package com.fentedex.prescribe.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.activity.PrescribePermissionActivity;
import com.fentedex.prescribe.adapter.OpenPrescribeTipAdapter;
import com.fentedex.prescribe.entity.OpenServiceVo;
import com.fentedex.prescribe.entity.ServicePermissionDetailVo;
import com.fentedex.prescribe.model.PrescribePermissionModel;
import com.fentedex.prescribe.view.IPrescribePermissionView;
import com.jzgx.http.helper.RxPartMapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PrescribePermissionPresenter extends BasePresenter<PrescribePermissionModel, IPrescribePermissionView> {

    private IPrescribePermissionView mView;
    private PrescribePermissionModel mModel;
    private PrescribePermissionActivity mContext;
    private OpenPrescribeTipAdapter mAdapter;

    public PrescribePermissionPresenter(IPrescribePermissionView view, PrescribePermissionActivity context) {
        super(view);
        mView = view;
        mContext = context;
        mModel = new PrescribePermissionModel();
    }

    /**
     * The adapter is created once, and addTips does nothing until this has run.
     */
    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new OpenPrescribeTipAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
    }

    public void servicePermissionDetail(String idSv, String idService, String cdSvs) {
        Map<String, Object> map = new HashMap<>();
        // The idSv argument is sent under the key idSvs, and cdSvs is always sent; idService is
        // added only when non-empty.
        map.put("idSvs",idSv);
        if ( !TextUtils.isEmpty(idService) && idService != null){
            map.put("idService",idService);
        }
        map.put("cdSvs",cdSvs);

        // No loading dialog is shown here, yet both outcomes dismiss the activity's delay-close
        // dialog.
        HttpReqHelper.reqHttpResBean(mContext, mModel.servicePermissionDetail(map), new HttpReqCallback<ServicePermissionDetailVo>() {
            @Override
            public void onSuccess(ServicePermissionDetailVo servicePermissionDetailVo) {
                mContext.dismissDelayCloseDialog();
                // The result goes to the view as is, without a null check.
                mView.updateLayout(servicePermissionDetailVo);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg ,boolean netError) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(errorMsg);
            }
        });
    }

    public void addTips(List<String> list) {
        if (mAdapter != null) {
            // Replaces all of the adapter's rows with the given tips.
            mAdapter.setNewData(list);
        }
    }

    public void openServicePermission(boolean isOpenService, OpenServiceVo openServiceVo){
        // The whole OpenServiceVo is sent as one JSON string body. isOpenService only chooses
        // which failure and success messages are shown.
        RequestBody requestBody = RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(openServiceVo));
        HttpReqHelper.reqHttpResBean(mContext,mModel.openServicePermission(requestBody), new HttpReqCallback<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Integer integer) {
                mContext.dismissDialog();
                // A missing result or 0 means failure and keeps the screen open. Any other value shows the
                // open or close success message and finishes the activity.
                if ( integer == null || integer == 0 ){
                    mView.showToast( isOpenService ? "开通失败" : "关闭失败");
                } else {
                    if (isOpenService){
                        mView.showToast(mContext.getString(R.string.gxy_jzgx_open_success));
                    } else {
                        mView.showToast(mContext.getString(R.string.gxy_jzgx_close_success));
                    }
                    mView.finishActivity();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean netError) {
                // A failed request keeps the screen open and shows the server message.
                mContext.dismissDialog();
                mView.showToast(errorMsg);
            }
        });
    }


    @Override
    public void onDetachedView() {
        // Clears the view and model on detach; the activity and adapter stay referenced.
        mView = null;
        mModel = null;
    }
}
