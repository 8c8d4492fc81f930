/*
 * Shows a paged, pull-to-refresh list of a doctor's leftover follow-up tasks, grouped under
 * visit-date headers, and opens a fill or detail screen for a tapped task. processLogic reads the
 * doctor account id, builds the adapter over the shared dataList and loads the first page.
 * Pull-down, pull-up and onRestart reload through getDataFromServer. Its callback replaces or
 * appends rows, and then processedData re-marks the date heads and refreshes the adapter. pageNum
 * holds the next page to request and advances only when a page returns rows.
 */
package com.fentedex.doctor.zlg.modules.main.home.followup2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.fentedex.doctor.zlg.bean.input.FollowupHistoryTask;
import com.fentedex.doctor.zlg.bean.input.FollowupPlanDetail;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupDetailActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupFillActivity;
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

public class FollowupLeaveOverActivity extends BaseAppCompatActivity {

    @BindView(R.id.ptrlContent)
    PullToRefreshListView ptrlContent;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Doctor account id sent with every page request; it is filled from shared preferences in
     * processLogic and stays empty until then.
     */
    private String idDoctorAccount = "";
    /**
     * Rows backing the adapter; the request callback clears it for page 1 and appends later pages,
     * and processedData rewrites each row's head flag.
     */
    private List<FollowupPlanDetail.RecDetailsBean> dataList = new ArrayList<>();
    private CommonAdapter<FollowupPlanDetail.RecDetailsBean> adapter;
    /**
     * Next page number to request, starting at 1; pull-down and onRestart reset it, and a
     * non-empty page advances it.
     */
    private int pageNum = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_leave_over);
        setRightTextVisibility(false);
        setShownTitle("遗留随访任务");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        ptrlContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list places a header before the data rows
                final FollowupPlanDetail.RecDetailsBean bean = dataList.get(position - 1);
                // Maps the task status to a screen type: statuses 1 and 2 give 1, 3 gives 2, 4
                // gives 3, 5 gives 4, and anything else gives -1, which matches no case below, so
                // the tap does nothing.
                int type;
                switch (bean.getFgStatTask()) {
                    case "1":
                    case "2":
                        type = 1;
                        break;
                    case "3":
                        type = 2;
                        break;
                    case "4":
                        type = 3;
                        break;
                    case "5":
                        type = 4;
                        break;
                    default:
                        type = -1;
                }
                // Type 1 opens the fill screen with the raw bean; types 2 to 4 open the detail
                // screen with the bean converted to a history row, whose visit-record id is also
                // passed as its own extra.
                switch (type) {
                    case 0:
                    case 1:
                        startActivity(new Intent(mContext, FollowupFillActivity.class)
                                .putExtra("name", bean.getPatientName())
                                .putExtra("sexAge", bean.getSexAndAge())
                                .putExtra("singedDate", bean.getContractTime())
                                .putExtra("FollowupPlanDetail.RecDetailsBean", bean));
                        break;
                    case 2:
                    case 3:
                    case 4:
                        FollowupHistoryTask.RowsBean rowsBean = new FollowupHistoryTask.RowsBean(bean);
                        startActivity(
                                new Intent(mContext, FollowupDetailActivity.class)
                                        .putExtra("name", bean.getPatientName())
                                        .putExtra("sexAge", bean.getSexAndAge())
                                        .putExtra("singedDate", bean.getContractTime())
                                        .putExtra("FollowupHistoryTask.RowsBean", rowsBean)
                                        .putExtra("idVisitRec", rowsBean.getIdVisitRec())
                        );
                        break;
                }
            }
        });

        ptrlContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes the callback clear the list before adding the fresh
                // rows.
                pageNum = 1;
                getDataFromServer();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests pageNum as it stands; because an empty page does not advance it,
                // pulling up after an empty page asks for that same page number again.
                getDataFromServer();
            }
        });
    }

    @Override
    protected void processLogic() {
        // Read before the first request below, because getDataFromServer sends it as
        // idDoctorAccount.
        idDoctorAccount = sharedPreferencesUtil.getValue("yltBasicsId", String.class);

        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                .append("\n\n暂无遗留随访任务"));
        // The list shows this icon-and-text view whenever the adapter has no rows.
        ptrlContent.setEmptyView(tvEmpty);

        // The adapter must exist before getDataFromServer runs, because the success callback ends
        // in processedData, which calls adapter.notifyDataSetChanged.
        adapter = new CommonAdapter<FollowupPlanDetail.RecDetailsBean>(mContext, dataList, R.layout.item_followup_leave_over) {
            @Override
            public void convert(ViewHolder holder, FollowupPlanDetail.RecDetailsBean item) {
                // The date header shows only on rows flagged as heads, so a run of rows sharing
                // one visit date shows that date once.
                holder.setVisibility(R.id.tvDate, item.isHead() ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tvDate, item.getDtmVisitPlan());
                holder.setText(R.id.tvName, item.getPatientName());
                holder.setText(R.id.tvSexAge, item.getSexAndAge());
                holder.setText(R.id.tvContent, "第" + item.getNoVisit() + "次随访");
                holder.setTextColor(R.id.tvState, item.getStatusTextColor());
                holder.setBackground(R.id.tvState, item.getStatusTextBg());
                holder.setText(R.id.tvState, item.getStatusText());
            }
        };
        ptrlContent.setAdapter(adapter);
        getDataFromServer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads from page 1, which replaces the whole list.
        pageNum = 1;
        getDataFromServer();
    }

    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("idDoctorAccount", idDoctorAccount);
        params.put("pageSize", 20);
        params.put("pageNumber", pageNum + "");
        // Captured so the callback knows whether this request was for page 1, even if pageNum
        // changes before the response arrives.
        final int finalPageNum = pageNum;
        new OkHttpUtil(this, ConstantURLs.FOLLOWUP2_LFET_OVER_TASK, params, true, new LoadDataCallback() {
            @Override
            public synchronized void onLoadSuccess(JSONObject response) {
                // A missing data object or rows list leaves the current rows untouched.
                JSONObject object = response.optJSONObject("data");
                if (object != null) {
                    List<FollowupPlanDetail.RecDetailsBean> list = GsonUtil.getGson().fromJson(object.optString("rows"),
                            new TypeToken<List<FollowupPlanDetail.RecDetailsBean>>() {
                            }.getType());
                    if (list != null) {
                        if (finalPageNum == 1) {
                            dataList.clear();
                        }
                        // Only a non-empty page advances pageNum, so the next pull-up asks for the
                        // following page.
                        if (list.size() > 0) {
                            pageNum++;
                        }
                        dataList.addAll(list);
                        processedData(dataList);
                    }
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
                // Stops the pull-to-refresh indicator when the request finishes.
                ptrlContent.onRefreshComplete();
            }
        }).postCloud();
    }

    /**
     * Marks the first item of each visit date as a group head and refreshes the list.
     */
    private void processedData(List<FollowupPlanDetail.RecDetailsBean> dataList) {
        // A row is a head when its date differs from the row before it, so dates X, X, Y give
        // heads true, false, true. The whole list is rescanned because an appended page can
        // continue the previous page's last date.
        String lastDate = "";
        for (FollowupPlanDetail.RecDetailsBean bean : dataList) {
            bean.setHead(!TextUtils.equals(bean.getDtmVisitPlan(), lastDate));
            lastDate = bean.getDtmVisitPlan();
        }
        adapter.notifyDataSetChanged();
    }

}
