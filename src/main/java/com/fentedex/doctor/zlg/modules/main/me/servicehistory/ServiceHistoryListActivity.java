/*
 * Shows a paged list of the user's service history with pull-to-refresh. The first page is always
 * requested from a fixed URL with page=1, and each response's next_url is kept in urlPage; pulling
 * up requests that URL, and an empty or null urlPage ends paging. Both loaders append into
 * hisListVos, the list the adapter reads, and pulling down clears it before reloading the first
 * page. Tapping a row opens ServiceHistoryDetailsActivity with that row's item.
 */
package com.fentedex.doctor.zlg.modules.main.me.servicehistory;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.ServiceHistoryListAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.historyservice.HisServiceListVo;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务历史列表
 */
public class ServiceHistoryListActivity extends BaseAppCompatActivity {

    private PullToRefreshListView ptrl_his;
    private ServiceHistoryListAdapter adapter;
    private TextView tv_empty;
    /**
     * Next page URL from the last response; null until the first page has loaded.
     */
    private String urlPage;
    /**
     * Backing list shared with the adapter; loaders change it in place and then notify the
     * adapter.
     */
    private List<HisServiceListVo> hisListVos;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_service_history_list);
        setShownTitle("我的服务历史");
        setRightTextVisibility(false);
        umEventId = "05006";
    }

    @Override
    protected void findViews() {
        ptrl_his = (PullToRefreshListView) findViewById(R.id.ptrl_his);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        // Shown by the list whenever the adapter has no rows; its text is only set when a load
        // comes back empty or fails.
        ptrl_his.setEmptyView(tv_empty);
    }

    @Override
    protected void addListener() {
        ptrl_his.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing first keeps the reloaded page from being appended after the old rows,
                // and the notify removes the stale rows while the request is in flight.
                hisListVos.clear();
                adapter.notifyDataSetChanged();
                taskListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(urlPage != null && !"".equals(urlPage)){
                    taskListData2();
                }else{
                    // With no next page nothing would end the pull-up gesture, so the indicator is
                    // closed after one second.
                    ptrl_his.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrl_his.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });

        ptrl_his.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is cast to Parcelable so it travels as the extra the details screen
                // reads back under the same key.
                Intent intent = new Intent(mContext, ServiceHistoryDetailsActivity.class);
                // the list view has a header row, so shift the position by one
                intent.putExtra("hisServiceListVo", (Parcelable) adapter.getmData().get(position - 1));
                startActivity(intent);
            }
        });


    }

    @Override
    protected void processLogic() {
        // Created before the adapter and the first request, since both the adapter and the
        // response handlers use this reference.
        hisListVos = new ArrayList<>();
        adapter = new ServiceHistoryListAdapter(mContext, hisListVos);
        ptrl_his.setAdapter(adapter);
        taskListData();

    }

    /**
     * Loads page one. Both outcomes first end the refresh indicator. An empty data array shows the
     * empty text and returns before next_url is read; otherwise the rows are appended and urlPage
     * is updated.
     */
    private void taskListData() {
        String url = ConstantURLs.HIS_SERVICE_LIS;
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");

        new OkHttpUtil(mContext, url, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject results) {
                ptrl_his.onRefreshComplete();
                int status = results.optInt("status");
                if (1 == status) {
                    try {
                        // A missing "success" or "data" key throws JSONException, which is only
                        // printed, so the list stays as it was.
                        JSONObject jsonObject = results.getJSONObject("success");
                        if (jsonObject != null) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() < 1) {
                                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无服务历史\n"));
                                return;
                            }

                            // A TypeToken is needed so Gson can build a List of HisServiceListVo
                            // rather than plain maps.
                            List<HisServiceListVo> hisServiceListVos = GsonUtil.getGson().fromJson(jsonArray.toString(), new TypeToken<List<HisServiceListVo>>() {
                            }.getType());
                            if (hisServiceListVos != null) {
                                hisListVos.addAll(hisServiceListVos);
                            }

                            urlPage = jsonObject.getString("next_url");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any status other than 1 is treated like an empty result.
                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无服务历史\n"));
                }
            }

            @Override
            public void onLoadFailure(String reason) {
                ptrl_his.onRefreshComplete();
                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无服务历史\n"));
            }
        }).get();
    }

    /**
     * Loads the page at urlPage exactly as the server gave it, with no extra parameters; the null
     * is cast to pick the OutputBean constructor. Unlike the first page, an empty array just
     * appends nothing, and a status other than 1 changes nothing on screen.
     */
    private void taskListData2() {
        String url = urlPage;
        new OkHttpUtil(mContext, url, (OutputBean) null, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject results) {
                ptrl_his.onRefreshComplete();
                int status = results.optInt("status");
                if (1 == status) {
                    try {
                        JSONObject jsonObject = results.getJSONObject("success");
                        if (jsonObject != null) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            List<HisServiceListVo> hisServiceListVos = GsonUtil.getGson().fromJson(jsonArray.toString(), new TypeToken<List<HisServiceListVo>>() {
                            }.getType());
                            if (hisServiceListVos != null) {
                                hisListVos.addAll(hisServiceListVos);
                            }

                            // Replacing urlPage moves paging forward; once the server sends an
                            // empty value, the check in onPullUpToRefresh stops further requests.
                            urlPage = jsonObject.getString("next_url");
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLoadFailure(String reason) {
                // Only the indicator is stopped; rows already loaded are kept.
                ptrl_his.onRefreshComplete();
            }
        }).get();
    }

}
