/*
 * Labels bar values with the entry's Y value as a whole number.
 */
package com.fentedex.doctor.zlg.modules.main.home.statistics.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class YBarChartFormatter implements IValueFormatter {
    private List<Float> xValues;

    public YBarChartFormatter(List<Float> xValues) {
        this.xValues = xValues;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The int cast truncates toward zero, so 3.9 shows as "3" and -2.5 as "-2".
        return (int) entry.getY() + "";
    }
}
