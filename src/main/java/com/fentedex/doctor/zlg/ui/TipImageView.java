/*
 * Image view that overlays a numeric badge in its top-right corner: a filled circle with the count
 * centred in it, or textMax followed by "+" when the count exceeds textMax. The XML constructor
 * reads the count, cap and two colours from the TipView styleable. Both paints are created lazily
 * on first draw and then reused. Nothing is drawn for a count of zero or below.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.fentedex.doctor.zlg.R;

public class TipImageView extends AppCompatImageView {

    /**
     * Count shown on the badge; because the field is public, writing it directly skips the
     * invalidate that setText performs.
     */
    public int text = 99;
    private int textMax = 99;
    private Paint paintText;
    private Paint paintCircle;
    private int textColor = Color.WHITE;
    private int circleColor = Color.RED;

    public TipImageView(Context context) {
        super(context);
    }

    public TipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.TipView);
        // Attribute defaults of 0 are ignored by setTextMax, setTextColor and setCircleColor,
        // which keeps the field defaults, but setText accepts 0 and so hides the badge unless a
        // count is given.
        setText(array.getInt(1, 0));
        setTextMax(array.getInt(4, 0));
        setTextColor(array.getColor(2, 0));
        setCircleColor(array.getColor(0, 0));
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text > 0) {
            // draw circle
            Paint paintCircle = getCircle();
            paintCircle.setColor(circleColor);
            // The radius is one seventh of the larger side, so a 140 by 100 view gives radius 20
            // and a circle centred at (120, 20).
            int width = (getWidth() > getHeight()) ? getWidth() : getHeight();
            width = width / 7;
            canvas.drawCircle(getWidth() - width, width, width, paintCircle);
            // draw text
            Paint paintText = getPaintText();
            paintText.setColor(textColor);
            // Multi-digit counts use a text size equal to the radius and single digits use 1.3
            // times it, for example 20 versus 26.
            if (String.valueOf(text).length() > 1) {
                paintText.setTextSize(width);
            } else {
                paintText.setTextSize((float) (width * 1.3));
            }
            // The baseline at 1.4 times the radius (28 for radius 20) sits below the circle centre
            // so the glyphs fall inside it; with textMax 99, a count of 120 shows "99+".
            canvas.drawText(
                    text > textMax ? (textMax + "+") : String.valueOf(text),
                    getWidth() - width,
                    ((int) (width * 1.4)),
                    paintText);
        }
    }

    @NonNull
    private Paint getPaintText() {
        if (paintText == null) {
            paintText = new Paint();
            paintText.setTextAlign(Paint.Align.CENTER);// 绘制居中
        }
        return paintText;
    }

    @NonNull
    private Paint getCircle() {
        if (paintCircle == null) {
            paintCircle = new Paint();
            paintCircle.setAntiAlias(true);
            paintCircle.setStyle(Paint.Style.FILL);
            paintCircle.setStrokeWidth(1);
        }
        return paintCircle;
    }

    //------ Getter & Setter
    public void setTextMax(int textMax) {
        // Non-positive caps are ignored, and no invalidate follows, so a new cap shows only on the
        // next redraw.
        if (textMax > 0) {
            this.textMax = textMax;
        }
    }

    public int getText() {
        return text;
    }

    public void setText(int text) {
        this.text = text;
        invalidate();
    }

    public int getTextMax() {
        return textMax;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        // A colour of 0 is treated as unset and ignored, so fully transparent black cannot be
        // chosen here.
        if (textColor != 0) {
            this.textColor = textColor;
            invalidate();
        }
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        if (circleColor != 0) {
            this.circleColor = circleColor;
            invalidate();
        }
    }
}
