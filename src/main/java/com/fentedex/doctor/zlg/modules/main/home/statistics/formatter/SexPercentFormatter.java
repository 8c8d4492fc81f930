/*
 * Formats chart values for a sex-percentage chart: point labels show the entry's Y value and axis
 * labels are hidden.
 */
package com.fentedex.doctor.zlg.modules.main.home.statistics.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fentedex.doctor.zlg.utils.StrUtils;

public class SexPercentFormatter implements IValueFormatter, IAxisValueFormatter{
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return StrUtils.double2String(entry.getY(),0);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return "";
    }
}
