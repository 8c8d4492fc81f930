/*
 * Turns bar-chart x positions into labels from the given list, returning an empty label for
 * positions outside the list or on any error, and shortening each half of a label joined by "-2-".
 */
package com.fentedex.doctor.zlg.modules.main.home.statistics.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class MyBarChartFormatter implements IAxisValueFormatter {
    private List<String> xValues;

    public MyBarChartFormatter(List<String> xValues) {
        this.xValues = xValues;
    }

    /**
     * The float is cast to int, so 1.7 gives index 1. Only the first two parts of a split are
     * kept, each cut to 5 characters plus "...": "Hospital-2-Surgery" becomes
     * "Hospi...-2-Surge...".
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        try {
            if (value < 0 || value > xValues.size() - 1) {
                return "";
            }
            String[] xStrArray = xValues.get((int) value).split("-2-");
            if (xStrArray.length > 1) {
                String labelStr = xStrArray[0].length() > 5 ? xStrArray[0].substring(0, 5) + "..." : xStrArray[0];
                labelStr = labelStr + "-2-" + (xStrArray[1].length() > 5 ? xStrArray[1].substring(0, 5) + "..." : xStrArray[1]);
                return labelStr;
            } else {
                return xValues.get((int) value);
            }
        } catch (Exception e) {
            return "";
        }

    }
}
