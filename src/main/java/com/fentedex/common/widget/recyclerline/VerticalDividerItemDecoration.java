/*
 * Supplies the vertical geometry for the base divider decoration. Each item that gets a line is
 * given a right offset equal to the line size, and the line is drawn as a band of that width just
 * right of the item, inset at top and bottom by the start and end margins. The nested Builder only
 * adds build().
 */
package com.fentedex.common.widget.recyclerline;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 垂直分割线：画在每个item右侧，上下两端按margin留白
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    private VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setOffsets(Rect outRect) {
        outRect.set(0, 0, size, 0);
    }

    @Override
    protected Rect getDividerBound(View child, RecyclerView.LayoutParams params) {
        int translationY = (int) child.getTranslationY();
        // The band starts after the item's right margin and adds the item's translation on both
        // axes, so it follows an item that is being animated.
        int left = child.getRight() + params.rightMargin + (int) child.getTranslationX();
        return new Rect(left, child.getTop() + startMargin + translationY,
                left + size, child.getBottom() - endMargin + translationY);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
