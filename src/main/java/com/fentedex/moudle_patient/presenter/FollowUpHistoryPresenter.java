/*
 * Loads one resident's follow-up history a page at a time into a load-more list and opens the
 * detail screen for a tapped record. setAdapter has to run before followUpHistory, because the
 * request path calls methods on mAdapter without a null check. followUpHistory stores the resident
 * id in idPern, which the load-more callback and item clicks reuse. After each full page it
 * increments the activity's currentPage, which the next load-more request reads as its page
 * number.
 */
package com.fentedex.moudle_patient.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.FollowUpHistoryActivity;
import com.fentedex.moudle_patient.adapter.FollowUpHistoryAdapter;
import com.fentedex.moudle_patient.bean.FollowUpHistoryVo;
import com.fentedex.moudle_patient.bean.FollowUpRecordsVo;
import com.fentedex.moudle_patient.bean.PlanContentsVo;
import com.fentedex.moudle_patient.model.FollowUpHistoryModel;
import com.fentedex.moudle_patient.view.IFollowUpHistoryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 随访历史presenter层
 */
public class FollowUpHistoryPresenter extends BasePresenter<FollowUpHistoryModel, IFollowUpHistoryView> implements BaseQuickAdapter.OnItemClickListener {
    private IFollowUpHistoryView mView;
    private FollowUpHistoryActivity mContext;
    private FollowUpHistoryModel mModel;
    private FollowUpHistoryAdapter mAdapter;
    /**
     * Resident id from the latest followUpHistory call; null until the first call.
     */
    private String idPern;

    public FollowUpHistoryPresenter(IFollowUpHistoryView view, FollowUpHistoryActivity context) {
        super(view);
        this.mView = view;
        this.mContext = context;
        this.mModel = new FollowUpHistoryModel();
    }

    /**
     * 设置适配器
     */
    public void setAdapter(RecyclerView recyclerView) {
        // Created only once, so calling setAdapter again rebinds the same adapter instead of a
        // fresh one.
        if (mAdapter == null) {
            mAdapter = new FollowUpHistoryAdapter(mContext);
        }
        mAdapter.setEmptyView(mContext.getEmptyView("", R.drawable.gxy_jzgx_ic_empty_history_plan));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        //设置上拉加载监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Load-more requests pass isLoadMore true so that a failure ends in loadMoreFail, and
            // they take their page number from currentPage as advanced by onSuccess.
            @Override
            public void onLoadMoreRequested() {
                //上拉加载
                followUpHistory(idPern, mContext.currentPage, mContext.pageSize, true, false);
            }
        }, recyclerView);
    }

    /**
     * 随访历史列表
     *
     * @param idC       居民id
     * @param pageSize  每页条数
     * @param isRefresh 是否是下拉刷新
     */
    public void followUpHistory(final String idC, final int pageNumber, final int pageSize, final boolean isLoadMore, final boolean isRefresh) {
        // During a pull-to-refresh the load-more trigger is switched off so a page load cannot
        // start alongside the refresh; in this method only onFailure switches it back on.
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false);
        }

        idPern = idC;
        Map<String, Object> map = new HashMap<>();
        map.put("idPern", idC);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);

        HttpReqHelper.reqHttpResBean(mContext, mModel.followUpHistory(map), new HttpReqCallback<FollowUpHistoryVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opens when the request starts; both onSuccess and onFailure
                // close it.
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(FollowUpHistoryVo result) {
                mContext.dismissDelayCloseDialog();
                // A null body ends both the refresh and load-more indicators and leaves the list
                // and currentPage untouched.
                if (result == null) {
                    mView.refreshFinished();
                    mAdapter.loadMoreComplete();
                    return;
                }
                //刷新个人信息
                mView.updatePerInfo(result.getNmPern(), result.getNmSex(), result.getAge());

                PlanContentsVo planContents = result.getPlanContents();
                if (planContents == null) {
                    mView.refreshFinished();
                    mAdapter.loadMoreComplete();
                    return;
                }
                // Unlike the null branches above, this branch stops the refresh indicator only for
                // refresh calls.
                if (isRefresh) {
                    mView.refreshFinished();
                }
                List<FollowUpRecordsVo> data = planContents.getRecords();
                if (data != null) {
                    // Page 1 replaces the list, so a refresh drops rows from earlier pages; any
                    // other page appends.
                    if (pageNumber == 1) {
                        mAdapter.setNewData(data);
                    } else {
                        mAdapter.addData(data);
                    }
                    // A short page marks the end: with pageSize 10, a page of 10 rows calls
                    // loadMoreComplete and moves currentPage from 2 to 3, while a page of 4 calls
                    // loadMoreEnd and stops further requests.
                    if (data != null && data.size() < pageSize) {
                        //不足一页
                        mAdapter.loadMoreEnd();
                    } else {
                        //还有下一页
                        mAdapter.loadMoreComplete();
                        mContext.currentPage++;
                    }
                } else {
                    // A missing records list is treated the same as the last page.
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isCloseSession) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(errorMsg);
                if (isRefresh) {
                    mAdapter.setEnableLoadMore(true);
                }
                // loadMoreFail leaves the footer in a retry state; a plain initial load, with both
                // flags false, only shows the toast.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else if (isRefresh) {
                    mView.refreshFinished();
                }
            }
        });
    }


    /**
     * 解绑视图
     */
    @Override
    public void onDetachedView() {
        //释放view引用
        mView = null;
        //释放model引用
        mModel = null;
    }

    /**
     * 点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Navigation uses the resident id from the most recent load, not one stored on the row.
        FollowUpRecordsVo item = mAdapter.getItem(position);
        String tpVisit = item.getTpVisit();
        PatentIntent.openFollowUpDetailActivity(item.getIdVisitPlan(), tpVisit, idPern);
    }
}
