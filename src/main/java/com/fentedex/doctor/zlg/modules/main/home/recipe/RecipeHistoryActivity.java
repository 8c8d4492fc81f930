/*
 * Shows a doctor's prescription history as a paged list that loads 20 rows per request. Pulling
 * down, or returning to the screen, reloads from page 1. Pulling up asks for the next page. The
 * shared pageNumber moves forward only when the server returns rows, so an empty page is asked for
 * again on the next pull. Tapping a row opens SignSuccessActivity with that prescription's
 * identifiers.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dallavan.examplet.doctorlibrary.SignSuccessActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Recipe;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecipeHistoryActivity extends BaseAppCompatActivity {
    @BindView(R.id.ptrlRoll)
    PullToRefreshListView ptrlRoll;
    private CommonAdapter<Recipe.RowsBean> adapter;
    private List<Recipe.RowsBean> data = new ArrayList<>();
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Next page to request. It starts at 1 and moves forward by one only after a non-empty page
     * arrives.
     */
    private int pageNumber = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recipe_history);
        setShownTitle("历史处方");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        
    }

    @Override
    protected void addListener() {
        ptrlRoll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes the success handler clear the list, so the refreshed
                // first page replaces the old rows instead of being added after them.
                pageNumber = 1;
                getDataFromServer(pageNumber);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here: this asks for whatever page the last successful load moved
                // pageNumber to.
                getDataFromServer(pageNumber);
            }
        });
        ptrlRoll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PullToRefreshListView puts its own header row in front of the items, so click
                // positions are one higher than indexes into data.
                Recipe.RowsBean bean = data.get(position - 1);
                startActivity(new Intent(mContext, SignSuccessActivity.class)
                        .putExtra("cdHisPrescrip", bean.getCdHisPrescrip())
                        .putExtra("idPhrmed", bean.getIdPhrmed()));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back into view, so changes made on the opened
        // detail screen show up in the list.
        pageNumber = 1;
        getDataFromServer(pageNumber);
    }

    @Override
    protected void processLogic() {
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                .append("\n\n暂无历史处方"));
        // The list shows tvEmpty in place of rows whenever the adapter holds no items.
        ptrlRoll.setEmptyView(tvEmpty);

        adapter = new CommonAdapter<Recipe.RowsBean>(mContext, data, R.layout.item_recipe_history) {
            @Override
            public void convert(ViewHolder holder, Recipe.RowsBean bean) {
                holder.setText(R.id.tvDate, DateTimeUtil.getDataByTimeMills(bean.getDtmCrt(), "yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.tvName, bean.getNmPatient() + " " + bean.getSexStr() + " " + bean.getAge() + "岁")
                        .setText(R.id.tvArea, bean.getArea())
                        .setText(R.id.tvDiagnosis, bean.getDiagnostic())
                        .setText(R.id.tvMedicine, bean.getDrugListStr());
            }
        };
        ptrlRoll.setAdapter(adapter);
    }

    /**
     * page is final so the callback can tell whether this request was for the first page, even if
     * pageNumber changes before the response arrives.
     */
    private void getDataFromServer(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", page);
        map.put("pageSize", 20);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_RECIPE_HISTORY, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                String dataStr = response.optString("data");
                if (!TextUtils.isEmpty(dataStr)) {
                    Recipe recipe = GsonUtil.getGson().fromJson(dataStr, Recipe.class);
                    // Only a first-page response clears the list; later pages are appended.
                    if (page == 1) {
                        data.clear();
                    }
                    // Example: page 1 returns 20 rows, so pageNumber becomes 2. A pull-up then
                    // asks for page 2. If that page is empty, pageNumber stays 2 and nothing is
                    // added.
                    if (recipe != null && recipe.getRows() != null && !recipe.getRows().isEmpty()) {
                        pageNumber++;
                        data.addAll(recipe.getRows());
                    }
                    // Runs even when no rows were added, so a cleared first page with no results
                    // shows the empty view.
                    adapter.notifyDataSetChanged();
                } else {
                    // A missing or empty data field is treated like a network error, and the list
                    // is left as it was.
                    DisplayUtil.showToast(R.string.net_error);
                }
            }

            @Override
            public void onLoadFailure(String message) {
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
                // Ends the pull-to-refresh indicator from the final callback, so the spinner stops
                // whatever the request's outcome.
                ptrlRoll.onRefreshComplete();
            }
        }).postCloud();
    }
}
