/*
 * One gesture is tracked in fields: the down point, the last point and whether it has become a
 * drag. Down takes the touch from the parent and starts the press; moves beyond the touch slop
 * turn into a drag that moves the button by the finger's step inside the parent; up either slides
 * the button to the nearer side or lets the base class treat the gesture as a click. The parent is
 * cast to ViewGroup.
 */
package com.fentedex.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewConfiguration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 可拖动的悬浮按钮：按住可在父布局内任意拖动，松手后贴到较近的左边或右边；移动距离小于系统触摸阈值时按点击处理
 */
public class DragFloatActionButton extends FloatingActionButton {
    /**
     * Pixels the finger may travel before a drag begins.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates stay steady while the view itself moves, unlike coordinates relative
     * to the button.
     */
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a parent there is nothing to clamp against, so the button behaves normally.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return super.onTouchEvent(event);
        }
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downRawX = lastRawX = rawX;
                downRawY = lastRawY = rawY;
                parent.requestDisallowInterceptTouchEvent(true);
                // Passed to the base class so the pressed state and click tracking start, since
                // the gesture may still be a tap.
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured in a straight line from the down point: with slop 8, a finger at (5, 6)
                // from it is 7.8 away and still a tap.
                if (!isDrag && Math.hypot(rawX - downRawX, rawY - downRawY) < touchSlop) {
                    return true;
                }
                isDrag = true;
                // Moves by the finger's step, kept inside the parent.
                float x = clamp(getX() + rawX - lastRawX, 0, parent.getWidth() - getWidth());
                float y = clamp(getY() + rawY - lastRawY, 0, parent.getHeight() - getHeight());
                setX(x);
                setY(y);
                // Updated only after a drag step, so the first step also covers the distance moved
                // within the slop.
                lastRawX = rawX;
                lastRawY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(false);
                if (isDrag) {
                    // Cancels the pressed state without a click, then slides to the nearer side.
                    setPressed(false);
                    // Compares the button's centre to the parent's middle: in a 1080 px parent a
                    // 150 px button at x 400 has centre 475 and slides to 0; at x 500 its centre
                    // is 575 and it slides to 930.
                    float targetX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    // Only x is animated; y stays where the drag left it.
                    animate().x(targetX).setDuration(200).start();
                    return true;
                }
                // No drag happened, so the base class completes the click.
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
