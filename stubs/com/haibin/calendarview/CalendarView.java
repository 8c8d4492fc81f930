// Stand-in for the haibin CalendarView library (not served): a month grid with selection, marked (scheme)
// dates, a range, month paging and a layout that folds the grid to the selected week.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class CalendarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Set<Integer> schemes = new HashSet<>();
    private int year, month, minKey = 0, maxKey = Integer.MAX_VALUE;
    private Calendar selected;
    private boolean monthView = true;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;
    private OnViewChangeListener viewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
        selected = Calendar.of(year, month, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        invalidate();
    }

    /**
     * Only the date is kept, so every marked day draws the same dot, while the library draws marks
     * through its month view from the scheme fields of its Calendar.
     */
    public void addSchemeDate(Calendar calendar) {
        schemes.add(calendar.key());
        invalidate();
    }

    public void clearSchemeDate() {
        schemes.clear();
        invalidate();
    }

    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        showMonth(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1);
        select(Calendar.of(year, month, now.get(java.util.Calendar.DAY_OF_MONTH)), false);
    }

    /**
     * smoothScroll is ignored here and the month changes at once, while the library animates the
     * page turn when it is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void scrollToPre(boolean smoothScroll) {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    void setMonthView(boolean isMonthView) {
        monthView = isMonthView;
        requestLayout();
        invalidate();
        if (viewChangeListener != null) viewChangeListener.onViewChange(isMonthView);
    }

    private void showMonth(int y, int m) {
        if (y * 100 + m < minKey / 100 || y * 100 + m > maxKey / 100) return;
        year = y;
        month = m;
        invalidate();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(y, m);
    }

    private void select(Calendar day, boolean isClick) {
        if (day.key() < minKey || day.key() > maxKey) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day);
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, isClick);
            return;
        }
        selected = day;
        invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(day, isClick);
    }

    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The grid row of the selected day when it is in this month, else the first. */
    private int foldedRow() {
        return selected != null && selected.getYear() == year && selected.getMonth() == month
                ? (firstWeekday() + selected.getDay() - 1) / 7 : 0;
    }

    private float rowHeight() {
        return 48 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rowHeight() * (monthView ? 6 : 1)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f, row = rowHeight();
        paint.setTextSize(row / 3);
        int first = firstWeekday(), rowFrom = monthView ? 0 : foldedRow(), rows = monthView ? 6 : 1;
        for (int day = 1; day <= daysInMonth(); day++) {
            int index = first + day - 1, r = index / 7 - rowFrom;
            if (r < 0 || r >= rows) continue;
            float cx = (index % 7 + 0.5f) * cell, cy = (r + 0.5f) * row;
            int key = year * 10000 + month * 100 + day;
            if (selected != null && selected.key() == key) {
                paint.setColor(0xFF4A8EF4);
                canvas.drawCircle(cx, cy, row / 2.5f, paint);
            }
            paint.setColor(selected != null && selected.key() == key ? Color.WHITE
                    : key < minKey || key > maxKey ? 0xFFCCCCCC : 0xFF333333);
            String text = String.valueOf(day);
            canvas.drawText(text, cx - paint.measureText(text) / 2, cy + paint.getTextSize() / 3, paint);
            if (schemes.contains(key)) {
                paint.setColor(0xFFFF701E);
                canvas.drawCircle(cx, cy + row / 3, row / 16, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int r = (int) (event.getY() / rowHeight()) + (monthView ? 0 : foldedRow());
            int day = r * 7 + (int) (event.getX() / (getWidth() / 7f)) - firstWeekday() + 1;
            if (day >= 1 && day <= daysInMonth()) select(Calendar.of(year, month, day), true);
        }
        return true;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }
}
