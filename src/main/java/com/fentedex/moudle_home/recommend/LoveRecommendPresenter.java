/*
 * Drives the paged recommendation list. It sets up the adapter's empty view, load-more footer and
 * click handlers, then fetches pages through LoveRecommendModel and HttpReqHelper. currentPage is
 * the shared cursor: each non-null response applies its records and advances it. A failure or a
 * null body leaves it unchanged, so the next load-more retries the same page. Page 1 replaces the
 * adapter data and later pages are appended. initRecyclerView must run before any fetch, because
 * every callback uses the adapter.
 */
package com.fentedex.moudle_home.recommend;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.adapter.LoveRecommendAdapter;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.LoveRecommendEntity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.HomeIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CustomLoadMoreView;
import com.fentedex.moudle_home.R;

import java.util.List;

class LoveRecommendPresenter extends BasePresenter<LoveRecommendModel, ILoveRecommendView> {
    private final LoveRecommendModel loveRecommendModel;
    private BaseActivity baseActivity;
    private LoveRecommendAdapter loveRecommendAdapter;
    /**
     * The next page to request, starting at 1. Nothing resets it, so each presenter instance only
     * walks forward through the pages.
     */
    private int currentPage = 1;
    /**
     * Sent to the server as the page size and also used as the threshold for detecting the last
     * page.
     */
    private int pageSize = 10;

    public LoveRecommendPresenter(ILoveRecommendView baseIView, BaseActivity baseActivity) {
        super(baseIView);
        this.baseActivity = baseActivity;
        loveRecommendModel = new LoveRecommendModel();
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.initLinearHaveLineV(baseActivity, recyclerView);
        loveRecommendAdapter = new LoveRecommendAdapter();
        loveRecommendAdapter.setEmptyView(baseActivity.getEmptyView("暂无服务包", R.drawable.gxy_jzgx_ic_love_recommend_list_empty));
        loveRecommendAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(loveRecommendAdapter, baseActivity));
        loveRecommendAdapter.setEnableLoadMore(false);

        // Loads triggered by scrolling pass false, so no dialog covers the list.
        loveRecommendAdapter.setOnLoadMoreListener(() -> getLoveRecommendList(false), recyclerView);

        loveRecommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops taps that OneClickUtils reports as too rapid, so one quick double tap does not
            // recommend or share twice.
            if (OneClickUtils.isFastClick()) return;

            int id = view.getId();
            // position is used directly as an index into the adapter's data list.
            LoveRecommendEntity.RecordsBean dataBean = loveRecommendAdapter.getData().get(position);
            if (id == R.id.tv_recommend) {
                //推荐
                SharedUtils.servicePackageRecommend(baseActivity, dataBean);
                AppUtils.mobclickAgent("hmtc_ysapp_32002");
            } else if (id == R.id.tv_share) {
                //分享
                SharedUtils.showServicePackageShared(baseActivity, dataBean);
                AppUtils.mobclickAgent("hmtc_ysapp_32003");
            }
        });

        // Opens the detail screen for the tapped record, identified by its idSvs.
        loveRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (OneClickUtils.isFastClick()) return;
            LoveRecommendEntity.RecordsBean item = loveRecommendAdapter.getData().get(position);
            HomeIntent.openLoveRecommendDetailsActivity(item.getIdSvs());
        });

        recyclerView.setAdapter(loveRecommendAdapter);
    }

    public void getLoveRecommendList(boolean isShowDialog) {
        // "caAxtj" is passed as cdSvsca; being non-empty, it is always included in the query.
        HttpReqHelper.reqHttpResBean(baseActivity, loveRecommendModel.getLoveRecommendList("caAxtj", currentPage, pageSize), new HttpReqCallback<LoveRecommendEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isShowDialog) {
                    // Only the requested load shows the dialog, while onSuccess and onFailure
                    // dismiss it whether or not it was shown.
                    baseActivity.showDelayCloseDialog();
                }
            }

            @Override
            public void onSuccess(LoveRecommendEntity resData) {
                baseActivity.dismissDelayCloseDialog();
                // A null body leaves the list and currentPage untouched and fails the load-more.
                if (resData == null) {
                    baseActivity.showToast("");
                    loveRecommendAdapter.loadMoreFail();
                    return;
                }

                List<LoveRecommendEntity.RecordsBean> records = resData.getRecords();
                // A null or empty records list ends load-more but still advances currentPage
                // below.
                if (records != null && records.size() > 0) {
                    if (currentPage == 1) {
                        loveRecommendAdapter.setNewData(records);
                    } else {
                        loveRecommendAdapter.addData(records);
                    }
                    // Example with pageSize 10: a response of 7 records marks the end. Exactly 10
                    // records keep load-more open, and the next scroll asks for the following
                    // page.
                    if (records.size() < pageSize) {
                        loveRecommendAdapter.loadMoreEnd();
                    } else {
                        loveRecommendAdapter.loadMoreComplete();
                    }
                } else {
                    loveRecommendAdapter.loadMoreEnd();
                }
                // Runs for every non-null response, after its records have been applied.
                currentPage++;

            }

            @Override
            public void onFailure(String code, String msg, boolean netError) {
                baseActivity.dismissDelayCloseDialog();
                baseActivity.showToast(msg);
                // currentPage is left unchanged here, so retrying load-more requests the same page
                // again.
                loveRecommendAdapter.loadMoreFail();
            }
        });
    }

}
