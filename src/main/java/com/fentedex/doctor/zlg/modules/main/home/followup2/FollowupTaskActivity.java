/*
 * Shows a month calendar of a doctor's follow-up tasks and a paged list of the tasks for the
 * selected day, with links to the leftover task list and to fill or detail screens. processLogic
 * loads the first set of day marks and today's tasks. After that, month changes reload the marked
 * days through getDateList, while day selection, pulls and onRestart reload tasks through
 * getTaskListByDate. lastDate holds the day whose tasks are shown and pageNum the next page for
 * that day; getTaskListByDate resets pageNum to 1 whenever the requested day changes. Each task
 * response also refreshes the title counts for tasks and leftover tasks.
 */
package com.fentedex.doctor.zlg.modules.main.home.followup2;

import android.content.Intent;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.FollowupDocTask;
import com.fentedex.doctor.zlg.bean.input.FollowupHistoryTask;
import com.fentedex.doctor.zlg.bean.input.FollowupPlanDetail;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupDetailActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.followup2.FollowupFillActivity;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowupTaskActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLeaveOver)
    TextView tvLeaveOver;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvPreMonth)
    AppCompatImageView tvPreMonth;
    @BindView(R.id.tvNextMonth)
    AppCompatImageView tvNextMonth;
    @BindView(R.id.ptrlContent)
    PullToRefreshScrollView ptrlContent;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.ivShowMode)
    ImageView ivShowMode;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.lvContent)
    CustomListView lvContent;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.llLeaveOver)
    LinearLayout llLeaveOver;

    /**
     * Doctor account id sent with every task request; it is read from shared preferences in
     * processLogic.
     */
    private String idDoctorAccount = "";
    /**
     * Rows backing the adapter; page 1 responses replace them and later pages append to them.
     */
    private List<FollowupPlanDetail.RecDetailsBean> dataList = new ArrayList<>();
    private CommonAdapter<FollowupPlanDetail.RecDetailsBean> adapter;
    /**
     * Next page to request for lastDate, starting at 1.
     */
    private int pageNum = 1;
    /**
     * Day whose tasks are listed, as sent in showDate; it is null until the first
     * getTaskListByDate call, which turns null into an empty string.
     */
    private String lastDate = null;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_followup_task);
        setRightTextVisibility(false);
        setShownTitle("随访任务");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        pageNum = 1;
        // Reloads page 1 of the day that was shown before leaving.
        getTaskListByDate(lastDate);
    }

    @Override
    protected void addListener() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        tvDate.setText(DateTimeUtil.getNowData("yyyy年MM月dd日"));

        // Selectable range: first day of the previous month to the last day of the next month
        calendar.add(Calendar.MONTH, -1);
        // Worked case: with today in month 6, the calendar steps back to month 5 and is set to its
        // day 1. It then moves forward three months to month 8 day 1 and back one day, so the
        // range is month 5 day 1 to month 7 day 31. In month 1 the start rolls into month 12 of
        // the previous year.
        int year = calendar.get(Calendar.YEAR);
        // The platform Calendar counts months from zero while setRange takes one-based months,
        // hence the +1 here and the -1 when setting day 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.MONTH, 3);
        calendar.add(Calendar.DATE, -1);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int day1 = calendar.get(Calendar.DATE);
        calendarView.setRange(year, month, 1, year1, month1, day1);
        calendarView.scrollToCurrent();

        llLeaveOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, FollowupLeaveOverActivity.class));
            }
        });

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The first day of the changed month is formatted as yyyy-MM, so getDateList asks
                // for the marked days of the month now on screen.
                com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(1);
                getDateList(DateTimeUtil.getDataByTimeMills(calendar.getTimeInMillis(), "yyyy-MM"));
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_19002");
                // A fresh calendar holding only year, month and day gives the millis used for both
                // the shown date text and the yyyy-MM-dd showDate; picking a different day resets
                // paging inside getTaskListByDate.
                com.haibin.calendarview.Calendar calendar1 = new com.haibin.calendarview.Calendar();
                calendar1.setYear(calendar.getYear());
                calendar1.setMonth(calendar.getMonth());
                calendar1.setDay(calendar.getDay());
                tvDate.setText(DateTimeUtil.getDataByTimeMills(calendar1.getTimeInMillis(), "yyyy年MM月dd日"));
                getTaskListByDate(DateTimeUtil.getDataByTimeMills(calendar1.getTimeInMillis(), "yyyy-MM-dd"));
            }
        });

        calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isExpand) {
                // Keeps the toggle arrow in step with the calendar's expanded state, including
                // changes made by tapping ivShowMode.
                ivShowMode.setImageResource(isExpand ? R.mipmap.ic_up_arrow : R.mipmap.ic_down_arrow);
            }
        });

        ptrlContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageNum = 1;
                // Page 1 for the same lastDate makes the callback replace the list.
                getTaskListByDate(lastDate);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Asks for the next page of the current day; pageNum only moved on after a
                // non-empty page.
                getTaskListByDate(lastDate);
            }
        });

        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_19003");
                // Indexes dataList directly by position, unlike the leftover list, which subtracts
                // one for its header.
                final FollowupPlanDetail.RecDetailsBean bean = dataList.get(position);
                // Statuses 1 and 2 open the fill screen with the raw bean; statuses 3, 4 and 5
                // open the detail screen with a history row built from the bean plus its
                // visit-record id. Any other status does nothing.
                switch (bean.getFgStatTask()) {
                    case "1":
                    case "2":
                        startActivity(new Intent(mContext, FollowupFillActivity.class)
                                .putExtra("name", bean.getPatientName())
                                .putExtra("sexAge", bean.getSexAndAge())
                                .putExtra("singedDate", bean.getContractTime())
                                .putExtra("FollowupPlanDetail.RecDetailsBean", bean));
                        break;
                    case "3":
                    case "4":
                    case "5":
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
    }

    @Override
    protected void processLogic() {
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_19001");
        // Read before the task request below, which sends it as idDoctorAccount.
        idDoctorAccount = sharedPreferencesUtil.getValue("yltBasicsId", String.class);

        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty)
                .append("\n\n今天没有随访任务哦"));
        lvContent.setEmptyView(tvEmpty);

        // Created before the first task request because that request's callback calls
        // adapter.notifyDataSetChanged.
        adapter = new CommonAdapter<FollowupPlanDetail.RecDetailsBean>(mContext, dataList, R.layout.item_followup_task) {
            @Override
            public void convert(ViewHolder holder, FollowupPlanDetail.RecDetailsBean item) {
                holder.setText(R.id.tvName, item.getPatientName());
                holder.setText(R.id.tvSexAge, item.getSexAndAge());
                holder.setText(R.id.tvContent, "第" + item.getNoVisit() + "次随访");
                holder.setTextColor(R.id.tvState, item.getStatusTextColor());
                holder.setBackground(R.id.tvState, item.getStatusTextBg());
                holder.setText(R.id.tvState, item.getStatusText());
            }
        };
        lvContent.setAdapter(adapter);
        // The first day-mark load sends an empty monthlyDate; later loads come from onMonthChange
        // with a yyyy-MM month.
        getDateList("");
        // This call also sets lastDate, which pull refreshes and onRestart then reuse.
        getTaskListByDate(DateTimeUtil.getNowDate());
    }

    @OnClick({R.id.ivShowMode, R.id.tvNextMonth, R.id.tvPreMonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPreMonth:
                // The arrow buttons move the calendar one month back or forward within the range
                // set in addListener.
                calendarView.scrollToPre(false);
                break;
            case R.id.tvNextMonth:
                calendarView.scrollToNext(false);
                break;
            case R.id.ivShowMode:
                // ivShowMode toggles the calendar between expanded and shrunk; the icon itself is
                // swapped in onViewChange.
                if (calendarLayout.isExpand()) {
                    calendarLayout.shrink();
                } else {
                    calendarLayout.expand();
                }
                break;
        }
    }

    private void getTaskListByDate(String date) {
        // A different date starts again from the first page
        if (!TextUtils.equals(date, lastDate)) {
            pageNum = 1;
        }
        // The comparison above uses the raw argument, so a null date after an empty lastDate still
        // counts as a change; null is then sent as an empty showDate.
        if (date == null) {
            date = "";
        }
        // Stored before the request so that pulls and onRestart repeat this same day.
        lastDate = date;

        Map<String, Object> params = new HashMap<>();
        params.put("idDoctorAccount", idDoctorAccount);
        params.put("showDate", date);
        params.put("pageSize", 20);
        params.put("pageNumber", pageNum + "");
        // Captured so the callback knows whether this request was for page 1, even if pageNum
        // changes before the response arrives.
        final int finalPageNum = pageNum;
        new OkHttpUtil(this, ConstantURLs.FOLLOWUP2_DOC_TASK_LIST, params, true, new LoadDataCallback() {
            @Override
            public synchronized void onLoadSuccess(JSONObject response) {
                JSONObject object = response.optJSONObject("data");
                if (object != null) {
                    FollowupDocTask task = GsonUtil.getGson().fromJson(object.toString(),
                            FollowupDocTask.class);
                    if (task != null) {
                        // Both counts are refreshed from every successful response, whichever page
                        // it was.
                        tvTitle.setText("高血压随访(" + task.getTaskCount() + ")");
                        tvLeaveOver.setText("遗留随访(" + task.getLeftOverTaskCount() + ")");
                        List<FollowupPlanDetail.RecDetailsBean> list = task.getRows();
                        if (list != null) {
                            // Page 1 replaces the list and later pages append to it; only a
                            // non-empty page advances pageNum.
                            if (finalPageNum == 1) {
                                dataList.clear();
                            }
                            if (list.size() > 0) {
                                pageNum++;
                            }
                            dataList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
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
                ptrlContent.onRefreshComplete();
            }
        }).postCloud();
    }

    /**
     * Loads the days of the given month that have follow-up tasks and marks them on the calendar.
     */
    private void getDateList(String date) {
        Map<String, Object> params = new HashMap<>();
        params.put("monthlyDate", date);
        new OkHttpUtil(this, ConstantURLs.FOLLOWUP2_DATE_LIST, params, true, new LoadDataCallback() {
            @Override
            public synchronized void onLoadSuccess(JSONObject response) {
                // The data array holds date strings; a missing array or list leaves the current
                // marks as they are.
                JSONArray array = response.optJSONArray("data");
                if (array != null) {
                    List<String> list = GsonUtil.getGson().fromJson(array.toString(),
                            new TypeToken<List<String>>() {
                            }.getType());
                    if (list != null) {
                        // Old marks are cleared first so the calendar shows only the days from
                        // this response.
                        calendarView.clearSchemeDate();
                        for (String dateStr : list
                                ) {
                            com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                            Calendar tempCalendar = Calendar.getInstance();
                            // Each string is parsed as yyyy-MM-dd into a platform Calendar and
                            // then copied into the library's Calendar, with the zero-based month
                            // shifted to one-based.
                            tempCalendar.setTimeInMillis(DateTimeUtil.getTimeMillsByDate(dateStr, "yyyy-MM-dd"));
                            calendar.setDay(tempCalendar.get(Calendar.DATE));
                            calendar.setYear(tempCalendar.get(Calendar.YEAR));
                            calendar.setMonth(tempCalendar.get(Calendar.MONTH) + 1);
                            calendarView.addSchemeDate(calendar);
                        }
                    }
                }
            }

            @Override
            public void onLoadFailure(String msg) {
                // A failure only shows a toast and leaves the existing marks in place.
                DisplayUtil.showToast(R.string.net_error);
            }
        }).getCloud();
    }

}
