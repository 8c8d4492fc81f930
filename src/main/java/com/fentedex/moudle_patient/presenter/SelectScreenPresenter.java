/*
 * Requests screening home data for one patient through SelectScreenModel and hands it to the view.
 * It also caches the latest result so openScreenHistoryReportActivity can pass it on as JSON. That
 * call carries data only after a getScreeningHomeData response has arrived; before that it passes
 * an empty string.
 */
package com.fentedex.moudle_patient.presenter;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.moudle_patient.activity.SelectScreenActivity;
import com.fentedex.moudle_patient.bean.ScreeningHomeVo;
import com.fentedex.moudle_patient.model.SelectScreenModel;
import com.fentedex.moudle_patient.view.ISelectScreenView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class SelectScreenPresenter extends BasePresenter<SelectScreenModel, ISelectScreenView> {

    private ISelectScreenView mView;
    private SelectScreenActivity mContext;
    private SelectScreenModel mModel;
    private ScreeningHomeVo screeningHomeVo;

    public SelectScreenPresenter(ISelectScreenView mView, SelectScreenActivity mContext) {
        super(mView);
        this.mView = mView;
        this.mContext = mContext;
        mModel = new SelectScreenModel();
    }


    /**
     * 获取筛查首页信息
     */
    public void getScreeningHomeData(String patientId) {
        Map<String, Object> requestBean = new HashMap<>();
        requestBean.put("idEmp", patientId);
        requestBean.put("typeScreen", "301");
        requestBean.put("tags", "A,B,C,H,I,J,K,L,M");
        // The view passed to the constructor must also be an RxAppCompatActivity, or this cast
        // throws ClassCastException.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.selectScreen(requestBean), new HttpReqCallback<ScreeningHomeVo>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ScreeningHomeVo screeningHomeVo) {
                // The cache is overwritten even with null, so a null response clears data from an
                // earlier successful call.
                SelectScreenPresenter.this.screeningHomeVo = screeningHomeVo;
                if (screeningHomeVo != null) {
                    mView.updateScreenData(screeningHomeVo);
                }
            }

            @Override
            public void onFailure(String code, String message, boolean hideToast) {
                // A failed request leaves the cached value untouched.
                mView.showToast(message);
            }
        });

    }

    public void openScreenHistoryReportActivity() {
        // An empty string stands in for no data yet, for example when the request failed or has
        // not returned.
        PatentIntent.openScreenHistoryReportActivity(screeningHomeVo != null ? GsonUtils.getInstance().toJson(screeningHomeVo) : "");
    }


}
