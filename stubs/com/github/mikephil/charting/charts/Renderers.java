// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting, not served): draws line and bar series into a chart with axes.
package com.github.mikephil.charting.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

final class Renderers {
    private Renderers() {
    }

    /** Each line series: the line through its points (up to the animated phase), the fill below, circles, values. */
    static void drawLines(BarLineChartBase<?> chart, Canvas canvas, LineData data) {
        if (data == null) return;
        Paint paint = chart.paint;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            YAxis axis = chart.axisFor(set);
            int count = (int) Math.ceil(set.getEntryCount() * chart.phaseX);
            if (count == 0) continue;
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            // Points are always joined by straight segments here. MPAndroidChart also draws cubic
            // and stepped lines, chosen by the data set's mode.
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = chart.px(e.getX()), y = chart.py(e.getY(), axis);
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            if (line != null && line.drawFilled) {
                Path fill = new Path(path);
                fill.lineTo(chart.px(set.getEntryForIndex(count - 1).getX()), chart.content.bottom);
                fill.lineTo(chart.px(set.getEntryForIndex(0).getX()), chart.content.bottom);
                fill.close();
                int save = canvas.save();
                canvas.clipPath(fill);
                if (line.fillDrawable != null) {
                    line.fillDrawable.setBounds(new Rect((int) chart.content.left, (int) chart.content.top,
                            (int) chart.content.right, (int) chart.content.bottom));
                    line.fillDrawable.draw(canvas);
                } else {
                    canvas.drawColor((line.fillAlpha << 24) | (line.fillColor & 0xFFFFFF));
                }
                canvas.restoreToCount(save);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(line != null ? com.github.mikephil.charting.utils.Utils.convertDpToPixel(line.lineWidth) : 2f);
            // The dash pattern is fixed at 10 px on and 10 px off in this stub. MPAndroidChart
            // uses the line and space lengths given when dashing is enabled on the data set.
            paint.setPathEffect(line != null && line.dashed ? new android.graphics.DashPathEffect(new float[]{10f, 10f}, 0f) : null);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = chart.px(e.getX()), y = chart.py(e.getY(), axis);
                if (line != null && line.drawCircles) {
                    float r = com.github.mikephil.charting.utils.Utils.convertDpToPixel(line.circleRadius);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(line.circleColor);
                    canvas.drawCircle(x, y, r, paint);
                    if (line.drawCircleHole) {
                        paint.setColor(line.circleHoleColor);
                        canvas.drawCircle(x, y, r / 2, paint);
                    }
                }
                drawValue(chart, canvas, set, s, e, x, y - 8);
            }
        }
    }

    /** Each bar series: one bar per entry from zero to its value, stacked entries split by colour. */
    static void drawBars(BarLineChartBase<?> chart, Canvas canvas, BarData data) {
        if (data == null) return;
        Paint paint = chart.paint;
        paint.setStyle(Paint.Style.FILL);
        float half = data.getBarWidth() / 2f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            YAxis axis = chart.axisFor(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = chart.px(e.getX() - half), right = chart.px(e.getX() + half);
                float base = Math.max(0f, axis.mAxisMinimum);
                if (e.isStacked()) {
                    // Stacked parts are added one after another from the base here, so a negative
                    // part overlaps the parts drawn before it. MPAndroidChart stacks negative
                    // parts downward from zero, apart from the positive ones.
                    float from = base;
                    float[] vals = e.getYVals();
                    for (int k = 0; k < vals.length; k++) {
                        paint.setColor(set.getColor(k));
                        canvas.drawRect(left, chart.py(from + vals[k], axis), right, chart.py(from, axis), paint);
                        from += vals[k];
                    }
                } else {
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(left, chart.py(e.getY(), axis), right, chart.py(base, axis), paint);
                }
                drawValue(chart, canvas, set, s, e, chart.px(e.getX()), chart.py(e.getY(), axis) - 6);
                paint.setStyle(Paint.Style.FILL);
            }
        }
    }

    private static void drawValue(BarLineChartBase<?> chart, Canvas canvas, IDataSet<?> set, int index, Entry e, float x, float y) {
        if (!set.isDrawValuesEnabled()) return;
        Paint paint = chart.paint;
        String text = set.getValueFormatter() != null
                ? set.getValueFormatter().getFormattedValue(e.getY(), e, index, chart.viewPortHandler)
                : chart.getXAxis().getFormattedLabel(e.getY()).isEmpty() ? "" : String.valueOf(e.getY());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(com.github.mikephil.charting.utils.Utils.convertDpToPixel(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text == null ? "" : text, x, y, paint);
    }
}
