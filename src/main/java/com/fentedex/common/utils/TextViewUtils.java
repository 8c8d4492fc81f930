/*
 * Fakes bold text by drawing each TextView's glyphs with an extra outline stroke, and takes that
 * stroke away again.
 */
package com.fentedex.common.utils;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

public class TextViewUtils {

    public static final float BOLD_STROKE_WIDTH = 1.3F;

    /**
     * 加粗文字
     */
    public static void setTextViewBold(TextView... textViews) {
        for (TextView textView : textViews) {
            TextPaint tp = textView.getPaint();
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            // FILL_AND_STROKE with a 1 pixel stroke thickens every glyph outline.
            tp.setStrokeWidth(1.0F);
        }
    }


    /**
     * 取消指定的文字加粗
     */
    public static void cancelTextViewBold(TextView... textViews) {
        for (TextView textView : textViews) {
            TextPaint tp = textView.getPaint();
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            // Keeps the fill-and-stroke style and puts the stroke width back to 0.
            tp.setStrokeWidth(0F);
        }
    }
}
