/*
 * Lets the user search hospitals by name and returns the chosen one to the calling screen.
 * Pressing the keyboard action on the search field sends the trimmed text as nmOrg to the hospital
 * search URL. The success callback swaps the results into dataList and refreshes the adapter built
 * in processLogic. Tapping a row sets result code 201 with that Regions item under "regions" and
 * closes the screen. Cancel hides the keyboard and closes without a result.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Regions;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 搜索医院
 */
public class SearchHospitalActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {
    private ListView lv_search_result;
    private TextView tv_empty;

    private CommonAdapter<Regions> adapter;
    /**
     * The same list instance is given to the adapter and indexed by onItemClick. It is only
     * cleared and refilled, never reassigned, so row positions and list indices stay in step.
     */
    private List<Regions> dataList = new ArrayList<>();
    private InputMethodManager imm;
    @Override
    protected void loadViewLayout() {
        setVisibleSearch(true);
        setContentView(R.layout.zlg_activity_search_hospital);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void findViews() {
        lv_search_result = (ListView) findViewById(R.id.lv_search_result);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        // The ListView shows tv_empty in place of the list while the adapter has no rows,
        // including before the first search.
        lv_search_result.setEmptyView(tv_empty);
        etSearch.setHint("搜索医院");
    }

    @Override
    protected void addListener() {
        lv_search_result.setOnItemClickListener(this);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Input made only of spaces counts as empty, so it shows a toast and sends no
                // request.
                if ("".equals(etSearch.getText().toString().trim()))
                    DisplayUtil.showToast("请输入要搜索的信息！");
                else {
                    taskListData();
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void processLogic() {
        adapter = new CommonAdapter<Regions>(mContext, dataList, R.layout.activity_common_listview_item) {
            @Override
            public void convert(ViewHolder holder, Regions obj) {
                holder.setText(R.id.tv_common, obj.getName());
            }
        };
        lv_search_result.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //返回实体类到上个页面
        setResult(201, new Intent().putExtra("regions", dataList.get(position)));
        finish();
    }

    /**
     * 搜索信息
     */
    private void taskListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("nmOrg", etSearch.getText().toString().trim());
        new OkHttpUtil(mContext, ConstantURLs.GET_HOSPITAL_LIST_BY_LIKE, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // optString returns an empty string rather than throwing when "data" is missing.
                String data = jsonObject.optString("data");
                if (!StrUtils.isEmpty(data)) {
                    List<Regions> regions = GsonUtil.getGson().fromJson(
                            data, new TypeToken<List<Regions>>() {}.getType());
                    // Gson gives null for a JSON null. In that case the earlier results stay on
                    // screen unchanged.
                    if (regions != null) {
                        // Results replace the previous search's rows rather than adding to them.
                        dataList.clear();
                        dataList.addAll(regions);
                        adapter.notifyDataSetChanged();
                    }
                } else
                    DisplayUtil.showToast(getString(R.string.get_data_error));
            }

            @Override
            public void onLoadFailure(String failMsg) {
                // On a network failure only a toast is shown, and the last results remain in the
                // list.
                DisplayUtil.showToast(getString(R.string.net_error));
            }
        }).getCloud();
    }
}
