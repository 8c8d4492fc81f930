/*
 * Lets the user pick a center or hospital for the hospital statistics screen, either by keyword
 * search or by browsing a region's paged list, and hands the chosen StaBaseOrgVo back to the
 * caller with result code 1. On start, taskNowAddress asks the server for the user's region and
 * sets level and levelStr from it. It then calls taskCdAddress, which loads the region entries
 * that addTagView turns into a tag strip. Clicking a tag, clearing the search box or pulling up at
 * the end of the list goes through taskFirstData or taskOrg, which share pageNumber, voList and
 * the list's pull mode to load 20 rows per page. Typing two or more characters, or pressing the
 * keyboard action, runs taskData instead, which replaces the list with unpaged keyword results and
 * hides the tags.
 */
package com.fentedex.doctor.zlg.modules.main.home.statistics.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.statistics.AddressNewVo;
import com.fentedex.doctor.zlg.bean.input.statistics.RegnVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaBaseOrgVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaSearchVo;
import com.fentedex.doctor.zlg.modules.main.home.statistics.ui.AddressTagView2;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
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
 * Description  医院统计的搜索
 */

public class SearchStatisticsActivity extends BaseAppCompatActivity {
    /**
     * ll_null is shown only when a taskFirstData request fails and is hidden again when a keyword
     * search starts; ll_tag holds the region tag strip built by addTagView.
     */
    private LinearLayout ll_null, ll_tag;
    private TextView tv_empty;
    private PullToRefreshListView ptrl_roll;
    /**
     * Backing list shared by the adapter and all three list loaders; the paged loaders clear it
     * only on page 1 and append to it for later pages.
     */
    private List<StaBaseOrgVo> voList;
    private SearchAdapter adapter;
    private InputMethodManager imm;
    /**
     * idRegnStr is the region id from the last tag click and stays null until a tag is clicked; an
     * empty string selects the group-level list. levelStr is the label passed to the tag view.
     */
    private String nmGroup, cdGroup, idRegnStr, levelStr;
    /**
     * pageNumber is the 1-based page of the current paged list; level runs from 1 to 4 as set by
     * taskNowAddress and stays 0 until that response arrives.
     */
    private int pageNumber = 1, level;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_statistics);
        // Pans the window instead of resizing it, so the soft keyboard does not shrink the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setVisibleSearch(true);
        nmGroup = getIntent().getStringExtra("nmGroup");
        // cdGroup is sent as a request parameter by taskOrg, taskCdAddress and taskNowAddress.
        cdGroup = getIntent().getStringExtra("cdGroup");
    }

    @Override
    protected void findViews() {
        ll_null = (LinearLayout) findViewById(R.id.ll_null);
        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
        ptrl_roll = (PullToRefreshListView) findViewById(R.id.ptrl_roll);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        etSearch.setHint("请输入中心/医院名称");
        // Only pulling up from the bottom loads the next page; the loaders switch this to DISABLED
        // when a page comes back short or empty.
        ptrl_roll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无数据"));
    }

    @Override
    protected void addListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A single character does nothing, so neither a search nor a reset runs until the
                // text reaches two characters or is cleared; every further keystroke at two or
                // more characters sends a new search.
                if (s.length() >= 2) {
                    taskData();
                } else if (s.length() <= 0) {
                    // Clearing the box returns to browsing from page 1: the group list when level
                    // is 1 and the selected region is the empty string, otherwise the org list for
                    // idRegnStr.
                    pageNumber = 1;
                    if (level == 1 && "".equals(idRegnStr)) {
                        taskFirstData();
                    } else {
                        taskOrg(idRegnStr);
                    }
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard action only refuses a blank query, so a one-character query is
                // searched here even though typing it alone is not.
                if ("".equals(etSearch.getText().toString().trim())) {
                    DisplayUtil.showToast("请输入要搜索的信息！");
                } else {
                    taskData();
                }
                return true;
            }
        });

        ptrl_roll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView's positions include the header row that the pull-to-refresh list
                // adds, so the first data row arrives as position 1 and maps to adapter item 0.
                StaBaseOrgVo ssVo = adapter.getItem(position - 1);
                // Reuses the launching Intent to carry the selection back; result code 1 tells the
                // caller that a row was chosen.
                Intent intent = getIntent();
                intent.putExtra("searchVo", ssVo);
                setResult(1, intent);
                finish();
            }
        });

        ptrl_roll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page counter goes up before the request is made. It is reset to 1 when a
                // region tag is clicked or the search box is cleared.
                pageNumber++;
                // Uses the same branch rule as clearing the search box, so the next page comes
                // from whichever list is showing.
                if (level == 1 && "".equals(idRegnStr)) {
                    taskFirstData();
                } else {
                    taskOrg(idRegnStr);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        voList = new ArrayList<>();
        adapter = new SearchAdapter(this, voList);
        ptrl_roll.setEmptyView(tv_empty);
        ptrl_roll.setAdapter(adapter);
        taskNowAddress();
    }

    private void addTagView(List<AddressNewVo> voList) {
        AddressTagView2 aTag = new AddressTagView2();
        // Each call appends a new tag view to ll_tag; taskCdAddress is the only caller in this
        // class.
        ll_tag.addView(aTag.getAddressTagView(this, voList, level, levelStr, false, new AddressTagView2.OnTagDataClickListener() {
            @Override
            public void onDataListener(String str) {
                // A tag click starts a new list from page 1; an empty id means the group-level
                // list rather than one region's orgs.
                pageNumber = 1;
                idRegnStr = str;
                if ("".equals(str)) {
                    taskFirstData();
                } else {
                    taskOrg(str);
                }
            }
        }));
    }

    /**
     * Each row shows the group name and the org name of one StaBaseOrgVo.
     */
    static class SearchAdapter extends CommonAdapter<StaBaseOrgVo> {
        public SearchAdapter(Context context, List<StaBaseOrgVo> list) {
            super(context, list, R.layout.item_search_statistics);
        }

        @Override
        public void convert(ViewHolder helper, StaBaseOrgVo item) {
            TextView tv_center = helper.getView(R.id.tv_center);
            TextView tv_hospital = helper.getView(R.id.tv_hospital);

            tv_center.setText(item.nmGroup);
            tv_hospital.setText(item.nmOrg);
        }
    }

    /**
     * 搜索
     */
    private void taskData() {
        // Keyword results are not paged, so the tags and pull-to-load are turned off;
        // taskFirstData and taskOrg show the tags again, and pull-to-load returns only when one of
        // them gets a full page.
        ll_tag.setVisibility(View.GONE);
        ll_null.setVisibility(View.GONE);
        ptrl_roll.setMode(PullToRefreshBase.Mode.DISABLED);
        Map<String, Object> map = new HashMap<>();
        map.put("keyWord", etSearch.getText().toString().trim());
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.QUERY_GROUP, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject headJson = jsonObject.getJSONObject("header");
                    if (headJson.getInt("errcode") == 0) {
                        // Each successful response replaces the whole list; a non-zero errcode
                        // leaves the list and the view untouched.
                        voList.clear();
                        // Compares the raw data text, so an empty array shows the empty message
                        // over a cleared list.
                        if ("[]".equals(jsonObject.getString("data"))) {
                            tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无数据"));
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            voList.add(GsonUtil.getGson().fromJson(jsonArray.getString(i), StaBaseOrgVo.class));
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error can happen after the clear above, so the list may be left
                    // empty or partly filled.
                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无数据"));
                }
            }

            @Override
            public void onLoadFailure(String failureMsg) {
                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无数据"));
            }
        });
        okHttpUtil.getCloud();
    }

    /**
     * 首页获先 区域 列表
     */
    private void taskFirstData() {
        // Page 1 starts a fresh list, while later pages keep the earlier rows and append to them.
        if (1 == pageNumber) {
            voList.clear();
        }
        ll_tag.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 20);

        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.QUERY_GROUP_PAGE_LIST, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) throws JSONException {
                ptrl_roll.onRefreshComplete();
                JSONObject headJson = jsonObject.getJSONObject("header");
                if (headJson.getInt("errcode") == 0) {
                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    // An empty data object means there is nothing at group level, so the empty
                    // message is shown and the tag strip is hidden.
                    if ("{}".equals(jsonObject.getString("data"))) {
                        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无数据"));
                        adapter.notifyDataSetChanged();
                        ll_tag.setVisibility(View.GONE);
                        return;
                    }
                    // Empty rows end paging. On page 1 the tags are hidden as well, while on later
                    // pages the rows already loaded stay in the list.
                    if ("[]".equals(dataJson.getString("rows"))) {
                        ptrl_roll.setMode(PullToRefreshBase.Mode.DISABLED);
                        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无数据"));
                        adapter.notifyDataSetChanged();
                        if (1 == pageNumber) {
                            ll_tag.setVisibility(View.GONE);
                        }
                        return;
                    }
                    ll_tag.setVisibility(View.VISIBLE);
                    JSONArray dataArray = dataJson.getJSONArray("rows");
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Rows are parsed as StaSearchVo here, while the other loaders use
                        // StaBaseOrgVo; both kinds go into voList.
                        voList.add(GsonUtil.getGson().fromJson(dataArray.getString(i), StaSearchVo.class));
                    }
                    // A full page of 20 may have more behind it. For example, 20 rows enable
                    // pulling and the next pull asks for page 2, while 7 rows disable it. A total
                    // that is an exact multiple of 20 costs one extra request, which returns []
                    // and disables pulling.
                    if (dataArray.length() >= 20) {
                        ptrl_roll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    } else {
                        ptrl_roll.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoadFailure(String failureMsg) {
                ll_tag.setVisibility(View.GONE);
                ll_null.setVisibility(View.VISIBLE);
                ptrl_roll.onRefreshComplete();
                // Undoes the increment made in onPullUpToRefresh. A pull from page 2 sets
                // pageNumber to 3; if that fails it goes back to 2, and the next pull asks for
                // page 3 again. Page 1 stays at 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        });
        okHttpUtil.postCloud();
    }

    /**
     * 获取 区域单位列表
     */
    private void taskOrg(String idRegn) {
        // Same paging rules as taskFirstData, but the rows are filtered by region id and cdGroup,
        // and an empty result does not hide the tags.
        ll_tag.setVisibility(View.VISIBLE);
        if (1 == pageNumber) {
            voList.clear();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("idRegn", idRegn);
        map.put("pageNumber", pageNumber);
        map.put("cdGroup", cdGroup);
        map.put("pageSize", 20);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.GET_ORG_BY_REGN, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                ptrl_roll.onRefreshComplete();
                try {
                    JSONObject headJson = jsonObject.getJSONObject("header");
                    if (headJson.getInt("errcode") == 0) {
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        // Empty rows stop further pulls; on page 1 the list was cleared
                        // beforehand, so the empty view shows.
                        if ("[]".equals(dataJson.getString("rows"))) {
                            ptrl_roll.setMode(PullToRefreshBase.Mode.DISABLED);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        JSONArray dataArray = dataJson.getJSONArray("rows");
                        // Rows are parsed into a temporary list and appended only after all of
                        // them are read, so a JSONException in the loop leaves voList as it was.
                        List<StaBaseOrgVo> voList1 = new ArrayList<StaBaseOrgVo>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            voList1.add(GsonUtil.getGson().fromJson(dataArray.getString(i), StaBaseOrgVo.class));
                        }
                        if (dataArray.length() >= 20) {
                            ptrl_roll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        } else {
                            ptrl_roll.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                        voList.addAll(voList1);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String failureMsg) {
                ptrl_roll.onRefreshComplete();
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        });
        okHttpUtil.getCloud();
    }

    /**
     * 首页搜索展示地址
     */
    private void taskCdAddress() {
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.GET_COUNT_BY_GROUP_ORG, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // Ends any running refresh animation, even though this request is not started by a
                // pull.
                ptrl_roll.onRefreshComplete();
                try {
                    JSONObject headJson = jsonObject.getJSONObject("header");
                    if (headJson.getInt("errcode") == 0) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        List<AddressNewVo> voList1 = new ArrayList<AddressNewVo>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            voList1.add(GsonUtil.getGson().fromJson(dataArray.getString(i), AddressNewVo.class));
                        }
                        // The tag strip is built only when errcode is 0, so a failed or rejected
                        // request leaves ll_tag without tags.
                        addTagView(voList1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String failureMsg) {
                ptrl_roll.onRefreshComplete();
            }
        });
        okHttpUtil.getCloud();
    }

    /**
     * 首页当前用户当前列表展示用户的地址
     */
    private void taskNowAddress() {
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.GET_LOCAL_REGN_GROUP, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject headJson = jsonObject.getJSONObject("header");
                    if (headJson.getInt("errcode") == 0) {
                        RegnVo rVo = GsonUtil.getGson().fromJson(jsonObject.getString("data"), RegnVo.class);
                        // The level comes from the deepest non-empty part, because each later
                        // check overwrites the earlier one. With province and city set and county
                        // empty, the result is level 3 with levelStr set to the city; with all
                        // three empty, it is level 1 with the nationwide label.
                        if (TextUtils.isEmpty(rVo.province) && TextUtils.isEmpty(rVo.city) && TextUtils.isEmpty(rVo.county)) {
                            level = 1;
                            levelStr = "全国";
                        } else {
                            if (!TextUtils.isEmpty(rVo.province)) {
                                level = 2;
                                levelStr = rVo.province;
                            }
                            if (!TextUtils.isEmpty(rVo.city)) {
                                level = 3;
                                levelStr = rVo.city;
                            }
                            if (!TextUtils.isEmpty(rVo.county)) {
                                level = 4;
                                levelStr = rVo.county;
                            }
                        }
                        // Tags are loaded only after level and levelStr are known, because
                        // addTagView passes both to the tag view.
                        taskCdAddress();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String failureMsg) {

            }
        });
        okHttpUtil.getCloud();
    }
}
