// Stand-in for the old aigestudio WheelPicker (not served): a wheel of the years 1900 to 2100.
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

public class WheelYearPicker extends WheelCurvedPicker {
    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setData(numbers(1900, 2100, 1));
    }

    public void setCurrentYear(int year) {
        selectNumber(year);
    }
}
