// Stand-in for the haibin CalendarView library (not served): a month grid with selection, marked (scheme)
// dates, a range, month paging and a layout that folds the grid to the selected week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expand = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean expand() {
        return fold(true);
    }

    public boolean shrink() {
        return fold(false);
    }

    private boolean fold(boolean toExpand) {
        if (expand == toExpand) return false;
        expand = toExpand;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) ((CalendarView) getChildAt(i)).setMonthView(toExpand);
        }
        return true;
    }
}
