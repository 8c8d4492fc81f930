/*
 * Shrinks the check box's text one pixel per layout pass until it fits on one line. It then
 * reports the text and final size to an optional TextSizeCall. The constructor registers the view
 * as a global layout listener, so each layout runs onGlobalLayout, and each setTextSize call asks
 * for another layout that repeats the check. The callback fires on every single-line layout, not
 * just once.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

public class AdaptionSizeCheckBox extends AppCompatCheckBox implements ViewTreeObserver.OnGlobalLayoutListener {

    public AdaptionSizeCheckBox(Context context) {
        this(context, null);
    }

    public AdaptionSizeCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptionSizeCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        float textSize = getTextSize();
        int lineCount = getLineCount();
        // For example, 14px text wrapping to two lines becomes 13px, and the next pass checks
        // again; a line count of 0, before text is laid out, does nothing.
        if (lineCount > 1) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1);
        } else if (lineCount == 1 && sizeCall != null) {
            sizeCall.call(getText().toString(), textSize);
        }

    }

    private void autoTextsize() {
    }

    /**
     * Stays null until setSizeCall is called, in which case nothing is reported.
     */
    private TextSizeCall sizeCall;

    public TextSizeCall getSizeCall() {
        return sizeCall;
    }

    public void setSizeCall(TextSizeCall sizeCall) {
        this.sizeCall = sizeCall;
    }

    public interface TextSizeCall {
        public void call(String text, float textSize);
    }
}
