/*
 * Handles a blood-pressure report screen. It fetches a page of report records and either opens the
 * report activity (first load) or hands the page to the view (load more). It also fills a
 * RecyclerView of recommended service packages. The adapter and a page counter are shared between
 * setup and the paging requests, so initEmptyRightsRecyclerView must run before getRecommendList.
 * A separate call asks the server to generate a report.
 */
package com.fentedex.moudle_patient.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.adapter.LoveRecommendAdapter;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.BloodPressureReportListEntity;
import com.fentedex.common.bean.LoveRecommendEntity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.HomeIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.common.utils.SharedUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CustomLoadMoreView;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.model.BloodPressureReportModel;
import com.fentedex.moudle_patient.view.IBloodPressureReportView;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureReportPresenter extends BasePresenter<BloodPressureReportModel, IBloodPressureReportView> {
    private final BloodPressureReportModel bloodPressureReportModel;
    private IBloodPressureReportView iBloodPressureReportView;
    private BaseActivity activity;

    private LoveRecommendAdapter loveRecommendAdapter;
    /**
     * Starts at 1 and advances after every successful response, including an empty one. Page 1
     * replaces the list data; later pages append to it.
     */
    private int recommendCurrentPage = 1;
    private int recommendPageSize = 20;

    public BloodPressureReportPresenter(IBloodPressureReportView iBloodPressureReportView, BaseActivity activity) {
        super(iBloodPressureReportView);

        this.iBloodPressureReportView = iBloodPressureReportView;
        this.activity = activity;
        this.bloodPressureReportModel = new BloodPressureReportModel();
    }


    /**
     * Builds the recommendation list. The empty view gets a 100dp top margin, and load-more starts
     * disabled. Load-more requests call getRecommendList(false), so paging shows no dialog. The
     * header together with setHeaderAndEmpty(true) keeps the header visible while the list is
     * empty.
     */
    public void initEmptyRightsRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.initLinearHaveLineV(activity, recyclerView);
        loveRecommendAdapter = new LoveRecommendAdapter();
        View emptyView = activity.getEmptyView("暂无服务包", R.drawable.gxy_jzgx_ic_love_recommend_list_empty);
        // The inflated empty view may have no layout params yet, so fresh match-parent width and
        // wrap-content params are created.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
        if (layoutParams == null){
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = ScreenUtils.dp2px(activity, 100);
        emptyView.setLayoutParams(layoutParams);
        loveRecommendAdapter.setEmptyView(emptyView);
        loveRecommendAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(loveRecommendAdapter, activity));
        loveRecommendAdapter.setEnableLoadMore(false);   //初始化时禁用加载更多
        loveRecommendAdapter.setOnLoadMoreListener(() -> {
            //加载更多
            getRecommendList(false);
        }, recyclerView);
        loveRecommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Rapid repeat clicks are dropped, so one tap cannot start recommend or share twice.
            if (OneClickUtils.isFastClick()) {
                return;
            }
            int id = view.getId();
            // The position indexes the adapter's data; the clicked child view id picks recommend
            // or share.
            LoveRecommendEntity.RecordsBean recordsBean = loveRecommendAdapter.getData().get(position);
            if (id == R.id.tv_recommend) {
                SharedUtils.servicePackageRecommend(activity, recordsBean);
            } else if (id == R.id.tv_share) {
                SharedUtils.showServicePackageShared(activity, recordsBean);
            }
        });
        loveRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            LoveRecommendEntity.RecordsBean recordsBean = loveRecommendAdapter.getData().get(position);
            HomeIntent.openLoveRecommendDetailsActivity(recordsBean.getIdSvs());
        });
        loveRecommendAdapter.setHeaderAndEmpty(true);
        View headerView = View.inflate(activity, R.layout.gxy_jzgx_layout_blood_pressure_empty_header, null);
        loveRecommendAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(loveRecommendAdapter);
    }


    /**
     * The page size is fixed at 20. isLoadMore decides whether a dialog shows and whether the
     * result opens the activity or goes to the view.
     */
    public void getBloodPressureReportList(int currentPage, String idPern, boolean isLoadMore) {
        HttpReqHelper.reqHttpResBean(activity, bloodPressureReportModel.getBloodPressureReportList(idPern, currentPage, 20), new HttpReqCallback<BloodPressureReportListEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                if (!isLoadMore) {
                    activity.showDialog();
                }
            }

            @Override
            public void onSuccess(BloodPressureReportListEntity data) {
                activity.dismissDialog();
                // A null body shows a toast and reports failure to the view, in both modes.
                if (data == null) {
                    iBloodPressureReportView.showToast("加载血压报告数据失败");
                    iBloodPressureReportView.getBPReportListFailure();
                    return;
                }
                // When the report page can be entered, a null page or null record list becomes an
                // empty list, so this branch never passes null on. A first load opens the activity
                // with the entry flag true; load more passes the list to the view.
                if (data.canEntryReportPage()) {
                    ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> list = null;
                    BloodPressureReportListEntity.DhmtcPressureReportPagesBean dhmtcPressureReportPages = data.getDhmtcPressureReportPages();
                    if (dhmtcPressureReportPages != null) {
                        list = dhmtcPressureReportPages.getRecords();
                    }
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (!isLoadMore) {
                        PatentIntent.openBPReportActivity(data.openFun(), true, data.isSvsetRightsValidity(), idPern, list, data.isReportCreating(),data.getServiceDays());
                    } else {
                        iBloodPressureReportView.getBPReportListSuccess(list);
                    }
                } else {
                    // When the page cannot be entered, a first load still opens the activity, with
                    // entry, rights validity and creating all false and no list; load more reports
                    // failure instead.
                    if (!isLoadMore) {
                        PatentIntent.openBPReportActivity(data.openFun(), false, false, idPern, null, false,data.getServiceDays());
                    } else {
                        iBloodPressureReportView.getBPReportListFailure();
                    }
                }
            }

            @Override
            public void onFailure(String code, String error, boolean isNetError) {
                activity.dismissDialog();
                iBloodPressureReportView.showToast(error);
                iBloodPressureReportView.getBPReportListFailure();
            }
        });
    }

    /**
     * 获取推荐列表
     */
    public void getRecommendList(boolean isShowDialog) {
        // Requests the recommendations under the fixed key "cabPRptSrv", using the shared page
        // counter and a page size of 20.
        HttpReqHelper.reqHttpResBean(activity, bloodPressureReportModel.getRecommendList("cabPRptSrv", recommendCurrentPage, recommendPageSize), new HttpReqCallback<LoveRecommendEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isShowDialog) {
                    activity.showDelayCloseDialog();
                }
            }

            @Override
            public void onSuccess(LoveRecommendEntity data) {
                activity.dismissDelayCloseDialog();
                if (data == null) {
                    activity.showToast("");
                    loveRecommendAdapter.loadMoreFail();
                    return;
                }
                List<LoveRecommendEntity.RecordsBean> records = data.getRecords();
                // For a non-empty page, a short page ends paging. For example, 12 records calls
                // loadMoreEnd, while 20 calls loadMoreComplete so that the next page can load. An
                // empty page also ends paging.
                if (records != null && records.size() > 0) {
                    if (recommendCurrentPage == 1) {
                        loveRecommendAdapter.setNewData(records);
                    } else {
                        loveRecommendAdapter.addData(records);
                    }
                    if (records.size() < recommendPageSize) {
                        loveRecommendAdapter.loadMoreEnd();
                    } else {
                        loveRecommendAdapter.loadMoreComplete();
                    }
                } else {
                    loveRecommendAdapter.loadMoreEnd();
                }
                // A failure skips this increment, so a retry fetches the same page again.
                recommendCurrentPage++;
            }

            @Override
            public void onFailure(String code, String error, boolean isNetError) {
                activity.dismissDelayCloseDialog();
                activity.showToast(error);
                loveRecommendAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 生成血压报告
     */
    public void createBloodPressureReport(String idPern, String date, int reportType) {
        // On success a non-null record is tagged with the requested report type. A null record or
        // a failure shows a toast.
        HttpReqHelper.reqHttpResBean(activity, bloodPressureReportModel.createBloodPressureReport(idPern, date, reportType), new HttpReqCallback<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean>() {
            @Override
            public void onStart() {
                super.onStart();
                activity.showDialog();
            }

            @Override
            public void onSuccess(BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean data) {
                activity.dismissDialog();
                if(data==null){
                    iBloodPressureReportView.showToast("血压报告生成失败");
                    return;
                }
                data.setTpReport(reportType);
            }

            @Override
            public void onFailure(String code, String error, boolean isNetError) {
                activity.dismissDialog();
                iBloodPressureReportView.showToast(error);
            }
        });
    }
}
