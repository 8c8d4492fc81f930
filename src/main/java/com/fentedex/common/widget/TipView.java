/*
 * Shows a count in a red badge: onMeasure sizes the view from the text to be shown, and onDraw
 * paints a rounded shape whose ends are half circles, with the text centred on it. setText asks
 * for both a new layout and a redraw, since the number of digits changes the width.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 未读数红点：在红色圆（数字较长时为胶囊形）中画出数量，超过99显示"99+"，数量为0或负数时什么也不画
 */
public class TipView extends View {
    private int text;
    /**
     * Counts above this are shown as this value followed by "+".
     */
    private final int textMax = 99;
    private final Paint paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintCircle.setColor(Color.RED);
        paintCircle.setStyle(Paint.Style.FILL);
        paintText.setColor(Color.WHITE);
        paintText.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(int text) {
        this.text = text;
        // A new layout is requested because going from "9" to "10" can make the view wider.
        requestLayout();
        invalidate();
    }

    public int getText() {
        return text;
    }

    private String getShowText() {
        // Example: 150 gives "99+" and 7 gives "7"; a negative count gives its digits with a minus
        // sign, but onDraw draws nothing for it.
        return text > textMax ? textMax + "+" : String.valueOf(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap content is 16dp high and at least as wide, growing with the text.
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (16 * density + 0.5f);
        // This text size is only for measuring; onDraw sets its own size from the radius.
        paintText.setTextSize(height * 0.65f);
        // The width is the larger of the height and the text width plus 0.6 of the height, so one
        // digit stays square and longer text widens the view into a pill.
        int width = Math.max(height, (int) (paintText.measureText(getShowText()) + height * 0.6f));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text <= 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // The radius comes from the shorter side and the rectangle spans the full width, so a
        // square view gives a circle and a wider one a capsule with half-circle ends.
        float radius = Math.min(w, h) / 2f;
        rect.set(0, (h - radius * 2) / 2, w, (h + radius * 2) / 2);
        canvas.drawRoundRect(rect, radius, radius, paintCircle);
        // Single digits are drawn a little larger than longer counts.
        paintText.setTextSize(getShowText().length() > 1 ? radius * 1.1f : radius * 1.3f);
        Paint.FontMetrics metrics = paintText.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyphs vertically rather than the
        // baseline.
        float baseline = h / 2f - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(getShowText(), w / 2f, baseline, paintText);
    }
}
