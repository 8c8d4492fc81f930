/*
 * Supplies the horizontal geometry for the base divider decoration. Each item that gets a line is
 * given a bottom offset equal to the line size, and the line is drawn as a band of that height
 * just under the item, inset by the start and end margins. The nested Builder only adds build().
 */
package com.fentedex.common.widget.recyclerline;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 水平分割线：画在每个item下方，左右两端按margin留白
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setOffsets(Rect outRect) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    protected Rect getDividerBound(View child, RecyclerView.LayoutParams params) {
        int translationX = (int) child.getTranslationX();
        // The band starts below the item's bottom margin and adds the item's translation on both
        // axes, so it moves with an item that is being animated.
        int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
        return new Rect(child.getLeft() + startMargin + translationX, top,
                child.getRight() - endMargin + translationX, top + size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
