/*
 * Lists a patient's blood-pressure reports and offers tiles for 7-day and 30-day reports. The
 * hasRights extra picks the layout. With rights, the report list is shown, seeded from the passed
 * records and paged through the presenter in batches of 20. Without rights, a recommendation list
 * is loaded instead. Tapping a report opens CommonIntent's web view with mode 1 and the report's
 * own type. Tapping a tile opens it with mode 2 and kind 2 or 3. The tiles are gated by openFun
 * first, then by isValidity and serviceDays.
 */
package com.fentedex.moudle_patient.activity.blood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.BloodPressureReportListEntity;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CustomLoadMoreView;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.BpReportAdapter;
import com.fentedex.moudle_patient.presenter.BloodPressureReportPresenter;
import com.fentedex.moudle_patient.view.IBloodPressureReportView;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 血压报告【历史报告列表】
 */
public class BPReportActivity extends BaseActivity implements IBloodPressureReportView, CancelAdapt {

    /**
     * 7天血压报告
     */
    RelativeLayout rl_7day;
    /**
     * 30天血压报告
     */
    RelativeLayout rl_30day;
    RecyclerView recyclerView;
    private BloodPressureReportPresenter bloodPressurePresenter;
    private BpReportAdapter bpReportAdapter;

    private static final int REQUEST_CODE_DEFAULT = 1;
    /**
     * onActivityResult checks for this code and reloads the list from page 1 when it comes back.
     */
    private static final int REQUEST_CODE_CREATE = 2;

    /**
     * 是否正在生成报告中
     */
    boolean isCreatingReport;
    /**
     * 是否有权益
     */
    boolean hasRights;
    /**
     * 是否在服务期内
     */
    boolean isValidity;
    /**
     * 总服务天数
     */
    int serviceDays;
    /**
     * 是否开通生成血压报告权限
     */
    boolean openFun;
    String patientId;
    private LinearLayout ll_report_root;
    /**
     * The first page of reports supplied by the caller. When it holds at least one item, page 1 is
     * treated as already loaded.
     */
    ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean> records;
    private String idEmp;

