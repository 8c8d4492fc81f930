/*
 * Lists the user's phone-consultation orders ten at a time in a pull-to-refresh list and opens the
 * detail screen for a tapped row. Each load posts a page number to the list endpoint; page 1
 * replaces the shown rows and later pages are appended. pageNumber is shared state: each resume,
 * pull-down or tap on the empty view resets it to 1, and it advances only when a page returns
 * rows. Row badges are coloured and labelled from each order's call status.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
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
import com.fentedex.doctor.zlg.bean.input.PhoneOrderList;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneOrderListActivity extends BaseAppCompatActivity {

    @BindView(R.id.ptrl_content)
    PullToRefreshListView ptrlContent;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private List<PhoneOrderList.RowsBean> beanList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Example: page 1 returns ten rows, so it becomes 2. If
     * page 2 comes back empty it stays 2, and the next pull-up asks for page 2 again.
     */
    private int pageNumber = 1;
    private DisplayImageOptions options;
    private CommonAdapter<PhoneOrderList.RowsBean> adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_phone_order_list);
        setShownTitle("电话咨询列表");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        // The empty view is clickable and reloads from the first page.
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNumber = 1;
                taskListData(pageNumber);
            }
        });
        ptrlContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;
                taskListData(pageNumber);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                taskListData(pageNumber);
            }
        });

        ptrlContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, PhoneOrderDatelisActivity.class);
                // The clicked position is reduced by one to skip the header row the
                // pull-to-refresh list puts at position 0. The row is passed as a Parcelable under
                // "item", the key the detail screen reads.
                intent.putExtra("item", (Parcelable) adapter.getItem(i-1));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic() {
        // Records an analytics event and builds the icon-plus-text message shown when there are no
        // orders.
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_17001");
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无电话咨询\n"));
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.ic_patient_head).showImageOnFail(R.mipmap.ic_patient_head)
                .showImageOnLoading(R.mipmap.ic_patient_head).cacheInMemory(true).build();

        adapter = new CommonAdapter<PhoneOrderList.RowsBean>(mContext, beanList, R.layout.item_phone_service_order) {
            @Override
            public void convert(ViewHolder holder, PhoneOrderList.RowsBean data) {
                holder.setText(R.id.tv_name, data.getNmPat() );
                holder.setText(R.id.tv_time, data.getServiceDate());
                holder.setImageView(R.id.iv_head, data.getHeadUrl(), options);
                TextView statusTv= (TextView) holder.getView(R.id.tv_state);

                // Each badge is a rounded rectangle with a 5 dp corner radius filled with the
                // status colour. Statuses 3 and 4 get their own colours; 5 through 9 and any other
                // value use grey. Statuses 6 to 9 all read as cancelled, and for unlisted values
                // no label is set here.
                GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
                gradientDrawable.setCornerRadius(DisplayUtil.dip2px(mContext,5));
                String stateColor;
                switch (data.getCallStatus()){
                    case "3":
                        stateColor = "#F4A04A";
                        statusTv.setText("待通话");
                        break;
                    case "4":
                        stateColor = "#00B8C8";
                        statusTv.setText("未完成");
                        break;
                    case "5":
                        stateColor = "#CFCFCF";
                        statusTv.setText("已完成");
                        break;
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                        stateColor = "#CFCFCF";
                        statusTv.setText("已取消");
                        break;
                    default:
                        stateColor = "#CFCFCF";
                        break;
                }

                gradientDrawable.setColor(Color.parseColor(stateColor));
                statusTv.setBackgroundDrawable(gradientDrawable);
            }
        };
        // With tvEmpty as the empty view, the list shows that message whenever beanList has no
        // rows.
        ptrlContent.setEmptyView(tvEmpty);
        ptrlContent.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1, which replaces the rows, so the list matches the
        // server each time the screen returns to the front.
        pageNumber = 1;
        taskListData(pageNumber);
    }

    /**
     * page is captured as final so the callback can tell a first-page reply, which clears the
     * list, from a later page, which appends. cdTypeGoods is fixed at "2" and pageSize at 10.
     */
    private void taskListData(final int page) {
        Map<String, Object> params = new HashMap<>();
        String url = ConstantURLs.PHONE_SERVICE_LIST;
        params.put("cdTypeGoods", "2");
        params.put("pageNumber", page);
        params.put("pageSize", 10);
        new OkHttpUtil(mContext, url, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                try {
                    if (response.getJSONObject("header").getInt("errcode") == 0) {
                        String data = response.getString("data");
                        // A data string of exactly "{}" ends the callback without touching the
                        // list; the finally block still stops the refresh indicator.
                        if ("{}".equals(data)) {
                            return;
                        } else {
                            PhoneOrderList dataBean = GsonUtil.getGson().fromJson(data, PhoneOrderList.class);
                            if (page == 1) {
                                beanList.clear();
                            }
                            // A null or empty rows list leaves pageNumber unchanged. On page 1 the
                            // list has already been cleared, so the empty view appears.
                            if (dataBean.getRows() == null || dataBean.getRows().isEmpty()){

                            }else {
                                ++pageNumber;
                                beanList.addAll(dataBean.getRows());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path of this callback, including the early return and a
                    // JSONException, so the pull indicator is always released.
                    ptrlContent.onRefreshComplete();
                }
            }

            @Override
            public void onLoadFailure(String errorString) {
                // A failed request also stops the indicator and leaves the list showing its
                // previous rows.
                ptrlContent.onRefreshComplete();
            }
        }).postCloud();
    }
}
