// Stand-in for the app maker's fork of handmark Android-PullToRefresh (not served): pull-to-refresh around a
// ScrollView; the children given in the layout go into the ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ScrollView scrollView = getRefreshableView();
        if (scrollView == null || child == scrollView || child instanceof com.handmark.pulltorefresh.library.internal.LoadingLayout) {
            super.addView(child, index, params);
        } else {
            // The index is dropped, so the child is added last in the ScrollView; the public
            // library passes the index on.
            scrollView.addView(child, params);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView view = getRefreshableView();
        View child = view.getChildAt(0);
        return child == null || view.getScrollY() >= child.getHeight() - view.getHeight();
    }
}
