/*
 * Fetches the screening home summary for an employee and passes the organisation and doctor
 * screening counts to the view. The last response is kept in a field and passed as JSON when the
 * history report activity opens. Until a request succeeds, or after one returns null, an empty
 * string is passed instead.
 */
package com.fentedex.moudle_patient.presenter;

import android.text.TextUtils;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.widget.tag.TagPanelView;
import com.fentedex.moudle_patient.activity.ScreeningHomeActivity;
import com.fentedex.moudle_patient.adapter.TextTagAdapter;
import com.fentedex.moudle_patient.bean.ScreeningHomeVo;
import com.fentedex.moudle_patient.model.ScreeningHomeModel;
import com.fentedex.moudle_patient.view.IScreeningHomeView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 高血压筛查首页
 */
public class ScreeningHomePresenter extends BasePresenter<ScreeningHomeModel, IScreeningHomeView> {
    private ScreeningHomeActivity mContext;
    private ScreeningHomeModel mModel;
    private IScreeningHomeView mView;
    /**
     * Holds the latest onSuccess body, including null.
     */
    private ScreeningHomeVo screeningHomeVo;

    public ScreeningHomePresenter(IScreeningHomeView view, ScreeningHomeActivity context) {
        super(view);
        this.mView = view;
        this.mContext = context;
        this.mModel = new ScreeningHomeModel();
    }

    /**
     * 设置adapter
     *
     * @param tagPanelView
     */
    public void setAdapter(TagPanelView tagPanelView) {
        // The adapter gets a twelve-slot array whose entries are all null.
        tagPanelView.setAdapter(new TextTagAdapter(new String[12]));
    }

    /**
     * 获取页面数据
     *
     * @param idEmp
     */
    public void getScreeningHomeData(String idEmp) {
        Map<String, Object> map = new HashMap<>();
        map.put("idEmp", idEmp);
        // The request asks for fixed tags and only type 301, one of the two types the history list
        // requests.
        map.put("tags", "A,B,C,D");
        map.put("typeScreen", "301");
        // The view is cast to RxAppCompatActivity, so it must be that type or the cast throws.
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.screeningHome(map), new HttpReqCallback<ScreeningHomeVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(ScreeningHomeVo object) {
                mContext.dismissDelayCloseDialog();
                // Stored before the null check, so a null body clears any earlier data that would
                // otherwise be passed on.
                screeningHomeVo = object;
                if (object == null) {
                    return;
                }
                //机构筛查数
                String countOrgScreen = object.getCountOrgScreen();
                // An empty count is skipped, so the view keeps whatever value it showed before.
                if (!TextUtils.isEmpty(countOrgScreen) && mView != null) {
                    mView.updateOrgScreenData(countOrgScreen);
                }
                //医生筛查数
                String myDocScreenTodayData = object.getCountDocScreen();
                if (!TextUtils.isEmpty(myDocScreenTodayData) && mView != null) {
                    mView.updateDocScreenData(myDocScreenTodayData);
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(msg);
            }
        });
    }

    /**
     * 打开历史报告页面
     */
    public void openScreenHistoryReportActivity() {
        // An empty string is passed while no summary has been loaded.
        String value = "";
        if (screeningHomeVo != null) {
            value = GsonUtils.getInstance().toJson(screeningHomeVo);
        }
        PatentIntent.openScreenHistoryReportActivity(value);
    }
}
