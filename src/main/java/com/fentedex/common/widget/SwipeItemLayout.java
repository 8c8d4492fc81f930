/*
 * Moves the row by its own horizontal scroll offset: 0 is closed and the menu width is fully open,
 * so the menu laid out past the right edge slides into view. dragBy sets the offset directly
 * within that range, while open and close animate it with a Scroller that computeScroll advances
 * frame by frame. The touch listener keeps per-gesture state (down point, drag flag, swallow flag,
 * velocity tracker) and remembers the row it left open across gestures, closing it when a later
 * gesture starts on anything else.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 侧滑菜单条目：第一个子View是内容，铺满整行；第二个子View是菜单，排在内容右侧，左滑露出。
 * The swiping itself is done by {@link OnSwipeItemTouchListener} added to the RecyclerView that
 * holds the rows: it drags the touched row, settles it open or closed, and closes an open row when
 * another row is touched.
 */
public class SwipeItemLayout extends ViewGroup {
    private final Scroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    private View getMainView() {
        // Null when the layout has no children; onMeasure and onLayout check for that.
        return getChildAt(0);
    }

    private View getMenuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * 菜单宽度，即最大左滑距离
     */
    public int getMenuWidth() {
        View menu = getMenuView();
        // Uses the measured width, so it is valid only after a measure pass. A row without a menu
        // gives 0, which the listener reads as not swipeable.
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    public boolean isOpen() {
        // Any positive offset counts, so a row partly dragged or still animating is open too.
        return getScrollX() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View main = getMainView();
        if (main == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // This first measure finds the content's own size, which sets the row's height; the
        // content is then measured again at exactly the row's size.
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        // resolveSize takes the spec size under EXACTLY and the smaller of the two under AT_MOST.
        int width = resolveSize(main.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(main.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        // The content fills the row; the menu keeps its own width and takes the row's height.
        main.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        View menu = getMenuView();
        if (menu != null) {
            LayoutParams lp = menu.getLayoutParams();
            // Only a positive layout width is fixed; match_parent and wrap_content are both
            // negative constants, so the menu is then sized by its own content.
            int menuWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View main = getMainView();
        if (main == null) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        View menu = getMenuView();
        if (menu != null) {
            // The menu starts at the content's right edge, outside the visible area until the row
            // scrolls.
            menu.layout(main.getRight(), top, main.getRight() + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
        }
        // A recycled row may carry an offset larger than its new menu.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    void dragBy(int dx) {
        // Clamped to 0 through the menu width: with a 200px menu, offset 150 and dx 80 give 200,
        // and dx -180 gives 0.
        scrollTo(Math.max(0, Math.min(getScrollX() + dx, getMenuWidth())), 0);
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Aborting first makes the new animation start from wherever the row is now, even
        // mid-animation.
        scroller.abortAnimation();
        // Runs for 250 ms from the current offset; the distance is negative when closing.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs, so each frame applies the new
        // position and asks for another frame until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A row leaving the screen is recycled closed.
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    /**
     * 加给RecyclerView，负责条目的侧滑
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * The slop and fling threshold come from the system's scaled values; the fling threshold
         * is four times the minimum, so only a clearly fast flick overrides the half-way rule.
         */
        private final int touchSlop;
        private final int minFlingVelocity;
        /**
         * touchedItem is the row under the current gesture's down event; openItem is the row a
         * previous gesture left open.
         */
        private SwipeItemLayout touchedItem;
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        private float lastX;
        private boolean dragging;
        /**
         * 本次手势只用来关闭已打开的条目，不传给条目
         */
        private boolean swallow;
        private VelocityTracker velocityTracker;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Every event is fed to the tracker here too, so the velocity includes the moves made
            // before dragging began.
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    swallow = false;
                    // findChildViewUnder returns a direct child of the RecyclerView, so the swipe
                    // row is searched for inside it as well; empty space gives null.
                    touchedItem = findSwipeItem(rv.findChildViewUnder(e.getX(), e.getY()));
                    if (openItem != null && openItem.isOpen() && openItem != touchedItem) {
                        // Touching another row (or empty space) only closes the open one.
                        openItem.close();
                        openItem = null;
                        // Intercepting on the down sends the rest of the gesture to onTouchEvent,
                        // which ignores it while swallow is set, so the tap never reaches any row.
                        swallow = true;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    if (touchedItem != null && touchedItem.getMenuWidth() > 0
                            && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // lastX restarts here, so the distance covered before the slop was passed
                        // is not applied to the row.
                        lastX = e.getX();
                        // Keeps the parent views from intercepting the rest of this drag.
                        rv.requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    // A tap on the content of the open row closes it instead of clicking it.
                    if (touchedItem != null && touchedItem.isOpen()
                            && e.getX() < touchedItem.getRight() - touchedItem.getScrollX()) {
                        touchedItem.close();
                        openItem = null;
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            trackVelocity(e);
            // Swallowed and non-drag gestures are ignored here, but the tracker is still released
            // at their end so the next gesture measures velocity from scratch.
            if (swallow || !dragging || touchedItem == null) {
                if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    recycleVelocity();
                }
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Finger moving left (negative step) scrolls the row left, showing the menu.
                    touchedItem.dragBy((int) (lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    boolean open;
                    // A fast flick decides by direction alone: leftward velocity is negative and
                    // opens. Otherwise position decides: with a 200px menu, releasing at 120 opens
                    // and at 90 closes.
                    if (Math.abs(velocityX) > minFlingVelocity) {
                        open = velocityX < 0;
                    } else {
                        open = touchedItem.getScrollX() > touchedItem.getMenuWidth() / 2;
                    }
                    if (open) {
                        touchedItem.open();
                        openItem = touchedItem;
                    } else {
                        touchedItem.close();
                        openItem = null;
                    }
                    dragging = false;
                    recycleVelocity();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void trackVelocity(MotionEvent e) {
            // The tracker is obtained lazily on the first event of a gesture and recycled when it
            // ends.
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(e);
        }

        private void recycleVelocity() {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        /**
         * The row itself, or the first SwipeItemLayout inside it.
         */
        private static SwipeItemLayout findSwipeItem(View view) {
            // Searches depth first, returning the first match in child order.
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout item = findSwipeItem(group.getChildAt(i));
                    if (item != null) {
                        return item;
                    }
                }
            }
            return null;
        }
    }
}
