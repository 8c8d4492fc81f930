/*
 * Shows one follow-up plan. It reads the plan id from the launching intent, fetches the plan by
 * that id, and fills in the header dates, the validity text, the title and the plan's task list.
 * showPage also stores the patient name, sex/age, signed date and next date in fields. The intents
 * to the fill and history screens read these fields, so they stay empty strings until the first
 * load succeeds. Tapping a task opens a fill or detail screen, chosen by its status code. Child
 * taps cancel a task or change its date; both post to the server and then refetch the whole plan,
 * and coming back to this screen refetches as well.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.FollowupHistoryTask;
import com.fentedex.doctor.zlg.bean.input.FollowupPlanDetail;
import com.fentedex.doctor.zlg.ui.CalendarViewSingleDialog;
import com.fentedex.doctor.zlg.utils.CommonUtils;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 随访计划详情及任务列表
 */

public class FollowupPlanActivity extends BaseAppCompatActivity {

    /**
     * showPage sets these three bound views: tvValidity from getFgAlwaysName, tvDate from the plan
     * start date and tvFirstDate from getDtmVisitPlan.
     */
    @BindView(R.id.tvValidity)
    AppCompatTextView tvValidity;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.tvFirstDate)
    AppCompatTextView tvFirstDate;
    /**
     * Holds the intent extra "idVisitPlan". It is appended to the fetch URL and passed on to the
     * history screen.
     */
    private String idVisitPlan = "";

    /**
     * The adapter is given this list instance. showPage edits it in place so the adapter keeps
     * seeing the same list, and both click listeners index it by adapter position.
     */
    private List<FollowupPlanDetail.RecDetailsBean> data = new ArrayList<>();
    private BaseQuickAdapter<FollowupPlanDetail.RecDetailsBean, BaseViewHolder> adapter;
    /**
     * Created on the first date tap and reused afterwards. Its listener is replaced on every tap,
     * so it always acts on the row tapped last.
     */
    private CalendarViewSingleDialog calendarViewDialog;
    /**
     * showPage fills this from getAnotherDate, and it is forwarded to the history screen; it is
     * empty until a load succeeds.
     */
    private String nextDate = "";
    private String singedDate = "";//签约日期
    private String name = "";//病人姓名
    private String sexAge = "";//病人性别年龄

    @BindView(R.id.cv_root)
    CardView cvRoot;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.llHistoryTask)
    LinearLayout llHistoryTask;

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        // Opens the task history screen with the current next date and plan id. If tapped before
        // the first load finishes, nextDate is still the empty string.
        llHistoryTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_19011");
                startActivity(new Intent(mContext, FollowupTaskHistoryActivity.class)
                        .putExtra("nextDate", nextDate)
                        .putExtra("idVisitPlan", idVisitPlan));
            }
        });
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_plan);

        setRightTextVisibility(false);
        setShownTitle("随访计划");
    }

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_19004");
        // Read here so that getDataFromServer, called at the end of this method, can build its
        // URL.
        idVisitPlan = getIntent().getStringExtra("idVisitPlan");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        CommonUtils.configRecyclerView(rvContent, linearLayoutManager);

        // Binds each task row. setGone shows the cancel area only when isCancel is true, and shows
        // the modify label and the arrow only when isModify is true. The tvCancel and llDate views
        // are registered so their taps reach the child click listener below.
        adapter = new BaseQuickAdapter<FollowupPlanDetail.RecDetailsBean, BaseViewHolder>(R.layout.item_followup_detail, data) {
            @Override
            protected void convert(BaseViewHolder helper, FollowupPlanDetail.RecDetailsBean item) {
                helper.setText(R.id.tvFlollwupName, item.getNmVisitRec());
                helper.setText(R.id.tvFollowCount, item.getNoVisit());
                helper.setText(R.id.tvDate, item.getDtmVisitPlan());
                helper.setGone(R.id.llCancel, item.isCancel());
                helper.setGone(R.id.tvIsModify, item.isModify());
                helper.setGone(R.id.ivDown, item.isModify());
                helper.setText(R.id.tvState, item.getStatusText());
                // getStatusTextColor gives a color resource id, so it is resolved through
                // getResources before being applied.
                helper.setTextColor(R.id.tvState, getResources().getColor(item.getStatusTextColor()));
                helper.setBackgroundRes(R.id.tvState, item.getStatusTextBg());
                helper.addOnClickListener(R.id.tvCancel);
                helper.addOnClickListener(R.id.llDate);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_19007");
                FollowupPlanDetail.RecDetailsBean recDetailsBean = data.get(position);
                // Status codes "1" and "2" open the fill screen with the plan-level patient data
                // stored by showPage. Codes "3" to "5" open the detail screen with patient data
                // taken from the row itself. Any other code does nothing.
                switch (recDetailsBean.getFgStatTask()) {
                    case "1":
                    case "2":
                        startActivity(new Intent(mContext, FollowupFillActivity.class)
                                .putExtra("name", name)
                                .putExtra("sexAge", sexAge)
                                .putExtra("singedDate", singedDate)
                                .putExtra("FollowupPlanDetail.RecDetailsBean", recDetailsBean));
                        break;
                    case "3":
                    case "4":
                    case "5":
                        // 查看
                        MobclickAgent.onEvent(mContext, "hmtc_ysapp_19009");
                        // The detail screen takes a history row bean, so the plan task is
                        // converted first; its idVisitRec is also sent as a separate extra.
                        FollowupHistoryTask.RowsBean history = new FollowupHistoryTask.RowsBean(recDetailsBean);
                        startActivity(new Intent(mContext, FollowupDetailActivity.class)
                                .putExtra("name", recDetailsBean.getPatientName())
                                .putExtra("sexAge", recDetailsBean.getSexAndAge())
                                .putExtra("FollowupHistoryTask.RowsBean", history)
                                .putExtra("singedDate", recDetailsBean.getContractTime())
                                .putExtra("idVisitRec", history.getIdVisitRec()));
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // One row lookup serves both child views: the cancel button and the date area.
                FollowupPlanDetail.RecDetailsBean recDetailsBean = data.get(position);
                if (view.getId() == R.id.tvCancel) {
                    // 取消
                    MobclickAgent.onEvent(mContext, "hmtc_ysapp_19010");
                    // Only the first callback calls cancelTask. The second is empty, so declining
                    // leaves the task unchanged.
                    DisplayUtil.showIOSAlertDialog(mContext, "", "\n确认取消本次随访任务吗?", "确认", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 取消
                                    cancelTask(recDetailsBean.getIdVisitRec());
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 取消
                                }
                            });
                } else if (view.getId() == R.id.llDate) {
                    // 点击日期
                    MobclickAgent.onEvent(mContext, "hmtc_ysapp_19008");
                    if (calendarViewDialog == null) {
                        calendarViewDialog = new CalendarViewSingleDialog(mContext, null);
                    }
                    // For a task that cannot be modified, the tap only records the analytics event
                    // and no calendar opens.
                    if (recDetailsBean.isModify()) {
                        // 可修改日期
                        calendarViewDialog.setListener(dates -> {
                            // The date is sent only when exactly one day is picked, formatted as
                            // yyyy-MM-dd from its epoch milliseconds. The dialog is dismissed in
                            // every case.
                            if (dates.size() == 1) {
                                updateTaskDate(recDetailsBean.getIdVisitRec(), DateTimeUtil.getDataByTimeMills(dates.get(0).getDate().getTime(), "yyyy-MM-dd"));
                            }
                            calendarViewDialog.dismiss();
                        });
                        calendarViewDialog.show();
                    }
                }
            }
        });

        rvContent.setAdapter(adapter);

        // This is the first load. Later reloads come from onRestart and from the success callbacks
        // of cancelTask and updateTaskDate.
        getDataFromServer();
    }

    private void showPage(FollowupPlanDetail planDetail) {
        // These four values are kept in fields for the intents built later, not read back from the
        // bean.
        nextDate = planDetail.getAnotherDate();
        singedDate = planDetail.getContractTime();
        name = planDetail.getPatientName();
        sexAge = planDetail.getSexAndAge();
        // 开始日期和第一次随访时间
        tvDate.setText(planDetail.getDtmPlanStart());
        tvFirstDate.setText(planDetail.getDtmVisitPlan());
        tvValidity.setText(planDetail.getFgAlwaysName());
        setShownTitle(planDetail.getPatientName() + "的" + planDetail.getNmVisitTemplate());

        // A null task list leaves the previous rows in place. A non-null list replaces them all,
        // so an empty list clears the view.
        List<FollowupPlanDetail.RecDetailsBean> details = planDetail.getRecDetails();
        if (details != null) {
            data.clear();
            data.addAll(details);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getDataFromServer();
    }

    /**
     * 获取随访计划详情及任务列表
     */
    private void getDataFromServer() {
        // The map stays empty because the plan id travels in the URL path, appended to
        // FOLLOWUP2_PLAN_BY_ID.
        Map<String, Object> params = new HashMap<>();

        new OkHttpUtil(this, ConstantURLs.FOLLOWUP2_PLAN_BY_ID + idVisitPlan, params,
                true, new LoadDataCallback() {
            @Override
            public synchronized void onLoadSuccess(JSONObject response) {
                // If "data" is missing or the parse yields null, nothing is updated and no message
                // is shown. Only onLoadFailure shows the network error toast.
                JSONObject jsonObject = response.optJSONObject("data");
                if (jsonObject != null) {
                    FollowupPlanDetail fromJson = GsonUtil.getGson().fromJson(jsonObject.toString(), FollowupPlanDetail.class);
                    if (fromJson != null) {
                        showPage(fromJson);
                    }
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }

        }).getCloud();
    }

    /**
     * 取消任务
     */
    private void cancelTask(String idVisitRec) {
        // Sends only the task id. On success the whole plan is refetched, so the row states and
        // buttons match the server after the cancellation.
        Map<String, Object> params = new HashMap<>();
        params.put("idVisitRec", idVisitRec);

        new OkHttpUtil(this, ConstantURLs.FOLLOWUP2_TASK_CANCEL, params, true, new LoadDataCallback() {
            @Override
            public synchronized void onLoadSuccess(JSONObject response) {
                DisplayUtil.showToast("取消任务成功");
                getDataFromServer();
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }

        }).postCloud();
    }

    /**
     * 修改任务日期
     */
    private void updateTaskDate(String idVisitRec, String date) {
        // Sends the task id and the new date as a yyyy-MM-dd string. On success the plan is
        // refetched, so the row shows the stored date.
        Map<String, Object> params = new HashMap<>();
        params.put("idVisitRec", idVisitRec);
        params.put("dtmVisitPlan", date);

        new OkHttpUtil(this, ConstantURLs.FOLLOWUP2_TASK_UPDATE_DATE, params, true, new LoadDataCallback() {
            @Override
            public synchronized void onLoadSuccess(JSONObject response) {
                DisplayUtil.showToast("修改随访任务日期成功");
                getDataFromServer();
            }

            @Override
            public void onLoadFailure(String errorMsg) {
                DisplayUtil.showToast(R.string.net_error);
            }

        }).postCloud();
    }
}
