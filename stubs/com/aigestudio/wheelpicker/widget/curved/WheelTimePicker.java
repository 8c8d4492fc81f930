// Stand-in for the old aigestudio WheelPicker (not served): hour and minute wheels; whenever one comes to rest
// the time is reported as H:m, or HH:mm with two digits set.
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

public class WheelTimePicker extends LinearLayout {
    private final WheelCurvedPicker hour;
    private final WheelCurvedPicker minute;
    private final TextView label;
    private int digits = 1;
    private AbstractWheelPicker.OnWheelChangeListener listener;

    public WheelTimePicker(Context context) {
        this(context, null);
    }

    public WheelTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        hour = new WheelHourPicker(context);
        minute = new WheelMinutePicker(context);
        label = new TextView(context);
        label.setText(":");
        addView(hour);
        addView(label);
        addView(minute);
        AbstractWheelPicker.OnWheelChangeListener relay = new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
                if (listener != null) listener.onWheelScrolling(deltaX, deltaY);
            }

            @Override
            public void onWheelSelected(int index, String data) {
                if (listener != null) listener.onWheelSelected(-1, getTime());
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                if (listener != null) listener.onWheelScrollStateChanged(state);
            }
        };
        hour.setOnWheelChangeListener(relay);
        minute.setOnWheelChangeListener(relay);
    }

    private String getTime() {
        String f = "%0" + digits + "d:%0" + digits + "d";
        return String.format(f, Integer.parseInt(hour.getCurrentItem()), Integer.parseInt(minute.getCurrentItem()));
    }

    /** The number of digits each part shows (2 pads with a zero). */
    public void setDigitType(int type) {
        int h = Integer.parseInt(hour.getCurrentItem());
        int m = Integer.parseInt(minute.getCurrentItem());
        digits = type;
        hour.setData(WheelCurvedPicker.numbers(0, 23, type));
        minute.setData(WheelCurvedPicker.numbers(0, 59, type));
        setCurrentTime(h, m);
    }

    public void setCurrentTime(int h, int m) {
        hour.selectNumber(h);
        minute.selectNumber(m);
    }

    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        hour.setTextColor(color);
        minute.setTextColor(color);
    }

    public void setCurrentTextColor(int color) {
        hour.setCurrentTextColor(color);
        minute.setCurrentTextColor(color);
    }

    public void setLabelColor(int color) {
        label.setTextColor(color);
    }

    public void setTextSize(int size) {
        hour.setTextSize(size);
        minute.setTextSize(size);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setItemSpace(int space) {
        hour.setItemSpace(space);
        minute.setItemSpace(space);
    }
}
