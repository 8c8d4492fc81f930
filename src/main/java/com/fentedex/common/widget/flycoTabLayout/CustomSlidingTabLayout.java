package com.fentedex.common.widget.flycoTabLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * FlycoTabLayout的SlidingTabLayout，可关闭点击：setCanClickable(false)时点标签不切换页面
 * (used by step pages that move on only after the current step is complete).
 */
public class CustomSlidingTabLayout extends SlidingTabLayout {
    private boolean canClickable = true;

    public CustomSlidingTabLayout(Context context) {
        super(context);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanClickable(boolean canClickable) {
        this.canClickable = canClickable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every touch away from the tabs keeps their click listeners from firing.
        return !canClickable || super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !canClickable || super.onTouchEvent(ev);
    }
}
