/*
 * Shows the account bill as a paged list grouped by month, with income and expense totals in each
 * month header. onResume, pull-down and a month pick reset pageNumber to 1 and call taskListData,
 * which requests one page of 20 rows. A first page replaces the rows and later pages append to
 * them, and pageNumber advances only when rows arrive. Each adapter.notifyDataSetChanged runs
 * processData first, which marks the first row of each month as a header, so convert can show the
 * month and its totals from summaryMap. getSummary fills that map after a successful list load,
 * but only while the map is empty.
 */
package com.fentedex.doctor.zlg.modules.main.me.earnings;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.AccountBill;
import com.fentedex.doctor.zlg.bean.input.AccountBillSummary;
import com.fentedex.doctor.zlg.ui.popupwindow.YearAndMonthPopupWindow;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户明细
 */

public class AccountDetailsListActivity extends BaseAppCompatActivity {

    @BindView(R.id.ptrl_roll)
    PullToRefreshListView ptrlRoll;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvEarning)
    TextView tvEarning;

    /**
     * Its notifyDataSetChanged is overridden so the header flags are recomputed before each
     * redraw.
     */
    private CommonAdapter<AccountBill.ListBean.RowsBean> adapter;
    /**
     * Holds the next page to request. It is reset to 1 on resume, on pull-down and on a month
     * pick, and it is incremented only when a response returns rows, so a pull-up after an empty
     * page asks for the same page again.
     */
    private int pageNumber = 1;
    /**
     * The rows list is changed in place with clear and addAll and is never reassigned.
     */
    private List<AccountBill.ListBean.RowsBean> data = new ArrayList<>();
    /**
     * Keyed by each summary's DTM_CHARGE string. convert looks up this map by the row's yyyy-MM
     * head month, so a header shows totals only when those strings match exactly.
     */
    private Map<String, AccountBillSummary> summaryMap = new HashMap<>();
    /**
     * Created on the first click of the right image and reused after that.
     */
    private YearAndMonthPopupWindow ymPopupWindow;
    private String month;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_account_details_list);
        setShownTitle("账户明细");
        setRightImage(R.mipmap.ic_bill_screening);
        setRightImageVisibility(false);
    }

    @Override
    protected void processLogic() {
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n暂无账户明细"));
        ptrlRoll.setEmptyView(tvEmpty);
        // Renders one bill row. TOTAL_FEE is parsed as a double: a negative value such as "-12.5"
        // is shown unchanged in dark grey, and any other value, such as "30", becomes "+30" in
        // blue.
        adapter = new CommonAdapter<AccountBill.ListBean.RowsBean>(mContext, data, R.layout.item_account_bill) {
            @Override
            public void convert(ViewHolder holder, AccountBill.ListBean.RowsBean item) {
                holder.setText(R.id.tvState, item.getDESC_IN_EX());
                holder.setText(R.id.tvDate, DateTimeUtil.getDataByTimeMills(item.getDTM_CHARGE(), "MM-dd HH:mm"));
                holder.setText(R.id.tvBalance, "余额：" + item.getBalance());
                if (Double.parseDouble(item.getTOTAL_FEE()) < 0) {
                    holder.setText(R.id.tvMoney, item.getTOTAL_FEE() + "");
                    holder.setTextColor(R.id.tvMoney, "#333333");
                } else {
                    holder.setText(R.id.tvMoney, "+" + item.getTOTAL_FEE());
                    holder.setTextColor(R.id.tvMoney, "#5494F5");
                }
                // The month header block is shown only on rows that processData marked as heads.
                // The income and expense line is set only when summaryMap has an entry for that
                // month.
                LinearLayout layout = holder.getView(R.id.ll_head_root);
                if (item.isHead()) {
                    holder.setText(R.id.tvMonth, item.getHeadMonth());
                    layout.setVisibility(View.VISIBLE);
                    AccountBillSummary summary = summaryMap.get(item.getHeadMonth());
                    if (summary != null) {
                        holder.setText(R.id.tvEarning, "收入￥" + summary.getIncome() + "   支出￥" + summary.getExpend());
                    }
                } else {
                    layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void notifyDataSetChanged() {
                processData();
                super.notifyDataSetChanged();
            }
        };
        ptrlRoll.setAdapter(adapter);
    }

    /**
     * 标记每个月份的第一条记录为分组头
     */
    private void processData() {
        // Walks the rows in list order and keeps the last month that could be formatted. A row
        // becomes a head when its month differs from that tracked month. For example, months A, A,
        // B give heads on the first and third rows. A row whose time formats to empty is never a
        // head and leaves the tracked month unchanged, so A, bad, A gives a single head. An
        // interleaved order such as A, B, A gives A a second head.
        String month = "";
        for (AccountBill.ListBean.RowsBean item : data) {
            String temp = "";
            // If formatting throws, temp stays empty, and the row is then treated as a non-head.
            try {
                temp = DateTimeUtil.getDataByTimeMills(item.getDTM_CHARGE(), "yyyy-MM");
            } catch (Exception e) {
            }
            if (StrUtils.isEmpty(temp) || month.equals(temp)) {
                item.setHead(false);
            } else {
                item.setHead(true);
                item.setHeadMonth(temp);
            }
            if (!StrUtils.isEmpty(temp)) {
                month = temp;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen always reloads the first page, which replaces the old rows when
        // that page loads successfully.
        pageNumber = 1;
        taskListData(pageNumber);
    }

    @Override
    protected void addListener() {
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ymPopupWindow == null) {
                    // The picked month is stored and the list reloads from page 1.
                    ymPopupWindow = new YearAndMonthPopupWindow(mContext, "", new YearAndMonthPopupWindow.OnClickListener() {
                        @Override
                        public void OnClick(String s) {
                            month = s;
                            pageNumber =1;
                            taskListData(pageNumber);
                        }
                    });
                }
                ymPopupWindow.showAtLocation((View) findViewById(R.id.rlRoot), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        ptrlRoll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at page 1, so a successful response clears the list first.
                pageNumber = 1;
                taskListData(pageNumber);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNumber already points to the next page, because it is incremented after each
                // load that returns rows.
                taskListData(pageNumber);
            }
        });
    }

    /**
     * page is captured as final and compared to 1 inside the callback instead of reading
     * pageNumber, which may have changed by the time the response arrives.
     */
    private void taskListData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", page);
        map.put("pageSize", 20);
        new OkHttpUtil(mContext, ConstantURLs.ACCOUNT_BILL_LIST, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    // A non-zero errcode or an empty "{}" payload returns before any clear. On
                    // page 1 the previous rows then stay on screen, and the finally block still
                    // ends the refresh indicator.
                    if (jsonObject.getJSONObject("header").getInt("errcode") != 0) {
                        return;
                    }
                    String data = jsonObject.getString("data");
                    if ("{}".equals(data)) {
                        return;
                    }
                    AccountBill.ListBean listBean = GsonUtil.getGson().fromJson(data, AccountBill.ListBean.class);
                    // The list is cleared before the row check, so an empty first page empties the
                    // list and the empty view appears.
                    if (page == 1) {
                        AccountDetailsListActivity.this.data.clear();
                    }
                    if (listBean != null && listBean.getRows() != null && !listBean.getRows().isEmpty()) {
                        // For example, page 1 with 20 rows moves pageNumber to 2, and a page 2
                        // with no rows leaves it at 2.
                        pageNumber++;
                        AccountDetailsListActivity.this.data.addAll(listBean.getRows());
                    }
                    adapter.notifyDataSetChanged();
                    // Summaries are requested only while the map is empty. If that request fails
                    // or returns nothing, the next successful list load tries again.
                    if (summaryMap.size() == 0){
                        getSummary();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every exit from the success handler, including early returns and
                    // JSONException.
                    ptrlRoll.onRefreshComplete();
                }
            }

            @Override
            public void onLoadFailure(String error) {
                ptrlRoll.onRefreshComplete();
            }
        }).postCloud();
    }

    /**
     * Posts an empty parameter map. On success it rebuilds summaryMap from the returned list; when
     * two entries share a DTM_CHARGE key, the later one overwrites the earlier. It then redraws so
     * the headers pick up the totals.
     */
    private void getSummary() {
        Map<String, Object> map = new HashMap<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.ACCOUNT_BILL_SUMMARY, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    if (jsonObject.getJSONObject("header").getInt("errcode") != 0) {
                        return;
                    }
                    String data = jsonObject.getString("data");
                    if ("{}".equals(data)) {
                        return;
                    }
                    List<AccountBillSummary> summaries = GsonUtil.getGson().fromJson(data, new TypeToken<List<AccountBillSummary>>() {
                    }.getType());
                    if (summaries != null) {
                        // The map is cleared before it is refilled, so totals from an earlier
                        // response do not survive.
                        summaryMap.clear();
                        for (AccountBillSummary summary : summaries) {
                            summaryMap.put(summary.getDTM_CHARGE(), summary);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(R.string.net_error);
            }
        });
        okHttpUtil.postCloud();
    }

    @Override
    protected void findViews() {

    }
}
