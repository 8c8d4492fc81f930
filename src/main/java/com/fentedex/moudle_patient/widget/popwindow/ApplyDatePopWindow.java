/*
 * Shows a popup where the user picks an appointment day and a morning or afternoon slot. The
 * constructor binds the views and limits the calendar to days from today through a far end month.
 * It also keeps the previous-month arrow hidden unless the shown month is after the month the
 * popup was built in. Selecting a day stores selectDate. Choosing a slot sets dateType and enables
 * save. Save sends "yyyy-MM-dd HH:mm:ss" to the listener and dismisses. updateBtnsaveEnable clears
 * the slot choice and disables save before the popup is shown again.
 */
package com.fentedex.moudle_patient.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.widget.popup.BasePopupWindow;
import com.fentedex.moudle_patient.R;

import java.util.Date;

public class ApplyDatePopWindow extends BasePopupWindow implements View.OnClickListener {

    private ImageView tvPreMonth;
    private TextView tvDate;
    private ImageView tvNextMonth;
    private CalendarView calendarView;
    private TextView tvMorning;
    private TextView tvAfternoon;
    private Button btSave;
    /**
     * -1 means no slot chosen, 0 morning, 1 afternoon.
     */
    private int dateType = -1;
    private Calendar selectDate;
    private OnDateSelectListener onDateSelectListener;
    private String currentDate;
    /**
     * Current month, 1-based, as the calendar library numbers months.
     */
    private int minMonth;

    public ApplyDatePopWindow(Context context) {
        this(context, false);
    }

    public ApplyDatePopWindow(Context context, boolean isOverlayStatusbar) {

        super(context, R.layout.gxy_jzgx_popup_apply_date, R.id.ll_root);

        tvPreMonth = view.findViewById(R.id.tvPreYear);
        tvDate = view.findViewById(R.id.tvYear);
        tvNextMonth = view.findViewById(R.id.tvNextYear);
        calendarView = view.findViewById(R.id.calendarView);
        tvMorning = view.findViewById(R.id.tvMorning);
        tvAfternoon = view.findViewById(R.id.tvAfternoon);
        btSave = view.findViewById(R.id.btSave);

        tvPreMonth.setOnClickListener(this);
        tvNextMonth.setOnClickListener(this);
        tvMorning.setOnClickListener(this);
        tvAfternoon.setOnClickListener(this);
        btSave.setOnClickListener(this);

        // Fixed at construction in "yyyy-MM" form; month changes and selections are compared
        // against it.
        currentDate = DateUtils.getNowDate("yyyy-MM");
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {

                // Builds year-month-day with no zero padding. Days that DateUtils.isDayBefore puts
                // before today are intercepted, so they cannot be selected.
                String rangeDate = (calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay()).trim();
                return DateUtils.isDayBefore(rangeDate, DateUtils.getNowDate());
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {


            }
        });

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The first day of the shown month, used only to format the header and compare
                // against currentDate.
                Calendar mutableDateTime = new Calendar();
                mutableDateTime.setYear(year);
                mutableDateTime.setMonth(month);
                mutableDateTime.setDay(1);

                tvDate.setText(DateUtils.getDateToString(mutableDateTime.getTimeInMillis(), "yyyy年MM月"));
                String dateToString = DateUtils.getDateToString(mutableDateTime.getTimeInMillis(), "yyyy-MM");
                // The back arrow is shown and enabled only while isDateTextAfter holds for the shown
                // month against currentDate, the month the popup was built in.
                boolean dateCompare = DateUtils.isDateTextAfter(dateToString, currentDate);
                tvPreMonth.setVisibility(dateCompare ? View.VISIBLE : View.INVISIBLE);
                tvPreMonth.setEnabled(dateCompare);

            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {

                selectDate = new Calendar();
                selectDate.setYear(calendar.getYear());
                int month = calendar.getMonth();

                // This minMonth check is overwritten by the isDateTextAfter check below, which sets
                // the final state.
                tvPreMonth.setVisibility(month == minMonth ? View.INVISIBLE : View.VISIBLE);
                tvPreMonth.setEnabled(month != minMonth);

                selectDate.setMonth(month);
                selectDate.setDay(calendar.getDay());
                tvDate.setText(DateUtils.getDateToString(selectDate.getTimeInMillis(), "yyyy年MM月"));
                String dateToString = DateUtils.getDateToString(selectDate.getTimeInMillis(), "yyyy-MM");
                boolean dateCompare = DateUtils.isDateTextAfter(dateToString, currentDate);
                tvPreMonth.setVisibility(dateCompare ? View.VISIBLE : View.INVISIBLE);
                tvPreMonth.setEnabled(dateCompare);

            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });

        // The range runs from the first of the current month to the last day of the month 363
        // months later. Example: in May of year Y, month1 is 4 and minMonth is 5. set moves to 1
        // June Y, adding 363 months gives 1 September Y+30, and minus one day gives 31 August
        // Y+30.
        java.util.Calendar instance = java.util.Calendar.getInstance();
        Date date = new Date();
        instance.setTime(date);

        int year1 = instance.get(java.util.Calendar.YEAR);
        int month1 = instance.get(java.util.Calendar.MONTH);
        minMonth = month1 + 1;

        instance.set(year1, month1 + 1, 1);
        instance.add(java.util.Calendar.MONTH, 363);
        instance.add(java.util.Calendar.DAY_OF_MONTH, -1);


        // java.util.Calendar months are 0-based, so the end month gets +1 to match the library's
        // 1-based months.
        calendarView.setRange(year1, minMonth, 1, instance.get(java.util.Calendar.YEAR), instance.get(java.util.Calendar.MONTH) + 1, instance.get(java.util.Calendar.DATE));
        calendarView.scrollToCurrent();
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        // Despite the ids, these arrows page one month back or forward, without smooth scrolling.
        if (i == R.id.tvPreYear) {
            calendarView.scrollToPre(false);
        } else if (i == R.id.tvNextYear) {
            calendarView.scrollToNext(false);
        } else if (i == R.id.tvMorning) {
            dateType = 0;
            btSave.setEnabled(true);
            tvMorning.setSelected(true);
            tvAfternoon.setSelected(false);
        } else if (i == R.id.tvAfternoon) {
            dateType = 1;
            btSave.setEnabled(true);
            tvMorning.setSelected(false);
            tvAfternoon.setSelected(true);
        } else if (i == R.id.btSave) {
            // The listener fires only when a day has been selected, but the popup is dismissed in
            // every case.
            if (onDateSelectListener != null) {
                if (selectDate != null) {
                    String dateToString = DateUtils.getDateToString(selectDate.getTimeInMillis(),
                            "yyyy-MM-dd");

                    StringBuilder builder = new StringBuilder(dateToString);
                    // Any dateType other than 0, including the unset -1, gives the 14:00:00
                    // afternoon time.
                    builder.append(dateType == 0 ? " 09:00:00" : " 14:00:00");
                    onDateSelectListener.onDateSelect(builder.toString());
                }
            }
            dismiss();
        }
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    public interface OnDateSelectListener {
        void onDateSelect(String date);
    }

    /**
     * Resets the slot to none so save stays disabled until morning or afternoon is tapped.
     */
    public void updateBtnsaveEnable() {
        dateType = -1;
        btSave.setEnabled(false);
        tvMorning.setSelected(false);
        tvAfternoon.setSelected(false);
    }
}
