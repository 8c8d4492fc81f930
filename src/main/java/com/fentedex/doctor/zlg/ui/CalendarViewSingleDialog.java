/*
 * A single-date variant that hides the schedule panel and allows dates from tomorrow to ten years
 * ahead. The base constructor calls these overrides before the selection-mode switch here. Each
 * override resets the passed calendar to now, so neither depends on changes the other made.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.Date;

public class CalendarViewSingleDialog extends CalendarViewDialog {

    public CalendarViewSingleDialog(@NonNull Context context, OnRangeTimesListener listener) {
        super(context, listener);
        mcv_calendar.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        llScheduling.setVisibility(View.INVISIBLE);
    }

    @Override
    protected Calendar getMaxDate(Calendar instance) {
        // Resetting to now matters because getMinDate receives the same calendar object; without
        // it, tomorrow would be counted from ten years ahead.
        instance.setTime(new Date());
        instance.add(Calendar.YEAR, 10);
        return instance;
    }

    @Override
    protected CalendarDay getMinDate(Calendar instance) {
        instance.setTime(new Date());
        instance.add(Calendar.DAY_OF_MONTH, 1);
        return CalendarDay.from(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
    }
}
