// Stand-in for the old aigestudio WheelPicker (com.aigestudio.wheelpicker, not served): a vertical wheel of text
// items; dragging or flinging it moves the items, and where it comes to rest the middle item is selected and
// reported to the listener.
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelPicker extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;
    /**
     * This stub always sizes the wheel for exactly five rows, unlike the real picker, where a
     * layout sets how many rows show through its wheel_item_count attribute.
     */
    private static final int VISIBLE_ITEMS = 5;

    public interface OnWheelChangeListener {
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    /** A listener with every call empty, for callers that want only some of them. */
    public static class SimpleWheelChangeListener implements OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
        }

        @Override
        public void onWheelSelected(int index, String data) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }

    protected List<String> data = new ArrayList<>();
    protected int itemIndex;
    protected OnWheelChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker tracker;
    private int textColor = 0xFF888888;
    private int currentTextColor = 0xFF333333;
    private int itemSpace;
    private float offset;
    private float lastY;
    private int state = SCROLL_STATE_IDLE;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    /**
     * This stub hands the attributes only to View, so wheel settings in a layout have no effect:
     * its data, text size, colours, item space and starting index are all ignored. The real picker
     * reads these from its own wheel attributes.
     */
    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * density);
        itemSpace = (int) (12 * density);
    }

    public void setData(List<String> data) {
        this.data = new ArrayList<>(data);
        itemIndex = Math.max(0, Math.min(itemIndex, this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    public List<String> getData() {
        return data;
    }

    public void setItemIndex(int index) {
        itemIndex = Math.max(0, Math.min(index, data.size() - 1));
        offset = 0;
        invalidate();
    }

    public String getCurrentItem() {
        return data.isEmpty() ? null : data.get(itemIndex);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setCurrentTextColor(int color) {
        currentTextColor = color;
        invalidate();
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
        requestLayout();
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    private float itemHeight() {
        return paint.getFontSpacing() + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = paint.measureText("0000");
        for (String item : data) widest = Math.max(widest, paint.measureText(item));
        int width = (int) widest + itemSpace + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = itemIndex + i;
            if (index < 0 || index >= data.size()) continue;
            float y = centerY + i * h + offset;
            paint.setColor(i == 0 ? currentTextColor : textColor);
            paint.setAlpha(Math.max(40, 255 - (int) (Math.abs(y - centerY) / (h * VISIBLE_ITEMS / 2f) * 200)));
            canvas.drawText(data.get(index), x, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setState(SCROLL_STATE_DRAGGING);
                float dy = event.getY() - lastY;
                lastY = event.getY();
                moveBy(dy);
                if (listener != null) listener.onWheelScrolling(0, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                setState(SCROLL_STATE_SCROLLING);
                scroller.fling(0, 0, 0, velocity, 0, 0, -100000, 100000);
                int end = scroller.getFinalY();
                float h = itemHeight();
                // Come to rest with an item in the middle.
                float target = Math.round((offset + end) / h) * h - offset;
                scroller.setFinalY((int) target);
                lastScrollerY = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private int lastScrollerY;

    @Override
    public void computeScroll() {
        if (state != SCROLL_STATE_SCROLLING) return;
        if (scroller.computeScrollOffset()) {
            moveBy(scroller.getCurrY() - lastScrollerY);
            lastScrollerY = scroller.getCurrY();
            invalidate();
        } else {
            moveBy(scroller.getFinalY() - lastScrollerY);
            settle();
        }
    }

    /** Moves the items by dy pixels, changing the middle item as they pass, and stops at the first and last. */
    private void moveBy(float dy) {
        float h = itemHeight();
        offset += dy;
        while (offset > h / 2 && itemIndex > 0) {
            offset -= h;
            itemIndex--;
        }
        while (offset < -h / 2 && itemIndex < data.size() - 1) {
            offset += h;
            itemIndex++;
        }
        offset = Math.max(-h / 2, Math.min(h / 2, offset));
        invalidate();
    }

    private void settle() {
        offset = 0;
        setState(SCROLL_STATE_IDLE);
        invalidate();
        if (!data.isEmpty()) onItemSelected(itemIndex, data.get(itemIndex));
    }

    /** Called when the wheel comes to rest on an item; reports it. */
    protected void onItemSelected(int index, String item) {
        if (listener != null) listener.onWheelSelected(index, item);
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) listener.onWheelScrollStateChanged(newState);
        }
    }
}
