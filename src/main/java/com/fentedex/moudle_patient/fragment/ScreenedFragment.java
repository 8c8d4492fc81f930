/*
 * Shows a paged list of screened patients, fetched with screenStat "2" and with pull-to-refresh.
 * initView sets up the refresh layout and row adapter, setListener wires refresh, row clicks and
 * adapter load-more, and loadData attaches the adapter and sends the first request. Every request
 * goes through screenData, which shares currentPage with the listeners: it stores the requested
 * page and advances it only after a full page arrives. The query type comes from the host
 * SelectScreenActivity, and each success reports the server total back to it. getCount is a static
 * variant that only reports that total to an Observer.
 */
package com.fentedex.moudle_patient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.SelectScreenActivity;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.ScreenSuggestRecordVo;
import com.fentedex.moudle_patient.bean.ScreenSuggestRequestVo;
import com.fentedex.moudle_patient.bean.ScreenSuggestVo;
import com.jzgx.http.helper.RxPartMapUtils;
import com.jzgx.router.config.ModuleBundle;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.RequestBody;

public class ScreenedFragment extends LazyLoadFragment {
    /**
     * Set in loadData. Until then screenData returns at once, so a refresh or load-more fired
     * before the first lazy load sends no request.
     */
    private boolean loaded = false;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private ImageView ivNullView;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_screen;
    }

    @Override
    public void initView(Bundle bundle) {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartScreen);
        mRecyclerView = (RecyclerView) findViewById(R.id.rvScreen);
        ivNullView = (ImageView) findViewById(R.id.ivNullView);

        // Only pull-down refresh comes from the layout. Paging runs through the adapter's
        // load-more listener, so the layout's own load-more is off.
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
                // Refresh restarts at page 1, so onSuccess replaces the rows instead of appending
                // to them.
                currentPage = 1;
                screenData(false, currentPage, pageSize, true, true);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 查看初筛表
                ScreenSuggestRecordVo bean = (ScreenSuggestRecordVo) adapter.getItem(position);
                CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenUrl(),
                        "继发性高血压初筛表", getIdEmp(), bean.getIdPern());
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currentPage already points at the next page, because onSuccess increments it
                // after each full page.
                screenData(false, currentPage, pageSize, true, false);
            }
        }, mRecyclerView);

        // Clears any pending refresh or load-more state on the layout once the listeners are
        // attached.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loadData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        loaded = true;
        // The first load uses the delayed dialog and the current value of currentPage.
        screenData(true, currentPage, pageSize, true, false);
    }

    /**
     * 筛查列表
     *
     * @param delay  延时弹出加载框
     * @param isLoadMore 是否是上拉加载
     * @param isRefresh  是否是刷新
     */
    public void screenData(boolean delay, int page, int pageSize, boolean isLoadMore, boolean isRefresh) {
        if (!loaded) return;
        // Stored before the request, so an increment in onSuccess starts from the page just asked
        // for.
        currentPage = page;
        if (isRefresh) {
            // Load-more is turned off while a refresh runs; onFailure turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        // true 机构 false 个人
        boolean isOrgType = ((SelectScreenActivity) getActivity()).isOrgType();
        ScreenSuggestRequestVo vo = new ScreenSuggestRequestVo();
        vo.setCurrent(page);
        vo.setSize(pageSize);
        vo.setQueryType(isOrgType ? "2" : "1");
        // The same screenStat "2" is used by getCount, so the count and the list query the same
        // records.
        vo.setScreenStat("2");
        String json = GsonUtils.getInstance().toJson(vo);
        RequestBody body = RxPartMapUtils.toRequestBodyOfString(json);
        HttpReqHelper.reqHttpResBean(this,
                PatientApiServiceUtils.createService().screenData(body),
                new HttpReqCallback<ScreenSuggestVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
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
                        // A null body still stops the refresh and load-more spinners and updates
                        // the empty view. It keeps the current rows and skips the count update.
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
                            // Page 1 replaces the rows and later pages append. With pageSize 10,
                            // page 1 returns 10 rows, so load-more completes and currentPage
                            // becomes 2. Page 2 then returns 4 rows, fewer than 10, so loadMoreEnd
                            // stops further requests and currentPage stays 2.
                            if (page == 1) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.addData(list);
                            }
                            if (list.size() < pageSize) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                                currentPage++;
                            }
                        } else {
                            // A null records list is treated as the end of the data.
                            mAdapter.loadMoreEnd();
                        }
                        ((SelectScreenActivity) getActivity()).updateApplyTipNum(bean.getTotal(), isOrgType);
                        updateNullView();
                    }

                    @Override
                    public void onFailure(String resultCode, String msg, boolean isNetWorkError) {
                        if (delay) {
                            dismissDelayCloseDialog();
                        } else {
                            dismissDialog();
                        }

                        // The toast shows the message from the callback as given.
                        showToast(msg);
                        // When both flags are set, load-more is marked failed and the refresh
                        // header is also finished, with load-more turned back on.
                        if (isLoadMore) {
                            mAdapter.loadMoreFail();
                        }
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                            mAdapter.setEnableLoadMore(true);
                        }
                        updateNullView();
                    }
                });
    }

    /**
     * 获取筛查总条数
     */
    public static void getCount(BaseActivity screenedAct, boolean isOrgType, Observer<Integer> counter) {
        // Static, so a BaseActivity can fetch the total without this fragment or its views. It
        // sends the list request with page 1 and size 999 and uses only the total from the
        // response.
        ScreenSuggestRequestVo vo = new ScreenSuggestRequestVo();
        vo.setCurrent(1);
        vo.setSize(999);
        vo.setQueryType(isOrgType ? "2" : "1");
        vo.setScreenStat("2");
        String json = GsonUtils.getInstance().toJson(vo);
        RequestBody body = RxPartMapUtils.toRequestBodyOfString(json);
        HttpReqHelper.reqHttpResBean(screenedAct,
                PatientApiServiceUtils.createService().screenData(body),
                new HttpReqCallback<ScreenSuggestVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(ScreenSuggestVo bean) {
                        // Both outcomes report a number to the observer: the server total, or 0
                        // when the body is null or the request fails.
                        counter.onChanged(bean != null ? bean.getTotal() : 0);
                    }

                    @Override
                    public void onFailure(String resultCode, String msg, boolean isNetWorkError) {
                        counter.onChanged(0);
                    }
                });
    }

    /**
     * Builds the row adapter. convert fills each row, and each row's buttons get listeners bound
     * to that row's record.
     */
    private BaseQuickAdapter<ScreenSuggestRecordVo, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<ScreenSuggestRecordVo, BaseViewHolder>(R.layout.gxy_jzgx_item_wait_assessment) {
            @Override
            protected void convert(BaseViewHolder helper, ScreenSuggestRecordVo bean) {
                TextView tvName = helper.getView(R.id.tvName);
                TextView tvSexAge = helper.getView(R.id.tvSexAge);
                ImageView ivScreened = helper.getView(R.id.ivScreened);
                ImageView ivNoneScreen = helper.getView(R.id.ivNoneScreen);
                TextView tvContent = helper.getView(R.id.tvContent);
                TextView tvScreenDoc = helper.getView(R.id.tvScreenDoc);
                TextView tvDate = helper.getView(R.id.tvDate);

                // Every field is written on each bind, with "" when empty, because rows are
                // recycled and would otherwise keep the previous record's text.
                String nmPern = bean.getNmPern();
                if (!TextUtils.isEmpty(nmPern)) {
                    tvName.setText(nmPern);
                } else {
                    tvName.setText("");
                }
                String nmSex = bean.getNmSex();
                int age = bean.getAge();
                // The age is always shown; an empty sex is formatted into the same pattern as an
                // empty string.
                if (!TextUtils.isEmpty(nmSex)) {
                    tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), nmSex, age));
                } else {
                    tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), "", age));
                }

                String resultScreen = bean.getResultScreen();
                if (!TextUtils.isEmpty(resultScreen)) {
                    tvContent.setText(resultScreen);
                } else {
                    tvContent.setText("");
                }
                String cdDynBizSd = bean.getCdDynBizSd();
                // The screening doctor is written only for code "301". Other codes clear
                // tvScreenDoc.
                if (TextUtils.equals(cdDynBizSd, "301")) {
                    String scrNmEmp = bean.getScrNmEmp();
                    if (!TextUtils.isEmpty(scrNmEmp)) {
                        tvScreenDoc.setText(String.format(mContext.getString(R.string.gxy_jzgx_screen_doc), scrNmEmp));
                    } else {
                        tvScreenDoc.setText("");
                    }
                } else {
                    tvScreenDoc.setText("");
                }
                String dtmScreen = bean.getDtmScreen();
                if (!TextUtils.isEmpty(dtmScreen)) {
                    // dtmScreen must be numeric text, since it is parsed with Long.parseLong
                    // before being formatted as yyyy-MM-dd HH:mm.
                    tvDate.setText(DateUtils.getDateYMD(Long.parseLong(dtmScreen), "yyyy-MM-dd HH:mm"));
                } else {
                    tvDate.setText("");
                }

                // fgSuspect picks one badge: 0 shows ivNoneScreen, 1 shows ivScreened, and any
                // other value hides both.
                int fgSuspect = bean.getFgSuspect();
                if (fgSuspect == 0) {
                    ivScreened.setVisibility(View.GONE);
                    ivNoneScreen.setVisibility(View.VISIBLE);
                } else if (fgSuspect == 1) {
                    ivScreened.setVisibility(View.VISIBLE);
                    ivNoneScreen.setVisibility(View.GONE);
                } else {
                    ivScreened.setVisibility(View.GONE);
                    ivNoneScreen.setVisibility(View.GONE);
                }

                // The listeners are replaced on every bind, so each click uses the record
                // currently bound to that row.
                helper.getView(R.id.rlScreenReport).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenReportUrl(),
                                "继发性高血压初筛报告",
                                bean.getIdScreenRecord());
                    }
                });
                helper.getView(R.id.assessmentBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hospital and employee details come from SharedPreferences and default to
                        // "" when a key is absent.
                        CommonIntent.openCreateAssessment(HttpInterface.getAssessmentReport(),
                                "检验检查",
                                bean.getIdPern(),
                                bean.nmPernReal,
                                SharedPreferenceUtils.getString("naCdHospital", ""),
                                SharedPreferenceUtils.getString("cdHospital", ""),
                                SharedPreferenceUtils.getString(Globe.SP_ID_EMP, ""),
                                SharedPreferenceUtils.getString("nmEmp", "")
                        );

                    }
                });
                helper.getView(R.id.remoteDetectBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModuleBundle bundle = new ModuleBundle();
                        bundle.put("idPern", bean.getIdPern());
                        // Joins name, sex and age with tabs and appends "岁" to the age, so age 45
                        // ends the text with "\t45岁".
                        bundle.put("patientData", bean.getNmPern() + "\t" + bean.getNmSex() + "\t"
                                + bean.getAge() + "岁");
                        bundle.put("nmProjTag", "");
                        PatentIntent.openPatientBPActivity(bundle);
                    }
                });

                helper.getView(R.id.comprehensiveEvaluateBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL builder gets the negation of hasAssessmentReport, so a record
                        // without an assessment report passes true.
                        CommonIntent.openCreateComprehensiveEvaluate(HttpInterface.getComprehensiveEvaluate(
                                !bean.hasAssessmentReport()),
                                "综合评估",
                                bean.getIdPern(),
                                bean.getIdScreenRecord(),
                                bean.idPressureReport);
                    }
                });
            }
        };
    }

    private void updateNullView() {
        if (mAdapter != null) {
            // Shows the empty image when the adapter reports no items. It is called after every
            // response, whether it succeeds or fails.
            ivNullView.setVisibility(mAdapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
        } else {
            ivNullView.setVisibility(View.GONE);
        }
    }

}
