// Stand-in for the app maker's fork of handmark Android-PullToRefresh (not served): pull-to-refresh around a
// SwipeMenuListView, whose loading frame is the list's header row.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class PullToRefreshSwipeMenuListView extends PullToRefreshAdapterViewBase<SwipeMenuListView> {

    public PullToRefreshSwipeMenuListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeMenuListView listView = new SwipeMenuListView(context);
        listView.setId(android.R.id.list);
        // Like the library's list, the loading frame sits in the list as its first (header) row, so
        // item positions run one ahead of the adapter's.
        listView.addHeaderView(new android.widget.FrameLayout(context), null, false);
        return listView;
    }
}
