/*
 * Loads a resident's follow-up records for one visit plan page by page into a list, and opens a
 * web form for the record the user taps. setAdapter must run first, because followRecordHistory
 * and the load-more listener both use mAdapter. Each followRecordHistory call saves idPern and
 * idVisitPlan, which the load-more listener reuses with the activity's currentPage. A successful
 * response also caches the resident's details. onItemClick then passes those details, together
 * with the tapped record's fields, to CommonIntent.openBaseWebViewActivity.
 */
package com.fentedex.moudle_patient.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.moudle_patient.activity.FollowRecordHistoryActivity;
import com.fentedex.moudle_patient.adapter.FollowRecordHistoryAdapter;
import com.fentedex.moudle_patient.bean.FollowRecordHistoryVo;
import com.fentedex.moudle_patient.bean.HistoryTasksVo;
import com.fentedex.moudle_patient.bean.RecordsVo;
import com.fentedex.moudle_patient.model.FollowRecordHistoryModel;
import com.fentedex.moudle_patient.view.IFollowRecordHistoryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 随访记录界面的逻辑处理层
 */
public class FollowRecordHistoryPresenter extends BasePresenter<FollowRecordHistoryModel, IFollowRecordHistoryView> implements BaseQuickAdapter.OnItemClickListener {
    private FollowRecordHistoryActivity mContext;
    private IFollowRecordHistoryView mView;
    private FollowRecordHistoryModel mModel;
    private FollowRecordHistoryAdapter mAdapter;
    /**
     * This field and the ones below it until idVisitPlan are set only from the last non-null
     * response, so before one arrives onItemClick passes null strings and an age of 0.
     */
    private String nmPern; //姓名
    private String nmSex; //性别
    private String bod; //出生日期
    private int age; //年龄
    private String contractTime; //合同到期时间
    private String comTele; //联系电话
    private String address; //签约居住地址
    private String idPern; //居民ID
    private String idVisitPlan;//本期随访计划id
    private String planType;//计划类型
    public FollowRecordHistoryPresenter(IFollowRecordHistoryView view, FollowRecordHistoryActivity context, String planType) {
        super(view);
        this.mView = view;
        this.mContext = context;
        this.planType = planType;
        mModel = new FollowRecordHistoryModel();
    }

