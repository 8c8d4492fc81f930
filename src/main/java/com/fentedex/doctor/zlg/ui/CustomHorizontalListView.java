package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A one-row strip of items (pictures, diagnoses) inside a scrolling page: a grid that shows all its
 * items at their full height.
 */
public class CustomHorizontalListView extends GridView {

    public CustomHorizontalListView(Context context) {
        super(context);
    }

    public CustomHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
