/*
 * Shows a month calendar of follow-up tasks above a task list, hosted by FollowUpTaskActivity.
 * loadData limits the calendar to a three-month window, creates the presenter and attaches the
 * RecyclerView to it. The presenter reports back through the IFollowUpMonthView callbacks: the
 * counts, the empty-state visibility and the days to mark. Selecting a day stores it in lastDate
 * and requests that day's tasks, while changing month requests the days to mark in the new month.
 * setFollowUpTaskActivity must run before getMonthBizSd is used, because that method reads the
 * host without a null check.
 */
package com.fentedex.moudle_patient.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.TimeUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.activity.FollowUpTaskActivity;
import com.fentedex.moudle_patient.presenter.FollowUpMonthPresenter;
import com.fentedex.moudle_patient.view.IFollowUpMonthView;

import java.util.Date;
import java.util.List;

/*
  随访任务 月列表
 */
public class MonthFollowFragment extends LazyLoadFragment implements View.OnClickListener,IFollowUpMonthView{
    private RecyclerView mRecyclerView;
    private ImageView tvPreMonth;
    private ImageView tvNextMonth;
    private TextView tvDate;
    /**
     * Host activity, given to the presenter and the layout manager, and read by getMonthBizSd.
     */
    private FollowUpTaskActivity mContext;
    private CalendarView calendarView;
    private CalendarLayout calendarLayout;
    private TextView tvHighBlood;
    private TextView tvLegacy;
    private ImageView ivShowMode;
    private LinearLayout llArrow;
    /**
     * Day last selected or loaded, as yyyy-MM-dd. It stays null until a day is selected or
     * followUpTaskDate runs, and refresh reuses it.
     */
    private String lastDate = null;
    private RelativeLayout llLeaveOver;
    private TextView tvEmpty;
    private FollowUpMonthPresenter mPresenter;
    /**
     * Overwritten from the host on every getMonthBizSd call.
     */
    private String monthBizSd;
    private TextView tvOpenStatus;

    public void setFollowUpTaskActivity(FollowUpTaskActivity mContext) {

        this.mContext = mContext;
    }

