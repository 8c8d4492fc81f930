/*
 * Shows a paged, pull-to-refresh list of screening records in a RecyclerView, and lets the user
 * open each record's report, start an application or open an assessment. initView binds the views
 * and builds the adapter. setListener wires pull-down refresh and the adapter's load-more, and
 * loadData attaches the adapter and sends the first request; all three reach the server only
 * through screenData. screenData posts a JSON body built from the paging values and the host
 * activity's org flag. On reply it replaces or appends rows, moves currentPage forward only after
 * a full page, and updates the empty image. Calls made before loadData are dropped by the loaded
 * flag.
 */
package com.fentedex.moudle_patient.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.SelectScreenActivity;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.ScreenSuggestRecordVo;
import com.fentedex.moudle_patient.bean.ScreenSuggestRequestVo;
import com.fentedex.moudle_patient.bean.ScreenSuggestVo;
import com.jzgx.http.helper.RxPartMapUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.RequestBody;

public class WaitApplyFragment extends LazyLoadFragment {
    /**
     * Built once in initView. setListener and loadData use it without a null check, so they rely
     * on initView having run first.
     */
    private BaseQuickAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Set only in loadData, after the adapter is attached. Until then screenData returns without
     * sending a request, so an earlier call from outside does nothing.
     */
    private boolean loaded = false;
    private ImageView ivNullView;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_screen;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartScreen);
        mRecyclerView = (RecyclerView) findViewById(R.id.rvScreen);
        ivNullView = (ImageView) findViewById(R.id.ivNullView);
        // Pull-down refresh comes from this layout, while paging comes from the adapter's own
        // load-more, so the layout's load-more is switched off to keep a single source of paging.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter = getAdapter();
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 下拉刷新
                currentPage = 1;
                // Resetting to page 1 makes the success handler replace the list instead of
                // appending to it. isRefresh pauses the adapter's load-more while this request
                // runs.
                screenData(false, currentPage, pageSize, false, true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 上拉加载更多
                screenData(false, currentPage, pageSize, true, false);
            }
        }, mRecyclerView);

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loadData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        loaded = true;
        // The first request uses the delayed-close dialog and marks itself as load-more, so a
        // failure shows the adapter's load-more failure state rather than ending a refresh.
        screenData(true, currentPage, pageSize, true, false);
    }

    /**
     * @param delay      延迟提示
     * @param isLoadMore 失败时是否标记加载更多失败
     */
    public void screenData(boolean delay, int page, int size, boolean isLoadMore, boolean isRefresh) {
        if (!loaded) {
            return;
        }
        // Stored before the request so the success handler can add one to it when a full page
        // arrives.
        this.currentPage = page;
        if (isRefresh) {
            // Stops the adapter from asking for another page while a refresh is in flight; the
            // failure path turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        // The host must be a SelectScreenActivity, because any other host makes this cast throw
        // ClassCastException.
        SelectScreenActivity activity = (SelectScreenActivity) getActivity();
        boolean orgType = activity.isOrgType();

        ScreenSuggestRequestVo vo = new ScreenSuggestRequestVo();
        vo.setCurrent(page);
        vo.setSize(size);
        // Only the org flag changes the query type; the screening state sent is the same for every
        // request from this list.
        vo.setQueryType(orgType ? "2" : "1");
        vo.setScreenStat("2");

        // The request object is serialized with Gson and sent as a string request body.
        RequestBody requestBody = RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(vo));

        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().screenData(requestBody), new HttpReqCallback<ScreenSuggestVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog chosen here must match the one closed in onSuccess and onFailure,
                // which branch on the same delay flag.
                if (delay) {
                    showDelayCloseDialog();
                } else {
                    showDialog();
                }
            }

            @Override
            public void onSuccess(ScreenSuggestVo bean) {
                if (delay) {
                    dismissDelayCloseDialog();
                } else {
                    dismissDialog();
                }
                // A null body ends both the refresh and the current load-more, leaves the rows
                // unchanged, and only updates the empty image.
                if (bean == null) {
                    mRefreshLayout.finishRefresh();
                    mAdapter.loadMoreComplete();
                    updateNullView();
                    return;
                }
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }
                List<ScreenSuggestRecordVo> list = bean.getRecords();
                if (list != null) {
                    // Page 1 replaces all rows, so a refresh drops stale records; any later page
                    // is appended.
                    if (page == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // A short page means there is no more data. With size 10, page 1 returning 10
                    // rows completes the load-more and moves currentPage to 2. Page 2 returning 4
                    // rows calls loadMoreEnd, which stops further requests, and currentPage stays
                    // at 2.
                    if (list.size() < size) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        currentPage = currentPage + 1;
                    }
                } else {
                    // A missing record list is treated like the last page.
                    mAdapter.loadMoreEnd();
                }
                updateNullView();
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                if (delay) {
                    dismissDelayCloseDialog();
                } else {
                    dismissDialog();
                }
                showToast(msg);
                // A load-more failure keeps the rows and lets the adapter show its failed state. A
                // refresh failure ends the spinner and turns back on the load-more that was paused
                // before the request.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                    mAdapter.setEnableLoadMore(true);
                }
                updateNullView();
            }

        });
    }

    /**
     * Each row binds one record's text, badges and three click targets. The listeners are set on
     * every bind, so a recycled view always acts on its current item.
     */
    private BaseQuickAdapter<ScreenSuggestRecordVo, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<ScreenSuggestRecordVo, BaseViewHolder>(R.layout.gxy_jzgx_item_wait_apply) {
            @Override
            protected void convert(BaseViewHolder helper, ScreenSuggestRecordVo item) {
                TextView tvName = helper.getView(R.id.tvName);
                TextView tvSexAge = helper.getView(R.id.tvSexAge);

                ImageView ivScreened = helper.getView(R.id.ivScreened);
                ImageView ivNoneScreen = helper.getView(R.id.ivNoneScreen);

                TextView tvContent = helper.getView(R.id.tvContent);
                View rlScreenReport = helper.getView(R.id.rlScreenReport);
                TextView tvScreenDoc = helper.getView(R.id.tvScreenDoc);
                View rlToApply = helper.getView(R.id.rlToApply);
                TextView tvDate = helper.getView(R.id.tvDate);

                String nmPern = item.getNmPern();
                if (!TextUtils.isEmpty(nmPern)) {
                    tvName.setText(nmPern);
                } else {
                    // Empty fields are set to an empty string rather than skipped, so a recycled
                    // row never shows the previous record's text.
                    tvName.setText("");
                }

                String nmSex = item.getNmSex();
                int age = item.getAge();
                if (!TextUtils.isEmpty(nmSex)) {
                    // The same format string takes sex and age. A missing sex is passed as an
                    // empty string, while the age is always filled in.
                    tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), nmSex, age));
                } else {
                    tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), "", age));
                }
                String resultScreen = item.getResultScreen();
                if (!TextUtils.isEmpty(resultScreen)) {
                    tvContent.setText(resultScreen);
                } else {
                    tvContent.setText("");
                }

                String cdDynBizSd = item.getCdDynBizSd();
                // Only the code 301 shows the screening doctor's name; any other code, including
                // null, shows a fixed patient self-test label.
                if (TextUtils.equals(cdDynBizSd, "301")) {
                    String scrNmEmp = item.getScrNmEmp();
                    if (!TextUtils.isEmpty(scrNmEmp)) {
                        tvScreenDoc.setText(String.format(mContext.getString(R.string.gxy_jzgx_screen_doc), scrNmEmp));
                    } else {
                        tvScreenDoc.setText("");
                    }

                } else {
                    tvScreenDoc.setText("患者自测");
                }

                String dtmScreen = item.getDtmScreen();
                if (!TextUtils.isEmpty(dtmScreen)) {
                    // The stored value is parsed as a long and formatted to the minute by
                    // DateUtils. A non-numeric value makes parseLong throw NumberFormatException.
                    tvDate.setText(DateUtils.getDateYMD(Long.parseLong(dtmScreen), "yyyy-MM-dd HH:mm"));
                } else {
                    tvDate.setText("");
                }

                int fgSuspect = item.getFgSuspect();
                // Any flag value other than 0 or 1 falls through to hide both badges.
                if (fgSuspect == 0) {//0为阴性
                    ivScreened.setVisibility(View.GONE);
                    ivNoneScreen.setVisibility(View.VISIBLE);
                } else if (fgSuspect == 1) {//1为阳性
                    ivScreened.setVisibility(View.VISIBLE);
                    ivNoneScreen.setVisibility(View.GONE);
                } else {
                    ivScreened.setVisibility(View.GONE);
                    ivNoneScreen.setVisibility(View.GONE);
                }

                //初筛报告
                rlScreenReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the report page in a web view, passing this record's screening id.
                        CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenReportUrl(), "继发性高血压初筛报告", item.getIdScreenRecord());
                    }
                });

                //去申请
                rlToApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the application screen with this record's patient id.
                        PatentIntent.openScreenApplyActivity(true, item.getIdPern());
                    }
                });


                helper.getView(R.id.assessmentReportBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If a report exists, opens the detail page with the patient, screening
                        // and pressure report ids. Otherwise it asks first and then opens the
                        // create page, which receives an empty pressure report id.
                        if (item.hasAssessmentReport()) {
                            CommonIntent.openCreateComprehensiveEvaluate(HttpInterface.getComprehensiveEvaluateDetail(), "综合评估报告",
                                    item.getIdPern(),
                                    item.getIdScreenRecord(),
                                    item.idPressureReport);
                        } else {
                            new MaterialAlertDialogBuilder(mContext)
                                    .setMessage("患者未完成评估")
                                    .setPositiveButton("去评估", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            CommonIntent.openCreateComprehensiveEvaluate(HttpInterface.getComprehensiveEvaluate(true), "综合评估",
                                                    item.getIdPern(),
                                                    item.getIdScreenRecord(),
                                                    "");
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
            }
        };
    }

    /**
     * Shows the empty image only when the adapter reports zero items, and hides it if no adapter
     * exists. Both reply paths call it, so the image follows the list after every request.
     */
    private void updateNullView() {
        if (mAdapter != null) {
            int itemCount = mAdapter.getItemCount();
            ivNullView.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
        } else {
            ivNullView.setVisibility(View.GONE);
        }
    }

}
