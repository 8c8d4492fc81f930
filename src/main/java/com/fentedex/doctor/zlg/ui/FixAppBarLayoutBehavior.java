/*
 * Postpones the app bar's stop-nested-scroll handling while a fling is still running, so the fling
 * can settle the bar fully open or closed. onNestedFling raises the isFlinging flag and
 * onNestedPreScroll of non-touch type lowers it. onStopNestedScroll reads the flag. It either
 * hands the call straight to the base behavior, or saves its arguments in fields and posts a
 * runnable that replays them after delayedTime milliseconds.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * AppBarLayout.Behavior：AppBarlayout处于fling状态时，延迟回调onStopNestedScroll()，
 * 避免fling被中止导致AppBarlayout不能展开或收缩
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    /** 是否正则滚动AppBarlayout标志*/
    private boolean isFlinging = false;

    /**延迟回调函数的时间*/
    private long delayedTime = 200;

    /**由于延迟回调onStopNestedScroll()函数,所以需要接收Stopscroll的数值*/
    private CoordinatorLayout mCoordinatorLayout;
    /**
     * These fields are read by the runnable only when it runs, so a later deferred stop overwrites
     * the arguments an earlier pending post will use.
     */
    private AppBarLayout mAbl;
    private View mTarget;
    private int mType;
    private Runnable mDelayedRunnable;

    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 判断手指释放（Stop Scroll）时AppBarlayout是否在fling中.如果在Fling,onStopNestedScroll()不立即处理,
     * 所以我们采用延时回调
     */
    @Override
    public void onStopNestedScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout appBarLayout, final View target, final int type) {
        if (!isFlinging) {
            super.onStopNestedScroll(coordinatorLayout, appBarLayout, target, type);
        } else {
            mCoordinatorLayout = coordinatorLayout;
            mAbl = appBarLayout;
            mTarget = target;
            mType = type;
            /**延迟回调函数*/
            if (mDelayedRunnable == null) {
                mDelayedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Calls the base implementation directly, so the replay skips this
                        // override's flag check and runs even if a new fling has begun.
                        FixAppBarLayoutBehavior.super.onStopNestedScroll(mCoordinatorLayout, mAbl, mTarget, mType);
                    }
                };
            }
            // Runs on the coordinator's message queue after the delay, 200 ms by default.
            coordinatorLayout.postDelayed(mDelayedRunnable, delayedTime);
        }
    }

    /**非触摸（Fling）类型的嵌套预滚动时,重置Fling状态*/
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        // The base behavior consumes scroll first, and only then is the flag updated.
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        // Once the fling arrives as non-touch pre-scroll, the flag is cleared, so a later stop is
        // handled at once instead of being deferred.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            isFlinging = false;
        }
    }

    /**设置是fling状态*/
    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // The flag is set before delegating, so a stop that follows this fling takes the delayed
        // path.
        isFlinging = true;
        return super.onNestedFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY, consumed);
    }
}
