/*
 * An editable text field that fakes bold type by outlining each glyph: the view's own paint is
 * switched to fill-and-stroke and given a stroke width. The constructors that take attributes read
 * a bold flag and a width from the styled attributes, falling back to off and 1.3, and apply them
 * through the two-argument setter. The context-only constructor applies neither.
 */
package com.fentedex.common.widget.textBold;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.fentedex.common.R;
import com.fentedex.common.utils.DoubleUtils;

/**
 * 描边(加粗)支持编辑的EditText<br/>
 * 可用于[重要]字体描边(加粗)
 */
public class BoldEditText extends AppCompatEditText {
    private boolean isBold = false;
    private float boldRate = 1.3f;

    public BoldEditText(Context context) {
        super(context);
    }

    public BoldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BoldEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GXY_JZGX_ViewTextStyleBold);
        isBold = a.getBoolean(R.styleable.GXY_JZGX_ViewTextStyleBold_custom_text_style_bold, isBold);
        boldRate = a.getFloat(R.styleable.GXY_JZGX_ViewTextStyleBold_custom_text_style_bold_rate, boldRate);
        // Recycling must come after both reads, because the array cannot be read once it is
        // recycled.
        a.recycle();
        setTextBold(isBold, boldRate);
    }


    /**
     * @param bold true 加粗 false不加粗
     */
    public void setTextBold(boolean bold) {
        /*描边(加粗)关键代码*/
        TextPaint paint = getPaint();
        // The style is set even when not bolding, so unbolded text is drawn fill-and-stroke with
        // width 0.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        if (bold) {
            paint.setStrokeWidth(1.3f);/*描边的粗细*/
        } else {
            paint.setStrokeWidth(0);
        }
    }

    /**
     * @param bold true 加粗 false不加粗
     * @param rate 加粗的粗细，例如0.6,0.7,0.8等
     */
    public void setTextBold(boolean bold, float rate) {
        /*描边(加粗)关键代码*/
        TextPaint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        if (bold) {
            // Negative rates are clamped: a rate of 0.8 gives a width of 0.8, while -0.5 gives 0.
            paint.setStrokeWidth(DoubleUtils.compareTo(rate, 0.0) < 0 ? 0 : rate);/*描边的粗细*/
        } else {
            paint.setStrokeWidth(0);
        }
    }
}
