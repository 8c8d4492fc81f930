package com.fentedex.common.widget.recyclerline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the divider decorations: a line of one color and size after every item, with a margin
 * at both of its ends. The items of the last row (or the last item of a linear list) get no line
 * unless showLastDivider was called.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    protected final Paint paint = new Paint();
    protected final int size;
    protected final int startMargin;
    protected final int endMargin;
    private final boolean showLastDivider;

    protected FlexibleDividerDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        size = builder.size;
        startMargin = builder.startMargin;
        endMargin = builder.endMargin;
        showLastDivider = builder.showLastDivider;
    }

    /**
     * Sets the space the line takes next to the item.
     */
    protected abstract void setOffsets(Rect outRect);

    /**
     * Bounds of the line drawn after the child.
     */
    protected abstract Rect getDividerBound(View child, RecyclerView.LayoutParams params);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !hasDivider(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setOffsets(outRect);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasDivider(position, parent)) {
                continue;
            }
            c.drawRect(getDividerBound(child, (RecyclerView.LayoutParams) child.getLayoutParams()), paint);
        }
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        if (showLastDivider || parent.getAdapter() == null) {
            return true;
        }
        int itemCount = parent.getAdapter().getItemCount();
        return position < itemCount - lastRowCount(parent, itemCount);
    }

    /**
     * Number of items in the last row: the items from the last one that starts a row. For a
     * 3-column grid of 7 items this is 1, for a linear list always 1.
     */
    private int lastRowCount(RecyclerView parent, int itemCount) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            for (int i = itemCount - 1; i >= 0; i--) {
                if (lookup.getSpanIndex(i, manager.getSpanCount()) == 0) {
                    return itemCount - i;
                }
            }
        }
        return 1;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        protected final Context context;
        private int color;
        private int size = 1;
        private int startMargin;
        private int endMargin;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 分割线颜色（颜色值，不是资源id）
         */
        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        /**
         * 分割线粗细
         */
        public T sizeResId(@DimenRes int sizeId) {
            this.size = context.getResources().getDimensionPixelSize(sizeId);
            return (T) this;
        }

        /**
         * 分割线两端的留白
         */
        public T marginResId(@DimenRes int startMarginId, @DimenRes int endMarginId) {
            this.startMargin = context.getResources().getDimensionPixelSize(startMarginId);
            this.endMargin = context.getResources().getDimensionPixelSize(endMarginId);
            return (T) this;
        }

        /**
         * 最后一行（个）也画分割线
         */
        public T showLastDivider() {
            this.showLastDivider = true;
            return (T) this;
        }
    }
}
