// Stand-in for the maker's repackaged line-chart library (com.jzgx.mikephil.charting): draws the points,
// lines, limit lines and x labels it is given, with drag and a marker on touch.
package com.jzgx.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jzgx.mikephil.charting.components.XAxis;
import com.jzgx.mikephil.charting.utils.MPPointF;
import com.jzgx.mikephil.charting.utils.Transformer;
import com.jzgx.mikephil.charting.utils.Utils;
import com.jzgx.mikephil.charting.utils.ViewPortHandler;

/** Draws the x axis' labels under the content area, one per granularity step in the visible window. */
public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float step = Math.max(mXAxis.getGranularity(), 1e-3f);
        MPPointF anchor = new MPPointF(0.5f, 0f);
        for (float x = (float) Math.ceil(mTrans.xFrom / step) * step; x <= mTrans.xTo; x += step) {
            drawLabel(c, mXAxis.getFormattedLabel(x), mTrans.pixelX(x), mViewPortHandler.content.bottom + 4, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
