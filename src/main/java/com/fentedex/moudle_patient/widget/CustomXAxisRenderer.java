/*
 * X-axis renderer that draws a label containing line breaks as stacked lines, each shifted down by
 * one text size. Empty labels and labels without a break use the base drawing.
 */
package com.fentedex.moudle_patient.widget;

import android.graphics.Canvas;

import com.fentedex.common.utils.EmptyUtils;
import com.jzgx.mikephil.charting.components.XAxis;
import com.jzgx.mikephil.charting.renderer.XAxisRenderer;
import com.jzgx.mikephil.charting.utils.MPPointF;
import com.jzgx.mikephil.charting.utils.Transformer;
import com.jzgx.mikephil.charting.utils.Utils;
import com.jzgx.mikephil.charting.utils.ViewPortHandler;

/**
 * 自定义X坐标轴显示文本多行
 */
public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }


    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        if (EmptyUtils.isEmpty(formattedLabel)) {
            super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees);
            return;
        }
        if (formattedLabel.contains("\n")) {
            // String.split drops trailing empty pieces, so "03-01\n" draws as a single line.
            String[] splitArray = formattedLabel.split("\n");
            for (int i = 0; i < splitArray.length; i++) {
                String spstr = splitArray[i];
                // Line i is drawn i text sizes lower: with a 30px text size, "03-01\n08:00" draws
                // at y and at y+30.
                float mPX = i * mAxisLabelPaint.getTextSize();
                Utils.drawXAxisValue(c, spstr, x, y + mPX, mAxisLabelPaint, anchor, angleDegrees);
            }
        } else {
            super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees);
        }
    }


}
