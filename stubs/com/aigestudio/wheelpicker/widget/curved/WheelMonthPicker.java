// Stand-in for the old aigestudio WheelPicker (not served): a wheel of the months 1 to 12.
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

public class WheelMonthPicker extends WheelCurvedPicker {
    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setData(numbers(1, 12, 1));
    }

    public void setCurrentMonth(int month) {
        selectNumber(month);
    }
}
