/*
 * Gives BaseQuickAdapter's load-more footer a fixed layout and one view id per state. Instances
 * come only from the Builder, which takes the end text from a string resource unless
 * setLoadEndText replaces it. Each time the footer is bound, convert lets the base class set up
 * the state views, then writes the end text and hides the end view when the status is end and the
 * adapter holds no data.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.fentedex.common.R;

/**
 * 列表底部的加载更多：加载中、加载失败（点击重试）、没有更多三种状态。
 * "No more" is not shown while the adapter has no data, so an empty list shows only its empty
 * view. The text of "no more" can be changed through {@link #getBuilder}.
 */
public class CustomLoadMoreView extends LoadMoreView {
    /**
     * Read on every bind to test whether the list is empty.
     */
    private final BaseQuickAdapter adapter;
    private final String loadEndText;

    private CustomLoadMoreView(BaseQuickAdapter adapter, String loadEndText) {
        this.adapter = adapter;
        this.loadEndText = loadEndText;
    }

    /**
     * 默认样式，没有更多时显示"没有更多了"
     */
    public static CustomLoadMoreView getDefaultLoadMoreView(BaseQuickAdapter adapter, Context context) {
        // Builder with nothing changed, so the end text is the resource default.
        return getBuilder(adapter, context).build();
    }

    public static Builder getBuilder(BaseQuickAdapter adapter, Context context) {
        return new Builder(adapter, context);
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // The base call shows the views for the current status, so the hiding below must come
        // after it.
        super.convert(holder);
        // Written on every bind, whatever the status.
        holder.setText(R.id.w_load_more_end_text, loadEndText);
        if (getLoadMoreStatus() == STATUS_END && adapter.getData().isEmpty()) {
            holder.getView(R.id.w_load_more_end).setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.w_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.w_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.w_load_more_end;
    }

    public static class Builder {
        private final BaseQuickAdapter adapter;
        private String loadEndText;

        private Builder(BaseQuickAdapter adapter, Context context) {
            this.adapter = adapter;
            // The Context is used only to read the default text and is not kept.
            this.loadEndText = context.getString(R.string.widget_load_more_end);
        }

        /**
         * 没有更多时显示的文字
         */
        public Builder setLoadEndText(String loadEndText) {
            this.loadEndText = loadEndText;
            return this;
        }

        public CustomLoadMoreView build() {
            return new CustomLoadMoreView(adapter, loadEndText);
        }
    }
}
