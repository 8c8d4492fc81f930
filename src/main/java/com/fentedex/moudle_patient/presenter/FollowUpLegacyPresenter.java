/*
 * Fetches pages of left-over follow-up tasks into a grouped list and opens a web form when a task
 * row is tapped. setAdapter has to run before followUpLegacy, since the response handler calls
 * mAdapter directly. Paging ends by comparing the adapter's item count with the total reported by
 * the server. Each page that leaves more to load increments the activity's currentPage for the
 * next request. Taps on expired or cancelled tasks stop at a toast instead of opening the form.
 */
package com.fentedex.moudle_patient.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.moudle_patient.activity.FollowUpLegacyActivity;
import com.fentedex.moudle_patient.adapter.FollowUpLegacyAdapter;
import com.fentedex.moudle_patient.bean.FollowUpLegacyRecordsVo;
import com.fentedex.moudle_patient.bean.FollowUpLegacyVo;
import com.fentedex.moudle_patient.bean.LegacyFollowUpTasksVo;
import com.fentedex.moudle_patient.model.FollowUpLegacyModel;
import com.fentedex.moudle_patient.view.IFollowUpLegacyView;
import com.jzgx.group.adapter.GroupedRecyclerViewAdapter;
import com.jzgx.group.holder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 遗留任务presenter层
 */
public class FollowUpLegacyPresenter extends BasePresenter<FollowUpLegacyModel, IFollowUpLegacyView> {
    private IFollowUpLegacyView mView;
    private FollowUpLegacyActivity mContext;
    private FollowUpLegacyModel mModel;
    private FollowUpLegacyAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    public FollowUpLegacyPresenter(IFollowUpLegacyView view, FollowUpLegacyActivity context) {
        super(view);
        this.mView = view;
        this.mContext = context;
        this.mModel = new FollowUpLegacyModel();
    }

    /**
     * 设置适配器
     */
    public void setAdapter(RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        this.mRefreshLayout = smartRefreshLayout;
        // Created only once, so a repeated setAdapter call rebinds the same adapter.
        if (mAdapter == null) {
            mAdapter = new FollowUpLegacyAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Rapid repeat taps are ignored so one task does not open the form twice.
                if (OneClickUtils.isFastClick()) return;
                if (mAdapter != null) {
                    LegacyFollowUpTasksVo item = mAdapter.getChildItem(groupPosition, childPosition);
                    if (item != null) {
                        String fgStatTask = item.getFgStatTask();
                        // Task status "4" means expired and "5" means cancelled, per the toasts;
                        // either status stops here.
                        if (!TextUtils.isEmpty(fgStatTask) && TextUtils.equals(fgStatTask, "4")) {
                            //已经过期
                            mContext.showToast("本次随访已过期");
                            return;
                        }
                        if (!TextUtils.isEmpty(fgStatTask) && TextUtils.equals(fgStatTask, "5")) {
                            //已经取消
                            mContext.showToast("本次随访已取消");
                            return;
                        }

                        // Every field the form needs is read from the tapped task before
                        // navigating.
                        String analysisTpl = item.getAnalysisTpl();
                        String nmVisitTable = item.getNmVisitTable();
                        String cdDynBizSd = item.getCdDynBizSd();
                        String fgModify = item.getFgModify();
                        String idVisitRec = item.getIdVisitRec();
                        String sdBiz = item.getSdBiz();
                        String idPern = item.getIdPern();
                        String nmPern = item.getNmPern();
                        String nmSex = item.getNmSex();
                        String bod = item.getBod();
                        int age = item.getAge();
                        String comTele = item.getComTele();
                        String addrCounty = item.getAddrCounty();
                        String addrProv = item.getAddrProv();
                        String addrCity = item.getAddrCity();
                        // The address is built as province, then city, then county, joined with no
                        // separator.
                        String addr = addrProv + addrCity + addrCounty;
                        //签约日期
                        String contractTime = item.getContractTime();
                        //居民生日
                        String birth = "";
                        // bod holds the birth date as a number in text form; it is parsed to a
                        // long and formatted as yyyy-MM-dd. An empty or null value leaves birth as
                        // an empty string, and text that is not a number makes parseLong throw.
                        if (!TextUtils.isEmpty(bod)) {
                            long dateTimeByStr = Long.parseLong(bod);
                            birth = DateUtils.getDateYMD(dateTimeByStr, "yyyy-MM-dd");
                        }
                        //计划随访时间
                        String dtmVisitPlan = item.getDtmVisitPlan();
                        //第几年
                        int year = item.getNoVisit();
                        // The arguments are positional, so their order must match the target
                        // method's parameters; cdDynBizSd is passed in two slots.
                        CommonIntent.openBaseWebViewActivity(mContext, 9, analysisTpl, nmVisitTable, cdDynBizSd, idPern, fgModify, idVisitRec, sdBiz, cdDynBizSd, nmPern, nmSex, age, addr, comTele, contractTime, dtmVisitPlan, birth, year);
                    }
                }
            }
        });
    }

    /**
     * 遗留任务
     *
     * @param pageSize  每页条数
     * @param isRefresh 是否是下拉刷新
     */
    public void followUpLegacy(final int pageNumber, final int pageSize, final boolean isLoadMore, final boolean isRefresh) {
        // The dialog is shown before the request is handed off rather than in onStart; both
        // callbacks close it.
        mContext.showDelayCloseDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);

        HttpReqHelper.reqHttpResBean(mContext, mModel.followUpLegacy(map), new HttpReqCallback<FollowUpLegacyVo>() {
            @Override
            public void onSuccess(FollowUpLegacyVo result) {
                mContext.dismissDelayCloseDialog();
                // A null body stops only a refresh indicator; the load-more state and currentPage
                // stay as they were.
                if (result == null) {
                    if (isRefresh) {
                        mView.refreshFinished();
                    }
                    return;
                }
                List<FollowUpLegacyRecordsVo> data = result.getRecords();
                if (data != null) {
                    if (pageNumber == 1) {
                        // An empty first page tells the view via updateShowEmpty(0) before the
                        // adapter is refilled with the empty list.
                        if (data.size() == 0) {
                            mView.updateShowEmpty(0);
                        }
                        mAdapter.refreshData(data);
                    } else {
                        mAdapter.addData(data);
                    }
                    if (isRefresh) {
                        mView.refreshFinished();
                    }
                    // Worked case: with total 25, if getItemCount reports 20 after two pages, the
                    // view gets loadMoreFinished and currentPage goes up by one; once it reports
                    // 25 or more, loadNoMoreData ends paging.
                    int size = mAdapter.getItemCount();
                    int total = result.getTotal();
                    if (size >= total) {
                        //已全部加载
                        mView.loadNoMoreData();
                    } else {
                        //还有下一页
                        mView.loadMoreFinished();
                        mContext.currentPage++;
                    }
                } else {
                    // A missing records list only finishes the load-more indicator, leaving paging
                    // open and currentPage unchanged.
                    mView.loadMoreFinished();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isCloseSession) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(errorMsg);
                // A failed load-more clears its indicator without moving currentPage, so the next
                // attempt requests the same page.
                if (isLoadMore) {
                    mView.loadMoreFinished();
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
}
