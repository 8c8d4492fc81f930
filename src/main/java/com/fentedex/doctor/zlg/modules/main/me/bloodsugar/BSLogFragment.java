/*
 * Shows one account's blood sugar log as a paged list with pull-to-refresh. processLogic creates
 * the shared request object, row list and adapter, then loads page 1. Pulling down resets to page
 * 1, empties the list and reloads. Pulling up moves to the next page and appends. taskListData
 * posts the request with the account id from the "yltBasicsId" argument and 20 rows per page. Its
 * callback appends rows or puts a message into the empty view, and on failure steps the page
 * number back. The listeners use requestVo, logRowsVos and adapter, so processLogic must have
 * created them first.
 */
package com.fentedex.doctor.zlg.modules.main.me.bloodsugar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.BSLogAdapter;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.BSLogListVo;
import com.fentedex.doctor.zlg.bean.input.BSLogRowsVo;
import com.fentedex.doctor.zlg.bean.input.BSRequestVo;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血糖日志
 */
public class BSLogFragment extends BaseFragment {
    private PullToRefreshListView ptrl_log;
    private TextView tv_empty;

    /**
     * The request is reused on every call, so pageNumber carries the paging position between pulls
     * and the response callbacks.
     */
    private BSRequestVo requestVo;
    /**
     * The adapter is built on this same list, which is only cleared or appended to.
     */
    private List<BSLogRowsVo> logRowsVos;
    private BSLogAdapter adapter;

    @Override
    public void findViews() {
        ptrl_log = (PullToRefreshListView) findViewById(R.id.ptrl_log);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        ptrl_log.setEmptyView(tv_empty);
    }

    @Override
    public void addListener() {
        ptrl_log.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //初始化请求参数，第一页
                requestVo.pageNumber = 1;
                // The list is emptied before the reload so page 1 replaces the old rows instead of
                // being added after them.
                logRowsVos.clear();
                adapter.notifyDataSetChanged();
                taskListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no rows loaded there is no next page. The refresh is completed at once so
                // the pull-up indicator stops.
                if (logRowsVos.isEmpty())
                    ptrl_log.onRefreshComplete();
                else {
                    // The page advances before the request. onLoadFailure undoes this if the call
                    // fails.
                    requestVo.pageNumber ++;
                    taskListData();
                }
            }
        });
        ptrl_log.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void processLogic() {
        requestVo = new BSRequestVo();
        logRowsVos = new ArrayList<>();
        adapter = new BSLogAdapter(mContext, logRowsVos);
        ptrl_log.setAdapter(adapter);

        requestVo.pageNumber = 1;
        taskListData();
    }

    private void taskListData() {
        String url = ConstantURLs.BS_LOG;
        // The arguments bundle must be present. A null or empty id leaves accountId as it was, and
        // a non-numeric id makes parseLong throw NumberFormatException.
        String accountId = getArguments().getString("yltBasicsId");
        if (accountId != null && !accountId.isEmpty())
            requestVo.accountId = Long.parseLong(accountId);
        // The page size is set again on every request. 20 rows per page means page 3 asks for rows
        // 41 to 60.
        requestVo.pageSize = 20;
        new OkHttpUtil(mContext, url, requestVo, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // The refresh indicator is stopped first, whatever the response holds.
                ptrl_log.onRefreshComplete();
                try {
                    // getJSONObject and getInt throw JSONException if header or errcode is
                    // missing. The catch below then shows the load-failure text.
                    int errcode = jsonObject.getJSONObject("header").getInt("errcode");
                    if (errcode == 0) {
                        String data = jsonObject.getString("data");
                        // A data value of exactly "{}" means no log at all, so only the empty view
                        // text is set.
                        if ("{}".equals(data))
                            tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无日志\n"));
                        else {
                            BSLogListVo bsLogListVo = GsonUtil.getGson().fromJson(data, BSLogListVo.class);
                            // New rows are appended after those already loaded, which is how pages
                            // build up. The empty view is only visible while the list has no rows,
                            // so an empty later page leaves the list as it was.
                            if (bsLogListVo.rows != null && !bsLogListVo.rows.isEmpty()) {
                                for (BSLogRowsVo logRowsVo : bsLogListVo.rows)
                                    logRowsVos.add(logRowsVo);
                                adapter.notifyDataSetChanged();
                            } else
                                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无日志\n"));
                        }
                    } else
                        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                                .append("\n\n页面获取失败\n点击页面重新获取"));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                            .append("\n\n页面获取失败\n点击页面重新获取"));
                }
            }

            @Override
            public void onLoadFailure(String failMsg) {
                ptrl_log.onRefreshComplete();
                // This rolls back the increment made by a pull-up so the next pull-up retries the
                // same page. For example, a failure at page 3 returns to 2, and the next pull-up
                // asks for 3 again. Page 1 is never lowered.
                if (requestVo.pageNumber > 1)
                    requestVo.pageNumber--;
                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                        .append("\n\n页面获取失败\n点击页面重新获取"));
            }
        }).postCloud();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_bs_log;
    }
}
