// Stand-in for the maker's repackaged line-chart library (com.jzgx.mikephil.charting): draws the points,
// lines, limit lines and x labels it is given, with drag and a marker on touch.
package com.jzgx.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jzgx.mikephil.charting.components.LimitLine;
import com.jzgx.mikephil.charting.components.YAxis;
import com.jzgx.mikephil.charting.data.Entry;
import com.jzgx.mikephil.charting.data.LineData;
import com.jzgx.mikephil.charting.highlight.Highlight;
import com.jzgx.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jzgx.mikephil.charting.renderer.XAxisRenderer;
import com.jzgx.mikephil.charting.utils.Transformer;
import com.jzgx.mikephil.charting.utils.Utils;

public class LineChart extends Chart {
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Transformer mTransformer = new Transformer(mViewPortHandler);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mTransformer);
    private LineData mData;
    private Highlight mHighlight;
    private boolean mDrawGridBackground, mDragEnabled = true;
    private int mGridBackgroundColor = 0xFFF0F0F0;
    private float mExtraBottom, mExtraLeft, mScaleX = 1f, mWindowStart, mLastTouchX;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The axis argument is ignored, so both y axes share one transformer, whereas the chart
     * library keeps a separate one for each axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Ignored here; in the chart library this turns the zoom gestures on or off.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Ignored here, unlike the chart library, where it makes a pinch scale both axes together.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Ignored here; in the chart library this lets a drag go past the ends of the x axis by the
     * given distance.
     */
    public void setDragOffsetX(float offset) {
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = Utils.convertDpToPixel(offset);
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeft = Utils.convertDpToPixel(offset);
    }

    /** At least scaleX: the visible x window is the whole x range divided by it. */
    public void setScaleMinima(float scaleX, float scaleY) {
        // scaleY is ignored, unlike the chart library, which also applies it as the smallest y
        // zoom.
        mScaleX = Math.max(1f, scaleX);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
    }

    public LineData getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Scrolls so that x is the right edge of the visible window (or as far as the range allows). */
    public void moveViewToX(float x) {
        mWindowStart = x - windowWidth();
        invalidate();
    }

    private float xMin() {
        if (mXAxis.getAxisMinimum() != null) return mXAxis.getAxisMinimum();
        float min = Float.MAX_VALUE;
        if (mData != null) for (ILineDataSet set : mData.getDataSets()) for (Entry e : set.getEntries()) min = Math.min(min, e.getX());
        return min == Float.MAX_VALUE ? 0 : min;
    }

    private float xMax() {
        if (mXAxis.getAxisMaximum() != null) return mXAxis.getAxisMaximum();
        float max = -Float.MAX_VALUE;
        if (mData != null) for (ILineDataSet set : mData.getDataSets()) for (Entry e : set.getEntries()) max = Math.max(max, e.getX());
        return max == -Float.MAX_VALUE ? 1 : max;
    }

    private float windowWidth() {
        return (xMax() - xMin()) / mScaleX;
    }

    private void place() {
        float textHeight = mXAxis.getTextSize() * 1.2f;
        mViewPortHandler.content.set(getPaddingLeft() + mExtraLeft, getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - mExtraBottom - textHeight);
        float start = Math.max(xMin(), Math.min(mWindowStart, xMax() - windowWidth()));
        mTransformer.xFrom = start;
        mTransformer.xTo = start + windowWidth();
        // When no axis limits are set, the y range is fixed at 0 to 100, whereas the chart library
        // fits it to the data. The right axis's limits are never read.
        mTransformer.yMin = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : 0;
        mTransformer.yMax = mAxisLeft.getAxisMaximum() != null ? mAxisLeft.getAxisMaximum() : 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        place();
        if (mDrawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mGridBackgroundColor);
            canvas.drawRect(mViewPortHandler.content, paint);
        }
        if (mData == null) {
            paint.setColor(0xFF999999);
            paint.setTextSize(Utils.convertDpToPixel(12));
            canvas.drawText(mNoDataText, getWidth() / 2f - paint.measureText(mNoDataText) / 2, getHeight() / 2f, paint);
            return;
        }
        drawLimitLines(canvas);
        canvas.save();
        canvas.clipRect(mViewPortHandler.content.left - 20, 0, mViewPortHandler.content.right + 20, getHeight());
        for (ILineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float px = mTransformer.pixelX(e.getX()), py = mTransformer.pixelY(e.getY());
                if (first) path.moveTo(px, py); else path.lineTo(px, py);
                first = false;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : set.getEntries()) {
                canvas.drawCircle(mTransformer.pixelX(e.getX()), mTransformer.pixelY(e.getY()), Utils.convertDpToPixel(set.getCircleRadius()), paint);
            }
        }
        canvas.restore();
        // No y axis lines, y labels, grid lines, legend or description are drawn here, unlike the
        // chart library, which draws them by default.
        mXAxisRenderer.renderAxisLabels(canvas);
        if (mHighlight != null) {
            ILineDataSet set = mData.getDataSets().get(mHighlight.getDataSetIndex());
            float px = mTransformer.pixelX(mHighlight.getX()), py = mTransformer.pixelY(mHighlight.getY());
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(2);
            canvas.drawLine(px, mViewPortHandler.content.top, px, mViewPortHandler.content.bottom, paint);
            if (mMarker != null) {
                mMarker.refreshContent(new Entry(mHighlight.getX(), mHighlight.getY()), mHighlight);
                mMarker.draw(canvas, px, py);
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            if (!line.isEnabled()) continue;
            float py = mTransformer.pixelY(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth());
            paint.setPathEffect(line.getDashPathEffect());
            Path path = new Path();
            path.moveTo(mViewPortHandler.content.left, py);
            path.lineTo(mViewPortHandler.content.right, py);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                paint.setStyle(line.getTextStyle());
                paint.setStrokeWidth(0.5f);
                paint.setColor(line.getTextColor());
                paint.setTextSize(Utils.convertDpToPixel(line.getTextSize()));
                canvas.drawText(line.getLabel(), mViewPortHandler.content.left + 4, py + paint.getTextSize(), paint);
            }
        }
    }

    /** A tap marks the nearest point; a drag moves the visible window. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastTouchX = event.getX();
            highlightNearest(event.getX());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && mDragEnabled && mScaleX > 1f) {
            float perPixel = windowWidth() / Math.max(mViewPortHandler.content.width(), 1f);
            mWindowStart = mTransformer.xFrom - (event.getX() - mLastTouchX) * perPixel;
            mLastTouchX = event.getX();
            invalidate();
        }
        return true;
    }

    private void highlightNearest(float touchX) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            ILineDataSet set = mData.getDataSets().get(i);
            if (!set.isHighlightEnabled()) continue;
            for (Entry e : set.getEntries()) {
                float distance = Math.abs(mTransformer.pixelX(e.getX()) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        mHighlight = best;
        invalidate();
    }
}
