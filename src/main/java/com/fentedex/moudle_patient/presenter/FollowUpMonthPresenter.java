/*
 * Drives the monthly follow-up screen: it fetches a month's summary, which holds a legacy task
 * count and calendar plan dates, and a paged list of follow-up records, and feeds both into the
 * view and a FollowUpMonthAdapter. followUpTaskDate runs first and, when given a last date, chains
 * into followUpMonth for page 1. After that, the adapter's load-more hook calls followUpMonth with
 * the shared pageNum counter, which each successful page advances. Tapping a record opens a web
 * view screen built from that record's patient and visit fields, unless its task status is "4" or
 * "5".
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
import com.fentedex.moudle_patient.adapter.FollowUpMonthAdapter;
import com.fentedex.moudle_patient.bean.FollowUpTaskRecordVo;
import com.fentedex.moudle_patient.bean.FollowUpTaskVo;
import com.fentedex.moudle_patient.bean.TaskDateVo;
import com.fentedex.moudle_patient.fragment.MonthFollowFragment;
import com.fentedex.moudle_patient.model.FollowUpMonthModel;
import com.fentedex.moudle_patient.view.IFollowUpMonthView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowUpMonthPresenter extends BasePresenter<FollowUpMonthModel, IFollowUpMonthView> implements BaseQuickAdapter.OnItemClickListener {

    private IFollowUpMonthView mView;
    private FollowUpMonthModel mModel;
    private FollowUpTaskActivity mContext;
    private MonthFollowFragment mFragment;

    private FollowUpMonthAdapter mAdapter;

    //页数
    private int pageNum = 1;


    public FollowUpMonthPresenter(IFollowUpMonthView view, MonthFollowFragment fragment, FollowUpTaskActivity context) {
        super(view);
        this.mView = view;
        this.mFragment = fragment;
        this.mContext = context;
        this.mModel = new FollowUpMonthModel();
    }

    /**
     * One adapter is kept across calls, so attaching it to another RecyclerView keeps its data;
     * each call registers the click and load-more listeners again.
     */
    public void setAdapter(RecyclerView mRecyclerView) {
        if (null == mAdapter) mAdapter = new FollowUpMonthAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes isLoadMore 0, so it shows the standard dialog. It requests the
                // current pageNum, which is 2 once the first page has succeeded.
                followUpMonth(pageNum, 0, mFragment.getLastDate());
            }
        }, mRecyclerView);
    }

    /**
     * date is sent as monthlyDate; lastDate only decides whether the list is reloaded afterwards,
     * and a null or empty lastDate skips that reload.
     */
    public void followUpTaskDate(String date, final String lastDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("monthlyDate", date);
        HttpReqHelper.reqHttpResBean(mContext, mModel.followUpTaskDate(params), new HttpReqCallback<TaskDateVo>() {
            @Override
            public void onSuccess(TaskDateVo vo) {
                // The delay-close dialog is dismissed before the null check, so a null response
                // still clears it.
                mContext.dismissDelayCloseDialog();
                if (null == vo) return;
                mView.updateLeagcy(vo.getLegacyTaskCount());
                mView.updateCalendar(vo.getDtmVisitPlans());
                if (!TextUtils.isEmpty(lastDate)) {
                    //刷新list
                    followUpMonth(1, -1, lastDate);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage, boolean isNetError) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(errorMessage);
            }

        });
    }

    /**
     * isLoadMore picks the progress dialog: 0 shows the standard dialog, 1 the delay-close one,
     * and any other value, such as the -1 passed after followUpTaskDate, shows none. Completion
     * dismisses the standard dialog only for 0 and the delay-close dialog for every other value.
     */
    public void followUpMonth(final int pageNumber, final int isLoadMore, String lastDate) {
        if (0 == isLoadMore) {
            mContext.showDialog();
        } else if (1 == isLoadMore) {
            mContext.showDelayCloseDialog();
        }
        // Page 1 resets the shared counter so a reload restarts paging; a successful page 1 then
        // moves it to 2.
        if (1 == pageNumber) pageNum = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("cdDynBizSd", mFragment.getMonthBizSd());
        params.put("dtmVisitPlan", lastDate);
        params.put("pageNumber", pageNumber);
        // The page size of 20 is also the threshold below which a returned page is treated as the
        // last one.
        params.put("pageSize", 20);
        HttpReqHelper.reqHttpResBean(mContext, mModel.followUpMonth(params), new HttpReqCallback<FollowUpTaskVo>() {
            @Override
            public void onSuccess(FollowUpTaskVo vo) {
                if (0 == isLoadMore) {
                    mContext.dismissDialog();
                } else {
                    mContext.dismissDelayCloseDialog();
                }
                if (null != vo) {
                    mView.updateInfo(vo.getTotal());
                    List<FollowUpTaskRecordVo> records = vo.getRecords();
                    // Page 1 replaces the adapter's data and hides the empty view, while later
                    // pages append. For example, a first page of 13 records calls
                    // loadMoreEnd(true), which hides the adapter's load-more footer, while a later
                    // page of 13 calls loadMoreEnd(false) and shows the end-of-list toast.
                    if (pageNumber == 1) {
                        mView.updateShowEmpty(View.GONE);
                        mAdapter.setNewData(records);
                        pageNum++;
                        if (records.size() < 20) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        mAdapter.addData(records);
                        pageNum++;
                        if (records.size() < 20) {
                            mAdapter.loadMoreEnd(false);
                            mView.showToast(mContext.getString(R.string.brvah_load_end));
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    // A null body on page 1 clears the list and shows the empty view; on a later
                    // page it ends paging the way a short page does.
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
                if (0 == isLoadMore) {
                    mContext.dismissDialog();
                } else {
                    mContext.dismissDelayCloseDialog();
                }
                mView.showToast(errorMessage);
                // pageNum is not advanced on failure, so the next load-more asks for the same page
                // again.
                mAdapter.loadMoreFail();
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
        // Status "4" and status "5" each stop here with their own toast and open nothing.
        if (!TextUtils.isEmpty(stectDynTask) && TextUtils.equals(stectDynTask, "4")) {
            mContext.showToast("本次随访已过期");
            return;
        }
        if (!TextUtils.isEmpty(stectDynTask) && TextUtils.equals(stectDynTask, "5")) {
            mContext.showToast("本次随访已取消");
            return;
        }
        String titleName = task.getAnalysisTpl();
        // The page title comes from a fixed string resource here, while the yearly list takes it
        // from the record.
        String title = mContext.getString(R.string.gxy_jzgx_month_follow_high);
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
        // Joined without separators, in province, city, county order.
        String address = task.getAddrProv() + task.getAddrCity() + task.getAddrCounty();
        String contractTime = task.getContractTime();
        String visitTime = task.getDtmVisitPlan();
        String birth = "";
        // A present bod must be a numeric string, because Long.parseLong throws on anything else;
        // a null or empty bod leaves birth as an empty string.
        if (!TextUtils.isEmpty(bod)) {
            birth = DateUtils.getDateYMD(Long.parseLong(bod), "yyyy-MM-dd");
        }
        int isVist = task.getNoVisit();
        // bizSd fills two argument positions. 7 is the value this monthly screen passes in the
        // slot where the yearly screen passes 8.
        CommonIntent.openBaseWebViewActivity(mContext, 7, titleName, title,
                bizSd, cdDyncase, modify, idVisitRec, cdDynTask, bizSd, name, sex, age, address, phone,
                contractTime, visitTime, birth, isVist);

        // Both tracking events fire after the screen is opened, and the yearly list does not send
        // the second one.
        AppUtils.mobclickAgent("hmtc_ysapp_29003");
        //月度随访
        AppUtils.mobclickAgent("hmtc_ysapp_29012");
    }

}