    private RecyclerView recycler_view_package;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_blood_pressure_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("家庭血压监测分析报告");
        bloodPressurePresenter = new BloodPressureReportPresenter(this, this);
        v_line.setVisibility(View.GONE);
        ll_report_root = findViewById(R.id.ll_report_root);
        rl_7day = findViewById(R.id.rl_7day);
        rl_30day = findViewById(R.id.rl_30day);
        recyclerView = findViewById(R.id.recycler_view);
        recycler_view_package = findViewById(R.id.recycler_view_package);
    }

    @Override
    public void setListener() {
        rl_7day.setOnClickListener(this);
        rl_30day.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        idEmp = getIdEmp();
        // bpReportAdapter is created only in this branch, so the list callbacks below rely on
        // hasRights being true.
        if (hasRights) {
            ll_report_root.setVisibility(View.VISIBLE);
            recycler_view_package.setVisibility(View.GONE);
            RecyclerViewUtils.initLinearNotLineV(mContext, recyclerView);
            bpReportAdapter = new BpReportAdapter();
            recyclerView.setAdapter(bpReportAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            //配置默认加载更多
            bpReportAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(bpReportAdapter, mContext));
            // When a report is still being generated, a one-button notice is shown over the list.
            if (isCreatingReport) {
                CommonDialog.showIOSAlertDialogSingleBtn(this, "", "血压报告正在生成中，预计30秒后可查看"
                        , "好的", null, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4, 0);
            }
            //初始化空数据view
            View emptyView = getEmptyView("", ProjectConfig.isNetLessee() ?
                    R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty);
            // The empty view may carry no FrameLayout params, in which case full-width ones are
            // created. Either way its height is set to wrap content with a 60dp top margin.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.topMargin = ScreenUtils.dp2px(this, 60);
            emptyView.setLayoutParams(layoutParams);
            bpReportAdapter.setEmptyView(emptyView);
            bpReportAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                //友盟统计：进入报告详情点
                AppUtils.mobclickAgent("hmtc_ysapp_32004");
                BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean recordsBean
                        = bpReportAdapter.getData().get(position);
                CommonIntent.openBaseWebViewActivity(BPReportActivity.this, 1, idEmp, patientId, recordsBean.getTpReport(), recordsBean.getContent());
                AppUtils.mobclickAgent("hmtc_ysapp_32005");
            });
            // If records already holds items, the next request is for page 2, otherwise it is for
            // page 1. For example, 20 passed records set currentPage to 2.
            if (null != records && records.size() >= 1) {
                currentPage = 2;
            } else {
                currentPage = 1;
            }
            bpReportAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    bloodPressurePresenter.getBloodPressureReportList(currentPage, patientId,
                            true);
                }
            }, recyclerView);
            bpReportAdapter.setEnableLoadMore(false);
            bpReportAdapter.setNewData(records);
            if (null != records) {
                // Fewer than 20 seeded items means no further page, so load-more ends. Twenty or
                // more leaves it open; for example, 5 records end it and 20 complete it.
                if (records.size() < 20) {
                    bpReportAdapter.loadMoreEnd();
                } else {
                    bpReportAdapter.loadMoreComplete();
                }
            } else {
                // With no records at all, loadMoreEnd is called with true, unlike the calls above.
                bpReportAdapter.loadMoreEnd(true);
            }
        } else {
            ll_report_root.setVisibility(View.GONE);
            recycler_view_package.setVisibility(View.VISIBLE);
            // Without rights, the presenter sets up the recommendation list and fetches its
            // content.
            bloodPressurePresenter.initEmptyRightsRecyclerView(recycler_view_package);
            bloodPressurePresenter.getRecommendList(true);
        }
        //友盟统计：进入血压报告列表页
        AppUtils.mobclickAgent("hmtc_ysapp_32001");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_7day) {
            // openFun skips both the validity check and the service-day check. The 7-day branch
            // passes kind 2 and the 30-day branch passes kind 3.
            if (openFun) {
                //友盟统计：生成7天报告点次
                AppUtils.mobclickAgent("hmtc_ysapp_32002");
                CommonIntent.openBaseWebViewActivity(BPReportActivity.this, 2, idEmp, patientId, 2, null);
                AppUtils.mobclickAgent("hmtc_ysapp_32005");
            } else {
                // 服务期内且服务天数不少于7天才可生成报告
                if (isValidity) {
                    if (serviceDays >= 7) {
                        //友盟统计：生成7天报告点次
                        AppUtils.mobclickAgent("hmtc_ysapp_32002");
                        CommonIntent.openBaseWebViewActivity(BPReportActivity.this, 2, idEmp, patientId, 2, null);
                        AppUtils.mobclickAgent("hmtc_ysapp_32005");
                    } else {
                        // The same hint string serves both tiles, with the day count filled in
                        // twice.
                        showToast(String.format(getResources().getString(R.string.gxy_jzgx_create_bp_report_days_hint), "7", "7"));
                    }
                } else {
                    showToast("服务包过期");
                }
            }
        } else if (id == R.id.rl_30day) {
            if (openFun) {
                AppUtils.mobclickAgent("hmtc_ysapp_32003");
                CommonIntent.openBaseWebViewActivity(BPReportActivity.this, 2, idEmp, patientId, 3, null);
                AppUtils.mobclickAgent("hmtc_ysapp_32005");
            } else {
                // 服务期内且服务天数不少于30天才可生成报告
                if (isValidity) {
                    // For example, with serviceDays at 25, the 7-day tile opens but this branch
                    // shows the 30-day hint instead.
                    if (serviceDays >= 30) {
                        //友盟统计：生成30天报告
                        AppUtils.mobclickAgent("hmtc_ysapp_32003");
                        CommonIntent.openBaseWebViewActivity(BPReportActivity.this, 2, idEmp, patientId, 3, null);
                        AppUtils.mobclickAgent("hmtc_ysapp_32005");
                    } else {
                        showToast(String.format(getResources().getString(R.string.gxy_jzgx_create_bp_report_days_hint), "30", "30"));
                    }
                } else {
                    showToast("服务包过期");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resetting to page 1 makes getBPReportListSuccess replace the list instead of appending
        // to it.
        if (requestCode == REQUEST_CODE_CREATE) {
            currentPage = 1;
            bloodPressurePresenter.getBloodPressureReportList(currentPage, patientId, true);
        }
    }

    @Override
    public void getBPReportListSuccess(ArrayList<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean>
                                               recordsBeanArrayList) {
        // Page 1 replaces the adapter's data and any later page is appended.
        if (currentPage == 1) {
            bpReportAdapter.setNewData(recordsBeanArrayList);
        } else {
            bpReportAdapter.addData(recordsBeanArrayList);
        }
        // The 20-item threshold matches the seeding in loadData. A short page ends load-more and a
        // full page keeps it open.
        if (recordsBeanArrayList.size() < 20) {
            bpReportAdapter.loadMoreEnd();
        } else {
            bpReportAdapter.loadMoreComplete();
        }
        // The page number advances only on success, so a failed page is requested again with the
        // same number.
        currentPage++;
    }

    @Override
    public void getBPReportListFailure() {
        // On failure currentPage is left unchanged, and the adapter's load-more is marked failed
        // for that page.
        bpReportAdapter.loadMoreFail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != bloodPressurePresenter) {
            bloodPressurePresenter.onDetachedView();
        }
    }
}
