package com.fentedex.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fentedex.common.widget.navigation.CustomViewPager;

/**
 * ViewPager that can be kept from swiping, so a step flow moves on only through setCurrentItem.
 */
public class ScrollViewPager extends CustomViewPager {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true：禁止左右滑动
     */
    public void setNoScroll(boolean noScroll) {
        setCanScroll(!noScroll);
    }
}
