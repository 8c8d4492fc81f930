/*
 * Loads the business codes that the follow-up screens need and hands them to the view before
 * starting the monthly fragment's date query. followBiz sends sdBiz 2 and shows the delay-close
 * dialog when the request starts. On a usable reply it reads the first two entries and leaves that
 * dialog open. It dismisses the dialog only on a short or null reply, a missing fragment or a
 * failure.
 */
package com.fentedex.moudle_patient.presenter;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.moudle_patient.activity.FollowUpTaskActivity;
import com.fentedex.moudle_patient.bean.BizVo;
import com.fentedex.moudle_patient.fragment.MonthFollowFragment;
import com.fentedex.moudle_patient.model.FollowUpTaskModel;
import com.fentedex.moudle_patient.view.IFollowUpTaskView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowUpTaskPresenter extends BasePresenter<FollowUpTaskModel, IFollowUpTaskView> {

    private IFollowUpTaskView mView;
    private FollowUpTaskModel mModel;
    private FollowUpTaskActivity mContext;
    private MonthFollowFragment monthFollowFragment;

    /**
     * Replaced by each successful response, so it can become null.
     */
    private List<BizVo> bizList = new ArrayList<>();

    private String cdDynBizSd = "";


    public FollowUpTaskPresenter(IFollowUpTaskView view, FollowUpTaskActivity context, MonthFollowFragment monthFollowFragment) {
        super(view);
        this.mView = view;
        this.mContext = context;
        this.monthFollowFragment = monthFollowFragment;
        this.mModel = new FollowUpTaskModel();
    }

    public void followBiz() {
        Map<String, Object> map = new HashMap<>();
        map.put("sdBiz", 2);
        HttpReqHelper.reqHttpResBean(mContext, mModel.biz(map), new HttpReqCallback<List<BizVo>>() {

            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(List<BizVo> vo) {
                bizList = vo;
                // both the first and the second entry are read below
                if (null == bizList || bizList.size() < 2 || null == monthFollowFragment) {
                    // Fewer than two entries, for example a one-item list, end the request here
                    // with the dialog closed and the view left unchanged.
                    mContext.dismissDelayCloseDialog();
                    return;
                }
                String cdBiz = bizList.get(0).getCdDynBizSd();
                String zrzhCdBiz = bizList.get(1).getCdDynBizSd();
                // The arguments are in reverse list order: the second entry's code goes first and
                // the first entry's code second.
                mView.updateBizSd(zrzhCdBiz, cdBiz);
                if (null != monthFollowFragment) {
                    // This path does not dismiss the delay-close dialog; it stays open into the
                    // chained date query.
                    monthFollowFragment.followUpTaskDate();
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMessage, boolean isNetError) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(errorMessage);
            }

        });
    }


    @Override
    public void onDetachedView() {
        this.mView = null;
        this.mModel = null;
    }
}
