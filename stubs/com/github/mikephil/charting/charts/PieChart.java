// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting, not served): one series as the slices of a ring, each with its value and label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {
    private final boolean usePercentValues = false;
    private final boolean drawHole = true;
    private final float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private CharSequence centerText = "";
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private final float rotationAngle = 270f;
    private final RectF circle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    /**
     * The flag is ignored in this stub, so the ring stays at its fixed angle. In MPAndroidChart,
     * enabling rotation lets the user turn the pie by dragging.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    private float total(IPieDataSet set) {
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) sum += Math.abs(set.getEntryForIndex(i).getY());
        return sum;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float total = total(set);
        float size = Math.min(getWidth() - extraLeft - extraRight, getHeight() - extraTop - extraBottom) * 0.8f;
        float cx = extraLeft + (getWidth() - extraLeft - extraRight) / 2f;
        float cy = extraTop + (getHeight() - extraTop - extraBottom) / 2f;
        circle.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f * phaseX;
            paint.setColor(set.getColor(i));
            canvas.drawArc(circle, angle, sweep, true, paint);
            double mid = Math.toRadians(angle + sweep / 2);
            float r = size / 2 * (drawHole ? (1 + holeRadius / 100f) / 2 : 0.65f);
            float tx = cx + (float) Math.cos(mid) * r, ty = cy + (float) Math.sin(mid) * r;
            paint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled() && sweep > 0) {
                float value = usePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(value, e, 0, viewPortHandler)
                        : (usePercentValues ? String.format("%.1f %%", value) : String.valueOf(value));
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                canvas.drawText(text, tx, ty, paint);
            }
            if (drawEntryLabels && e.getLabel() != null && sweep > 0) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(Utils.convertDpToPixel(entryLabelTextSize));
                canvas.drawText(e.getLabel(), tx, ty + paint.getTextSize(), paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, size / 2 * transparentCircleRadius / 100f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, size / 2 * holeRadius / 100f, paint);
            paint.setColor(Color.BLACK);
            paint.setTextSize(Utils.convertDpToPixel(12f));
            canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    protected float[] pixelFor(IDataSet<? extends Entry> set, Entry e) {
        IPieDataSet pie = mData.getDataSet();
        float total = total(pie), angle = rotationAngle;
        for (int i = 0; i < pie.getEntryCount() && total > 0; i++) {
            float sweep = Math.abs(pie.getEntryForIndex(i).getY()) / total * 360f;
            if (pie.getEntryForIndex(i) == e) {
                double mid = Math.toRadians(angle + sweep / 2);
                float r = circle.width() / 2 * 0.75f;
                return new float[]{circle.centerX() + (float) Math.cos(mid) * r, circle.centerY() + (float) Math.sin(mid) * r};
            }
            angle += sweep;
        }
        return null;
    }
}
