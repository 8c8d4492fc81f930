/*
 * Shows a paged list of past follow-up records for one visit plan, loaded from the server.
 * processLogic reads the plan id, attaches an adapter over dataList and requests the first page.
 * Pull-down, and each return to the screen through onRestart, reset pageNum to 1 and reload.
 * Pull-up asks for the next page. Each response also refills the patient name and sex-age header
 * and singedDate. A tap on a row passes these values and the chosen row to the detail screen.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.fentedex.doctor.zlg.bean.input.FollowupHistoryTask;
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

/**
 * desc   : 随访记录列表
 */
public class FollowupTaskHistoryActivity extends BaseAppCompatActivity {


    @BindView(R.id.llHead)
    LinearLayout llHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSexAge)
    TextView tvSexAge;


    @BindView(R.id.ptrlContent)
    PullToRefreshListView ptrlContent;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Starts empty and is replaced in processLogic by the "idVisitPlan" intent extra.
     * getStringExtra gives null when that extra is absent.
     */
    private String idVisitPlan = "";
    /**
     * Holds the contract time from the latest successful response. It is only forwarded to the
     * detail screen, and stays empty until the first load returns.
     */
    private String singedDate = "";
    /**
     * Backing list shared with the adapter. It is cleared only when a page-1 response arrives, and
     * later pages are appended to it.
     */
    private List<FollowupHistoryTask.RowsBean> dataList = new ArrayList<>();
    private CommonAdapter<FollowupHistoryTask.RowsBean> adapter;
    /**
     * The 1-based page number the next request will ask for. It moves forward only after a page
     * that returned rows.
     */
    private int pageNum = 1;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_task_history);
        setRightTextVisibility(false);
        setShownTitle("历史随访记录");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        ptrlContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the dataList index. For example, position 1
                // selects dataList.get(0).
                FollowupHistoryTask.RowsBean bean = dataList.get(position - 1);
                // Name and sex-age are read back from the header views, so they reflect the latest
                // response.
                startActivity(new Intent(mContext, FollowupDetailActivity.class)
                        .putExtra("name", tvName.getText().toString())
                        .putExtra("singedDate", singedDate)
                        .putExtra("sexAge", tvSexAge.getText().toString())
                        .putExtra("FollowupHistoryTask.RowsBean", bean)
                        .putExtra("idVisitRec", bean.getIdVisitRec()));
            }
        });
        ptrlContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes the response clear dataList instead of appending to
                // it.
                pageNum = 1;
                getDataFromServer();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reuses pageNum unchanged. After an empty page, another pull-up asks for that
                // same page again.
                getDataFromServer();
            }
        });
    }

    @Override
    protected void processLogic() {
        // Must be set before the first getDataFromServer call below so that the request carries
        // the plan id.
        idVisitPlan = getIntent().getStringExtra("idVisitPlan");

        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                .append("\n\n暂无历史随访记录"));
        ptrlContent.setEmptyView(tvEmpty);

        // Maps each row bean onto one item view. The status colour, background and label all come
        // from the bean itself.
        adapter = new CommonAdapter<FollowupHistoryTask.RowsBean>(mContext, dataList, R.layout.item_followup_history_task) {
            @Override
            public void convert(ViewHolder holder, FollowupHistoryTask.RowsBean rowsBean) {
                holder.setText(R.id.tvTitle, rowsBean.getNmVisitRec());
                holder.setText(R.id.tvCount, rowsBean.getNoVisit());
                holder.setText(R.id.tvDate, rowsBean.getDtmVisitPlan());
                holder.setText(R.id.tvFollowupName, rowsBean.getTableName());
                holder.setTextColor(R.id.tvState, rowsBean.getStatusTextColor());
                holder.setBackground(R.id.tvState, rowsBean.getStatusTextBg());
                holder.setText(R.id.tvState, rowsBean.getStatusText());
            }
        };
        ptrlContent.setAdapter(adapter);
        getDataFromServer();
    }

    /**
     * Runs on every successful response, including later pages, so the header always shows the
     * newest patient data.
     */
    private void showPage(FollowupHistoryTask followupHistoryTask) {
        tvName.setText(followupHistoryTask.getPatientName());
        tvSexAge.setText(followupHistoryTask.getSexAndAge());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Any return to this activity, such as coming back from the detail screen, reloads from
        // page 1 and replaces the list.
        pageNum = 1;
        getDataFromServer();
    }

    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("idVisitPlan", idVisitPlan);
        params.put("pageSize", 20);
        // The page number is sent as a string, while pageSize is sent as an int.
        params.put("pageNumber", "" + pageNum);

        // Captures the page this request asked for. The callback then knows whether to clear the
        // list, even if pageNum changes before the response arrives.
        final int finalPageNum = pageNum;
        new OkHttpUtil(this, ConstantURLs.FOLLOWUP2_HISTORY_TASK, params, true,
                new LoadDataCallback() {
                    @Override
                    public synchronized void onLoadSuccess(JSONObject result) {
                        JSONObject data = result.optJSONObject("data");
                        // With no data object, the list and header stay as they were.
                        if (data != null) {
                            FollowupHistoryTask followupHistoryTask = GsonUtil.getGson().fromJson(data.toString(), FollowupHistoryTask.class);
                            singedDate = followupHistoryTask.getContractTime();
                            showPage(followupHistoryTask);

                            List<FollowupHistoryTask.RowsBean> list = followupHistoryTask.getRows();
                            if (list != null) {
                                if (finalPageNum == 1) {
                                    // The header row is shown only when the first page has at
                                    // least one record, and is hidden otherwise.
                                    llHead.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                                    dataList.clear();
                                }
                                // Example: page 1 returns 20 rows, so pageNum becomes 2. If page 2
                                // then returns 0 rows, pageNum stays 2.
                                if (list.size() > 0) {
                                    pageNum++;
                                }
                                dataList.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onLoadFailure(String msg) {
                        // On failure only a toast is shown, and the rows already listed are kept.
                        DisplayUtil.showToast(R.string.net_error);
                    }

                    @Override
                    public void onFinallyCall() {
                        super.onFinallyCall();
                        // Stops the pull-to-refresh indicator for both pull directions.
                        ptrlContent.onRefreshComplete();
                    }

                }).postCloud();
    }
}
