// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting, not served): the base of every chart: its data, description, legend and x axis, the
// text shown without data, animation, and a tap that selects the nearest entry and shows the marker there.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String noDataText = "No chart data available.";
    protected boolean touchEnabled = true;
    protected boolean highlightPerTap = true;
    protected MarkerView marker;
    protected OnChartValueSelectedListener selectionListener;
    protected OnChartGestureListener gestureListener;
    protected Highlight highlighted;
    protected Entry highlightedEntry;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected float extraLeft;
    protected float extraTop;
    protected float extraRight;
    protected float extraBottom;
    private final GestureDetector detector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (gestureListener != null) gestureListener.onChartSingleTapped(e);
                if (highlightPerTap) selectAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (onDrag(dx) && gestureListener != null) gestureListener.onChartTranslate(e2, -dx, -dy);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) gestureListener.onChartDoubleTapped(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestureListener != null) gestureListener.onChartLongPressed(e);
            }
        });
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        highlightedEntry = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /**
     * The flag is ignored in this stub, unlike MPAndroidChart, where it lets the chart keep
     * gliding and slowing down after a drag is released.
     */
    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = Utils.convertDpToPixel(left);
        extraTop = Utils.convertDpToPixel(top);
        extraRight = Utils.convertDpToPixel(right);
        extraBottom = Utils.convertDpToPixel(bottom);
    }

    public void setExtraTopOffset(float offset) {
        extraTop = Utils.convertDpToPixel(offset);
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = Utils.convertDpToPixel(offset);
    }

    public void setExtraLeftOffset(float offset) {
        extraLeft = Utils.convertDpToPixel(offset);
    }

    public void animateX(int durationMillis) {
        animateX(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, easing, true);
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.EasingOption.Linear);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, easing, false);
    }

    private void animate(int durationMillis, final Easing.EasingOption easing, final boolean horizontal) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing::getInterpolation);
        animator.addUpdateListener(a -> {
            if (horizontal) phaseX = (float) a.getAnimatedValue();
            else phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Selects the entry at x in the given data set, as a tap on it would, telling the listener if asked. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        Entry entry = null;
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (set.getEntryForIndex(i).getX() == x) entry = set.getEntryForIndex(i);
            }
        }
        select(entry == null ? null : new Highlight(x, entry.getY(), dataSetIndex), entry, callListener);
    }

    /**
     * Only the first highlight in the array is applied here. MPAndroidChart keeps the whole array
     * and draws a highlight for every entry in it.
     */
    public void highlightValues(Highlight[] highlights) {
        if (highlights == null || highlights.length == 0) {
            select(null, null, false);
        } else {
            highlightValue(highlights[0].getX(), highlights[0].getDataSetIndex(), false);
        }
    }

    private void select(Highlight h, Entry e, boolean callListener) {
        highlighted = h;
        highlightedEntry = e;
        if (e != null && marker != null) marker.refreshContent(e, h);
        if (callListener && selectionListener != null) {
            if (e == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    /** Selects the entry drawn nearest to the point, or nothing when there is none. */
    protected void selectAt(float px, float py) {
        // A tap on the entry that is already highlighted selects it again in this stub.
        // MPAndroidChart's touch listener clears the highlight on such a tap and reports that
        // nothing is selected.
        if (mData == null) return;
        float best = Float.MAX_VALUE;
        Highlight h = null;
        Entry found = null;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = pixelFor(set, e);
                if (p == null) continue;
                float d = (p[0] - px) * (p[0] - px) + (p[1] - py) * (p[1] - py) / 4f;
                if (d < best) {
                    best = d;
                    found = e;
                    h = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        select(h, found, true);
    }

    /** Where an entry is drawn, in pixels, or null when it is not shown. */
    protected abstract float[] pixelFor(IDataSet<? extends Entry> set, Entry e);

    /** Moves the visible part of the chart by dx pixels; true when it moved. */
    protected boolean onDrag(float dx) {
        return false;
    }

    protected abstract void drawChart(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) return false;
        if (gestureListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
        }
        // Gesture end always reports NONE here. MPAndroidChart passes the last gesture it
        // recognised, such as a drag or a pinch zoom.
        if (gestureListener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.NONE);
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        return detector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(Utils.convertDpToPixel(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // This stub never draws the legend held in the legend field. MPAndroidChart draws it
        // beside the chart whenever it is enabled.
        drawChart(canvas);
        if (description.isEnabled()) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(description.getTextSize());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - Utils.convertDpToPixel(5), getHeight() - Utils.convertDpToPixel(5), paint);
        }
        if (marker != null && highlighted != null && highlightedEntry != null) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(highlighted.getDataSetIndex());
            float[] p = set == null ? null : pixelFor(set, highlightedEntry);
            if (p != null) marker.draw(canvas, p[0], p[1], p[0] > getWidth() / 2f);
        }
    }
}
