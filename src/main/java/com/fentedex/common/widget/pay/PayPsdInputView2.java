/*
 * EditText that draws its own six-cell grid instead of text. The constructor sets up the paints, a
 * six-character length filter and a numeric password input type, and turns off the soft keyboard,
 * cursor and long press. The page sets the text through setPasswordString or cleanPsd.
 * onTextChanged redraws and calls the listener's inputFinished once the sixth character lands, and
 * onDraw draws a dot or a digit for each character.
 */
package com.fentedex.common.widget.pay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 6位支付密码输入框：画成6个相连的格子，每输入一位在对应格子中画一个黑点（setShowPsd(true)时画出数字）。
 * The digits come from a keypad of the page through setPasswordString, so the system keyboard is
 * never shown. When the sixth digit arrives, the listener gets inputFinished.
 */
public class PayPsdInputView2 extends AppCompatEditText {
    /**
     * 密码位数
     */
    private static final int MAX_COUNT = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean showPsd = false;
    private onPasswordListener listener;

    public PayPsdInputView2(Context context) {
        this(context, null);
    }

    public PayPsdInputView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#DDDDDD"));
        dotPaint.setColor(Color.parseColor("#333333"));
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        // Filters apply to setText as well, so setPasswordString with more than six characters
        // keeps only the first six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setShowSoftInputOnFocus(false);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
    }

    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }

    /**
     * true：格子里显示数字；false：显示黑点
     */
    public void setShowPsd(boolean showPsd) {
        this.showPsd = showPsd;
        invalidate();
    }

    public void setPasswordString(String psd) {
        setText(psd);
    }

    public String getPasswordString() {
        // Returns an empty string when the text is null, so the loop in onDraw draws no marks.
        return getText() == null ? "" : getText().toString();
    }

    public void cleanPsd() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Only a change that makes the password complete reports, so deleting and retyping the
        // last digit reports again.
        if (listener != null && text.length() == MAX_COUNT && lengthAfter > lengthBefore) {
            listener.inputFinished(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the real characters stay undrawn and only this grid
        // shows.
        float stroke = borderPaint.getStrokeWidth();
        // Cells split the width left after one stroke, e.g. width 601 with a 1px stroke gives
        // cells of 100 and dividers at 100.5, 200.5 and so on.
        float cellWidth = (getWidth() - stroke) / MAX_COUNT;
        float height = getHeight() - stroke;
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < MAX_COUNT; i++) {
            float x = stroke / 2 + cellWidth * i;
            canvas.drawLine(x, stroke / 2, x, stroke / 2 + height, borderPaint);
        }
        String psd = getPasswordString();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < psd.length() && i < MAX_COUNT; i++) {
            float centerX = stroke / 2 + cellWidth * i + cellWidth / 2;
            if (showPsd) {
                Paint.FontMetrics metrics = dotPaint.getFontMetrics();
                // Shifting the baseline by half of ascent plus descent centres the glyph
                // vertically on centerY.
                canvas.drawText(psd.substring(i, i + 1), centerX, centerY - (metrics.ascent + metrics.descent) / 2, dotPaint);
            } else {
                // The dot radius is an eighth of the smaller cell side, e.g. 12.375 for a 100 by
                // 99 cell.
                canvas.drawCircle(centerX, centerY, Math.min(cellWidth, height) / 8, dotPaint);
            }
        }
    }

    /**
     * onDifference and onEqual belong to comparing with an earlier password, which the pages
     * using this view do themselves; only inputFinished is called here.
     */
    public interface onPasswordListener {
        /**
         * 与比较密码不一致
         */
        void onDifference(String oldPsd, String newPsd);

        /**
         * 与比较密码一致
         */
        void onEqual(String psd);

        /**
         * 输满6位
         */
        void inputFinished(String inputPsd);
    }
}
