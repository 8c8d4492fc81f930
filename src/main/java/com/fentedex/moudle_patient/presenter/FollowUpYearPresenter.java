/*
 * Drives the yearly follow-up list: followUpYear fetches one page of records for the fragment's
 * business code and a last-date value, and the results fill a FollowUpYearAdapter that pages
 * through load-more. The currentPage counter and the stored lastDate are shared between direct
 * calls and the adapter's load-more hook, which reuses both. Each request shows the delay-close
 * dialog, and both the success and the failure callback dismiss it. Tapping a record opens a web
 * view screen built from its fields, unless its task status is "4" or "5".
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
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.FollowUpTaskActivity;
import com.fentedex.moudle_patient.adapter.FollowUpYearAdapter;
import com.fentedex.moudle_patient.bean.FollowUpTaskRecordVo;
import com.fentedex.moudle_patient.bean.FollowUpTaskVo;
import com.fentedex.moudle_patient.fragment.YearthFollowFragment;
import com.fentedex.moudle_patient.model.FollowUpYearModel;
import com.fentedex.moudle_patient.view.IFollowUpYearView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowUpYearPresenter extends BasePresenter<FollowUpYearModel, IFollowUpYearView> implements BaseQuickAdapter.OnItemClickListener {

    private IFollowUpYearView mView;
    private FollowUpYearModel mModel;
    private FollowUpTaskActivity mContext;
    private YearthFollowFragment mFragment;

    private FollowUpYearAdapter mAdapter;

    private int currentPage = 1;

    /**
     * Kept from the latest followUpYear call so that load-more requests reuse the same date value.
     */
    private int lastDate;


    public FollowUpYearPresenter(IFollowUpYearView view, YearthFollowFragment fragment, FollowUpTaskActivity context) {
        super(view);
        this.mView = view;
        this.mFragment = fragment;
        this.mContext = context;
        this.mModel = new FollowUpYearModel();
    }

    public void setAdapter(RecyclerView mRecyclerView) {
        if (null == mAdapter) mAdapter = new FollowUpYearAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more sets isLoadMore to true and isRefresh to false, so a failure marks the
                // adapter's load as failed rather than finishing a refresh.
                followUpYear(lastDate, currentPage, true, false);
            }
        }, mRecyclerView);
    }


    public void followUpYear(int lastDate, final int pageNumber, boolean isLoadMore, boolean isRefresh) {
        // A refresh turns load-more off while the list reloads. setAdapter must have run before
        // any call, because mAdapter is used directly here and in the callbacks.
        if (isRefresh) mAdapter.setEnableLoadMore(false);
        mContext.showDelayCloseDialog();
        // pageNumber 1 resets the counter, and a successful page advances it, for example from 1
        // to 2, which the next load-more then sends.
        if (1 == pageNumber) currentPage = 1;
        this.lastDate = lastDate;
        Map<String, Object> params = new HashMap<>();
        params.put("cdDynBizSd", mFragment.getYearBizSd());
        params.put("dtmVisitPlan", lastDate);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 20);
        HttpReqHelper.reqHttpResBean(mContext, mModel.followUpYear(params), new HttpReqCallback<FollowUpTaskVo>() {
            @Override
            public void onSuccess(FollowUpTaskVo vo) {
                mContext.dismissDelayCloseDialog();
                // refreshFinished runs only for refresh calls and comes before the list data
                // changes.
                if (isRefresh) mView.refreshFinished();
                if (null != vo) {
                    List<FollowUpTaskRecordVo> records = vo.getRecords();
                    // Paging works as in the monthly list: a page shorter than 20 ends loading,
                    // with the footer hidden on page 1 and an end toast on later pages.
                    if (pageNumber == 1) {
                        mView.updateShowEmpty(View.GONE);
                        mAdapter.setNewData(records);
                        currentPage++;
                        if (records.size() < 20) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        mAdapter.addData(records);
                        currentPage++;
                        if (records.size() < 20) {
                            mAdapter.loadMoreEnd(false);
                            mView.showToast(mContext.getString(R.string.brvah_load_end));
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    // A null body is treated as no data: it shows the empty view on page 1 and
                    // ends paging on a later page.
                    if (pageNumber == 1) {
                        mAdapter.setNewData(null);
                        mView.updateShowEmpty(View.VISIBLE);
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(false);
                        mView.showToast(mContext.getString(R.string.brvah_load_end));
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage, boolean isNetError) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(errorMessage);
                // At most one of loadMoreFail and refreshFinished runs, and a failed plain first
                // load runs neither. currentPage is left unchanged, so a retry asks for the same
                // page.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else if (isRefresh) {
                    mView.refreshFinished();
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
        if (OneClickUtils.isFastClick()) {
            return;
        }
        FollowUpTaskRecordVo task = mAdapter.getItem(position);
        String stectDynTask = task.getFgStatTask();
        if (!TextUtils.isEmpty(stectDynTask) && TextUtils.equals(stectDynTask, "4")) {
            mContext.showToast("本次随访已过期");
            return;
        }
        if (!TextUtils.isEmpty(stectDynTask) && TextUtils.equals(stectDynTask, "5")) {
            mContext.showToast("本次随访已取消");
            return;
        }
        String titleName = task.getAnalysisTpl();
        // The page title is the record's own visit name, unlike the fixed resource string used by
        // the monthly list.
        String title = task.getNmVisitRec();
        String bizSd = task.getCdDynBizSd();
        String modify = task.getFgModify();
        String idVisitRec = task.getIdVisitRec();
        String cdDynTask = task.getSdBiz();
        String cdDyncase = task.getIdPern();
        String name = task.getNmPern();
        String sex = task.getNmSex();
        String bod = task.getBod();
        int age = task.getAge();
        String phone = task.getComTele();
        String address = task.getAddrProv() + task.getAddrCity() + task.getAddrCounty();
        String contractTime = task.getContractTime();
        String visitTime = task.getDtmVisitPlan();
        String birth = "";
        // A present bod must parse as a long or Long.parseLong throws; without one, birth stays
        // empty.
        if (!TextUtils.isEmpty(bod)) {
            birth = DateUtils.getDateYMD(Long.parseLong(bod), "yyyy-MM-dd");
        }
        int isVist = task.getNoVisit();
        // 8 is the value this yearly screen passes in the slot where the monthly screen passes 7.
        CommonIntent.openBaseWebViewActivity(mContext, 8, titleName, title, bizSd, cdDyncase,
                modify, idVisitRec, cdDynTask, bizSd, name, sex, age, address, phone, contractTime, visitTime, birth, isVist);

        AppUtils.mobclickAgent("hmtc_ysapp_29003");

    }

}
