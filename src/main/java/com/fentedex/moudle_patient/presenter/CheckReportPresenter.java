/*
 * Loads legacy follow-up records into a grouped list and opens a web form when a follow-up task in
 * that list is tapped. checkReport sends an empty parameter map through the model and shows a
 * delay-close dialog while it waits. It then hands the returned records to the shared adapter, so
 * setAdapter must run first, because onSuccess calls mAdapter without a null check. A child tap
 * ignores rapid repeats, refuses tasks whose status is "4" or "5" with a toast, and otherwise
 * passes the task's fields to the common web-view launcher.
 */
package com.fentedex.moudle_patient.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.moudle_patient.activity.CheckReportActivity;
import com.fentedex.moudle_patient.adapter.CheckReportAdapter;
import com.fentedex.moudle_patient.bean.FollowUpLegacyRecordsVo;
import com.fentedex.moudle_patient.bean.FollowUpLegacyVo;
import com.fentedex.moudle_patient.bean.LegacyFollowUpTasksVo;
import com.fentedex.moudle_patient.model.CheckReportModel;
import com.fentedex.moudle_patient.view.ICheckReportView;
import com.jzgx.group.adapter.GroupedRecyclerViewAdapter;
import com.jzgx.group.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class CheckReportPresenter extends BasePresenter<CheckReportModel, ICheckReportView> {

    private ICheckReportView mView;
    private CheckReportActivity mContext;
    private CheckReportModel mModel;
    /**
     * Created lazily by setAdapter and reused after that; checkReport writes the fetched records
     * into this instance.
     */
    private CheckReportAdapter mAdapter;

    public CheckReportPresenter(ICheckReportView view, CheckReportActivity activity) {
        super(view);
        mView = view;
        mContext = activity;
        mModel = new CheckReportModel();
    }

    public void setAdapter(RecyclerView recyclerView) {
        // A second setAdapter call reuses the existing adapter and its loaded records instead of
        // starting with an empty one.
        if (mAdapter == null) {
            mAdapter = new CheckReportAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
        // The listener is set again on every setAdapter call, replacing the earlier one.
        mAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter,
                                     BaseViewHolder holder,
                                     int groupPosition,
                                     int childPosition) {
                // Taps that OneClickUtils reports as too fast are dropped, so a quick double tap
                // opens the web page only once.
                if (OneClickUtils.isFastClick()) {
                    return;
                }
                if (mAdapter != null) {
                    LegacyFollowUpTasksVo bean = mAdapter.getChildItem(groupPosition, childPosition);
                    if (bean != null) {
                        String fgStatTask = bean.getFgStatTask();
                        // Status "4" shows the expired toast and "5" shows the cancelled toast,
                        // and both return without opening anything. Any other value, including
                        // empty or null, falls through and opens the form.
                        if (!TextUtils.isEmpty(fgStatTask) && TextUtils.equals(fgStatTask, "4")) {
                            mContext.showToast("本次随访已过期");
                            return;
                        } else if (!TextUtils.isEmpty(fgStatTask) && TextUtils.equals(fgStatTask, "5")) {
                            mContext.showToast("本次随访已取消");
                            return;
                        }
                        String analysisTpl = bean.getAnalysisTpl();
                        String nmVisitTable = bean.getNmVisitTable();
                        String cdDynBizSd = bean.getCdDynBizSd();
                        String fgModify = bean.getFgModify();
                        String idVisitRec = bean.getIdVisitRec();
                        String sdBiz = bean.getSdBiz();
                        String idPern = bean.getIdPern();
                        String nmPern = bean.getNmPern();
                        String nmSex = bean.getNmSex();
                        int age = bean.getAge();
                        String addrCounty = bean.getAddrCounty();
                        String addrProv = bean.getAddrProv();
                        String addrCity = bean.getAddrCity();
                        String comTele = bean.getComTele();
                        String contractTime = bean.getContractTime();
                        // Province, city and county are joined in that order with no separator,
                        // each one passed through EmptyUtils.nullAsNil first.
                        String address = EmptyUtils.nullAsNil(addrProv) + EmptyUtils.nullAsNil(addrCity)
                                + EmptyUtils.nullAsNil(addrCounty);
                        // cdDynBizSd is passed twice, as the third and tenth arguments. The
                        // trailing "", "" and 0 fill the launcher's remaining parameters.
                        CommonIntent.openBaseWebViewActivity(mContext, 0, analysisTpl,
                                nmVisitTable, cdDynBizSd, idPern, fgModify,
                                idVisitRec, sdBiz, cdDynBizSd, nmPern, nmSex,
                                age, address, comTele, contractTime, "", "", 0);
                    }
                }

            }
        });
    }

    public void checkReport() {
        // The map stays empty, so no page or filter values are sent with the request.
        HashMap<String, Object> params = new HashMap<>();
        HttpReqHelper.reqHttpResBean(mContext, mModel.checkReport(params), new HttpReqCallback<FollowUpLegacyVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog opened here is closed in both onSuccess and onFailure, so it closes
                // whichever way the request ends.
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(FollowUpLegacyVo bean) {
                mContext.dismissDelayCloseDialog();
                // With a null body, the dialog is already closed and both the list and the empty
                // state are left as they were.
                if (bean == null) {
                    return;
                }
                List<FollowUpLegacyRecordsVo> records = bean.getRecords();
                if (records != null) {
                    // An empty list triggers updateShowEmpty(0) and is still passed to
                    // refreshData. A null list changes nothing.
                    if (records.size() == 0) {
                        mView.updateShowEmpty(0);
                    }
                    mAdapter.refreshData(records);
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                mContext.dismissDelayCloseDialog();
                // On failure the existing rows stay and only the message from the callback is
                // shown.
                mView.showToast(msg);
            }
        });
    }

}
