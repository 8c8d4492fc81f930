// Stand-in for the old aigestudio WheelPicker (not served): a wheel of the minutes 0 to 59.
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

public class WheelMinutePicker extends WheelCurvedPicker {
    public WheelMinutePicker(Context context) {
        this(context, null);
    }

    public WheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setData(numbers(0, 59, 1));
    }

    public void setCurrentMinute(int minute) {
        selectNumber(minute);
    }
}
