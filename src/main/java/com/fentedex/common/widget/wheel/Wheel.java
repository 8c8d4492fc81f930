/*
 * Draws a vertical picker around one value, offset, the scroll distance in pixels from the first
 * row. The selected row is offset divided by the row height, rounded and clamped. Drags change
 * offset directly within 0..maxOffset; on release either a fling or a short snap is started on the
 * Scroller, and computeScroll copies its position into offset each frame until it ends. Each
 * setter stops a running scroll before it moves offset.
 */
package com.fentedex.common.widget.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：一次显示5项，中间一项为选中项（夹在两条分割线之间，颜色较深）。拖动或快速滑动后自动停在某一项上。
 * An item implementing {@link IWheel} shows its getWheelText(), any other item its toString().
 */
public class Wheel<T> extends View {
    /**
     * VISIBLE_COUNT / 2 is 2 in integer division: the rows shown above and below the center row.
     */
    private static final int VISIBLE_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    /**
     * Row height in pixels, 44 dp rounded; at density 3.0 this is 132.
     */
    private final int itemHeight;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Never null, since setData replaces null with an empty list. The list passed in is kept as it
     * is.
     */
    private List<T> data = new ArrayList<>();
    /**
     * 滚动距离，offset / itemHeight 即当前项
     */
    private int offset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private int selectedTextColor = Color.parseColor("#333333");
    private int textColor = Color.parseColor("#BBBBBB");

    public Wheel(Context context) {
        this(context, null);
    }

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (44 * density + 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the text follow the user's font size setting.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        // Only clamps offset to the new list: with a shorter list the selection falls to its last
        // row, otherwise the same position stays selected.
        offset = Math.min(offset, maxOffset());
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * 超出范围时选中最近的一项
     */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        // Out-of-range positions clamp: with 10 items, 15 selects row 9 and -3 selects row 0. On
        // an empty list the min gives -1, the max turns it to 0, so offset becomes 0.
        offset = Math.max(0, Math.min(position, data.size() - 1)) * itemHeight;
        invalidate();
    }

    public int getSelectedItemPosition() {
        if (data.isEmpty()) {
            return -1;
        }
        // Rounds to the nearest row: an offset of 70 with 44 px rows is 1.59, so row 2 is
        // selected.
        return Math.max(0, Math.min(Math.round((float) offset / itemHeight), data.size() - 1));
    }

    /**
     * 选中项，无数据时为null
     */
    public T getSelectedItemData() {
        int position = getSelectedItemPosition();
        return position < 0 ? null : data.get(position);
    }

    private int maxOffset() {
        // Offset that centers the last row; 0 for an empty list or a single item.
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    private String textOf(T item) {
        if (item instanceof IWheel) {
            return ((IWheel) item).getWheelText();
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for five rows plus padding; resolveSize lets an exact spec win and caps the
        // request at an at-most spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines bound the center row, one row height apart, and are drawn even when there
        // is no data.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (data.isEmpty()) {
            return;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Moves from the glyphs' vertical middle to the baseline, so each text is centered on its
        // row center.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        // Draws from three rows above the current row to three below, one more than is shown each
        // side, so rows cut at the edges are painted; e.g. offset 440 with 44 px rows is row 10,
        // drawing rows 7 to 13.
        int first = Math.max(0, offset / itemHeight - VISIBLE_COUNT / 2 - 1);
        int last = Math.min(data.size() - 1, offset / itemHeight + VISIBLE_COUNT / 2 + 1);
        int selected = getSelectedItemPosition();
        for (int i = first; i <= last; i++) {
            // Rows move up as offset grows; with offset 0, row i sits i row heights below the
            // center.
            float itemCenter = centerY + i * itemHeight - offset;
            // Items fade out towards the top and bottom edges.
            float distance = Math.abs(itemCenter - centerY) / (itemHeight * (VISIBLE_COUNT / 2f + 0.5f));
            // setColor also resets alpha from the color, so the fade must be set after it.
            paint.setColor(i == selected ? selectedTextColor : textColor);
            // distance is 1 three rows from the center (2.5 + 0.5 rows). Alpha is 1 - 0.8 ×
            // distance, floored at 0.2: 255 at the center, 187 one row away, 51 from three rows
            // on.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance * 0.8f)));
            canvas.drawText(textOf(data.get(i)), centerX, itemCenter + baselineShift, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is created on the first event of a gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling or snap, so the finger takes over at the
                // current offset.
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking the gesture while the wheel is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises offset and brings later rows to the center; the
                // clamp stops either end from being dragged past.
                offset = Math.max(0, Math.min(maxOffset(), offset + (int) (lastY - event.getY())));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Offset grows as the finger moves up, so the fling uses the negated touch
                    // velocity, bounded to 0..maxOffset.
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                    // The fling is made to end on an item.
                    int end = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
                    // Rounded to the nearest row and clamped; e.g. a fling predicted to stop at
                    // 500 with 44 px rows stops at 484, row 11.
                    scroller.setFinalY(Math.max(0, Math.min(maxOffset(), end)));
                } else {
                    snap();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                // Requests a redraw, during which computeScroll starts stepping the fling or snap.
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        return true;
    }

    private void snap() {
        // On an empty list the position is -1, so the target is negative and the check below
        // starts no scroll.
        int target = getSelectedItemPosition() * itemHeight;
        if (target >= 0 && target != offset) {
            // A 200 ms scroll from the current offset to the row's exact offset.
            scroller.startScroll(0, offset, 0, target - offset, 200);
        }
    }

    @Override
    public void computeScroll() {
        // Called while the view draws; each step copies the scroller position into offset and
        // invalidates again, so frames keep coming until the scroll finishes.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        }
    }
}
