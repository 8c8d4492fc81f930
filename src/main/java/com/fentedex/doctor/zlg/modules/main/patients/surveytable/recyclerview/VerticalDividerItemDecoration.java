/*
 * Reserves space to the right of the items of a RecyclerView and paints a strip of one colour
 * there. getItemOffsets and onDraw both ask hasDivider, so the gap and the strip always agree. The
 * last adapter item gets neither unless the builder asked for it. Builder collects the colour, the
 * width in pixels (default 1) and the last-item flag, and build copies them into the final fields.
 */
package com.fentedex.doctor.zlg.modules.main.patients.surveytable.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line to the right of each item of a list or grid, in one colour and size; the last item's line only when asked.
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final boolean showLastDivider;

    private VerticalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
        showLastDivider = builder.showLastDivider;
    }

    /**
     * The adapter position, not the child index, marks the last item: with 4 items, positions 0 to
     * 2 get a divider and 3 gets one only when showLastDivider is set.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return showLastDivider || position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            // Only the right inset grows, by size pixels, leaving the room that onDraw fills.
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Walks only the attached children, so only items on screen are painted.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // The strip spans the child's height from its right edge out size pixels, inside
                // the gap reserved above. Drawn in onDraw, it lies beneath the item views.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Left at 0 the strip is transparent, while the space is still reserved.
         */
        private int color;
        private int size = 1;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * Converts the dimension resource to whole pixels through the builder's context.
         */
        public Builder sizeResId(int sizeResId) {
            this.size = context.getResources().getDimensionPixelSize(sizeResId);
            return this;
        }

        public Builder showLastDivider() {
            this.showLastDivider = true;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
