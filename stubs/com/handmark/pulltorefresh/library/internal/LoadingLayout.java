// Stand-in for the app maker's fork of handmark Android-PullToRefresh (not served): the header or footer label of
// a pull-to-refresh view. The fork's two static flags are read by every list: isUp says the last pull came from
// the end, isNoMore that the list has no further page, so the footer says so instead of loading.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static boolean isNoMore;
    public static boolean isUp;

    private final boolean footer;
    private final TextView label;

    public LoadingLayout(Context context, boolean footer) {
        super(context);
        this.footer = footer;
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(0, pad, 0, pad);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        reset();
    }

    public void pullToRefresh() {
        label.setText(footer ? (isNoMore ? "没有更多数据了" : "上拉加载更多") : "下拉刷新");
    }

    public void releaseToRefresh() {
        label.setText(footer && isNoMore ? "没有更多数据了" : "松开立即刷新");
    }

    public void refreshing() {
        label.setText(footer ? "正在加载..." : "正在刷新...");
    }

    public void reset() {
        pullToRefresh();
        setVisibility(footer && isUp && isNoMore ? VISIBLE : GONE);
    }

    public CharSequence getText() {
        return label.getText();
    }
}
