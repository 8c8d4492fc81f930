/*
 * Shows a paged list of patients waiting for secondary-hypertension screening, fetched from the
 * patient API, reloaded by pull-down and extended by scrolling. initView builds the refresh layout
 * and adapter, and setListener wires refresh, item click and load-more. loadData attaches the
 * adapter, sets the loaded flag and sends the first request. Each request goes through screenData,
 * which shares currentPage with the refresh and load-more handlers: a full page advances
 * currentPage and a short page ends load-more. After each response the empty image follows the
 * adapter's item count, and on success the host SelectScreenActivity also receives the total.
 */
package com.fentedex.moudle_patient.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.http.HttpInterface;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.CommonIntent;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.TextViewUtils;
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

/**
 * 待筛查
 */
public class WaitScreenFragment extends LazyLoadFragment {

    /**
     * Set in loadData; until then screenData returns at once, so a call made before the list is
     * attached sends no request.
     */
    private boolean loaded = false;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Built in initView by getAdapter but bound to the RecyclerView only in loadData.
     */
    private BaseQuickAdapter mAdapter;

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

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        // Paging is driven by the adapter's own load-more listener, not by the refresh layout's
        // footer.
        mRefreshLayout.setEnableLoadMore(false);

        mAdapter = getAdapter();
    }

    @Override
    public void setListener() {
        // Pull-to-refresh restarts at page 1 with the plain dialog (delay false) and isRefresh
        // true, which turns off adapter load-more while page 1 is loading.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                screenData(false, currentPage, pageSize, false, true);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked record's getIdPern and the employee id from getIdEmp are passed to
                // open the screening form in a web view.
                ScreenSuggestRecordVo vo = (ScreenSuggestRecordVo) adapter.getItem(position);
                CommonIntent.openBaseWebViewActivity(HttpInterface.getScreenUrl(), "继发性高血压初筛表", getIdEmp(), vo.getIdPern());
            }
        });

        // Load-more asks for currentPage, which onSuccess has already moved past the last full
        // page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                screenData(false, currentPage, pageSize, true, false);
            }
        }, mRecyclerView);

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loadData() {
        // Setting the layout manager, the adapter and the loaded flag here means the list and its
        // first request both start with the lazy load.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        loaded = true;
        // The first request uses the delayed-close dialog and is flagged as load-more, so if it
        // fails onFailure calls loadMoreFail rather than finishing a refresh.
        screenData(true, currentPage, pageSize, true, false);
    }

    /**
     * 请求待筛查列表
     */
    public void screenData(boolean delay, int pagerNum, int pagerSize, boolean isLoadMore, boolean isRefresh) {
        if (!loaded) {
            return;
        }
        // currentPage follows the requested page so that the increment in onSuccess and the next
        // load-more continue from it.
        currentPage = pagerNum;
        // During a refresh, adapter load-more stays off so scrolling cannot request another page;
        // the null-body and failure branches turn it back on.
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false);
        }

        // The cast requires the host to be SelectScreenActivity; its org mode sends queryType "2",
        // otherwise "1" is sent.
        boolean isOrgType = ((SelectScreenActivity) getActivity()).isOrgType();

        ScreenSuggestRequestVo screenRequestRecord = new ScreenSuggestRequestVo();
        screenRequestRecord.setCurrent(pagerNum);
        screenRequestRecord.setSize(pagerSize);
        screenRequestRecord.setQueryType(isOrgType ? "2" : "1");
        // screenStat is sent as "1" for this list.
        screenRequestRecord.setScreenStat("1");

        // The request object is turned into JSON by Gson and sent as a string request body.
        RequestBody requestBody = RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(screenRequestRecord));
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().screenData(requestBody), new HttpReqCallback<ScreenSuggestVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // delay picks the dialog variant, and the same flag picks the matching dismiss
                // call in onSuccess and onFailure.
                if (delay) {
                    showDelayCloseDialog();
                } else {
                    showDialog();
                }
            }

            @Override
            public void onSuccess(ScreenSuggestVo record) {
                if (delay) {
                    dismissDelayCloseDialog();
                } else {
                    dismissDialog();
                }

                // A null body leaves the current items in place. It stops the refresh and
                // load-more spinners, turns load-more back on after a refresh, and updates the
                // empty view.
                if (record == null) {
                    //返回数据为空
                    mRefreshLayout.finishRefresh();
                    if (isRefresh) {
                        mAdapter.setEnableLoadMore(true);
                    }
                    mAdapter.loadMoreComplete();
                    updateNullView();
                    return;
                }

                // Only a refresh stops the header spinner here; the end of a load-more is
                // signalled through the adapter below.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                }

                List<ScreenSuggestRecordVo> list = record.getRecords();

                if (list != null) {
                    // Page 1 replaces the items and later pages are appended. Example with
                    // pageSize 10: page 1 returns 10 items, so loadMoreComplete runs and
                    // currentPage becomes 2; page 2 returns 4 items, which are appended, and
                    // loadMoreEnd stops further paging.
                    if (pagerNum == 1) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }

                    if (list.size() < pagerSize) {
                        //最后一页了，无需加载
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        currentPage++;
                    }

                } else {
                    // A null record list is treated as the end of the data and leaves the current
                    // items unchanged.
                    mAdapter.loadMoreEnd();
                }
                ((SelectScreenActivity) getActivity()).updateScreenTipNum(record.getTotal(), isOrgType);
                // Runs after the new data is in, so the empty image reflects the updated item
                // count.
                updateNullView();
            }

            @Override
            public void onFailure(String code, String err, boolean isNetWork) {
                if (delay) {
                    dismissDelayCloseDialog();
                } else {
                    dismissDialog();
                }
                showToast(err);
                // A failed load-more shows the adapter's retry state, and a failed refresh stops
                // the header and turns load-more back on. The first load from loadData is flagged
                // as load-more, so it takes the first branch.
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
     * adapter
     */
    private BaseQuickAdapter<ScreenSuggestRecordVo, BaseViewHolder> getAdapter() {
        // Binds one record per row. Empty fields are set to blank text so a recycled row never
        // keeps the previous record's values.
        BaseQuickAdapter<ScreenSuggestRecordVo, BaseViewHolder> adapter = new BaseQuickAdapter<ScreenSuggestRecordVo, BaseViewHolder>(R.layout.gxy_jzgx_item_wait_screen) {
            @Override
            protected void convert(BaseViewHolder helper, ScreenSuggestRecordVo item) {
                TextView tvName = (TextView) helper.getView(R.id.tvName);
                TextView tvSexAge = (TextView) helper.getView(R.id.tvSexAge);
                TextView tvContent = (TextView) helper.getView(R.id.tvContent);
                TextView tvDate = (TextView) helper.getView(R.id.tvDate);
                TextView tvArrow = (TextView) helper.getView(R.id.tvArrow);

                String name = item.getNmPern();
                if (!TextUtils.isEmpty(name)) {
                    tvName.setText(name);
                } else {
                    tvName.setText("");
                }

                String sex = item.getNmSex();
                int age = item.getAge();
                if (!TextUtils.isEmpty(sex)) {
                    // The per-info format takes sex, then age. age is an int, so it is printed
                    // even when sex is empty.
                    tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), sex, age));
                } else {
                    tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), "", age));
                }

                String org = item.getNaCdHospital();
                if (!TextUtils.isEmpty(org)) {
                    tvContent.setText(String.format(mContext.getString(R.string.gxy_jzgx_regist_org), org));
                } else {
                    tvContent.setText(String.format(mContext.getString(R.string.gxy_jzgx_regist_org), ""));
                }

                // entryCrt is used first and dtmCrt is the fallback. The value is parsed with
                // Long.parseLong and formatted as yyyy-MM-dd HH:mm, so a non-numeric string throws
                // NumberFormatException.
                String date = item.getEntryCrt();
                if(TextUtils.isEmpty(date)){
                    date = item.getDtmCrt();
                }
                if (!TextUtils.isEmpty(date)) {
                    tvDate.setText(DateUtils.getDateYMD(Long.parseLong(date), "yyyy-MM-dd HH:mm"));
                } else {
                    tvDate.setText("");
                }

                TextViewUtils.setTextViewBold(tvName, tvArrow);
            }
        };
        return adapter;
    }

    /**
     * 更新暂无数据界面
     */
    private void updateNullView() {
        // With no adapter the empty image stays hidden. Otherwise it is visible exactly when
        // getItemCount returns 0.
        if (mAdapter != null) {
            int count = mAdapter.getItemCount();
            ivNullView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        } else {
            ivNullView.setVisibility(View.GONE);
        }
    }

}
