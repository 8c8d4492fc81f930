// Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary, not served): a row with a content view and
// a left and right menu beside it (the children named by contentView, leftMenuView and rightMenuView); dragging
// it sideways past the fraction of a menu's width opens that menu, otherwise it slides back shut.
// Its attributes are declared by the app (values/zlg_styles.xml).
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class EasySwipeMenuLayout extends ViewGroup {
    private final Scroller scroller;
    private final int touchSlop;
    private int leftMenuId = -1;
    private int rightMenuId = -1;
    private int contentId = -1;
    private boolean canLeftSwipe = true;
    private boolean canRightSwipe = true;
    private float fraction = 0.3f;
    private View leftView;
    private View rightView;
    private View contentView;
    private State result = State.CLOSE;
    private float downX;
    private float lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The attributes are read by name, so the stand-in needs no resources of its own.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            switch (attrs.getAttributeName(i)) {
                case "leftMenuView": leftMenuId = attrs.getAttributeResourceValue(i, -1); break;
                case "rightMenuView": rightMenuId = attrs.getAttributeResourceValue(i, -1); break;
                case "contentView": contentId = attrs.getAttributeResourceValue(i, -1); break;
                case "canLeftSwipe": canLeftSwipe = attrs.getAttributeBooleanValue(i, true); break;
                case "canRightSwipe": canRightSwipe = attrs.getAttributeBooleanValue(i, true); break;
                case "fraction": fraction = attrs.getAttributeFloatValue(i, 0.3f); break;
                default: break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (child.getId() == contentId || contentView == child) {
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (leftView == null && child.getId() == leftMenuId) leftView = child;
            else if (rightView == null && child.getId() == rightMenuId) rightView = child;
            else if (contentView == null && child.getId() == contentId) contentView = child;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            contentView.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + contentView.getMeasuredWidth(), top + lp.topMargin + contentView.getMeasuredHeight());
            left = contentView.getRight() + lp.rightMargin;
        }
        if (leftView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) leftView.getLayoutParams();
            leftView.layout(-leftView.getMeasuredWidth() - lp.rightMargin, top + lp.topMargin, -lp.rightMargin,
                    top + lp.topMargin + leftView.getMeasuredHeight());
        }
        if (rightView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) rightView.getLayoutParams();
            rightView.layout(left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + rightView.getMeasuredWidth(),
                    top + lp.topMargin + rightView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down here leaves another row's open menu as it is; the library's layout closes the
        // menu of the last opened row when a different row is touched.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getRawX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getRawX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int x = getScrollX() + (int) (lastX - ev.getRawX());
                lastX = ev.getRawX();
                int max = canLeftSwipe && rightView != null ? rightView.getMeasuredWidth() : 0;
                int min = canRightSwipe && leftView != null ? -leftView.getMeasuredWidth() : 0;
                scrollTo(Math.max(min, Math.min(max, x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (rightView != null && getScrollX() > rightView.getMeasuredWidth() * fraction) {
                    result = State.RIGHTOPEN;
                } else if (leftView != null && -getScrollX() > leftView.getMeasuredWidth() * fraction) {
                    result = State.LEFTOPEN;
                } else {
                    result = State.CLOSE;
                }
                handlerSwipeMenu(result);
                return true;
            default:
                return true;
        }
    }

    private void handlerSwipeMenu(State result) {
        int target = 0;
        if (result == State.RIGHTOPEN && rightView != null) target = rightView.getMeasuredWidth();
        if (result == State.LEFTOPEN && leftView != null) target = -leftView.getMeasuredWidth();
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
