/*
 * Radio button that, when its count is above zero, paints a filled circle above and to the right
 * of its horizontal centre with the count inside, capped as textMax followed by "+". The attribute
 * constructor passes its values through the setters, whose zero checks keep the field defaults.
 * Every draw recomputes the badge's size and position from the current view bounds, so the badge
 * follows size changes.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.fentedex.doctor.zlg.R;

public class RedDotRadioButton extends AppCompatRadioButton {
    /**
     * Count shown in the badge; 0 or below hides it. The one-argument constructor keeps the
     * default 99, while the attribute constructor replaces it with the attribute value or 0.
     */
    public int countText = 99;

    private Paint paint;
    private Paint cPaint;

    private int textMax = 99;
    private int textColor = 0xFFFFFFFF;
    private int circleColor = 0xFFFF0000;

    public RedDotRadioButton(Context context) {
        super(context);
    }

    public RedDotRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TipView);

        // Attributes are read by index into R.styleable.TipView. A missing attribute yields 0,
        // which setTextMax, setTextColor and setCircleColor ignore, so their field defaults
        // survive.
        int countText = array.getInt(1, 0);
        setCountText(countText);

        int textMax = array.getInt(4, 0);
        setTextMax(textMax);

        int textColor = array.getColor(2, 0);
        setTextColor(textColor);

        int circleColor = array.getColor(0, 0);
        setCircleColor(circleColor);

        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (countText > 0) {
            if (null == paint) {
                paint = new Paint();
            }
            paint.setColor(circleColor);
            // The badge scales with the larger side, and the radius is that side / 11 in integer
            // division. Example: 110 x 80 gives radius 10 and centre (55 + 15, 10) = (70, 10), so
            // the circle touches the top edge. (3 * mWidth) / 2 is also integer division.
            int mWidth = getWidth() > getHeight() ? getWidth() : getHeight();

            // 设置成抗锯齿模式
            paint.setAntiAlias(true);
            // 设置风格为实线
            paint.setStyle(Paint.Style.FILL);
            // 设置线宽
            paint.setStrokeWidth((float) 1.0);

            // 画圆
            mWidth /= 11;
            float nMax = getWidth() / 2 + (3 * mWidth) / 2;
            float nY = mWidth;
            canvas.drawCircle(nMax, nY, mWidth, paint);

            // 设置画笔
            if (null == cPaint) {
                cPaint = new Paint();
            }
            cPaint.setAntiAlias(true);
            cPaint.setStyle(Paint.Style.FILL);

            cPaint.setColor(textColor);

            // The length test uses the raw count, not the capped string, so 100 with the default
            // cap draws "99+" at the smaller size. Single digits get 1.4 times the radius.
            if (("" + this.countText).length() > 1) {
                cPaint.setTextSize((float) (mWidth));
            } else {
                cPaint.setTextSize((float) (mWidth * 1.4));
            }
            cPaint.setTextAlign(Paint.Align.CENTER);
            // The baseline is radius * 1.4 truncated to an int: 14 for radius 10, a little below
            // the circle's centre at 10. The text is centred horizontally on the circle.
            canvas.drawText(
                    countText > textMax ? textMax + "+" : countText + "",
                    nMax, (int) (mWidth * 1.4), cPaint);
        }
    }

    /**
     * Values of 0 or below are ignored. There is no invalidate, so a new cap appears only on the
     * next redraw that something else triggers.
     */
    public void setTextMax(int textMax) {
        if (textMax > 0)
            this.textMax = textMax;
    }

    public int getCountText() {
        return countText;
    }

    public void setCountText(int countText) {
        this.countText = countText;
        invalidate();
    }


    public int getTextMax() {
        return textMax;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Overrides TextView's setTextColor(int) without calling super, so it sets only the badge text
     * colour, never the button label's colour. 0 is ignored.
     */
    @Override
    public void setTextColor(int textColor) {
        if (0 != textColor) {
            this.textColor = textColor;
            invalidate();
        }
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * 0 is ignored, so a fully transparent colour with all channels zero can't be set here.
     */
    public void setCircleColor(int circleColor) {
        if (0 != circleColor) {
            this.circleColor = circleColor;
            invalidate();
        }
    }

}
