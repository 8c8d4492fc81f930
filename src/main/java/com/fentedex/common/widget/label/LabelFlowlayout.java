/*
 * Lays tags out in wrapping rows: setAdapter replaces all children with the adapter's views,
 * onMeasure sizes the group by walking them with a wrap rule, and onLayout repeats that walk to
 * place each child. With a listener set, measure stops at the first wrap, layout hides every later
 * tag, and onMoreLine is posted after such a measure.
 */
package com.fentedex.common.widget.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式标签布局：标签从左到右排列，一行放不下时换行，标签之间留6dp间距。
 * With a line listener set, only the first line is shown: tags that would start a second line are
 * left out, and the listener is told so the page can show an "more" mark instead.
 */
public class LabelFlowlayout extends ViewGroup {
    private final int spacing;
    private boolean tagClickable = true;
    private OnLineListener lineListener;

    public LabelFlowlayout(Context context) {
        this(context, null);
    }

    public LabelFlowlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six dp rounded to the nearest pixel, e.g. density 2.75 gives 6*2.75+0.5 = 17.0, so 17px.
        spacing = (int) (6 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * false：标签不响应点击，点击落到外层（如列表的整行）
     */
    public void setTagClickable(boolean tagClickable) {
        this.tagClickable = tagClickable;
    }

    /**
     * 只显示一行，放不下时回调
     */
    public void setLineListener(OnLineListener lineListener) {
        this.lineListener = lineListener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(LabelAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // With tagClickable false the tags take no clicks, so taps reach an enclosing
            // clickable view.
            tag.setClickable(tagClickable);
            tag.setFocusable(tagClickable);
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width means no limit, so every tag stays on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        boolean overflow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // Wraps only when the line already holds a tag, so a tag wider than maxWidth still
            // gets a line to itself; e.g. with maxWidth 300 and spacing 17, tags of 120 and 120
            // fill 257, and a 50px tag would need 324, so it starts a new line.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxWidth) {
                if (lineListener != null) {
                    overflow = true;
                    break;
                }
                height += lineHeight + spacing;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the last, still open line; the height is the sum of the line heights plus one
        // spacing between each pair of lines.
        height += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);
        if (overflow) {
            // Posted, since the listener changes other views while this one is being measured.
            post(() -> {
                // Checked again because the listener may be cleared before the posted runnable
                // runs.
                if (lineListener != null) {
                    lineListener.onMoreLine();
                }
            });
        }
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The local right edge for children; x already carries the trailing spacing of the
        // previous tag, so the wrap test below matches the one in onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean hideRest = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                if (lineListener != null) {
                    // Stays true for the rest of the loop, so every later tag is hidden, matching
                    // where onMeasure stopped counting.
                    hideRest = true;
                }
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            if (hideRest) {
                // Left out of the single line.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLineListener {
        /**
         * 标签超过一行
         */
        void onMoreLine();
    }
}
