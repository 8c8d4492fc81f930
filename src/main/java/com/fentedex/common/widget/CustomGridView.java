/*
 * Grid that ignores drag gestures and, while canScroll is true, measures its height against a
 * near-unbounded AT_MOST limit so it takes the height of all its rows.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustomGridView extends GridView {
    /**
     * 是否可以滚动
     */
    public boolean canScroll = true;

    public CustomGridView(Context context) {
        super(context, null);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (canScroll) {
            // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest
            // size that fits.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Swallowing every ACTION_MOVE stops drag scrolling, while down and up events still
            // reach the grid, so taps work.
            return true;//禁用滑动
        }
        return super.dispatchTouchEvent(ev);
    }
}
