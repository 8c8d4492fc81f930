/*
 * Draws group headers for a RecyclerView whose items are grouped by a text that the callback gives
 * for each position. getItemOffsets leaves a header-tall gap above each item whose text differs
 * from the item before. onDrawOver paints headers into those gaps and keeps a sticky header at the
 * top for the first visible item's group. Groups are found only by comparing neighbours, so items
 * with the same text must stay next to each other. Height, colours and text size are set once in
 * the constructor and scaled by screen density.
 */
package com.ralvomex.xlibs.core.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers of a list sorted by initial letter: a header above the first item of each letter,
 * and the current letter's header kept at the top while the list scrolls.
 */
public class HeadFloat extends RecyclerView.ItemDecoration {

    /**
     * Returns the group text of the item at an adapter position. It is also asked about
     * neighbouring positions, so it must answer for every position below the item count.
     */
    public interface BindItemTextCallback {
        String getItemText(int position);
    }

    private final BindItemTextCallback callback;
    private final int height;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeadFloat(Context context, BindItemTextCallback callback) {
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        // 28 dp converted to pixels; for example, at density 3 the header is 84 px tall.
        height = (int) (28 * density);
        background.setColor(Color.parseColor("#F2F2F2"));
        text.setColor(Color.parseColor("#666666"));
        text.setTextSize(14 * density);
    }

    private boolean isFirstOfGroup(int position) {
        // Position 0 always starts a group. TextUtils.equals treats two nulls as equal, so
        // consecutive items with no text form one group.
        return position == 0 || !TextUtils.equals(callback.getItemText(position), callback.getItemText(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A negative position, as for a view being removed, gets no gap.
        outRect.set(0, position >= 0 && isFirstOfGroup(position) ? height : 0, 0, 0);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) continue;
            if (i == 0) {
                // The top header follows the first visible item's group and is pushed up by the next.
                int bottom = height;
                // When the next item starts a new group and the first visible item's bottom has
                // risen above the header height, the header's bottom follows that item, so the
                // next group appears to push it up. For example, height 84 and child bottom 50
                // draw the header from -34 to 50.
                if (position + 1 < state.getItemCount() && isFirstOfGroup(position + 1) && child.getBottom() < height) {
                    bottom = child.getBottom();
                }
                drawHeader(c, parent, bottom, callback.getItemText(position));
            } else if (isFirstOfGroup(position)) {
                // Later group headers fill the gap above their first item, with the header's
                // bottom at that item's top.
                drawHeader(c, parent, child.getTop(), callback.getItemText(position));
            }
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int bottom, String title) {
        c.drawRect(parent.getPaddingLeft(), bottom - height, parent.getWidth() - parent.getPaddingRight(), bottom, background);
        // Text begins half a header height in from the left padding; its baseline sits a third of
        // the height above the bottom.
        c.drawText(title == null ? "" : title, parent.getPaddingLeft() + height / 2f, bottom - height / 3f, text);
    }
}
