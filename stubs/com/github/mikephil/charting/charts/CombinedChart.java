// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting, not served): bar and line series in one chart, drawn in the order given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.LINE};

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedData getCombinedData() {
        return mData;
    }

    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    @Override
    protected float xSpace() {
        return mData == null || mData.getBarData() == null ? 0f : mData.getBarData().getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Only BAR and LINE steps draw anything here. MPAndroidChart also renders bubble, candle
        // and scatter data in their place in the order.
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR) Renderers.drawBars(this, canvas, mData.getBarData());
            if (order == DrawOrder.LINE) Renderers.drawLines(this, canvas, mData.getLineData());
        }
    }
}
