/*
 * Builds SpannableStringBuilder text for display: one holds a bitmap drawn over placeholder text,
 * the others color a character range of a given string. The two-argument color method supplies a
 * fixed color resource and the range 0 to 5, then delegates to the full version.
 */
package com.fentedex.doctor.zlg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.fentedex.doctor.zlg.R;

public class SpanUtil {

    /**
     * 设置图片
     * @param context
     * @param res
     * @return
     */
    public static SpannableStringBuilder getImageSpanBuilder(Context context, int res) {
        // The image span below covers all eight placeholder characters, so only the image shows in
        // place of the text.
        SpannableStringBuilder builder = new SpannableStringBuilder("iconicon");
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res);
        builder.setSpan(new ImageSpan(context, bitmap, ImageSpan.ALIGN_BASELINE), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 设置文字的颜色
     * @param context
     * @param color
     * @param text
     * @param start
     * @param end
     * @return
     */
    public static SpannableStringBuilder getTextSpanBuilder(Context context, int color, String text, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // color is a resource id, not a color value; it is resolved through the context's
        // resources.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(color));
        // start and end must lie within text or setSpan throws; end is exclusive, so 0 to 5 colors
        // characters 0 through 4.
        builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 默认颜色，设置前五个字符的颜色
     * @param context
     * @param text
     * @return
     */
    public static SpannableStringBuilder getTextSpanBuilder(Context context, String text) {
        // With text shorter than five characters the range exceeds the text and setSpan throws.
        return getTextSpanBuilder(context,R.color.text_color,text,0,5);
    }



}
