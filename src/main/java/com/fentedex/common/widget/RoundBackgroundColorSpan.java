/*
 * Draws a run of text as a rounded colour block with the text on it. getSize reserves the text
 * width plus one padding on each side, and draw paints a block of that width around the baseline,
 * then the text inset by one padding. It uses the paint that the text layout passes in. Colours
 * and pixel sizes are fixed at construction from the context's screen density.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * 圆角背景色Span：文字画在一个圆角矩形的色块上，色块左右各留出内边距
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;
    /**
     * 色块左右内边距（4dp）
     */
    private final int padding;
    /**
     * 圆角半径（8dp）
     */
    private final int radius;

    public RoundBackgroundColorSpan(int bgColor, int textColor, Context context) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 4dp gives
        // 11.5, cast to 11, and 8dp gives 22.5, cast to 22.
        this.padding = (int) (4 * density + 0.5f);
        this.radius = (int) (8 * density + 0.5f);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Keeps the line height of the plain text.
            paint.getFontMetricsInt(fm);
        }
        // This width must cover the block that draw paints, text plus padding on both sides, so
        // that the text after the span starts beyond the block.
        return (int) paint.measureText(text, start, end) + padding * 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int oldColor = paint.getColor();
        float width = paint.measureText(text, start, end);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The block spans the glyph height around the baseline y, not the whole line, so line
        // spacing does not stretch it.
        RectF rect = new RectF(x, y + metrics.ascent, x + width + padding * 2, y + metrics.descent);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // The paint passed in goes on being used for the rest of the line, so its colour is put
        // back.
        paint.setColor(oldColor);
    }
}
