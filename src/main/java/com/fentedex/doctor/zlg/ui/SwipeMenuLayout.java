/*
 * Lays out a swipe-to-reveal row on top of EasySwipeMenuLayout, with a content child, a left menu
 * placed left of the origin and a right menu placed just past the content's right edge, so
 * horizontal scrolling reveals one menu or the other. The constructor reads three child resource
 * ids from styled attributes. onLayout matches children against those ids, caches each view once,
 * and positions them from their measured sizes and margins. setState reads the views and margins
 * cached by onLayout, so it needs a layout pass to have run first.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.fentedex.doctor.zlg.R;

/**
 * The three view fields are filled lazily in onLayout and then kept, so a child whose id changes
 * later is not picked up again.
 */
public class SwipeMenuLayout extends EasySwipeMenuLayout {
    private View mContentView;
    private View mLeftView;
    private View mRightView;
    /**
     * Resource ids read in init stay 0 when their attribute is absent, because the loop never
     * reaches them, and become -1 when getResourceId finds no resource.
     */
    private int mContentViewResID;
    private int mLeftViewResID;
    private int mRightViewResID;
    /**
     * Margins of the content view, stored in onLayout and reused by the right-menu layout and by
     * setState.
     */
    private ViewGroup.MarginLayoutParams mContentViewLp;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.EasySwipeMenuLayout, defStyleAttr, 0);
        try {
            // Only attributes actually present are visited through getIndexCount and getIndex, and
            // each branch compares the index against a fixed styleable position to fill the
            // matching id.
            int n = a.getIndexCount();
            int attr;
            for (int i = 0; i < n; i++) {
                attr = a.getIndex(i);
                if (attr == 4) {
                    mLeftViewResID = a.getResourceId(4, -1);
                } else if (attr == 5) {
                    mRightViewResID = a.getResourceId(5, -1);

                } else if (attr == 2) {
                    mContentViewResID = a.getResourceId(2, -1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally returns the TypedArray even when reading throws.
            a.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cCount = getChildCount();
        int lc = 0 + getPaddingLeft();
        int rc = lc + getPaddingLeft();
        int tc = 0 + getPaddingTop();
        int bc = tc + getPaddingTop();
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            // Each check runs only while its field is still null, so children are matched once,
            // and continue stops a single child from filling two roles when ids coincide.
            if (mLeftView == null && childView.getId() == mLeftViewResID) {
                mLeftView = childView;
                mLeftView.setClickable(true);
                continue;
            }
            if (mRightView == null && childView.getId() == mRightViewResID) {
                mRightView = childView;
                mRightView.setClickable(true);
                continue;
            }
            if (mContentView == null && childView.getId() == mContentViewResID) {
                mContentView = childView;
                mContentView.setClickable(true);
                continue;
            }
        }
        if (mContentView != null) {
            // The cast requires the content view's layout params to be margin params.
            mContentViewLp = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
            int l, r, t, b;
            //layout content
            l = lc + mContentViewLp.leftMargin;
            t = tc + mContentViewLp.topMargin;
            r = lc + mContentViewLp.leftMargin + mContentView.getMeasuredWidth();
            b = t + mContentView.getMeasuredHeight();
            mContentView.layout(l, t, r, b);
        }
        // layout leftMenu
        if (mLeftView != null) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mLeftView.getLayoutParams();
            int t = tc + mlp.topMargin;
            int b = t + mLeftView.getMeasuredHeight();
            // The left menu ends at x = -rightMargin, fully left of the origin, so it stays hidden
            // until scrollX goes negative; width 120 and rightMargin 0 give l = -120 and r = 0.
            int l = 0 - mLeftView.getMeasuredWidth() - mlp.rightMargin;
            int r = 0 - mlp.rightMargin;
            mLeftView.layout(l, t, r, b);
        }
        // layout rightMenu
        if (mRightView != null) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mRightView.getLayoutParams();
            int l, r, t, b;
            t = tc + mlp.topMargin;
            b = t + mRightView.getMeasuredHeight();
            // The right menu starts after the content's right edge plus both margins, so it lies
            // beyond the content and is revealed by positive scrollX.
            l = mContentView.getRight() + mContentViewLp.rightMargin + mlp.leftMargin;
            r = l + mRightView.getMeasuredWidth();
            mRightView.layout(l, t, r, b);
        }
    }

    /**
     * set open state
     */
    public void setState(boolean open) {
        if (open) {
            // Opening scrolls to the right menu's extent from wherever scrollX is. With menu right
            // 500, content right 400 and margin 0, the extent is 100: a scrollX of 0, 40 or 130
            // becomes 100.
            if (getScrollX() != mRightView.getRight() - mContentView.getRight() - mContentViewLp.rightMargin) {
                scrollTo(mRightView.getRight() - mContentView.getRight() - mContentViewLp.rightMargin, 0);
            }
        } else {
            // Closing returns the scroll to the origin, which hides both menus.
            scrollTo(0, 0);
        }
    }
}
