// Stand-in for the app maker's fork of handmark Android-PullToRefresh (not served): pull-to-refresh around a ListView whose first row is the pull header.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        // The pull header sits in the list as its first row, as in the library: item clicks count it.
        listView.addHeaderView(new android.widget.FrameLayout(context), null, false);
        return listView;
    }
}
