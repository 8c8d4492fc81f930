/*
 * Lists the doctors the current user follows, 20 per page, in a pull-to-refresh list. Pulling down
 * or receiving a FocusListEvent resets to page 1, clears the rows and reloads. Pulling up requests
 * the next page and appends its rows. Tapping a row opens DocDetailsActivity with that item and
 * isFollow true. The top-right icon opens doctor search, and an icon-and-text empty view appears
 * while the list has no rows.
 */
package com.fentedex.doctor.zlg.modules.main.me.docfocus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.DocFocusListAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.FocusListEvent;
import com.fentedex.doctor.zlg.bean.input.docfocus.DocFocusListVo;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.SearchDoctorActivity;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocFocusListActivity extends BaseAppCompatActivity {


    private PullToRefreshListView ptrl_focus;
    private List<DocFocusListVo> docFocusListVoList;
    private DocFocusListAdapter adapter;
    private TextView tv_empty;
    /**
     * Page index sent to the server, starting at 1. It is reset to 1 on pull-down and on refresh
     * events, and increased on pull-up.
     */
    private int pageNumber = 1;
    private String doctorId;


    @Override
    protected void findViews() {

        ptrl_focus = (PullToRefreshListView) findViewById(R.id.ptrl_focus);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        // The same icon-plus-text message is set again after a failed or empty load.
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无关注的医生\n"));
        ptrl_focus.setEmptyView(tv_empty);

    }

    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_doc_focus_list);
        tv_right.setVisibility(View.GONE);
        iv_right.setVisibility(View.VISIBLE);
        setShownTitle("我关注的医生");
        iv_right.setImageResource(R.mipmap.icon_seach_doc);

        umEventId = "05007";

    }

    @Override
    protected void processLogic() {

        doctorId = sharedPreferencesUtil.getValue("yltBasicsId", String.class);

        // The callbacks fill docFocusListVoList and then call notifyDataSetChanged on the adapter.
        docFocusListVoList = new ArrayList<>();
        adapter = new DocFocusListAdapter(mContext, docFocusListVoList);
        ptrl_focus.setAdapter(adapter);

        taskListData();

    }


    @Override
    protected void addListener() {

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchDoctorActivity.class);
                // The "who" extra tells the search screen that it was opened from this
                // followed-doctors list.
                intent.putExtra("who", "docFocus");
                startActivity(intent);

            }
        });

        ptrl_focus.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;
                // Clearing before the request keeps page 1 from being appended after the old rows.
                docFocusListVoList.clear();
                adapter.notifyDataSetChanged();
                taskListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Increased before the request. For example, after the first load of page 1, the
                // first pull-up asks for page 2 and appends its rows to the end.
                pageNumber++;
                taskListData();
            }
        });

        ptrl_focus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(mContext, DocDetailsActivity.class);
                intent.putExtra("isFollow", true);
                // position - 1 maps the clicked row to its data index, treating the list's first
                // position as a leading non-data row. The cast picks the Serializable putExtra
                // overload, which DocDetailsActivity reads back with getSerializableExtra.
                intent.putExtra("docFocusListVo", (Serializable) docFocusListVoList.get(position - 1));
                startActivity(intent);
            }
        });

    }

    private void taskListData() {

        String url = ConstantURLs.QUERY_FOLOW_DOCTOR;

        Map<String, Object> map = new HashMap<>();
        map.put("docId", doctorId);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 20);

        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, url, map, new LoadDataCallback() {


            @Override
            public void onLoadSuccess(JSONObject response) {
                // Stopping the refresh first ends the spinner on every success path, including the
                // empty result and a parse error.
                ptrl_focus.onRefreshComplete();
                try {
                    JSONObject headJson = response.getJSONObject("header");
                    if (headJson.getInt("errcode") == 0) {

                        // org.json's getString returns the text "null" for a JSON null, which is
                        // how an empty result is recognised; the existing rows are kept.
                        if (response.getString("data") == null || response.getString("data").equals("null")) {
                            tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无关注的医生\n"));
                            adapter.notifyDataSetChanged();
                            return;
                        }

                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned back into JSON text by getString and parsed
                            // by Gson, then appended in server order.
                            DocFocusListVo docFocusListVo = GsonUtil.getGson().fromJson(jsonArray.getString(i), DocFocusListVo.class);
                            docFocusListVoList.add(docFocusListVo);
                        }

                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无关注的医生\n"));
                }
            }

            @Override
            public void onLoadFailure(String error) {
                ptrl_focus.onRefreshComplete();
                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无关注的医生\n"));
            }
        });

        okHttpUtil.postCloud();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives FocusListEvent on the main thread and reloads from page 1, the same as a pull-down;
     * DocDetailsActivity posts it after each successful follow or unfollow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(FocusListEvent event) {

        pageNumber = 1;
        docFocusListVoList.clear();
        adapter.notifyDataSetChanged();
        taskListData();

    }

}
