/*
 * An edit field that keeps scrolling parents from taking its touch gestures, so it can scroll its
 * own text inside a scrolling container.
 */
package com.fentedex.moudle_me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class FixScrollEditText extends AppCompatEditText {
    public FixScrollEditText(Context context) {
        super(context);
    }

    public FixScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move ask the parent not to intercept, and up does nothing extra. getParent()
        // must be non-null, so the view must be attached.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP)
            ;
        return super.onTouchEvent(event);
    }
}
