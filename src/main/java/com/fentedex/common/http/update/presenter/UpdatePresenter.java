/*
 * Asks the server whether a newer app version exists and routes the answer either to the view or
 * to AppUtils.versinUpdate. checkUpdate builds the query from the version code, platform and app
 * sign, and hands the model's Observable to HttpReqHelper with a callback. Three flags shape the
 * flow: show controls the progress dialog, onlyCheck stops before the download step, and click
 * marks a user tap that enables toasts. CommonApplication.updateShow is shared state: once it is
 * set, non-click checks stay silent. onDetachedView nulls the model, so checkUpdate must be called
 * before it.
 */
package com.fentedex.common.http.update.presenter;

import com.fentedex.common.CommonApplication;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.R;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.UpdateBean;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.update.model.UpdateModel;
import com.fentedex.common.http.update.view.IUpdateView;
import com.fentedex.common.mvp.IBasePresenter;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;

import java.util.HashMap;

/**
 * 检测更新presenter
 */

public class UpdatePresenter implements IBasePresenter {

    private IUpdateView          mView;
    private UpdateModel          mModel;
    private BaseActivity activity;

    public UpdatePresenter(IUpdateView view, BaseActivity activity) {
        mView = view;
        this.activity = activity;
        mModel = new UpdateModel();
    }

    public void checkUpdate(boolean show, boolean onlyCheck, boolean click) {
        // When updates are disabled, no request is sent, and the toast appears only for a user
        // tap.
        if (!ProjectConfig.isCanUpdate) {
            if (click) {
                activity.showToast("不支持检测更新");
            }
            return;
        }
        if (show) {
            activity.showDelayCloseDialog();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("curVer", AppUtils.getVersionCode());
        map.put("sdPlat", "android");
        map.put("signApp", ProjectConfig.getAppSign());
        HttpReqHelper.reqHttpResBean(activity, mModel.checkUpdate(map), new HttpReqCallback<UpdateBean>() {

            @Override
            public void onSuccess(UpdateBean bean) {
                if (show) {
                    activity.dismissDelayCloseDialog();
                }
                if (bean.getFgNewVersion() == 1) {
                    // After updateShow is set, automatic checks (click false) return here
                    // silently, while a tap still shows the tip again.
                    if (CommonApplication.updateShow && !click) {
                        return;
                    }
                    mView.updateTip(show, bean.getNmVer());
                    if (onlyCheck) {
                        return;
                    }
                    // With no package size there is nothing to download, so the tip is the last
                    // step and updateShow stays false.
                    if (EmptyUtils.isEmpty(bean.getSizePkg())) {
                        return;
                    }
                    CommonApplication.updateShow = true;
                    // Long.parseLong throws NumberFormatException if the size string is not a
                    // plain decimal number.
                    AppUtils.versinUpdate(bean.getUrl(), Long.parseLong(bean.getSizePkg()), bean.getVer(), bean.getNmVer(), bean.getMd5Pkg(), bean.getFgUpdate(), bean.getDes());
                } else {
                    if (click) {
                        mView.showToast(activity.getBaseContext().getString(R.string.gxy_jzgx_no_new_version));
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean cancel) {
                mView.showToast(errorMsg);
                // The dialog is dismissed on failure as well, so it is closed in both callbacks
                // whenever show is true.
                if (show) {
                    activity.dismissDelayCloseDialog();
                }
            }
        });
    }

    public void onDetachedView() {
        mView = null;
        mModel = null;
    }
}
