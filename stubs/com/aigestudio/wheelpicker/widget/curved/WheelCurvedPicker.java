// Stand-in for the old aigestudio WheelPicker (not served): the curved wheel, drawn here as a flat one.
package com.aigestudio.wheelpicker.widget.curved;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelCurvedPicker extends AbstractWheelPicker {
    public WheelCurvedPicker(Context context) {
        super(context);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The numbers from first to last, as text with at least the given number of digits. */
    static List<String> numbers(int first, int last, int digits) {
        List<String> list = new ArrayList<>();
        for (int i = first; i <= last; i++) list.add(String.format("%0" + Math.max(1, digits) + "d", i));
        return list;
    }

    /** Selects the item that reads as the given number. */
    void selectNumber(int value) {
        for (int i = 0; i < data.size(); i++) {
            if (Integer.parseInt(data.get(i)) == value) {
                setItemIndex(i);
                return;
            }
        }
    }
}
