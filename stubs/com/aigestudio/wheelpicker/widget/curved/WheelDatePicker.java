// Stand-in for the old aigestudio WheelPicker (not served): year, month and day wheels side by side with their
// labels; whenever one comes to rest the date is reported as yyyy-MM-dd, and the days follow the month.
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WheelDatePicker extends LinearLayout {
    private final WheelYearPicker year;
    private final WheelMonthPicker month;
    private final WheelCurvedPicker day;
    private final List<TextView> labels = new ArrayList<>();
    private AbstractWheelPicker.OnWheelChangeListener listener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        year = new WheelYearPicker(context);
        month = new WheelMonthPicker(context);
        day = new WheelCurvedPicker(context);
        add(year, "年");
        add(month, "月");
        add(day, "日");
        Calendar now = Calendar.getInstance();
        setCurrentDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    private void add(final AbstractWheelPicker wheel, String label) {
        addView(wheel);
        TextView text = new TextView(getContext());
        text.setText(label);
        labels.add(text);
        addView(text);
        wheel.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
                if (listener != null) listener.onWheelScrolling(deltaX, deltaY);
            }

            @Override
            public void onWheelSelected(int index, String data) {
                if (wheel != day) fillDays();
                if (listener != null) listener.onWheelSelected(-1, getDate());
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                if (listener != null) listener.onWheelScrollStateChanged(state);
            }
        });
    }

    private void fillDays() {
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(year.getCurrentItem()), Integer.parseInt(month.getCurrentItem()) - 1, 1);
        int selected = day.getData().isEmpty() ? 1 : Integer.parseInt(day.getCurrentItem());
        day.setData(WheelCurvedPicker.numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), 1));
        day.selectNumber(Math.min(selected, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private String getDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", Integer.parseInt(year.getCurrentItem()),
                Integer.parseInt(month.getCurrentItem()), Integer.parseInt(day.getCurrentItem()));
    }

    public void setCurrentDate(int y, int m, int d) {
        year.setCurrentYear(y);
        month.setCurrentMonth(m);
        fillDays();
        day.selectNumber(d);
    }

    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        year.setTextColor(color);
        month.setTextColor(color);
        day.setTextColor(color);
    }

    public void setCurrentTextColor(int color) {
        year.setCurrentTextColor(color);
        month.setCurrentTextColor(color);
        day.setCurrentTextColor(color);
    }

    public void setLabelColor(int color) {
        for (TextView label : labels) label.setTextColor(color);
    }

    public void setTextSize(int size) {
        year.setTextSize(size);
        month.setTextSize(size);
        day.setTextSize(size);
        for (TextView label : labels) label.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setItemSpace(int space) {
        year.setItemSpace(space);
        month.setItemSpace(space);
        day.setItemSpace(space);
    }
}
