package com.fentedex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager placed inside another pager. It keeps the gesture while it can still turn its own
 * pages in the swipe direction; at its first or last page the parent takes over.
 */
public class ChildViewPager extends ViewPager {
    private float downX;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A finger moving right shows the previous page (direction -1).
                    int direction = ev.getX() > downX ? -1 : 1;
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(direction));
                    break;
                default:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
