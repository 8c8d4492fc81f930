/*
 * Measures the list with an AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a measure
 * spec holds beside its mode bits, so it lays out every row and takes its whole content height
 * instead of scrolling inside its parent.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An expandable list inside a scrolling page, shown at its full height.
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
