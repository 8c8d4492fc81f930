/*
 * Measures the swipe list with an AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a
 * measure spec holds beside its mode bits, so every row is laid out and the view takes its whole
 * content height.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * A swipe-menu list inside a scrolling page, shown at its full height.
 */
public class CustomSwipeListView extends SwipeMenuListView {

    public CustomSwipeListView(Context context) {
        super(context);
    }

    public CustomSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
