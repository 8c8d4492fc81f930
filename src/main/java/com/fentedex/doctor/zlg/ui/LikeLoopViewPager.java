package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The banner pager; its adapter reports many pages so that it seems to loop.
 */
public class LikeLoopViewPager extends ViewPager {

    public LikeLoopViewPager(Context context) {
        super(context);
    }

    public LikeLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
