/*
 * A ListView that measures the height of all its rows, for use inside a ScrollView.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 只适合在ScrollView里面使用
 */

public class NestedListView extends ListView {

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge bound makes ListView add up every row, and the shift by two keeps
        // the size inside the spec's size bits.
        int height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, height);
    }
}
