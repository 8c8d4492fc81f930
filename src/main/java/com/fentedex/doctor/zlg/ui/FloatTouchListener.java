/*
 * Moves the floating view by rewriting the x and y of its AbsoluteLayout params, kept inside
 * bounds by moveTo. A press records the raw touch point and start position, moves past the system
 * touch slop become a drag, and release after a drag snaps the view to the nearer side and reports
 * where it landed. Events stay unhandled until a drag starts, so a plain tap still reaches the
 * view's click.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsoluteLayout;

/**
 * Drags a floating button inside its bounds and, on release, moves it to the nearer side edge.
 * A touch that does not move is left to the button's click.
 */
@SuppressWarnings("deprecation")
public class FloatTouchListener implements View.OnTouchListener {
    private final Rect bounds;
    private final View floatView;
    private final AbsoluteLayout.LayoutParams params;
    private final int offsetY;
    private final int edgePadding;
    private final int touchSlop;
    private FloatButtonCallback callback;
    private float downX, downY;
    private int startX, startY;
    private boolean dragging;

    public interface FloatButtonCallback {
        void onTouch();

        /**
         * Receives the left edge, the top plus offsetY, the right edge and the horizontal distance
         * of the snap.
         */
        void onPositionChanged(int left, int top, int right, float dist);
    }

    public FloatTouchListener(Context context, Rect bounds, View floatView, AbsoluteLayout.LayoutParams params,
                              int offsetY, int edgePadding) {
        this.bounds = bounds;
        this.floatView = floatView;
        this.params = params;
        this.offsetY = offsetY;
        this.edgePadding = edgePadding;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFloatButtonCallback(FloatButtonCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragging = false;
                if (callback != null) {
                    callback.onTouch();
                }
                // Returning false lets the view's own touch handling see the press.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Moves within the slop of the press point are ignored; once past it, dragging
                // stays true until the next press.
                if (!dragging && Math.hypot(dx, dy) < touchSlop) {
                    return false;
                }
                dragging = true;
                // Offsets from the press point are added to the start position, truncated to whole
                // pixels.
                moveTo(startX + (int) dx, startY + (int) dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                int width = floatView.getWidth();
                int left = params.x;
                // The view's centre is compared with the middle of bounds: with bounds 1080 wide,
                // a 120-wide view at 400 has centre 460 < 540, so it goes to edgePadding, say 20,
                // and dist is 380.
                boolean toLeft = left + width / 2 < bounds.width() / 2;
                int x = toLeft ? edgePadding : bounds.width() - width - edgePadding;
                float dist = Math.abs(x - left);
                moveTo(x, params.y);
                if (callback != null) {
                    callback.onPositionChanged(params.x, params.y + offsetY, params.x + width, dist);
                }
                return true;
            default:
                return false;
        }
    }

    private void moveTo(int x, int y) {
        // Clamped to between 0 and the bounds size minus the view size; a view larger than bounds
        // is pinned at 0.
        params.x = Math.max(0, Math.min(x, bounds.width() - floatView.getWidth()));
        params.y = Math.max(0, Math.min(y, bounds.height() - floatView.getHeight()));
        floatView.setLayoutParams(params);
    }
}
