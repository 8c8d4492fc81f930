/*
 * Searches by name among patients passed in through the dataBeans intent extra and opens
 * FollowUpListDetailActivity for the chosen one. Typing filters the full list into the result
 * list, and an empty box shows past search terms instead. Terms are kept in preferences under
 * followupHistory as one string with a comma after each term; a term is saved when a result is
 * opened and read back newest first. processLogic must build both adapters before any text change,
 * since the watcher calls them.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.ApproveList;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FollowupSearchActivity extends BaseAppCompatActivity {


    private ListView lv_search_result;
    private ListView lv_search_history;
    private TextView tv_empty;
    private TextView tv_empty_history;
    private LinearLayout ll_search_history;
    private LinearLayout ll_search_result;
    private TextView tv_history;

    private CommonAdapter<ApproveList.DataBean> adapter;
    private CommonAdapter<String> adapterHistory;
    /**
     * Terms shown in the history list, newest first.
     */
    private List<String> dataHistory = new ArrayList<>();
    /**
     * Full patient list from the intent; only processLogic adds to it.
     */
    private List<ApproveList.DataBean> dataAll = new ArrayList<>();

    /**
     * Current matches, refilled in place because the result adapter holds this same list object.
     */
    private List<ApproveList.DataBean> data = new ArrayList<>();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_search);
        setVisibleSearch(true);
    }

    @Override
    protected void findViews() {
        tv_history = (TextView) findViewById(R.id.tv_history);
        ll_search_history = (LinearLayout) findViewById(R.id.ll_search_history);
        ll_search_result = (LinearLayout) findViewById(R.id.ll_search_result);
        lv_search_result = (ListView) findViewById(R.id.lv_search_result);
        lv_search_history = (ListView) findViewById(R.id.lv_search_history);

        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_empty_history = (TextView) findViewById(R.id.tv_empty_history);
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n" + "未匹配到患者"));
        tv_empty_history.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n" + "暂无历史记录"));

        lv_search_result.setEmptyView(tv_empty);
        lv_search_history.setEmptyView(tv_empty_history);
    }

    @Override
    protected void addListener() {
        tvCancel.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box reloads the history from preferences, so terms saved by the last
                // result click appear.
                if (editable.length() == 0) {
                    getSearchHistory();
                    ll_search_history.setVisibility(View.VISIBLE);
                    ll_search_result.setVisibility(View.GONE);
                    adapterHistory.notifyDataSetChanged();
                    return;
                }
                ll_search_history.setVisibility(View.GONE);
                ll_search_result.setVisibility(View.VISIBLE);
                // The match list is rebuilt from the full list on every edit, so its rows always
                // match the current text.
                List<ApproveList.DataBean> dataBeans = searchPatient(editable.toString());
                data.clear();
                data.addAll(dataBeans);
                adapter.notifyDataSetChanged();
            }
        });
        lv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                String currentHistory = spUtil.getValue("followupHistory", String.class);
                // A missing value is treated as empty, so the append below starts a fresh string.
                if (StrUtils.isEmpty(currentHistory)) {
                    currentHistory = "";
                }
                String content = String.valueOf(etSearch.getText());
                // This test matches whole stored terms. For example, "张" is still saved when
                // "张三" is already stored.
                if (!("," + currentHistory).contains("," + content + ",")) {
                    // Each term is stored with a trailing comma: empty history plus 张三 gives 张三,
                    // and then adding 李四 gives 张三,李四,.
                    String push = currentHistory + content + ",";
                    spUtil.setValue("followupHistory", push);
                }
                // i indexes data, the list last filled by the watcher, so the tapped row and the
                // opened patient agree.
                ApproveList.DataBean dataBean = data.get(i);
                startActivity(new Intent(mContext, FollowUpListDetailActivity.class).putExtra("followupPatient", (Parcelable) dataBean));

            }
        });
        lv_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String nameToSearch = dataHistory.get(i);
                // A history term is searched again against the full list and the first match is
                // opened, so with several matches only the first is reachable from here.
                List<ApproveList.DataBean> searchDatas = searchPatient(nameToSearch);
                if (searchDatas.size() > 0) {
                    startActivity(new Intent(mContext, FollowUpListDetailActivity.class).putExtra("followupPatient", (Parcelable) searchDatas.get(0)));
                } else {
                    DisplayUtil.showToast("未搜索到患者");
                }
            }
        });
    }


    @Override
    protected void processLogic() {
        // A missing extra leaves the full list empty, so every search finds nothing.
        ArrayList<ApproveList.DataBean> dataBeans = getIntent().getParcelableArrayListExtra("dataBeans");
        if (dataBeans != null) {
            dataAll.addAll(dataBeans);
        }
        adapter = new CommonAdapter<ApproveList.DataBean>(this, data, R.layout.item_search_history) {
            @Override
            public void convert(ViewHolder holder, ApproveList.DataBean dataBean) {
                holder.setText(R.id.tv_name, dataBean.getName());
            }
        };
        lv_search_result.setEmptyView(tv_empty);
        lv_search_result.setAdapter(adapter);

        getSearchHistory();
        adapterHistory = new CommonAdapter<String>(this, dataHistory, R.layout.item_search_history) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setText(R.id.tv_name, s);
            }
        };
        lv_search_history.setEmptyView(tv_empty_history);
        lv_search_history.setAdapter(adapterHistory);
    }

    private void getSearchHistory() {
        String currentHistory = spUtil.getValue("followupHistory", String.class);
        if (!StrUtils.isEmpty(currentHistory)) {
            // split drops the trailing empty piece, so 张三,李四, gives [张三, 李四]; the pieces are
            // copied into dataHistory because Arrays.asList is fixed-size, then reversed to [李四,
            // 张三].
            List<String> currentHistoryList = Arrays.asList(currentHistory.split(","));
            if (currentHistoryList != null && currentHistoryList.size() > 0) {
                tv_history.setVisibility(View.VISIBLE);
                dataHistory.clear();
                dataHistory.addAll(currentHistoryList);
                Collections.reverse(dataHistory);
            }else {
                tv_history.setVisibility(View.GONE);
            }
        }else {
            // With no stored history the heading label is hidden.
            tv_history.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_cancel:
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish, this applies the top-in and top-out animations to this exit.
        overridePendingTransition(R.anim.animation_top_in, R.anim.animation_top_out);
        super.onBackPressed();
    }

    /**
     * Matching is a case-sensitive substring test with String.contains, in dataAll order. Entries
     * with an empty name never match, and an empty keyword matches every other entry. For example,
     * keyword 三 matches both 张三 and 李三.
     */
    private List<ApproveList.DataBean> searchPatient(String keyword) {
        List<ApproveList.DataBean> results = new ArrayList<>();
        for (ApproveList.DataBean dataBean : dataAll) {
            String name = dataBean.getName();
            if (!StrUtils.isEmpty(name) && name.contains(keyword)) {
                results.add(dataBean);
            }
        }
        return results;
    }
}