    @Override
    public int  getLayoutId() {
        return R.layout.gxy_jzgx_fragment_month_task;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The previous and next buttons and the title reuse year-named ids, but they step through
        // months and show the month.
        tvPreMonth = (ImageView) findViewById(R.id.tvPreYear);
        tvDate = (TextView) findViewById(R.id.tvYear);
        tvNextMonth = (ImageView) findViewById(R.id.tvNextYear);
        tvHighBlood = (TextView) findViewById(R.id.tv_high_blood);
        tvLegacy=(TextView) findViewById(R.id.tv_legacy);

        calendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        llArrow = (LinearLayout) findViewById(R.id.ll_arrow);
        ivShowMode = (ImageView) findViewById(R.id.ivShowMode);

        mRecyclerView = (RecyclerView) findViewById(R.id.lvContent);
        llLeaveOver = (RelativeLayout) findViewById(R.id.llLeaveOver);
        tvOpenStatus = (TextView) findViewById(R.id.tv_open_status);

        tvEmpty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    public void setListener() {
        tvPreMonth.setOnClickListener(this);
        tvNextMonth.setOnClickListener(this);
        llArrow.setOnClickListener(this);
        llLeaveOver.setOnClickListener(this);
         /*监听月份改变 上个月下个月工具*/
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Day 1 of the new month gives a time that formats as yyyy-MM. No day is passed
                // here, unlike followUpTaskDate, which also passes today.
                Calendar saveCalendar = new Calendar();
                saveCalendar.setYear(year);
                saveCalendar.setMonth(month);
                saveCalendar.setDay(1);
                //切换月份后重新拉取该月可标记的日期
                if (mPresenter != null){
                    mPresenter.followUpTaskDate(DateUtils.getDateToString(saveCalendar.getTimeInMillis(), "yyyy-MM"),null);
                }

            }
        });
        //日期选择器
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) { }
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only the year, month and day are copied, so the title and lastDate come from
                // those fields alone. The list request uses the same arguments as refresh.
                Calendar saveCalendar = new Calendar();
                saveCalendar.setYear(calendar.getYear());
                saveCalendar.setMonth(calendar.getMonth());
                saveCalendar.setDay(calendar.getDay());
                tvDate.setText(DateUtils.getDateToString(saveCalendar.getTimeInMillis(), "yyyy年MM月"));
                lastDate = DateUtils.getDateToString(saveCalendar.getTimeInMillis(), "yyyy-MM-dd");
                if (mPresenter != null) mPresenter.followUpMonth(1,0,lastDate);
                //行为记录
                AppUtils.mobclickAgent("hmtc_ysapp_29002");
            }
        });
        /* 视图改变后 切换箭头图标和展开状态文字 */
        calendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                // isMonthView true means the full month is open, so the arrow points up and the
                // label offers to close it.
                ivShowMode.setImageResource(isMonthView?R.drawable.gxy_jzgx_ic_up_arrow:R.drawable.gxy_jzgx_ic_down_arrow);
                tvOpenStatus.setText(isMonthView?getString(R.string.gxy_jzgx_calendar_close):getString(R.string.gxy_jzgx_calendar_open));
            }
        });
    }

    @Override
    public void loadData() {
        java.util.Calendar calendar=java.util.Calendar.getInstance();
        calendar.setTime(new Date());
        tvDate.setText(TimeUtils.getNowData("yyyy年MM月"));
        // Worked example: if the current month is January, stepping back one month rolls the year
        // back to December. The code then sets the 1st of December, adds three months to reach the
        // 1st of March, and subtracts one day. That gives the last day of February, so the range
        // covers December through February.
        calendar.add(java.util.Calendar.MONTH,-1);
        int beY=calendar.get(java.util.Calendar.YEAR);
        int beM=calendar.get(java.util.Calendar.MONTH)+1;

        // beM is 1-based, so beM-1 converts it back to the 0-based month that java.util.Calendar
        // expects.
        calendar.set(beY,beM-1,1);//日期设置为上个月的1号
        calendar.add(java.util.Calendar.MONTH, 3);
        calendar.add(java.util.Calendar.DAY_OF_MONTH, -1); //日期设到下个月最后一天

        int eY=calendar.get(java.util.Calendar.YEAR);
        int eM=calendar.get(java.util.Calendar.MONTH)+1;
        int eD=calendar.get(java.util.Calendar.DAY_OF_MONTH);

        calendarView.setRange(beY,beM,1,eY,eM,eD);
        calendarView.scrollToCurrent();
        // The presenter is created once and kept if loadData runs again.
        if (mPresenter == null)
            mPresenter = new FollowUpMonthPresenter(this,this,mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPresenter.setAdapter(mRecyclerView);
        // Both counts show 0 until the presenter reports real values.
        updateInfo(0);
        updateLeagcy(0);
    }

    /* 绑定当前月份中有随访任务的日期  */
    public void followUpTaskDate() {
        // The presenter is created here too, since this can run before loadData. lastDate is set
        // to today so that refresh reloads today's list. The request asks for this month's marked
        // days along with today.
        if (mPresenter == null) mPresenter = new FollowUpMonthPresenter(this,this,mContext);
        String date = TimeUtils.getNowData("yyyy-MM");
        String day = TimeUtils.getNowData("yyyy-MM-dd");
        lastDate = day;
        mPresenter.followUpTaskDate(date,day);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvPreYear) {
            calendarView.scrollToPre(false);
        } else if (id == R.id.tvNextYear) {
            calendarView.scrollToNext(false);
        } else if (id == R.id.llLeaveOver) {
            PatentIntent.openFollowUpLegacyActivity();
        } else if (id == R.id.ll_arrow) {
            // Toggles the calendar between the expanded month and the collapsed view.
            if (calendarLayout.isExpand()){
                calendarLayout.shrink();
            }else {
                calendarLayout.expand();
            }
        }
    }

    public String getMonthBizSd() {
        // The value is read again from the host on each call.
        monthBizSd = mContext.getMonthBizSd();
        return monthBizSd;
    }

    public String getLastDate() {
        return lastDate;
    }

    @Override
    public void updateInfo(int infoCount) {
        tvHighBlood.setText(String.format(getString(R.string.gxy_jzgx_high_blood_num),infoCount));
    }

    @Override
    public void updateLeagcy(int legacyCount) {
        tvLegacy.setText(String.format(getString(R.string.gxy_jzgx_legacy_num),legacyCount));
    }

    @Override
    public void updateShowEmpty(int visible) {
        // visible is passed straight through, so it must be a View visibility constant.
        tvEmpty.setVisibility(visible);
    }

    @Override
    public void updateCalendar(List<String> listMap) {
        // Old marks are cleared first, so a month switch keeps none from the previous month, and
        // an empty list leaves no marks. Each string is parsed as yyyy-MM-dd. 1 is added to the
        // month because java.util.Calendar months start at 0.
        calendarView.clearSchemeDate();
        for (String string : listMap) {
            Calendar saveCalendar = new Calendar();
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            long l = DateUtils.formatStringByLong(string, "yyyy-MM-dd");
            calendar.setTimeInMillis(l);
            saveCalendar.setDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));
            saveCalendar.setYear(calendar.get(java.util.Calendar.YEAR));
            saveCalendar.setMonth(calendar.get(java.util.Calendar.MONTH)+1);
            calendarView.addSchemeDate(saveCalendar);
        }
    }

    public void refresh() {
        // Does nothing before the presenter exists. lastDate may still be null if no day has been
        // selected or loaded.
        if (mPresenter != null) mPresenter.followUpMonth(1,0,lastDate);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached from this view once the fragment is destroyed.
        if (mPresenter != null)
            mPresenter.onDetachedView();
    }

}
