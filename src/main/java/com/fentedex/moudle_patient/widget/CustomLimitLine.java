/*
 * Limit line whose width setter takes a dp value and stores it converted to pixels.
 */
package com.fentedex.moudle_patient.widget;

import com.jzgx.mikephil.charting.components.LimitLine;
import com.jzgx.mikephil.charting.utils.Utils;

public class CustomLimitLine extends LimitLine {

    public CustomLimitLine(float limit) {
        super(limit);
    }

    public CustomLimitLine(float limit, String label) {
        super(limit, label);
    }

    @Override
    public void setLineWidth(float width) {
        // The width is read as dp, so 1 becomes one dp in pixels for the current screen density.
        mLineWidth = Utils.convertDpToPixel(width);
    }
}
