/*
 * Subclasses the library CalendarView, adding only a context-only constructor that passes straight
 * to it.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;

import com.haibin.calendarview.CalendarView;

public class FollowupCalender extends CalendarView {
    public FollowupCalender(Context context) {
        super(context);
    }
}
