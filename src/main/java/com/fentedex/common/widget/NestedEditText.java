package com.fentedex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Multi-line input inside a scrolling page. While its own text can still scroll in the direction
 * of the finger, the page is kept from taking the gesture; at the top or bottom of the text the
 * page scrolls again.
 */
public class NestedEditText extends AppCompatEditText {
    private float downY;

    public NestedEditText(Context context) {
        super(context);
    }

    public NestedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    // Text that fits needs no scrolling, so the page keeps the gesture.
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1));
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A finger moving down shows earlier lines (direction -1).
                    int direction = event.getY() > downY ? -1 : 1;
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(direction));
                    break;
                default:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
