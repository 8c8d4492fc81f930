/*
 * A span that fakes bold over a character range: each time the range is drawn, the paint becomes
 * fill-and-stroke with a fixed 1.3 width.
 */
package com.fentedex.common.widget.textBold;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 描边(加粗)Span<br/>
 * 对Spannable对象局部定制加粗[重要]的样式
 */
public class FakeBoldSpan extends CharacterStyle {
    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(1.3f);
    }
}
