/*
 * Shows one patient's blood-pressure history as date groups that expand into individual readings,
 * loaded a page at a time by date. The Autowired idPern and patientData are filled from the
 * fragment arguments: patientData is shown as card text and idPern is sent with every request.
 * loadData makes the first taskBPRecord call, pull-to-refresh calls it again without an end date,
 * and load-more passes the date of the last shown row. The callback turns groups into adapter
 * items and lets the server's fgMoreData flag decide whether paging continues.
 */
package com.fentedex.moudle_patient.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CustomLoadMoreView;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.BPRecordAdapter;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.model.bean.BPLogVo;
import com.fentedex.moudle_patient.model.bean.BPRecordDataVo;
import com.fentedex.moudle_patient.model.bean.BPRecordNewDataVo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血压记录
 */
public class BPRecordFragment extends LazyLoadFragment {

    //注入参数
    @Autowired String idPern;
    @Autowired String patientData;//卡片信息

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_bpRecord;

    private TextView tv_info;

    private BPRecordAdapter bpRecordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_bp_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rv_bpRecord = (RecyclerView) findViewById(R.id.rv_bpRecord);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_info.setText(patientData);

        refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        // Refresh reloads with no endDate and no dialog; onSuccess then replaces the list and
        // finishes the refresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> taskBPRecord(null, false, false));

        RecyclerViewUtils.initLinearHaveLineV(mContext, rv_bpRecord);
        bpRecordAdapter = new BPRecordAdapter();
        int resourceId = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty;
        // The empty view shows when a first load or refresh clears the list; its image depends on
        // ProjectConfig.isNetLessee().
        bpRecordAdapter.setEmptyView(getEmptyView("暂无血压数据", resourceId));
        bpRecordAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(bpRecordAdapter, mContext));
        bpRecordAdapter.setEnableLoadMore(false);
        bpRecordAdapter.setOnLoadMoreListener(() -> {
            // The next page is keyed by the date of the last row. A group row gives its own date,
            // and a reading row gives the group date stamped onto it in onSuccess. Any other item
            // sends an empty endDate.
            List<MultiItemEntity> data = bpRecordAdapter.getData();
            MultiItemEntity entity = data.get(data.size() - 1);
            String endDate;
            if (entity instanceof BPRecordDataVo) {
                endDate = ((BPRecordDataVo) entity).getDate();
            } else if (entity instanceof BPLogVo) {
                endDate = ((BPLogVo)entity).getEndFormatDate();
            } else {
                endDate = "";
            }
            taskBPRecord(endDate, true, false);
        }, rv_bpRecord);
        rv_bpRecord.setAdapter(bpRecordAdapter);

        AppUtils.mobclickAgent("hmtc_ysapp_12022");
    }

    @Override
    public void setListener() {
    }

    @Override
    public void loadData() {
        // Only this first call passes isInit, so only it shows the delay-close dialog.
        taskBPRecord(null, false, true);
    }

    /**
     * 血压列表
     */
    private void taskBPRecord(String endDate, boolean isLoadMore, boolean isInit) {
        Map<String, Object> map = new HashMap<>();
        map.put("idPern", idPern);
        // endDate is added only when non-null, so the first load and refreshes send just idPern.
        if (endDate != null) {
            map.put("endDate", endDate);
        }

        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().getBPRecord(map), new HttpReqCallback<BPRecordNewDataVo>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isInit) {
                    showDelayCloseDialog();
                }
            }

            @Override
            public void onSuccess(BPRecordNewDataVo bpRecordDataVo) {
                if (isInit) {
                    dismissDelayCloseDialog();
                }
                // Finished only when a pull-to-refresh is showing, because this callback also
                // serves the first load and load-more.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (bpRecordDataVo != null) {
                    List<BPRecordDataVo> list = bpRecordDataVo.list;

                    if (!EmptyUtils.isEmpty(list)) {
                        List datas = new ArrayList<>();
                        for (BPRecordDataVo bean : list) {
                            List<BPLogVo> logs = bean.list;
                            String date = bean.getDate();
                            for (BPLogVo r : logs) {
                                // Each reading is stamped with its group's date so the load-more
                                // listener can find the end date when the last row is a reading.
                                r.setEndFormatDate(date);
                            }
                            // The readings become the group's sub-items, which expandAll shows
                            // beneath it.
                            bean.setSubItems(logs);

                            datas.add(bean);
                        }

                        if (!isLoadMore) {
                            // A first load or refresh replaces the data and expands the groups
                            // from position 0; a load-more appends the new groups.
                            bpRecordAdapter.setNewData(datas);
                            bpRecordAdapter.expandAll(0, true);
                        } else {
                            bpRecordAdapter.addData(datas);
                        }
                    } else {
                        if (!isLoadMore) {
                            // An empty first page clears the list so the empty view shows; an
                            // empty load-more page leaves the rows as they are.
                            bpRecordAdapter.setNewData(null);
                        }
                    }

                    //加载更多
                    if (bpRecordDataVo.fgMoreData) {
                        // Paging continues only while fgMoreData is set; the number of rows
                        // returned is not checked.
                        bpRecordAdapter.loadMoreComplete();
                    } else {
                        bpRecordAdapter.loadMoreEnd();
                    }
                } else {
                    // A null body ends paging without touching the list.
                    bpRecordAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isNetError) {
                if (isInit) {
                    dismissDelayCloseDialog();
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // On failure the list is left as it was; a failed load-more is marked as failed.
                if (isLoadMore) {
                    bpRecordAdapter.loadMoreFail();
                }
                showToast(errorMsg);
            }
        });
    }

}
