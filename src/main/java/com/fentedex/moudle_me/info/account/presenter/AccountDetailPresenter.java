/*
 * Loads a paged list of account records with monthly summaries and feeds them to a list adapter
 * that can load more pages. accountMonthList fetches the summaries, stores them on the adapter
 * keyed by their charge-date string, and only then requests the first detail page through
 * accountDetail. accountDetail marks month heads with processData, then replaces or appends the
 * adapter data. setAdapter must run before either request, because both callbacks use mAdapter.
 * The page number lives on the activity's currentPage and only advances after a full page arrives,
 * while mLastMonth carries the last seen month across pages.
 */
package com.fentedex.moudle_me.info.account.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.widget.CustomLoadMoreView;
import com.fentedex.moudle_me.entity.AccountBillSummary;
import com.fentedex.moudle_me.entity.AccountDetailVo;
import com.fentedex.moudle_me.entity.RecordsVo;
import com.fentedex.moudle_me.info.account.AccountDetailActivity;
import com.fentedex.moudle_me.info.account.adapter.AccountDetailAdapter;
import com.fentedex.moudle_me.info.account.model.AccountDetailModel;
import com.fentedex.moudle_me.info.account.view.IAccountDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountDetailPresenter extends BasePresenter<AccountDetailModel, IAccountDetailView> {
    private AccountDetailModel mModel;
    private IAccountDetailView mView;
    private AccountDetailAdapter mAdapter;
    private AccountDetailActivity mContext;
    /**
     * Holds the "yyyy-MM" key of the last dated record on the pages loaded so far; it is empty
     * before page 1, so the first dated record always becomes a head.
     */
    private String mLastMonth = "";

    public AccountDetailPresenter(IAccountDetailView iView, AccountDetailActivity activity) {
        super(iView);
        this.mView = iView;
        mContext = activity;
        mModel = new AccountDetailModel();
    }

    public void setAdapter(RecyclerView recyclerView, View emptyView) {
        // The adapter is created once and reused, so calling setAdapter again keeps its data and
        // summary map.
        if (mAdapter == null) {
            mAdapter = new AccountDetailAdapter(mContext);
        }
        mAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(mAdapter, mContext));
        mAdapter.setEnableLoadMore(false);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the activity's currentPage, which onSuccess advanced after the last
                // full page; isLoadMore is true so that a failure puts the adapter into its
                // load-more failure state.
                accountDetail(mContext.currentPage, mContext.pageSize, true, false);
            }
        }, recyclerView);
    }

    /**
     * Marks, in place, the first record of each month as a head, so records must arrive sorted by
     * time for each month to stay together. Months A, A, B give head, no head, head. lastMonth
     * carries on from the previous page, so a page starting in the same month adds no new head.
     */
    private List<RecordsVo> processData(List<RecordsVo> list) {
        String lastMonth = mLastMonth;
        for (RecordsVo vo : list) {
            String dtmCharge = vo.getDtmCharge();
            String month = "";
            String format = "";
            if (!TextUtils.isEmpty(dtmCharge)) {
                // dtmCharge is parsed as a numeric timestamp; the "yyyy-MM" form is the key for
                // comparing months and for headMonth, and the other pattern is the display text.
                month = DateUtils.getDateToString(Long.parseLong(dtmCharge), "yyyy-MM");
                format = DateUtils.getDateToString(Long.parseLong(dtmCharge), "yyyy年MM月");
            }
            // Undated records never become heads and leave lastMonth unchanged, so months A, none,
            // A give head, no head, no head.
            if (!TextUtils.isEmpty(month) && !TextUtils.equals(lastMonth, month)) {
                vo.setHead(true);
                vo.setHeadMonth(month);
                vo.setMonth(format);
            } else {
                vo.setHead(false);
            }
            if (!TextUtils.isEmpty(month)) {
                lastMonth = month;
            }
        }
        // Saved so the next page continues the month comparison from where this page ended.
        mLastMonth = lastMonth;
        return list;
    }

    public void accountDetail(int page, int size, boolean isLoadMore, boolean isRefresh) {
        // During a refresh, load-more is switched off so the list cannot ask for another page
        // while this request runs.
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", page);
        map.put("pageSize", size);
        HttpReqHelper.reqHttpResBean(mContext, mModel.accountDetail(map), new HttpReqCallback<AccountDetailVo>() {
            @Override
            public void onSuccess(AccountDetailVo accountDetailVo) {
                mView.diss();
                List<RecordsVo> list = accountDetailVo.getRecords();
                if (list != null) {
                    // Page 1 clears the carried month and replaces the adapter data; later pages
                    // append to it.
                    if (page == 1) {
                        mLastMonth = "";
                    }
                    List<RecordsVo> data = processData(list);
                    if (page == 1) {
                        mAdapter.setNewData(data);
                    } else {
                        mAdapter.addData(data);
                    }
                    if (isRefresh) {
                        mView.refreshFinished();
                    }
                    // A short page ends paging. With size 20, a page of 20 moves currentPage from
                    // 1 to 2, and a page of 7 ends loading without changing it; if the total is an
                    // exact multiple, the next, empty page ends it.
                    if (data.size() < size) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        mContext.currentPage++;
                    }
                } else {
                    // A null record list ends paging and leaves the adapter data unchanged.
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String errorCode, String msg, boolean isNetError) {
                mView.diss();
                // On failure, a load-more request shows the adapter's failure state, a refresh
                // stops the refresh indicator, and the first load only hides the loading view.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else {
                    if (isRefresh) {
                        mView.refreshFinished();
                    }
                }
            }
        });
    }

    public void accountMonthList() {
        HashMap<String, Object> map = new HashMap<>();
        HttpReqHelper.reqHttpResBean(mContext, mModel.accountMonthList(map), new HttpReqCallback<List<AccountBillSummary>>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading view shown here is hidden by accountDetail's callbacks on the
                // success path, or below when the list is empty or the request fails.
                mView.show();
            }

            @Override
            public void onSuccess(List<AccountBillSummary> list) {
                if (list != null && list.size() > 0) {
                    // Summaries are keyed by their charge-date string; for a duplicate key, the
                    // later summary replaces the earlier one.
                    Map<String, AccountBillSummary> map = new HashMap<>();
                    for (AccountBillSummary summary : list) {
                        String dtm_CHARGE = summary.getDtm_CHARGE();
                        map.put(dtm_CHARGE, summary);
                    }
                    mAdapter.setSummaryMap(map);
                    // Details are requested only after the summary map is on the adapter, so an
                    // empty or null summary list loads no records at all.
                    accountDetail(mContext.currentPage, mContext.pageSize, false, false);
                } else {
                    mView.diss();
                }
            }
            @Override
            public void onFailure(String errorCode, String msg, boolean isNetError) {
                mView.diss();
                mView.showToast(msg);
            }
        });
    }
}
