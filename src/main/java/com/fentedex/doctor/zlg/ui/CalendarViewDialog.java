/*
 * A scheduling calendar dialog in range-selection mode whose dates run from today to the last day
 * of the third month ahead. Weekly Scheduling entries, with a weekday of 1 for Monday through 7
 * for Sunday and a slot of "1", "2" or "3" for morning, afternoon or evening, drive red dots on
 * matching days and the slot labels for the picked day. Taps and range picks update the labels and
 * the list. The confirm image passes the list to OnRangeTimesListener. The constructor calls the
 * overridable getMaxDate and getMinDate, so subclasses change the bounds there.
 */
package com.fentedex.doctor.zlg.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.Scheduling;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarViewDialog extends Dialog implements OnDateSelectedListener, OnMonthChangedListener, OnRangeSelectedListener {


    /**
     * 日历
     */
    protected MaterialCalendarView mcv_calendar;
    protected LinearLayout llScheduling;
    /**
     * 月份号显示
     */
    private TextView tv_year, tv_month, tv_time;
    /**
     * 底部显示时间
     */
    private TextView tv_timeDay, tv_morning, tv_afternoon, tv_evening;

    private ImageView iv_previous, iv_next, iv_determine;
    /**
     * The last single date tapped; onRangeSelected compares the range end against it.
     */
    private CalendarDay calendarDay;

    /**
     * Null leaves no red dots and keeps all slot labels plain grey.
     */
    private List<Scheduling> dataTemp;

    private OnRangeTimesListener listener;
    //选择日期
    private List<CalendarDay> list = new ArrayList<>();

    /**
     * getMaxDate and getMinDate are called here while a subclass's own fields are still unset, so
     * overrides must not rely on them.
     */
    @SuppressLint("WrongConstant")
    public CalendarViewDialog(@NonNull Context context, OnRangeTimesListener listener) {
        super(context);
        this.listener = listener;
        setContentView(R.layout.dialog_calendar_view);
        mcv_calendar = (MaterialCalendarView) findViewById(R.id.mcv_calendar);
        llScheduling = (LinearLayout) findViewById(R.id.llScheduling);
        tv_timeDay = (TextView) findViewById(R.id.tv_timeDay);
        tv_morning = (TextView) findViewById(R.id.tv_morning);
        tv_afternoon = (TextView) findViewById(R.id.tv_afternoon);
        tv_evening = (TextView) findViewById(R.id.tv_evening);
        tv_year = (TextView) findViewById(R.id.tv_year);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_month = (TextView) findViewById(R.id.tv_month);
        iv_determine = (ImageView) findViewById(R.id.iv_determine);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        iv_previous = (ImageView) findViewById(R.id.iv_previous);
        //设置星期样式
        mcv_calendar.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        mcv_calendar.setWeekDayFormatter(new ArrayWeekDayFormatter(getContext().getResources().getTextArray(R.array.custom_weekdays)));
        //设置日期样式
        mcv_calendar.setTopbarVisible(false);
        mcv_calendar.setSelectionColor(Color.parseColor("#4A8EF4"));
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        tv_year.setText(new StringBuffer(String.valueOf(instance.get(Calendar.YEAR))));
        // Calendar months are zero-based, hence the +1; 5 March shows "3/5" followed by the
        // weekday name.
        tv_time.setText(new StringBuffer(String.valueOf(instance.get(Calendar.MONTH) + 1))
                .append("/").append(instance.get(Calendar.DATE))
                .append("   ").append(DateTimeUtil.getWeek(instance.get(Calendar.DAY_OF_WEEK))));
        tv_month.setText(new StringBuffer(String.valueOf(instance.get(Calendar.MONTH) + 1)).append("月"));
        mcv_calendar.state().edit()
                .setMaximumDate(getMaxDate(instance))
                .setMinimumDate(getMinDate(instance))
                .commit();
        addListener();
    }

    public void setListener(OnRangeTimesListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the entries and redraws the dots starting from today.
     */
    public void setDataTemp(List<Scheduling> dataTemp) {
        this.dataTemp = dataTemp;
        setRedDot(Calendar.getInstance());
    }

    /**
     * Clears all decorators first so dots do not pile up, then walks 30 consecutive days from the
     * given date and collects each day whose weekday matches a selected entry. It advances the
     * caller's calendar by 30 days. A day matching several entries is added once per entry.
     */
    private void setRedDot(Calendar instance) {
        mcv_calendar.removeDecorators();
        if (dataTemp != null && dataTemp.size() > 0) {
            List<CalendarDay> listRed = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                CalendarDay from = CalendarDay.from(instance);
                // Converts Calendar's Sunday=1 to Saturday=7 into the entries' Monday-first
                // numbering: Sunday becomes 7 and Monday (2) becomes 1.
                int index = from.getCalendar().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : from.getCalendar().get(Calendar.DAY_OF_WEEK) - 1;
                for (Scheduling scheduling : dataTemp) {
                    if (scheduling.getCdWeekday() == index && scheduling.isSelect()) {
                        listRed.add(from);
                    }
                }
                instance.add(Calendar.DAY_OF_MONTH, 1);
            }
            mcv_calendar.addDecorator(new EventDecorator(Color.RED, listRed));
        }
    }

    /**
     * The day is set to 1 before shifting the month so a 31st cannot roll over. From 31 January
     * this gives 1 April, then 30 April. Months past December wrap: November (10) plus 3 lands in
     * February of the next year.
     */
    protected Calendar getMaxDate(Calendar calendar) {
        Calendar max = CalendarDay.from(calendar).getCalendar();
        max.set(Calendar.DAY_OF_MONTH, 1);
        max.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 3);
        max.set(Calendar.DAY_OF_MONTH, max.getActualMaximum(Calendar.DAY_OF_MONTH));
        return max;
    }

    /**
     * Today is the earliest selectable day.
     */
    protected CalendarDay getMinDate(Calendar calendar) {
        return CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }


    private void addListener() {
        mcv_calendar.setOnDateChangedListener(this);
        mcv_calendar.setOnMonthChangedListener(this);
        mcv_calendar.setOnRangeSelectedListener(this);
        //上一个月
        iv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcv_calendar.goToPrevious();
            }
        });
        //下一个月
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcv_calendar.goToNext();
            }
        });
        //确定按钮
        iv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mcv_calendar.getSelectedDates() != null || mcv_calendar.getSelectedDates().size() <= 0) {
                    list.clear();
                    list.addAll(mcv_calendar.getSelectedDates());
                }
                // The listener gets the dialog's own list field, which later selections clear and
                // refill.
                if (listener != null) {
                    listener.OnRangeTimes(list);
                }
            }
        });
    }

    /**
     * Deselection events are ignored. A tap replaces the list with that one date and records it
     * for the range comparison.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {

        if (!selected) {
            return;
        }

        tv_timeDay.setText(new StringBuffer("排班时间"));
        calendarDay = date;

        list.clear();
        list.add(calendarDay);
        setTime(date);
    }

    /**
     * Updates the header from the reported date and redraws dots for the 30 days starting there.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        Calendar calendar = date.getCalendar();
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDay();
        tv_year.setText(new StringBuffer(String.valueOf(calendar.get(Calendar.YEAR))));
        tv_month.setText(new StringBuffer(String.valueOf(calendar.get(Calendar.MONTH) + 1)).append("月"));
        setRedDot(calendar);
        // setRedDot moved this calendar 30 days ahead, so it is set back to the reported date.
        calendar.set(year, month, day);
    }

    /**
     * The slots shown are for the end that differs from the first tap. If the first tap was the
     * 10th and the last element is the 15th, which is after it, the 15th is shown; otherwise the
     * first element is shown. The list itself is not changed here.
     */
    @Override
    public void onRangeSelected(@NonNull MaterialCalendarView widget, @NonNull List<CalendarDay> dates) {

        if (dates.get(dates.size() - 1).isAfter(calendarDay)) {
            tv_timeDay.setText(new StringBuffer("排班时间"));
            setTime(dates.get(dates.size() - 1));
        } else {
            tv_timeDay.setText(new StringBuffer("排班时间"));
            setTime(dates.get(0));
        }

    }

    /**
     * Every label is first reset to plain grey text. Then, for entries on the date's weekday that
     * are selected, the matching slot gains "班" and the main colour; with null dataTemp the reset
     * labels stay.
     */
    private void setTime(CalendarDay date) {
        tv_morning.setText("上午");
        tv_afternoon.setText("下午");
        tv_evening.setText("晚上");
        tv_morning.setTextColor(Color.parseColor("#999999"));
        tv_afternoon.setTextColor(Color.parseColor("#999999"));
        tv_evening.setTextColor(Color.parseColor("#999999"));
        if (dataTemp == null) {
            return;
        }
        Calendar calendar = date.getCalendar();
        int index = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : date.getCalendar().get(Calendar.DAY_OF_WEEK) - 1;
        for (Scheduling scheduling : dataTemp) {
            if (scheduling.getCdWeekday() == index) {
                //上午
                if ("1".equals(scheduling.getFgDateslot()) && scheduling.isSelect()) {
                    tv_morning.setText("上午" + "\n" + "班");
                    tv_morning.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                } else if ("2".equals(scheduling.getFgDateslot()) && scheduling.isSelect()) {
                    tv_afternoon.setText("下午" + "\n" + "班");
                    tv_afternoon.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                } else if ("3".equals(scheduling.getFgDateslot()) && scheduling.isSelect()) {
                    tv_evening.setText("晚上" + "\n" + "班");
                    tv_evening.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                }
            }
        }
    }
    //返回值

    public interface OnRangeTimesListener {
        /**
         * Receives the chosen dates when the confirm image is tapped.
         */
        void OnRangeTimes(List<CalendarDay> dates);
    }
}
