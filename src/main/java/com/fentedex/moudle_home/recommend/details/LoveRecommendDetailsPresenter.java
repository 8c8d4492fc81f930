/*
 * Fetches one service package by idSvs and reports the result to the details view.
 * getLoveRecommendDetails hands the model's Observable to HttpReqHelper with a callback. On start
 * the callback opens the delay-close dialog. On success it stores a non-null entity in the view
 * and passes its JSON, or an empty string, to loadLoveRecommendDetailsResult. On failure it closes
 * the dialog and shows a toast with the message.
 */
package com.fentedex.moudle_home.recommend.details;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.moudle_home.entity.LoveRecommendDetailsEntity;

class LoveRecommendDetailsPresenter extends BasePresenter<LoveRecommendDetailsModel, ILoveRecommendDetailsView> {

    private final LoveRecommendDetailsModel loveRecommendDetailsModel;
    private ILoveRecommendDetailsView iLoveRecommendDetailsView;
    /**
     * Activity passed to HttpReqHelper and used for the dialog and toast calls.
     */
    private BaseActivity baseActivity;

    public LoveRecommendDetailsPresenter(ILoveRecommendDetailsView iLoveRecommendDetailsView, BaseActivity loveRecommendDetailsActivity) {
        super(iLoveRecommendDetailsView);
        this.iLoveRecommendDetailsView = iLoveRecommendDetailsView;
        this.baseActivity = loveRecommendDetailsActivity;
        loveRecommendDetailsModel = new LoveRecommendDetailsModel();
    }


    /**
     * 获取服务包详情
     */
    public void getLoveRecommendDetails(String idSvs) {
        HttpReqHelper.<LoveRecommendDetailsEntity>reqHttpResBean(baseActivity, loveRecommendDetailsModel.getLoveRecommendDetails(idSvs),
                new HttpReqCallback<LoveRecommendDetailsEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        baseActivity.showDelayCloseDialog();
                    }

                    @Override
                    public void onSuccess(LoveRecommendDetailsEntity bean) {
                        // Starts empty so that a null body still reaches the view, which then
                        // loads the page with an empty string as the bridge reply.
                        String jsonStr = "";
                        if (null != bean) {
                            mView.updateDetailsBean(bean);
                            jsonStr = GsonUtils.getInstance().toJson(bean);
                        }
                        // The dialog stays open here; the activity closes it when the page's load
                        // progress reaches 100.
                        iLoveRecommendDetailsView.loadLoveRecommendDetailsResult(jsonStr);
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isNetError) {
                        // This is the only place in the presenter that closes the dialog; on
                        // failure the page is never loaded, so the activity's progress callback
                        // cannot close it.
                        baseActivity.dismissDelayCloseDialog();
                        baseActivity.showToast(msg);
                    }
                }
        );
    }

}
