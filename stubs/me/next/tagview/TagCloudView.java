// Stand-in for TagCloudView (me.next.tagview, not served): tags laid out in rows that wrap, the selected one
// marked; on a single line only the first row shows, and the listener hears whether more rows exist and which
// tag is tapped.
package me.next.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TagCloudView extends ViewGroup {
    public interface OnTagClickListener {
        void onTagClick(int position);

        void onTagShowLabel(boolean isShow);
    }

    private final List<String> tags = new ArrayList<>();
    private boolean singleLine = true;
    private OnTagClickListener listener;
    private final int gap;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Of the XML attributes only ViewGroup's are used; the library's own styling attributes
        // are not read, so every tag gets the fixed look set in setTags.
        gap = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /** Shows the tags, marking the one at selected (-1 for none). */
    public void setTags(List<String> list, int selected) {
        tags.clear();
        if (list != null) tags.addAll(list);
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setPadding(gap * 3 / 2, gap / 2, gap * 3 / 2, gap / 2);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(gap * 2);
            background.setColor(i == selected ? 0xFF4A8EF4 : 0xFFF0F0F0);
            tag.setBackground(background);
            tag.setTextColor(i == selected ? Color.WHITE : 0xFF333333);
            final int position = i;
            tag.setOnClickListener(v -> {
                if (listener != null) listener.onTagClick(position);
            });
            addView(tag);
        }
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean getSingleLine() {
        return singleLine;
    }

    public void singleLine(boolean singleLine) {
        this.singleLine = singleLine;
        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, rows = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                rows++;
                if (!singleLine) height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        if (singleLine && rows > 1) {
            // Only the first row is shown.
            height = 0;
            rowHeight = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
        }
        height += rowHeight;
        if (listener != null) listener.onTagShowLabel(rows > 1);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        boolean firstRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                firstRow = false;
                y += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            child.setVisibility(singleLine && !firstRow ? GONE : VISIBLE);
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(),
                    getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
