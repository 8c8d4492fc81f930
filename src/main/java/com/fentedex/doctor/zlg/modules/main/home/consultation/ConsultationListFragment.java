/*
 * Shows one paged, pull-to-refresh list of consultation requests, chosen by the integer "state"
 * argument. State 0 queries GET_APPLY_CONSULTATION_LIST by idDocReq and state 1 queries
 * GET_CONSULTATION_LIST by idDocCons, both using the id stored under yltBasicsId. taskListData
 * posts the page request and merges the parsed rows into the data list that backs the adapter,
 * while pageNumber tracks the next page to fetch. Each resume reloads from page 1, pull-down
 * resets to page 1 and pull-up fetches the next page. Tapping a row opens
 * ConsultationDetailsActivity with that row and the state.
 */
package com.fentedex.doctor.zlg.modules.main.home.consultation;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.consultation.Consultation;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultationListFragment extends BaseFragment {
    private PullToRefreshListView ptrl_roll;
    private CommonAdapter<Consultation.RowsBean> adapter;
    /**
     * Backs the adapter directly, so changes here appear after notifyDataSetChanged.
     */
    private List<Consultation.RowsBean> data = new ArrayList<>();
    /**
     * Read from the "state" argument; it stays 0 when no arguments are set, which selects the
     * first list.
     */
    private int state;
    protected SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Next page to request; it starts at 1 and rises by one after each page that returns rows.
     */
    private int pageNumber = 1;
    private TextView tv_empty;

    @Override
    public int getContentView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            state = arguments.getInt("state");
        }
        return R.layout.fragment_roll_in_out;
    }

    @Override
    public void findViews() {
        ptrl_roll = (PullToRefreshListView) findViewById(R.id.ptrl_roll);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                .append("\n\n暂无内容"));
        // The list shows tv_empty whenever the adapter holds no rows; its text is replaced with a
        // failure message when a load fails.
        ptrl_roll.setEmptyView(tv_empty);

        // BOTH enables pull-down refresh and pull-up load-more, which map to the two callbacks set
        // in addListener.
        ptrl_roll.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CommonAdapter<Consultation.RowsBean>(mContext, data, R.layout.item_consultation) {
            @Override
            public void convert(ViewHolder holder, Consultation.RowsBean item) {
                holder.setText(R.id.tv_name, item.getNmPern());             // 患者名称
                holder.setText(R.id.tv_sex, item.getNmSex());               // 性别
                holder.setText(R.id.tv_age, item.getAgeOrBod());            // 年龄，出生日期
                holder.setText(R.id.tv_time, "申请日期：" + item.getDtmReq());           // 申请日期
                holder.setText(R.id.tv_explaine, item.getConsDes());        // 申请说明
                // Visibility is reset on each bind, so a row view reused from a
                // pending-confirmation item does not keep its confirm button.
                holder.setVisibility(R.id.tv_state, true);
                holder.setVisibility(R.id.tv_goConfirm, false);
                TextView tv_state = (TextView) holder.getView(R.id.tv_state);
                // A fresh drawable with 5 dp rounded corners is made for each bind and carries the
                // status colour as the badge background.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DisplayUtil.dip2px(mContext, 5));
                // Grey is the fallback for any status code not listed below.
                String color = "#CFCFCF";
                switch (item.getStatCons()) {     //1申请中、2已取消、3已同意、4已拒绝、5会诊中、6待上传、7已完成、
                    case "1":
                        color = "#F4A04A";
                        tv_state.setText("申请中");

                        // 被申请列表中尚未同意的条目显示确认入口
                        if(state == 1 && "0".equals(item.getFgAgree())){
                            holder.setVisibility(R.id.tv_state, false);
                            holder.setVisibility(R.id.tv_goConfirm, true);
                        }
                        break;
                    case "2":
                        color = "#CFCFCF";
                        tv_state.setText("已取消");
                        break;
                    case "3":
                        color = "#90D355";
                        tv_state.setText("已同意");
                        break;
                    case "4":
                        color = "#CFCFCF";
                        tv_state.setText("已拒绝");
                        break;
                    case "5":
                        color = "#00B8C8";
                        tv_state.setText("会诊中");
                        break;
                    case "6":
                        color = "#F37725";
                        tv_state.setText("待上传");
                        break;
                    case "7":
                        color = "#CFCFCF";
                        tv_state.setText("已完成");
                        break;
                }

                gradientDrawable.setColor(Color.parseColor(color));
                tv_state.setBackgroundDrawable(gradientDrawable);
            }
        };
        ptrl_roll.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        ptrl_roll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, and taskListData clears the list when that page
                // succeeds.
                pageNumber = 1;
                taskListData(pageNumber);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests pageNumber as it stands. For example, after page 1 returned
                // rows it is 2; if page 2 comes back empty it stays 2, so the next pull-up asks
                // for page 2 again.
                taskListData(pageNumber);
            }
        });

        ptrl_roll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MobclickAgent.onEvent(mContext,"hmtc_ysapp_11006");

                Intent intent = new Intent(getContext(), ConsultationDetailsActivity.class);
                intent.putExtra("state", state);
                // Subtracts one because the pull-to-refresh list counts its header row as position
                // 0, so the first data row arrives as position 1; the row is passed as a
                // Parcelable extra.
                intent.putExtra("item", (Parcelable) adapter.getItem(position - 1));
                startActivity(intent);
            }
        });
    }

    @Override
    public void processLogic() {
        // taskListData reads this helper, so it must exist before the first load in onResume.
        sharedPreferencesUtil = new SharedPreferencesUtil(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on each resume refreshes the list after returning from another screen;
        // hiding or showing the fragment in a transaction does not pass through here.
        pageNumber = 1;
        taskListData(pageNumber);
    }

    /**
     * 分页加载会诊列表
     *
     * @param page 页码
     */
    private void taskListData(final int page) {
        Map<String, Object> params = new HashMap<>();
        String mUrl = null;
        // The endpoint and the id parameter name both follow state, while the id value is the same
        // stored yltBasicsId.
        if (state == 0) {
            mUrl = ConstantURLs.GET_APPLY_CONSULTATION_LIST;
            params.put("idDocReq", sharedPreferencesUtil.getValue("yltBasicsId", String.class));
        } else if (state == 1) {
            mUrl = ConstantURLs.GET_CONSULTATION_LIST;
            params.put("idDocCons", sharedPreferencesUtil.getValue("yltBasicsId", String.class));
        }
        params.put("pageNumber", page);
        // Five rows per page, so pageNumber advances by one for each request that returns rows.
        params.put("pageSize", 5);
        // Any state other than 0 or 1 leaves mUrl null and ends with a toast, sending no request.
        if (mUrl == null) {
            DisplayUtil.showToast("错误");
            return;
        }

        new OkHttpUtil(mContext, mUrl, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    JSONObject header = jsonObject.getJSONObject("header");
                    int errcode = header.getInt("errcode");
                    if (0 == errcode) {
                        String dataJson = jsonObject.getString("data");
                        // A data body of exactly "{}" is treated as no result and leaves the list
                        // and adapter untouched.
                        if (!"{}".equals(dataJson)) {
                            Consultation consultation = GsonUtil.getGson().fromJson(dataJson, Consultation.class);

                            // Uses the captured page rather than the field, so only a page-1
                            // response replaces the list and later pages append.
                            if (page == 1) {
                                data.clear();
                            }
                            // Only a non-empty page moves pageNumber on, so an empty reply does
                            // not skip ahead.
                            if (consultation.getRows() != null && !consultation.getRows().isEmpty()) {
                                pageNumber++;
                                data.addAll(consultation.getRows());
                            }
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // A non-zero errcode keeps the current rows and only changes the
                        // empty-view text, which shows once the list has no rows.
                        tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                                .append("\n\n页面获取失败\n点击页面重新获取"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                            .append("\n\n页面获取失败\n点击页面重新获取"));
                } finally {
                    // The finally block stops the refresh indicator on success, on an error code
                    // and on a JSON parse failure alike.
                    ptrl_roll.onRefreshComplete();
                }
            }

            @Override
            public void onLoadFailure(String message) {
                ptrl_roll.onRefreshComplete();
                tv_empty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                        .append("\n\n页面获取失败\n点击页面重新获取"));
            }
        }).postCloud();
    }

}
