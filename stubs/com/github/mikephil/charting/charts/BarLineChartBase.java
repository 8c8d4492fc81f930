// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting, not served): a chart with x and y axes: grid, axis labels through the
// formatters, limit lines, legend, and a window of at most the visible x range that the user can drag along.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final RectF content = new RectF();
    private boolean drawGridBackground;
    private int gridBackgroundColor = 0xFFF0F0F0;
    private boolean drawBorders;
    private int borderColor = 0xFF000000;
    private boolean dragEnabled = true;
    private float visibleMax = Float.NaN;
    private float visibleMin = Float.NaN;
    /** The smallest x shown; the window is [windowStart, windowStart + windowWidth]. */
    protected float windowStart = Float.NaN;
    protected float windowWidth;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * These seven setters are ignored in this stub: scaling, pinch and double-tap zoom,
     * highlight-per-drag and drag offset. MPAndroidChart applies each of them to its touch
     * handling.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDragOffsetX(float offset) {
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleMax = range;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleMin = range;
    }

    /** Shows the window that starts at x. */
    public void moveViewToX(float x) {
        windowStart = x;
        invalidate();
    }

    public float getLowestVisibleX() {
        computeRanges();
        return windowStart;
    }

    public float getHighestVisibleX() {
        computeRanges();
        return windowStart + windowWidth;
    }

    /** Extra x room on each side of the data, as bars need half a bar. */
    protected float xSpace() {
        return 0f;
    }

    /** The x range and each y axis's range from the data and what the callers fixed. */
    protected void computeRanges() {
        if (mData == null) return;
        xAxis.calculate(mData.getXMin() - xSpace(), mData.getXMax() + xSpace());
        float[] left = yRange(YAxis.AxisDependency.LEFT);
        float[] right = yRange(YAxis.AxisDependency.RIGHT);
        axisLeft.calculate(left[0], left[1]);
        axisRight.calculate(right[0], right[1]);
        float total = xAxis.mAxisMaximum - xAxis.mAxisMinimum;
        windowWidth = total;
        if (!Float.isNaN(visibleMax) && visibleMax < total) windowWidth = visibleMax;
        if (!Float.isNaN(visibleMin) && windowWidth < visibleMin) windowWidth = visibleMin;
        if (Float.isNaN(windowStart)) windowStart = xAxis.mAxisMinimum;
        windowStart = Math.max(xAxis.mAxisMinimum, Math.min(windowStart, xAxis.mAxisMaximum - windowWidth));
    }

    /**
     * Pads each y range by a tenth of its span at both ends, but the lower end stops at 0 when no
     * value is negative. For example, values 5 to 105 give 0 to 115, where MPAndroidChart's
     * default 10% space below would give -5 to 115.
     */
    private float[] yRange(YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getAxisDependency() != dependency && mData.getDataSetCount() > 1) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getY());
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        if (min == Float.MAX_VALUE) {
            min = mData.getYMin();
            max = mData.getYMax();
        }
        float space = (max - min) * 0.1f;
        return new float[]{Math.min(0f, min) == 0f && min >= 0 ? Math.max(0, min - space) : min - space, max + space};
    }

    protected YAxis axisFor(IDataSet<? extends Entry> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    protected float px(float x) {
        return content.left + (x - windowStart) / windowWidth * content.width();
    }

    protected float py(float y, YAxis axis) {
        return content.bottom - (y - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * content.height() * phaseY;
    }

    @Override
    protected float[] pixelFor(IDataSet<? extends Entry> set, Entry e) {
        computeRanges();
        float x = px(e.getX());
        if (x < content.left - 1 || x > content.right + 1) return null;
        return new float[]{x, py(e.getY(), axisFor(set))};
    }

    @Override
    protected boolean onDrag(float dx) {
        if (!dragEnabled || windowWidth >= xAxis.mAxisMaximum - xAxis.mAxisMinimum || content.width() <= 0) return false;
        windowStart += dx / content.width() * windowWidth;
        invalidate();
        return true;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRanges();
        float text = Math.max(axisLeft.getTextSize(), xAxis.getTextSize());
        float legendHeight = legend.isEnabled() ? text * 2 : 0;
        // The content area is inset by fixed multiples of the text size, three for each enabled y
        // axis and two for the x axis and legend. MPAndroidChart instead measures the widest axis
        // labels to size these offsets.
        content.set(getPaddingLeft() + extraLeft + (axisLeft.isEnabled() ? text * 3 : text),
                getPaddingTop() + extraTop + text,
                getWidth() - getPaddingRight() - extraRight - (axisRight.isEnabled() ? text * 3 : text),
                getHeight() - getPaddingBottom() - extraBottom - legendHeight - (xAxis.isEnabled() ? text * 2 : 0));
        viewPortHandler.setContent(content.left, content.top, content.right, content.bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawRect(content, paint);
        }
        int save = canvas.save();
        canvas.clipRect(content.left - Utils.convertDpToPixel(6), content.top - Utils.convertDpToPixel(6),
                content.right + Utils.convertDpToPixel(6), content.bottom + Utils.convertDpToPixel(6));
        drawData(canvas);
        canvas.restoreToCount(save);
        drawLegend(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        paint.setTextSize(axis.getTextSize());
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        int count = Math.max(2, axis.getLabelCount());
        for (int i = 0; i < count; i++) {
            float value = axis.mAxisMinimum + (axis.mAxisMaximum - axis.mAxisMinimum) * i / (count - 1);
            float y = content.bottom - (value - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * content.height();
            if (axis.isDrawGridLinesEnabled()) line(canvas, content.left, y, content.right, y, axis.getGridColor(), 1f, false);
            if (axis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.getTextColor());
                canvas.drawText(axis.getFormattedLabel(value), left ? content.left - 8 : content.right + 8, y + axis.getTextSize() / 3, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = left ? content.left : content.right;
            line(canvas, x, content.top, x, content.bottom, 0xFF888888, 1f, false);
        }
        for (LimitLine l : axis.getLimitLines()) {
            float y = content.bottom - (l.getLimit() - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * content.height();
            if (y < content.top || y > content.bottom) continue;
            line(canvas, content.left, y, content.right, y, l.getLineColor(), l.getLineWidth(), l.isDashed());
            limitLabel(canvas, l, y);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        paint.setTextSize(xAxis.getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        float step = Math.max(xAxis.getGranularity(), windowWidth / Math.max(1, xAxis.getLabelCount()));
        step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
        boolean bottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP && xAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        float start = (float) Math.ceil(windowStart / step) * step;
        for (float x = start; x <= windowStart + windowWidth + 0.0001f; x += step) {
            float pxX = px(x);
            if (xAxis.isDrawGridLinesEnabled()) line(canvas, pxX, content.top, pxX, content.bottom, xAxis.getGridColor(), 1f, false);
            if (xAxis.isDrawLabelsEnabled()) {
                String label;
                // A formatter that throws leaves an empty label here, whereas in MPAndroidChart
                // the exception would propagate out of drawing.
                try {
                    label = xAxis.getFormattedLabel(x);
                } catch (RuntimeException e) {
                    label = "";
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(label == null ? "" : label, pxX, bottom ? content.bottom + xAxis.getTextSize() * 1.4f : content.top - 6, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            float y = bottom ? content.bottom : content.top;
            line(canvas, content.left, y, content.right, y, 0xFF888888, 1f, false);
        }
        // X-axis limit lines get no label in this stub, while MPAndroidChart draws their labels as
        // it does for y-axis limit lines.
        for (LimitLine l : xAxis.getLimitLines()) {
            float x = px(l.getLimit());
            if (x < content.left || x > content.right) continue;
            line(canvas, x, content.top, x, content.bottom, l.getLineColor(), l.getLineWidth(), l.isDashed());
        }
    }

    private void limitLabel(Canvas canvas, LimitLine l, float y) {
        if (l.getLabel() == null || l.getLabel().isEmpty()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(l.getTextColor());
        paint.setTextSize(l.getTextSize());
        LimitLine.LimitLabelPosition pos = l.getLabelPosition();
        boolean leftSide = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
        boolean top = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_TOP;
        paint.setTextAlign(leftSide ? Paint.Align.LEFT : Paint.Align.RIGHT);
        canvas.drawText(l.getLabel(), leftSide ? content.left + 4 : content.right - 4, top ? y - 4 : y + l.getTextSize(), paint);
    }

    protected void line(Canvas canvas, float x1, float y1, float x2, float y2, int color, float width, boolean dashed) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setPathEffect(dashed ? new DashPathEffect(new float[]{10f, 10f}, 0f) : null);
        canvas.drawLine(x1, y1, x2, y2, paint);
        paint.setPathEffect(null);
    }

    private void drawLegend(Canvas canvas) {
        // A legend form of NONE hides the whole legend here, labels included. MPAndroidChart then
        // still draws the labels and leaves out only the colour boxes.
        if (!legend.isEnabled() || legend.getForm() == Legend.LegendForm.NONE) return;
        paint.setTextSize(legend.getTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        float x = content.left;
        float y = getHeight() - getPaddingBottom() - extraBottom - legend.getTextSize() / 2;
        float box = legend.getTextSize();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, y - box, x + box, y, paint);
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x + box * 1.5f, y, paint);
            x += box * 3 + paint.measureText(set.getLabel());
        }
    }
}
