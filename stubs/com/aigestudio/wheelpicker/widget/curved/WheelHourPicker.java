// Stand-in for the old aigestudio WheelPicker (not served): a wheel of the hours 0 to 23.
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

public class WheelHourPicker extends WheelCurvedPicker {
    public WheelHourPicker(Context context) {
        this(context, null);
    }

    public WheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setData(numbers(0, 23, 1));
    }

    public void setCurrentHour(int hour) {
        selectNumber(hour);
    }
}
