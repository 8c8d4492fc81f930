/*
 * Lists the screening records for one hospital code page by page and opens the screening web form
 * for a tapped person. selectScreenPerson stores the hospital code so that load-more requests
 * repeat it. It fills the adapter page by page, with page one replacing the rows and later pages
 * appended. After every response it passes the adapter's item count to the view for its empty
 * state. A tap opens the form directly with the person's id and sends no registration request.
 */
package com.fentedex.moudle_patient.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.moudle_patient.activity.SelectScreenPersonActivity;
import com.fentedex.moudle_patient.adapter.SelectScreenPersonAdapter;
import com.fentedex.moudle_patient.bean.ScreenRecordVo;
import com.fentedex.moudle_patient.bean.SearchScreenVo;
import com.fentedex.moudle_patient.model.SelectScreenPersonModel;
import com.fentedex.moudle_patient.view.ISelectScreenPersonView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectScreenPersonPresenter extends BasePresenter<SelectScreenPersonModel, ISelectScreenPersonView> implements
        BaseQuickAdapter.OnItemClickListener {
    private SelectScreenPersonActivity mContext;
    private ISelectScreenPersonView mView;
    private SelectScreenPersonModel mModel;
    private SelectScreenPersonAdapter mAdapter;
    /**
     * Hospital code of the last request; load-more pages send it again.
     */
    private String cdHospital;

    public SelectScreenPersonPresenter(ISelectScreenPersonView view, SelectScreenPersonActivity activity) {
        super(view);
        this.mView = view;
        this.mContext = activity;
        mModel = new SelectScreenPersonModel();
    }

    /**
     * The adapter is created once, and no empty view is set on it; instead the item count goes to
     * the view through updateNullView.
     */
    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new SelectScreenPersonAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                selectScreenPerson(cdHospital, mContext.currentPage, mContext.pageSize, true, false);
            }
        }, recyclerView);
        mAdapter.setOnConfimClick(new SelectScreenPersonAdapter.OnConfimClick() {
            @Override
            public void click(ScreenRecordVo vo) {
            }
        });
    }

    public void selectScreenPerson(String cdHospital, int current, int pagesize, boolean isLoadMore, boolean isRefresh) {
        // Load-more stays off during a refresh and is turned back on when the refresh ends with no
        // body or with a failure.
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false);
        }
        this.cdHospital = cdHospital;
        Map<String, Object> params = new HashMap<>();
        params.put("cdHospital", cdHospital);
        params.put("currentPage", current);
        params.put("pageSize", pagesize);
        HttpReqHelper.reqHttpResBean(mContext, mModel.searchOrgScreen(params), new HttpReqCallback<SearchScreenVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(SearchScreenVo data) {
                mContext.dismissDelayCloseDialog();
                // With no body, the rows are left unchanged, and both indicators are settled
                // before the current count is reported.
                if (data == null) {
                    mView.refreshFinished();
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.loadMoreComplete();
                    mView.updateNullView(mAdapter.getItemCount());
                    return;
                }
                if (isRefresh) {
                    mView.refreshFinished();
                }
                List<ScreenRecordVo> result = data.getRecords();
                if (result != null) {
                    if (current == 1) {
                        mAdapter.setNewData(result);
                    } else {
                        mAdapter.addData(result);
                    }
                    // With pageSize 10, a page of 4 rows ends loading; a full page keeps it open
                    // and moves currentPage from 1 to 2.
                    if (result.size() < pagesize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        mContext.currentPage++;
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }
                // Reported after the rows are replaced or appended, so an empty first page reports
                // 0.
                mView.updateNullView(mAdapter.getItemCount());
            }

            @Override
            public void onFailure(String code, String msg, boolean allwaysShow) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(msg);
                // A load-more failure lets the footer offer a retry; a refresh failure stops the
                // refresh indicator and turns load-more back on.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else if (isRefresh) {
                    mView.refreshFinished();
                    mAdapter.setEnableLoadMore(true);
                }
                mView.updateNullView(mAdapter.getItemCount());
            }

        });
    }

    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ScreenRecordVo vo = mAdapter.getItem(position);
        String pernId = vo.getIdPern();
        // Reads the employee id from SharedPreferences, empty if unset, and passes the person id
        // on unchanged; the event id reported here differs from the one the search screens use.
        String idEmp = SharedPreferenceUtils.getString(Globe.SP_ID_EMP, "");

        String url = HttpInterface.getScreenUrl();
        CommonIntent.openBaseWebViewActivity(url, "继发性高血压初筛表", idEmp, pernId);
        AppUtils.mobclickAgent("hmtc_ysapp_37005");
    }
}
