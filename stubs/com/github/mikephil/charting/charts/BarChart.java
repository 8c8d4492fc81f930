// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting, not served): a chart of bar series.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both settings are ignored here, while MPAndroidChart moves value labels and draws bar
     * shadows.
     */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    @Override
    protected float xSpace() {
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        Renderers.drawBars(this, canvas, mData);
    }
}
