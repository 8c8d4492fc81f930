/*
 * Shows one person's blood-sugar records as a list, loaded page by page from the patient API with
 * the idPern value as the key. initView builds the list, the adapter with its empty view and the
 * refresh header. setListener sends pull-to-refresh and load-more to taskBsRecord, and loadData,
 * the lazy first load, calls it too. All three share the inherited currentPage and pageSize. In
 * onSuccess, currentPage decides whether a page replaces or extends the rows, and a full page
 * moves it on by one.
 */
package com.fentedex.moudle_patient.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CustomRefreshHeader;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.BSRecordAdapter;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.model.bean.BSRecordDataVo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     des  : 血糖记录
 * </pre>
 */
public class BSRecordFragment extends LazyLoadFragment {

    /**
     * Left package-private so the injector in the same package can assign it from the "idPern"
     * argument. It is sent unchanged as the idPern parameter of every request.
     */
    String idPern;

    private RecyclerView rv_bsRecord;
    private SmartRefreshLayout refreshLayout;
    private BSRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_bs_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        rv_bsRecord = findViewById(R.id.rv_bsRecord);
        refreshLayout = findViewById(R.id.refreshLayout);

        adapter = new BSRecordAdapter();

        RecyclerViewUtils.initLinearHaveLineV(mContext, rv_bsRecord);
        rv_bsRecord.setAdapter(adapter);

        // The empty-list icon depends on ProjectConfig.isNetLessee(); the text is the same either
        // way.
        int errIconId = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty;

        adapter.setEmptyView(getEmptyView("暂无血糖记录", errIconId));

        refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        // Load-more is off at this point; setListener registers its listener after this.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void setListener() {

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh restarts at page 1. In onSuccess, page 1 replaces the adapter data
            // and later pages are added to it.
            currentPage = 1;
            taskBsRecord();
        });

        adapter.setOnLoadMoreListener(() -> {
            taskBsRecord();
        }, rv_bsRecord);
    }

    @Override
    public void loadData() {
        taskBsRecord();
    }


    /**
     * 血糖记录
     */
    private void taskBsRecord() {

        // All values go as strings, so the numbers are turned into text with + "".
        Map<String, String> params = new HashMap<>();
        params.put("idPern",idPern);
        params.put("currentPage",currentPage + "");
        params.put("pageSize", pageSize + "");

       HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().getBSRecord(params), new HttpReqCallback<BSRecordDataVo>() {
            @Override
            public void onSuccess(BSRecordDataVo bsRecordDataVo) {
                // Both callbacks finish a running refresh, so the header does not stay spinning
                // whatever the outcome.
                if(refreshLayout.isRefreshing()){refreshLayout.finishRefresh();}
                List<BSRecordDataVo.RecordsBean> list = bsRecordDataVo == null ? null : bsRecordDataVo.records;

                // 倒序展示数据
                if (list != null) {
                    // Each page is reversed before it is added. With pageSize 10, server rows
                    // 1..10 show as 10..1, and the next page then adds 20..11 above them.
                    Collections.reverse(list);
                }

                // A null body or a null or empty page ends load-more. On page 1 the adapter rows
                // are cleared.
                if (EmptyUtils.isEmpty(list)) {
                    if(currentPage == 1){
                        adapter.setNewData(new ArrayList<>());
                    }
                    adapter.loadMoreEnd();
                } else {
                    if(currentPage == 1){
                        adapter.setNewData(list);
                    }else {
                        // Later pages are inserted at the front of the adapter's own list, and
                        // that list is then set back.
                        List<BSRecordDataVo.RecordsBean> data1 = adapter.getData();
                        data1.addAll(0, list);
                        adapter.setNewData(data1);
                    }

                    // Paging stops on a short page. With pageSize 10, a page of 7 rows calls
                    // loadMoreEnd. A page of 10 moves currentPage to 2 and keeps load-more open,
                    // so a last page that is exactly full costs one more request, which comes back
                    // empty.
                    if(list.size() < pageSize){
                        adapter.loadMoreEnd();
                    }else {
                        currentPage++;
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                if(refreshLayout.isRefreshing()){refreshLayout.finishRefresh();}
                // currentPage is not changed here, so the next load-more asks for the same page
                // again.
                adapter.loadMoreFail();
            }
        });
    }
}
