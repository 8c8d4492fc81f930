/*
 * Takes up to six digits and draws them itself: the real text is transparent, and onDraw paints
 * six boxes with a dot, or the digit, in each filled one. Each time the text reaches six
 * characters the listener is told, and that input is kept as the value the next six-digit input is
 * compared with. cleanPsd empties the field and forgets that value.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A six-digit payment password field drawn as boxes with dots; it reports when six digits are in,
 * and whether they match the password entered before.
 */
public class PayPsdInputView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showPsd = false;
    private String comparePassword;
    private onPasswordListener listener;

    public interface onPasswordListener {
        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void inputFinished(String inputPsd);
    }

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
        setBackgroundColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
    }

    /** Whether the digits show as they are rather than as dots. */
    public void setShowPsd(boolean showPsd) {
        this.showPsd = showPsd;
        invalidate();
    }

    /** Compares the next six digits with the last ones entered since the field was cleaned and reports to the listener. */
    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }

    public String getPasswordString() {
        return getText() == null ? "" : getText().toString();
    }

    public void cleanPsd() {
        comparePassword = null;
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Example: 123456 with nothing stored calls inputFinished; after deleting and retyping,
        // 123456 again calls onEqual, while 654321 calls onDifference("123456", "654321").
        if (text.length() == LENGTH && listener != null) {
            String psd = text.toString();
            if (comparePassword == null) {
                listener.inputFinished(psd);
            } else if (comparePassword.equals(psd)) {
                listener.onEqual(psd);
            } else {
                listener.onDifference(comparePassword, psd);
            }
            // Stored even on a mismatch, so a third input is compared with the second.
            comparePassword = psd;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box is a sixth of the width: at 600 by 80, boxes are 100 wide, dots sit at x = 50,
        // 150 and so on with radius 10, and digits use text size 40.
        int w = getWidth() / LENGTH;
        int h = getHeight();
        String psd = getPasswordString();
        dotPaint.setTextSize(h / 2f);
        // super.onDraw is not called, so only these boxes, dots and digits appear.
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * w, 0, (i + 1) * w - 1, h - 1, boxPaint);
            if (i < psd.length()) {
                if (showPsd) {
                    canvas.drawText(psd.substring(i, i + 1), i * w + w / 3f, h * 2 / 3f, dotPaint);
                } else {
                    canvas.drawCircle(i * w + w / 2f, h / 2f, h / 8f, dotPaint);
                }
            }
        }
    }
}
