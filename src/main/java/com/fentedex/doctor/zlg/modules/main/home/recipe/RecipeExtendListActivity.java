/*
 * Lists the doctor's prescription-renewal applications in pages of twenty and opens the detail
 * screen for a tapped row. getDataFromServer posts the page request and, on success, clears the
 * list for page 1 and appends any returned rows. It advances pageNumber only when a page was
 * non-empty. onResume and pull-down both restart from page 1, while pull-up asks for whatever
 * pageNumber now holds, which is the page after the last non-empty one.
 */
package com.fentedex.doctor.zlg.modules.main.home.recipe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.RecipeExtend;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * desc   : 续方申请列表
 */
public class RecipeExtendListActivity extends BaseAppCompatActivity {

    @BindView(R.id.ptrlRoll)
    PullToRefreshListView ptrlRoll;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * The next page to request. After a load of page 1 that returns rows, this is 2; an empty page
     * leaves it unchanged, so pulling up again repeats the same request.
     */
    private int pageNumber = 1;
    private List<RecipeExtend.RowsBean> data = new ArrayList<>();
    private CommonAdapter<RecipeExtend.RowsBean> adapter;
    private DisplayImageOptions options;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recipe_extend_list);
        setShownTitle("续方申请列表");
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
                //下拉刷新
                pageNumber=1;
                getDataFromServer(pageNumber);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载

                getDataFromServer(pageNumber);

            }
        });

        ptrlRoll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is reduced by one to index the data list, treating position 1
                // as the first row of the pull-to-refresh list.
                RecipeExtend.RowsBean bean = data.get(position - 1);
                if (bean!=null){
                    String recipeId = bean.getId();
                    // The handled flag decides whether the detail screen shows its submit button.
                    startActivity(new Intent(mContext, RecipeExtendAppleActivity.class)
                    .putExtra("isDispose",bean.isDispose())
                    .putExtra("recipeId",recipeId));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen reloads from the first page, so changes made on the detail
        // screen are fetched again.
        pageNumber=1;
        getDataFromServer(pageNumber);
    }

    @Override
    protected void processLogic() {
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_patient_default)
                .showImageOnFail(R.drawable.ic_patient_default)
                .showImageOnLoading(R.drawable.ic_patient_default).cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
        // The empty view combines an image span with text, and the list shows it whenever the
        // adapter has no rows.
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无续方申请"));

        ptrlRoll.setEmptyView(tvEmpty);
        adapter = new CommonAdapter<RecipeExtend.RowsBean>(mContext, data, R.layout.item_recipe_extend) {
            @Override
            public void convert(ViewHolder holder, RecipeExtend.RowsBean item) {
                // Handled rows show grey state text on a transparent background; open rows show
                // white text on a rounded background drawable, so the state column reads as an
                // action button.
                holder.setImageView(R.id.ivHead,item.getImgPatient(),options)
                        .setText(R.id.tvName,item.getNmPatient())
                        .setText(R.id.tvSex,item.getSexStr()+" "+item.getAge()+"岁")
                        .setText(R.id.tvDate, DateTimeUtil.getDataByTimeMills(item.getDtmApply(),"yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.tvState,item.isDispose()?"已续方":"去处理")
                        .setTextColor(R.id.tvState,item.isDispose()?"#666666":"#FFFFFF")
                        .setBackground(R.id.tvState,item.isDispose()?R.color.color_transparent:R.drawable.shape_bg_f03e34_radius_8pt);
            }
        };
        ptrlRoll.setAdapter(adapter);
    }

    private void getDataFromServer(final int page) {
        Map<String, Object> params = new HashMap<>();
        // Page numbers start at 1, and each page holds up to twenty rows.
        params.put("pageNumber", page);
        params.put("pageSize", 20);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_RECIPE_EXTEND_HISTORY, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                String data = result.optString("data");
                if (!TextUtils.isEmpty(data)) {
                    RecipeExtend recipeExtend = GsonUtil.getGson().fromJson(data, RecipeExtend.class);
                    // page is the value captured when the request was made, so a late first-page
                    // response still clears the list even if pageNumber has moved on.
                    if (page == 1) {
                        RecipeExtendListActivity.this.data.clear();
                    }
                    // Rows are appended only when the response has a non-empty list. The adapter
                    // is notified either way, so a cleared first page shows the empty view.
                    if (recipeExtend!=null&&recipeExtend.getRows()!=null&&!recipeExtend.getRows().isEmpty()){
                        pageNumber += 1;
                        RecipeExtendListActivity.this.data.addAll(recipeExtend.getRows());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    DisplayUtil.showToast(R.string.net_error);
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
                // Ends the pull-to-refresh indicator once the request has finished.
                ptrlRoll.onRefreshComplete();
            }
        }).postCloud();
    }
}
