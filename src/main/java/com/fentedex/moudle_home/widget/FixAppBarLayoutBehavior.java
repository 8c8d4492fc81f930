/*
 * Changes when an AppBarLayout's nested-scroll stop reaches the parent behavior. A nested fling
 * sets isFlinging. A stop that arrives while the flag is set is postponed and retried later. A
 * non-touch pre-scroll clears the flag early, so later stops pass straight through. The flag, the
 * captured stop arguments and the reusable Runnable are shared state between these callbacks.
 */
package com.fentedex.moudle_home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    //是否正在滚动
    private boolean isFlinging = false;

    /**
     * These hold the arguments of the most recent deferred stop, so the delayed retry replays the
     * latest call rather than the first one.
     */
    CoordinatorLayout mCoordinatorLayout;
    AppBarLayout mAbl;
    View mTarget;
    int mType;

    /**
     * The Runnable is created once and reused, because removeCallbacks only cancels a post when it
     * is given the same instance.
     */
    private Runnable mDelayedRunnable;
    private long delayedTime = 200l;

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * While a fling is active, the stop is deferred by delayedTime ms (200). The retry clears the
     * flag, so the real stop then reaches super.
     */
    @Override
    public void onStopNestedScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, View target, int type) {
        if (!isFlinging) {//滚动不存在时候再停，是为外部不影响目标view操作的点击事件
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        } else {
            mCoordinatorLayout = coordinatorLayout;
            mAbl = child;
            mTarget = target;
            mType = type;
            if (mDelayedRunnable == null) {
                mDelayedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        isFlinging = false;
                        onStopNestedScroll(mCoordinatorLayout, mAbl, mTarget, mType);
                    }
                };
            }
            // Clearing the pending post first keeps at most one retry queued. Stops that arrive
            // within 200 ms of each other each push the retry another 200 ms later.
            coordinatorLayout.removeCallbacks(mDelayedRunnable);
            coordinatorLayout.postDelayed(mDelayedRunnable, delayedTime);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // 如果快速滚动时候没停,外部通过类似的scrollView判断的headerState有误，所以接管stop动作，快速滑动时候手动调用fling停止
        // 这里滑动的是目标view，所以时机得在preScroll在onFling之后，scroll，scrollEnd之前
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Fling-driven scrolling arrives here as TYPE_NON_TOUCH. From that point, a stop is no
        // longer held back and goes directly to super.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            isFlinging = false;
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // This runs before super, so a stop delivered during the fling is already deferred.
        isFlinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

}