    /**
     * 初始化数据源
     *
     * @param recycler
     */
    public void setAdapter(RecyclerView recycler, View emptyView) {
        // The adapter is created once, so calling this again keeps the loaded data and only
        // rebinds it to the given RecyclerView.
        if (mAdapter == null) {
            mAdapter = new FollowRecordHistoryAdapter(mContext);
        }
        mAdapter.setEmptyView(emptyView);
        recycler.setAdapter(mAdapter);
        //设置item点击事件
        mAdapter.setOnItemClickListener(this);
        //设置加载更多数据
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currentPage is advanced in onSuccess only after a full page arrives, so this
                // requests the next unseen page.
                followRecordHistory(idPern, idVisitPlan, mContext.currentPage, mContext.pageSize, true, false);
            }
        }, recycler);
    }

    /**
     * 随访记录数据获取
     *
     * @param idPern       居民Id
     * @param idVisitPlan  随访计划id
     * @param pageNumber   加载的页码
     * @param pageSize     页码数据大小
     * @param isLoadMore   是否是加载更多操作，true-加载更多操作，false-不是加载更多操作
     * @param isSwipe      是否是下拉刷新操作，true-下拉刷新操作，false-不是下拉刷新操作
     */
    public void followRecordHistory(String idPern, String idVisitPlan, int pageNumber, int pageSize, final boolean isLoadMore, final boolean isSwipe) {
        if (isSwipe) {
            // Turning off load-more during a pull-to-refresh stops a page request from running at
            // the same time; every callback path for a swipe turns it back on.
            mAdapter.setEnableLoadMore(false); //强制设为不可加载更多状态，当加载完数据后变成可加载更多状态
        }
        this.idPern = idPern;
        this.idVisitPlan = idVisitPlan;
        Map<String, Object> param = new HashMap<>();
        param.put("idPern", idPern);
        param.put("idVisitPlan", idVisitPlan);
        param.put("pageNumber", pageNumber);
        param.put("pageSize", pageSize);
        HttpReqHelper.reqHttpResBean(mContext, mModel.followRecordHistory(param), new HttpReqCallback<FollowRecordHistoryVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(FollowRecordHistoryVo followRecordHistoryVo) {
                mContext.dismissDelayCloseDialog();
                // With no body, the refresh and load-more indicators are still closed so that
                // neither spinner stays open.
                if (null == followRecordHistoryVo) {
                    mView.refreshFinished();
                    mAdapter.loadMoreComplete();
                    if (isSwipe) {
                        mAdapter.setEnableLoadMore(true);
                    }
                    return;
                }
                nmPern = followRecordHistoryVo.getNmPern();
                nmSex = followRecordHistoryVo.getNmSex();
                bod = followRecordHistoryVo.getBod();
                age = followRecordHistoryVo.getAge();
                contractTime = followRecordHistoryVo.getContractTime();
                comTele = followRecordHistoryVo.getComTele();
                String addrCounty = followRecordHistoryVo.getAddrCounty();
                String addrProv = followRecordHistoryVo.getAddrProv();
                String addrCity = followRecordHistoryVo.getAddrCity();
                // The parts are joined with no separator, in province, city, county order; missing parts are skipped.
                address = EmptyUtils.nullAsNil(addrProv) + EmptyUtils.nullAsNil(addrCity) + EmptyUtils.nullAsNil(addrCounty);
                mView.updatePerInfo(nmPern, nmSex, followRecordHistoryVo.getAge());
                if (isSwipe) {
                    mView.refreshFinished();
                }
                HistoryTasksVo historyTasks = followRecordHistoryVo.getHistoryTasks(); //历史随访计划信息
                if (null != historyTasks) {
                    List<RecordsVo> records = historyTasks.getRecords();
                    if (null != records) {
                        // Page 1 replaces the list, for example after a refresh, and later pages
                        // are appended.
                        if (pageNumber == 1) {
                            mAdapter.setNewData(records);
                        } else {
                            mAdapter.addData(records);
                        }
                        // A short page means the server has no more records. For example, with
                        // pageSize 10, 7 records end paging, while 10 records complete this load
                        // and move currentPage from 1 to 2.
                        if (records.size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            mContext.currentPage++;
                        }
                    } else {
                        // A missing records list or history object is treated as the end of the
                        // data.
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean canRetry) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(errorMsg);
                // A failed load-more is marked as failed so the adapter can offer a retry. A
                // failed pull-to-refresh only closes its indicator, and a failed first load
                // changes neither.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else if (isSwipe) {
                    mView.refreshFinished();
                    mAdapter.setEnableLoadMore(true);
                }
            }
        });
    }
    @Override
    public void onDetachedView() {
        this.mView = null;
        this.mModel = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (OneClickUtils.isFastClick()) { //防止多次点击
            return;
        }
        // getItem is used on mAdapter, which is the same adapter that reports the click.
        RecordsVo recordsVo = mAdapter.getItem(position); //js接口所需参数
        String fgStatTask = recordsVo.getFgStatTask();//标识状态
        // Records whose status is "4" or "5" only show a toast and do not open the form.
        if (!TextUtils.isEmpty(fgStatTask) && TextUtils.equals(fgStatTask, "4")) {
            mContext.showToast("本次随访已过期");
            return;
        }
        if (!TextUtils.isEmpty(fgStatTask) && TextUtils.equals(fgStatTask, "5")) {
            mContext.showToast("本次随访已取消");
            return;
        }
        int pageType = 3;//1=动态表单 2=动态表单查看 3=动态历史表单 4 = 外展的动态表单
        String analysisTpl = recordsVo.getAnalysisTpl();
        String nmVisitRec = recordsVo.getNmVisitRec();
        // For plan type "202" the form opens in page type 4 and the record name is sent empty.
        if (TextUtils.equals(planType,"202")){
            pageType = 4;
            nmVisitRec = "";
        }
        String cdDynBizSd = recordsVo.getCdDynBizSd();
        String fgModify = recordsVo.getFgModify();
        String idVisitRec = recordsVo.getIdVisitRec();
        String sdBiz = recordsVo.getSdBiz();
        String dtmVisitPlan = recordsVo.getDtmVisitPlan();
        String birthDate = ""; //年月日
        // bod must hold a whole number, because Long.parseLong throws on anything else. The number
        // is formatted as a yyyy-MM-dd date.
        if (!TextUtils.isEmpty(bod)) {
            birthDate = DateUtils.getDateYMD(Long.parseLong(bod), "yyyy-MM-dd");
        }
        int noVisit = recordsVo.getNoVisit();//随访计划次数（已随访几次）
        CommonIntent.openBaseWebViewActivity(mContext, pageType, analysisTpl, nmVisitRec, cdDynBizSd, idPern, fgModify, idVisitRec, sdBiz, cdDynBizSd, nmPern, nmSex, age, address,
                comTele, contractTime, dtmVisitPlan, birthDate,noVisit);
    }
}
